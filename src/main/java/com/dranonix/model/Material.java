/*
 * Holds a material's id and name and stores it through stored procedures. register sends only the
 * name to "registrar_material". update sends the name and then the id to "actualizar_material".
 * Each call rebuilds the shared params list and creates a new ProcedureExecutor.
 */
package com.dranonix.model;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class Material implements Serializable
{
   private int id;
   private String name;
   private List params;
   private ProcedureExecutor dao;

   public Material()
   {
      this.id=0;
      this.name="";
      this.params=null;
      this.params=new ArrayList<>();
   }

   public final int getId()
   {
      return id;
   }

   public final void setId(int id)
   {
      this.id=id;
   }

   public final String getName()
   {
      return name;
   }

   public final void setName(String name)
   {
      this.name=name;
   }

   public final void register() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      // Clearing drops the arguments of any earlier call before this one's are added.
      this.params.clear();
      this.params.add(this.name);

      this.dao=new ProcedureExecutor();
      this.dao.execute("registrar_material", this.params);
   }

   public final void update() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.params.clear();
      this.params.add(this.name);
      this.params.add(this.id);

      this.dao=new ProcedureExecutor();
      // Unlike register, this path calls executeUpdate rather than execute.
      this.dao.executeUpdate("actualizar_material", this.params);
   }
}
