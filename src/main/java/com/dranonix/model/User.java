package com.dranonix.model;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

//Model class for users, persisted through stored procedures.
public final class User implements Serializable{
  /**
   * Stays 0 until set. updateUser and deleteUser send this value as the key.
   */
  private int userId;
  private String username = "",
      password = "",
      name = "",
      role = "";
  /**
   * All permissions are null until set and are passed to the procedure as null.
   */
  private Boolean agendaPermission,
      providerPermission,
      clientPermission,
      employeePermission,
      materialPermission,
      truckPermission,
      userPermission,
      configPermission;

  
  //Variables adicionales
  private List parameters = new ArrayList();
  /**
   * A new executor is created on every call.
   */
  private ProcedureExecutor procedure;

  public final int getUserId(){
    return userId;
  }//end getUserId()

  public final void setUserId(int userId){
    this.userId = userId;
  }//end setUserId()

  public final String getUsername(){
    return username;
  }//end getUsername()

  public final void setUsername(String username){
    this.username = username;
  }//end setUsername()

  /**
   * There is no getter. The value is sent exactly as given in registerUser and updateUser.
   */
  public final void setPassword(String password){
    this.password = password;
  }//end setPassword()

  public final String getName(){
    return name;
  }//end getName()

  public final void setName(String name){
    this.name = name;
  }//end setName()

  public final String getRole(){
    return role;
  }//end getRole()

  public final void setRole(String role){
    this.role = role;
  }//end setRole()

  public final Boolean getAgendaPermission(){
    return agendaPermission;
  }//end getAgendaPermission()

  public final void setAgendaPermission(Boolean agendaPermission){
    this.agendaPermission = agendaPermission;
  }//end setAgendaPermission()

  public final Boolean getProviderPermission(){
    return providerPermission;
  }//end getProviderPermission()

  public final void setProviderPermission(Boolean providerPermission){
    this.providerPermission = providerPermission;
  }//end setProviderPermission()

  public final Boolean getClientPermission(){
    return clientPermission;
  }//end getClientPermission()

  public final void setClientPermission(Boolean clientPermission){
    this.clientPermission = clientPermission;
  }//end setClientPermission()

  public final Boolean getEmployeePermission(){
    return employeePermission;
  }//end getEmployeePermission()

  public final void setEmployeePermission(Boolean employeePermission){
    this.employeePermission = employeePermission;
  }//end setEmployeePermission()

  public final Boolean getMaterialPermission(){
    return materialPermission;
  }//end getMaterialPermission()

  public final void setMaterialPermission(Boolean materialPermission){
    this.materialPermission = materialPermission;
  }//end setMaterialPermission()

  public final Boolean getTruckPermission(){
    return truckPermission;
  }//end getTruckPermission()

  public final void setTruckPermission(Boolean truckPermission){
    this.truckPermission = truckPermission;
  }//end setTruckPermission()

  /**
   * userPermission and configPermission have setters only. They are read only when sent to the
   * procedures.
   */
  public final void setUserPermission(Boolean userPermission){
    this.userPermission = userPermission;
  }//end setUserPermission()

  public final void setConfigPermission(Boolean configPermission){
    this.configPermission = configPermission;
  }//end setConfigPermission()

  /*Metodo para registrar un nuevo usuario*/
  public final void registerUser() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    //Se crean los parametros del vector.
    parameters.clear();
    // The add order must match the parameter order of registrar_usuario. userId is not sent.
    parameters.add(this.username);
    parameters.add(this.password);
    parameters.add(this.name);
    parameters.add(this.role);
    parameters.add(this.agendaPermission);
    parameters.add(this.providerPermission);
    parameters.add(this.clientPermission);
    parameters.add(this.employeePermission);
    parameters.add(this.materialPermission);
    parameters.add(this.truckPermission);
    parameters.add(this.userPermission);
    parameters.add(this.configPermission);
    procedure = new ProcedureExecutor();
    // registerUser uses execute, while updateUser and deleteUser use executeUpdate.
    procedure.execute("registrar_usuario", parameters);
  }//end registerUser()

  //Metodo para actualizar los datos de un usuario en la base de datos.
  public final void updateUser() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    //Se crean los parametros del vector.
    parameters.clear();
    parameters.add(this.username);
    parameters.add(this.password);
    parameters.add(this.name);
    parameters.add(this.role);
    parameters.add(this.agendaPermission);
    parameters.add(this.providerPermission);
    parameters.add(this.clientPermission);
    parameters.add(this.employeePermission);
    parameters.add(this.materialPermission);
    parameters.add(this.truckPermission);
    parameters.add(this.userPermission);
    parameters.add(this.configPermission);
    // The same twelve values as registerUser come first, then userId last.
    parameters.add(this.userId);
    procedure = new ProcedureExecutor();
    procedure.executeUpdate("actualizar_usuario", parameters);
  }//end updateUser()

  /*Metodo para eliminar un usuario*/
  public final void deleteUser() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    //Se crean los parametros del vector.
    parameters.clear();
    // Only userId is sent, so all other fields are ignored here.
    parameters.add(userId);
    procedure = new ProcedureExecutor();
    procedure.executeUpdate("eliminar_usuario", parameters);
  }//end deleteUser()
}//end User class
