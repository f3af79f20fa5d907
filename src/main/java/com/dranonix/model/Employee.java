/*
 * Holds one employee's details and writes them to the database through the stored procedures
 * "registrar_empleado" and "actualizar_empleado". Callers fill the fields with the setters, then
 * call registerEmployee or updateEmployee. Each of those rebuilds the shared params list in the
 * positional order the procedure expects and passes it to a new ProcedureExecutor. setRole also
 * derives the numeric roleId from the role text.
 */
package com.dranonix.model;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class Employee implements Serializable
{
   private int id;
   private String name;
   private String lastName;
   private String phone;
   private String address;
   private String role;
   private boolean active;
   private int roleId;
   /**
    * Reused argument list: each register or update call clears it and refills it, so it only ever
    * holds the values of the most recent call.
    */
   private List params;
   /**
    * Replaced by a fresh ProcedureExecutor on every register or update call, so no executor is
    * carried from one call to the next.
    */
   private ProcedureExecutor dao;

   public Employee()
   {
      // Every string starts empty and active starts true, so a new employee is registered as
      // active unless setActive(false) is called first.
      this.id=0;
      this.name="";
      this.lastName="";
      this.phone="";
      this.address="";
      this.role="";
      this.active=true;
      this.roleId=0;

      this.params=new ArrayList<>();
   }

   public final int getId() 
   {
      return id;
   }

   public final void setId(int id)
   {
      this.id = id;
   }

   public final String getName() 
   {
      return name;
   }

   public final void setName(String name)
   {
      this.name = name;
   }

   public final String getLastName()
   {
      return lastName;
   }

   public final void setLastName(String lastName) 
   {
      this.lastName=lastName;
   }

   public final String getPhone() 
   {
      return phone;
   }

   public final void setPhone(String phone) 
   {
      this.phone = phone;
   }

   public final String getAddress() 
   {
      return address;
   }

   public final void setAddress(String address)
   {
      this.address = address;
   }

   public final void setRole(String role)
   {
      this.role = role;
      // Only two role names map to ids: "Chofer" gives 1 and "Estibador" gives 2. Any other string
      // keeps the previous roleId, which is 0 on a new object. A null role throws
      // NullPointerException at this equals call.
      if (role.equals("Chofer")) 
      {
         this.roleId=1;
      } 
      else if (role.equals("Estibador")) 
      {
         this.roleId=2;
      }
   }

   public final boolean getActive()
   {
      return active;
   }

   public final void setActive(boolean active)
   {
      this.active = active;
   }    

   public final int getRoleId()
   {
      return roleId;
   }

   public final void registerEmployee() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      // Clearing first keeps arguments from an earlier call out of this procedure call.
      this.params.clear();

      // Order matters: name, lastName, role, address, phone, active, matching the procedure's
      // parameter positions.
      this.params.add(this.name);
      this.params.add(this.lastName);
      this.params.add(this.role);
      this.params.add(this.address);
      this.params.add(this.phone);
      this.params.add(this.active);

      this.dao=new ProcedureExecutor();
      this.dao.execute("registrar_empleado", this.params);
   }

   public final void updateEmployee() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.params.clear();

      this.params.add(this.name);
      this.params.add(this.lastName);
      this.params.add(this.role);
      this.params.add(this.address);
      this.params.add(this.phone);
      this.params.add(this.active);
      // The id goes last, after the same six values that registerEmployee sends.
      this.params.add(this.id);

      this.dao=new ProcedureExecutor();
      this.dao.execute("actualizar_empleado", this.params);
   }   
}
