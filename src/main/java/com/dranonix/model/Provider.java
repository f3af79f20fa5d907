/*
 * Holds a provider with one phone pair and one address and writes them through stored procedures
 * in separate steps. registerProvider inserts the basic row, then loadLastId reads the newest
 * provider id into id. registerPhones and registerAddresses send that id as their first argument,
 * so they depend on that order. The update methods key on id, phoneId or addressId instead, which
 * the caller sets first. Every call rebuilds its list in parameter order and runs it on a new
 * ProcedureExecutor with its own connection.
 */
package com.dranonix.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class Provider implements Serializable
{
   private String idNumber;
   private String businessName;
   private Boolean active;
   private String street;
   private String zone;
   private String phone;
   private String cellphone;
   private int id;
   private int phoneId; 
   /**
    * phoneId and addressId default to 0 and are read only by updatePhones and updateAddresses.
    */
   private int addressId; 
   private List params;
   //parametros para almacenar los telefonos y domicilios
   private List phoneParams;
   private List addressParams;
   private ProcedureExecutor dao;
   /**
    * Keeps the rows from loadLastId, an in-memory copy that stays readable after its connection is
    * closed.
    */
   private ResultSet resultSet=null;

   public Provider()
   {
      this.idNumber="";
      this.businessName="";
      this.active=true;
      this.street="";
      this.zone="";
      this.phone="";
      this.cellphone="";
      this.id=0;
      this.phoneId=0;
      this.addressId=0;
      this.params=new ArrayList<>();
      this.phoneParams=new ArrayList<>();
      this.addressParams=new ArrayList<>();
   }

   public final void setPhoneId(int phoneId)
   {
      this.phoneId=phoneId;
   }

   public final String getIdNumber()
   {
      return this.idNumber;
   }

   public final void setIdNumber(String idNumber)
   {
      this.idNumber = idNumber;
   }

   public final void setActive(Boolean active)
   {
      this.active = active;
   }

   public final String getBusinessName()
   {
      return businessName;
   }

   public final void setBusinessName(String businessName)
   {
      this.businessName = businessName;
   }

   public final void setAddressId(int addressId)
   {
      this.addressId=addressId;
   }

   public final Boolean getActive()
   {
      return active;
   }

   public final void setStreet(String street)
   {
      this.street = street;
   }

   public final void setId(int id)
   {
      this.id = id;
   }

   public final int getId()
   {
      return this.id;
   }

   public final void setZone(String zone)
   {
      this.zone = zone;
   }

   public final void setPhone(String phone)
   {
      this.phone = phone;
   }

   public final void setCellphone(String cellphone)
   {
      this.cellphone = cellphone;
   }

   /**
    * Three values make "{call registrar_solo_proveedor(?,?,?)}"; id is not sent here and is filled
    * afterwards by loadLastId.
    */
   public final void registerProvider() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.params.clear();
      //insercion de datos basicos del proveedor
      this.params.add(this.idNumber);
      this.params.add(this.businessName);
      this.params.add(this.active);

      this.dao=new ProcedureExecutor();
      this.dao.execute("registrar_solo_proveedor", this.params);
   }

   /**
    * Reads ultimo_id_prov from the first returned row only; with no rows, id is left as it was and
    * the next phone and address inserts reuse it.
    */
   public final void loadLastId() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.dao=new ProcedureExecutor();
      this.resultSet = this.dao.query("recuperar_id_ultimo_proveedor");

      if (this.resultSet.next()) 
      {
         this.id = this.resultSet.getInt("ultimo_id_prov");
      }
   }

   /**
    * Must follow loadLastId, since id is parameter 1 and links the phones to the provider row.
    */
   public final void registerPhones() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.phoneParams.clear();
      this.phoneParams.add(this.id);
      this.phoneParams.add(this.phone);
      this.phoneParams.add(this.cellphone);

      this.dao=new ProcedureExecutor();
      this.dao.execute("registrar_telefonos_Prov", phoneParams);
      this.phoneParams.clear();
   }

   public final void registerAddresses() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.addressParams.clear();
      this.addressParams.add(this.id);
      this.addressParams.add(this.street);
      this.addressParams.add(this.zone);

      this.dao=new ProcedureExecutor();
      this.dao.execute("registrar_domicilios_prov", this.addressParams);
      this.addressParams.clear();
   }

   /**
    * id is parameter 4, after idNumber, businessName and active.
    */
   public final void updateProvider() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.params.clear();
      //Ingresar los paramentros
      this.params.add(this.idNumber);
      this.params.add(this.businessName);
      this.params.add(this.active);
      this.params.add(this.id);

      this.dao=new ProcedureExecutor();
      this.dao.execute("actualizar_solo_proveedor", params);
      this.params.clear();
   }

   /**
    * The key goes last as phoneId; the list stays filled after the call and is cleared at the
    * start of the next one.
    */
   public final void updatePhones() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.phoneParams.clear();
      this.phoneParams.add(this.phone);
      this.phoneParams.add(this.cellphone);
      this.phoneParams.add(this.phoneId);

      this.dao=new ProcedureExecutor();
      this.dao.execute("actualizar_telefonos_Prov",phoneParams);
   }

   /**
    * addressId is parameter 3 and must be set with setAddressId before this call.
    */
   public final void updateAddresses() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
   {
      this.addressParams.clear();
      this.addressParams.add(this.street);
      this.addressParams.add(this.zone);
      this.addressParams.add(this.addressId);

      this.dao=new ProcedureExecutor();
      this.dao.execute("actualizar_domicilios_prov", addressParams);
   }
}
