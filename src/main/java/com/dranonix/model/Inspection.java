/*
 * Holds one truck inspection record and writes it through stored procedures. register sends six
 * values without id, update sends the same six plus id as the seventh parameter, and delete sends
 * only id. Each call clears the shared params list first and runs on a fresh ProcedureExecutor
 * that opens and closes its own connection.
 */
package com.dranonix.model;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Inspection implements Serializable
{
   private int id;
   private int truckId;
   /**
    * date and nextDate are java.util.Date values with no default, so they are passed as null until
    * set; they are bound with setObject as they are.
    */
   private Date date;
   private Date nextDate;
   private String workshop;
   private String detail;
   /**
    * cost starts at 0.0, so an unset cost is sent as zero rather than null.
    */
   private Double cost;
   private List params;
   private ProcedureExecutor dao;

   public Inspection()
   {
      this.id=0;
      this.truckId=0;
      this.workshop="";
      this.detail="";
      this.cost=0.0;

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

   public final int getTruckId()
   {
      return this.truckId;
   }

   public final void setTruckId(int truckId)
   {
      this.truckId=truckId;
   }

   public final Date getDate()
   {
      return date;
   }

   public final  void setDate(Date date)
   {
      this.date=date;
   }

   public final void setNextDate(Date nextDate)
   {
      this.nextDate=nextDate;
   }

   public final Date getNextDate()
   {
      return nextDate;
   }

   public final void setWorkshop(String workshop)
   {
      this.workshop=workshop;
   }

   public final String getWorkshop()
   {
      return workshop;
   }

   public final void setDetail(String detail)
   {
      this.detail=detail;
   }

   public final String getDetail()
   {
      return detail;
   }

   public final void setCost(Double cost)
   {
      this.cost=cost;
   }

   public final Double getCost()
   {
      return cost;
   }

   /**
    * The add order fixes the parameter order: truckId is parameter 1 and cost parameter 6 in
    * "{call registrar_revision_camion(?,?,?,?,?,?)}".
    */
   public final void register() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.params.clear();

      this.params.add(this.truckId);
      this.params.add(this.date);
      this.params.add(this.nextDate);
      this.params.add(this.workshop);
      this.params.add(this.detail);
      this.params.add(this.cost);

      this.dao=new ProcedureExecutor();
      this.dao.execute("registrar_revision_camion", this.params);
   }

   public final void update() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.params.clear();

      this.params.add(this.truckId);
      this.params.add(this.date);
      this.params.add(this.nextDate);
      this.params.add(this.workshop);
      this.params.add(this.detail);
      this.params.add(this.cost);
      this.params.add(this.id);

      this.dao=new ProcedureExecutor();
      this.dao.execute("actualizar_revision_camion", this.params);
   }

   /**
    * Only id is sent, so it must be set with setId first; with the default 0 the call still runs,
    * passing 0.
    */
   public final void delete() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.params.clear();

      this.params.add(this.id);

      this.dao=new ProcedureExecutor();
      this.dao.execute("eliminar_revision_mecanica", this.params);
   }
}
