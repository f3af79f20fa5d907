package com.dranonix.model;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

//Model class for users, persisted through stored procedures.
public final class User implements Serializable{
  private int userId;
  private String username = "",
      password = "",
      name = "",
      role = "";
  private Boolean roleAdmin,
      roleDriver,
      roleManager,
      roleViewer,
      roleAuditor,
      roleSupport,
      roleReports,
      active;

  
  //Variables adicionales
  private List parameters = new ArrayList();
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

  public final Boolean getRoleAdmin(){
    return roleAdmin;
  }//end getRoleAdmin()

  public final void setRoleAdmin(Boolean roleAdmin){
    this.roleAdmin = roleAdmin;
  }//end setRoleAdmin()

  public final Boolean getRoleDriver(){
    return roleDriver;
  }//end getRoleDriver()

  public final void setRoleDriver(Boolean roleDriver){
    this.roleDriver = roleDriver;
  }//end setRoleDriver()

  public final Boolean getRoleManager(){
    return roleManager;
  }//end getRoleManager()

  public final void setRoleManager(Boolean roleManager){
    this.roleManager = roleManager;
  }//end setRoleManager()

  public final Boolean getRoleViewer(){
    return roleViewer;
  }//end getRoleViewer()

  public final void setRoleViewer(Boolean roleViewer){
    this.roleViewer = roleViewer;
  }//end setRoleViewer()

  public final Boolean getRoleAuditor(){
    return roleAuditor;
  }//end getRoleAuditor()

  public final void setRoleAuditor(Boolean roleAuditor){
    this.roleAuditor = roleAuditor;
  }//end setRoleAuditor()

  public final Boolean getRoleSupport(){
    return roleSupport;
  }//end getRoleSupport()

  public final void setRoleSupport(Boolean roleSupport){
    this.roleSupport = roleSupport;
  }//end setRoleSupport()

  public final void setRoleReports(Boolean roleReports){
    this.roleReports = roleReports;
  }//end setRoleReports()

  public final void setActive(Boolean active){
    this.active = active;
  }//end setActive()

  /*Metodo para registrar un nuevo usuario*/
  public final void registerUser() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    //Se crean los parametros del vector.
    parameters.clear();
    parameters.add(this.username);
    parameters.add(this.password);
    parameters.add(this.name);
    parameters.add(this.role);
    parameters.add(this.roleAdmin);
    parameters.add(this.roleDriver);
    parameters.add(this.roleManager);
    parameters.add(this.roleViewer);
    parameters.add(this.roleAuditor);
    parameters.add(this.roleSupport);
    parameters.add(this.roleReports);
    parameters.add(this.active);
    procedure = new ProcedureExecutor();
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
    parameters.add(this.roleAdmin);
    parameters.add(this.roleDriver);
    parameters.add(this.roleManager);
    parameters.add(this.roleViewer);
    parameters.add(this.roleAuditor);
    parameters.add(this.roleSupport);
    parameters.add(this.roleReports);
    parameters.add(this.active);
    parameters.add(this.userId);
    procedure = new ProcedureExecutor();
    procedure.executeUpdate("actualizar_usuario", parameters);
  }//end updateUser()

  /*Metodo para eliminar un usuario*/
  public final void deleteUser() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    //Se crean los parametros del vector.
    parameters.clear();
    parameters.add(userId);
    procedure = new ProcedureExecutor();
    procedure.executeUpdate("eliminar_usuario", parameters);
  }//end deleteUser()
}//end User class
