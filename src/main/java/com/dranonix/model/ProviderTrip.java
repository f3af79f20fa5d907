/*
 * Holds one provider trip and writes it through named procedures handed to ProcedureExecutor,
 * along with the trip's employee and material links. Callers fill fields through the setters, then
 * call a register, update or delete method. Each of those methods rebuilds a positional parameter
 * list from the current fields and passes it with a procedure name. Trip-level calls use the
 * parameters list, while link and delete calls use employeeParameters, and each method clears its
 * list before building it. resetFields puts the trip fields back to the constructor's defaults so
 * one instance can be reused.
 */
package com.dranonix.model;

import java.io.Serializable;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

//Model class for provider trips, persisted through stored procedures.
public final class ProviderTrip implements Serializable{
  
  //Trip attributes:
  private String defaultDate = "1999-01-01";
  /**
   * defaultDate and defaultTime are the text parsed by Date.valueOf (yyyy-mm-dd) and Time.valueOf
   * (hh:mm:ss) in the constructor and resetFields; text outside those formats makes both throw
   * IllegalArgumentException.
   */
  private String defaultTime = "00:00:00";
  private int tripId = 0;
  private int providerId = 0;
  private String name = "";
  private String address = "";
  /**
   * Starts at 1 rather than 0, and resetFields restores that same 1.
   */
  private int truckId = 1;
  /**
   * The four date and time fields are not null after construction, because the constructor and
   * resetFields set all of them from the defaults.
   */
  private Date startDate, endDate;
  private Time startTime, endTime;
  private int priority = 0;
  private String notes = "";
  private Boolean dispatched = false;
  private Boolean received = false;
  private String duration = "00h:0m";
  private String comment = "";
  private int employeeId = 0;
  private int materialId = 0;
  private int materialQuantity = 0;
  private String truckPlate = "";
  private String driverName = "";
  
  //Other variables:
  private List parameters = null;
  private List employeeParameters = null;
  /**
   * Replaced by a fresh ProcedureExecutor on every persisting call, so it refers only to the
   * instance from the most recent call.
   */
  private ProcedureExecutor procedure;
  
  //Constructor:
  public ProviderTrip(){
    this.startDate = java.sql.Date.valueOf(defaultDate);
    this.startTime = java.sql.Time.valueOf(defaultTime);
    this.endDate = java.sql.Date.valueOf(defaultDate);
    this.endTime = java.sql.Time.valueOf(defaultTime);
    parameters = new ArrayList();
    employeeParameters = new ArrayList();
  }//end ProviderTrip()
  
  //Setters:
  public final void setTripId(int tripId){this.tripId = tripId;}
  public final void setProviderId(int providerId){this.providerId = providerId;}
  public final void setName(String name){this.name = name;}
  public final void setAddress(String address){this.address = address;}
  public final void setTruckId(int truckId){this.truckId = truckId;}
  public final void setStartDate(Date startDate){this.startDate = startDate;}
  public final void setStartTime(Time startTime){this.startTime = startTime;}
  public final void setEndDate(Date endDate){this.endDate = endDate;}
  public final void setEndTime(Time endTime){this.endTime = endTime;}
  public final void setPriority(int priority){this.priority = priority;}
  public final void setNotes(String notes){this.notes = notes;}
  public final void setDispatched(Boolean dispatched){this.dispatched = dispatched;}
  public final void setReceived(Boolean received){this.received = received;}
  public final void setDuration(String duration){this.duration = duration;}
  public final void setComment(String comment){this.comment = comment;}
  public final void setEmployeeId(int employeeId){this.employeeId = employeeId;}
  public final void setMaterialId(int materialId){this.materialId = materialId;}
  public final void setMaterialQuantity(int materialQuantity){this.materialQuantity = materialQuantity;}
  public final void setTruckPlate(String truckPlate){this.truckPlate = truckPlate;}
  public final void setDriverName(String driverName){this.driverName = driverName;}
  
  //Getters:
  public final int getTripId(){return tripId;}
  public final String getName(){return name;}
  public final String getAddress(){return address;}
  public final Date getStartDate(){return startDate;}
  public final Time getStartTime(){return startTime;}
  public final Date getEndDate(){return endDate;}
  public final Time getEndTime(){return endTime;}
  public final int getPriority(){return priority;}
  public final String getNotes(){return notes;}
  public final String getDuration(){return duration;}
  public final String getComment(){return comment;}
  public final String getTruckPlate(){return truckPlate;}
  public final String getDriverName(){return driverName;}
  
  //Metodo para registrar un nuevo viaje usando PROCEDURE
  public final void registerTrip() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    // Sends 13 values, from providerId through comment. tripId, name, employeeId, materialId,
    // materialQuantity, truckPlate and driverName are not part of this list.
    parameters.clear();
    parameters.add(providerId);
    parameters.add(address);
    parameters.add(truckId);
    parameters.add(startDate);
    parameters.add(startTime);
    parameters.add(endDate);
    parameters.add(endTime);
    parameters.add(priority);
    parameters.add(notes);
    parameters.add(dispatched);
    parameters.add(received);
    parameters.add(duration);
    parameters.add(comment);
    procedure = new ProcedureExecutor();
    procedure.execute("registrar_viaje_proveedor", parameters);
  }//end registerTrip()
  
  //Metodo para actualizar datos de un viaje en la base de datos.
  public final void updateTrip() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    // Sends the same 13 values in the same order as registerTrip, with tripId appended as the 14th
    // value.
    parameters.clear();
    parameters.add(providerId);
    parameters.add(address);
    parameters.add(truckId);
    parameters.add(startDate);
    parameters.add(startTime);
    parameters.add(endDate);
    parameters.add(endTime);
    parameters.add(priority);
    parameters.add(notes);
    parameters.add(dispatched);
    parameters.add(received);
    parameters.add(duration);
    parameters.add(comment);
    parameters.add(tripId);
    procedure = new ProcedureExecutor();
    //Se ejecuta el procedure correspondiente a la accion de ACTUALIZAR enviando los parametros.
    procedure.execute("actualizar_viaje_proveedor", parameters);
  }//end updateTrip()
  
  //Metodo para asignar un empleado al viaje usando PROCEDURE
  public final void registerEmployeeAssignment() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    // Sends two values, employeeId then tripId. tripId must already hold the trip's id, since
    // nothing here looks it up.
    employeeParameters.clear();
    employeeParameters.add(employeeId);
    employeeParameters.add(tripId);
    procedure = new ProcedureExecutor();
    procedure.execute("registrar_empleado_has_viaje_proveedor", employeeParameters);
  }//end registerEmployeeAssignment()
  
  //Metodo para registrar un material del viaje usando PROCEDURE
  public final void registerMaterialUsage() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    // Reuses employeeParameters in the order tripId, materialId, materialQuantity, so the trip id
    // comes first here but second in registerEmployeeAssignment. If execute throws, the clear
    // after it is skipped, and the values stay until the next call clears the list first.
    employeeParameters.clear();
    employeeParameters.add(tripId);
    employeeParameters.add(materialId);
    employeeParameters.add(materialQuantity);
    procedure = new ProcedureExecutor();
    procedure.execute("registrar_viaje_proveedor_has_material", employeeParameters);
    employeeParameters.clear();
  }
  
  //Metodo para eliminar un viaje en la base de datos usando procedure.
  public final void deleteTrip() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    employeeParameters.clear();
    employeeParameters.add(tripId);
    procedure = new ProcedureExecutor();
    // The three procedures run in this order with the same one-element list; if one of them
    // throws, the later ones do not run.
    procedure.execute("eliminar_viaje_proveedor", employeeParameters);
    procedure.execute("eliminar_viaje_proveedor_has_material", employeeParameters);
    procedure.execute("eliminar_empleado_has_viaje_proveedor", employeeParameters);
    employeeParameters.clear();
  }//end deleteTrip()
  
  //Metodo para eliminar los materiales de un viaje usando procedure.
  public final void deleteMaterialUsage() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    employeeParameters.clear();
    employeeParameters.add(tripId);
    procedure = new ProcedureExecutor();
    // Runs only the material procedure that deleteTrip also calls, without touching the trip row
    // call or the employee-link call.
    procedure.execute("eliminar_viaje_proveedor_has_material", employeeParameters);
    employeeParameters.clear();
  }//end deleteMaterialUsage()
  
  //Metodo para eliminar los empleados asignados a un viaje usando procedure.
  public final void deleteEmployeeAssignment() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    employeeParameters.clear();
    employeeParameters.add(tripId);
    procedure = new ProcedureExecutor();
    // Runs only the employee-link procedure that deleteTrip also calls.
    procedure.execute("eliminar_empleado_has_viaje_proveedor", employeeParameters);
    employeeParameters.clear();
  }//end deleteEmployeeAssignment()
  
  //Metodo para dejar los campos con sus valores iniciales.
  public final void resetFields(){
    // Only the trip fields are reset. employeeId, materialId, materialQuantity, truckPlate and
    // driverName keep their values into the next use of the instance.
    tripId = 0;
    providerId = 0;
    name = "";
    address = "";
    truckId = 1;
    // Fresh Date and Time objects are parsed here, so objects handed out earlier by the getters
    // keep their old values.
    startDate = java.sql.Date.valueOf(defaultDate);
    startTime = java.sql.Time.valueOf(defaultTime);
    endDate = java.sql.Date.valueOf(defaultDate);
    endTime = java.sql.Time.valueOf(defaultTime);
    priority = 0;
    notes = "";
    dispatched = false;
    received = false;
    duration = "00h:0m";
    comment = "";
  }//end resetFields()
}//end ProviderTrip class
