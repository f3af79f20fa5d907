/*
 * Holds one vehicle's data, inspection and insurance dates, and up to four photo streams, and
 * writes them through the registrar_transporte or actualizar_transporte procedures via
 * ProcedureExecutor. The photo setters open a FileInputStream on the given path. The separate name
 * setters store the name strings sent alongside those streams. Both persisting methods rebuild
 * params from the current fields in a fixed positional order and close the four streams once the
 * procedure call returns or throws. setInsuranceType also derives insuranceCode from the type
 * text, but only the text is sent.
 */
package com.dranonix.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lombok.SneakyThrows;

public final class Transport implements Serializable{
  /*
  Para la informacion del TRANSPORTE
  */
  private int vehicleId = 0;
  private String plate = "";
  private String brand = "";
  private String model = "";
  private String year = "";
  /**
   * maxLoad, emptyWeight, monthsToNextInspection and insuranceCode all start at 0, and
   * insuranceCode changes only through setInsuranceType.
   */
  private int maxLoad = 0,
      emptyWeight = 0,
      monthsToNextInspection = 0,
      insuranceCode = 0;

  /**
   * All four dates stay null until set, and they are passed to the procedure as java.util.Date
   * values, including any that are still null.
   */
  private java.util.Date currentInspectionDate,
      nextInspectionDate,
      registrationExpiry,
      insuranceDate;

  private String mileage = "";
  /**
   * A new Transport is sent with status true unless setStatus changes it.
   */
  private Boolean status = true;

  //Para las fotos del Transporte
  private FileInputStream frontPhoto,
      rearPhoto,
      leftPhoto,
      rightPhoto;

  /**
   * Only insuranceType starts as an empty string; the four photo names start null. The names are
   * set apart from the photo streams, so each name and its stream need their own setter call.
   */
  private String insuranceType = "",
      frontPhotoName,
      rearPhotoName,
      leftPhotoName,
      rightPhotoName;
  
  //Otras variables
  private List params = null;
  /**
   * params is reused by both persisting methods and cleared at the start of each.
   */
  private ProcedureExecutor procedure;
  
  public Transport(){
    this.params = new ArrayList();
  }

  @Override
  public final String toString() {
    // The text leaves out the insurance fields and the photos, and uses fixed Spanish labels
    // rather than the field names.
    return "Transporte [id_camion=" + vehicleId + ", placa=" + plate + ", marca=" + brand + ", modelo=" + model + ", anio=" + year + ", capacidadMaxCarga=" + maxLoad + ", pesoVacio=" + emptyWeight + ", "
        + "fechaActualRevision=" + currentInspectionDate + ", numeroMesesSigRevision=" + monthsToNextInspection + ", fechaSiguienteRevision=" + nextInspectionDate + ", fechaCaducidadMatricula=" + registrationExpiry + ", "
        + "kilometraje=" + mileage + ", estado=" + status + "]";
  }


  public final int getInsuranceCode(){
    return insuranceCode;
  }//end getInsuranceCode()

  /*
  Este metodo asigna el tipo de seguro y, segun su nombre, el codigo del mismo.
  Ejemplo para uso: setInsuranceType("SOAT"); el cual asigna el codigo 1
  */
  public final void setInsuranceType(String insuranceType){
    this.insuranceType = insuranceType;
    // Matching is exact and case-sensitive. For example, "SOAT" gives 1 and "Otro Seguro" gives 2,
    // while any other text is still stored but leaves insuranceCode at its previous value. A null
    // argument throws NullPointerException at equals.
    if(insuranceType.equals("SOAT")){
      insuranceCode = 1;
    }else if(insuranceType.equals("Otro Seguro")){
      insuranceCode = 2;
    }
  }//end setInsuranceType()

  public final int getVehicleId(){return vehicleId;}

  public final void setVehicleId(int vehicleId){this.vehicleId = vehicleId;}

  public final Date getInsuranceDate(){
    return insuranceDate;
  }

  public final void setInsuranceDate(Date insuranceDate){
    this.insuranceDate = insuranceDate;
  }

  public final String getPlate(){
    return plate;
  }

  public final void setPlate(String plate){
    this.plate = plate;
  }

  public final String getBrand(){
    return brand;
  }

  public final void setBrand(String brand){
    this.brand = brand;
  }

  public final String getModel(){
    return model;
  }

  public final void setModel(String model){
    this.model = model;
  }

  public final String getYear(){
    return year;
  }

  public final void setYear(String year){
    this.year = year;
  }

  public final int getMaxLoad(){
    return maxLoad;
  }

  public final void setMaxLoad(int bearingCapacity){
    this.maxLoad = bearingCapacity;
  }

  public final int getEmptyWeight(){
    return emptyWeight;
  }

  public final void setEmptyWeight(int emptyWeight){
    this.emptyWeight = emptyWeight;
  }

  public final java.util.Date getCurrentInspectionDate(){
    return currentInspectionDate;
  }

  public final void setCurrentInspectionDate(java.util.Date currentInspectionDate){
    this.currentInspectionDate = currentInspectionDate;
  }

  public final int getMonthsToNextInspection(){
    return monthsToNextInspection;
  }

  public final void setMonthsToNextInspection(int monthsToNextInspection){
    this.monthsToNextInspection = monthsToNextInspection;
  }

  public final java.util.Date getNextInspectionDate(){
    return nextInspectionDate;
  }

  public final void setNextInspectionDate(java.util.Date nextInspectionDate){
    this.nextInspectionDate = nextInspectionDate;
  }

  public final java.util.Date getRegistrationExpiry(){
    return registrationExpiry;
  }

  public final void setRegistrationExpiry(java.util.Date registrationExpiry){
    this.registrationExpiry = registrationExpiry;
  }

  public final String getMileage(){
    return mileage;
  }

  public final void setMileage(String mileage){
    this.mileage = mileage;
  }

  public final Boolean getStatus(){
    return status;
  }

  public final void setStatus(Boolean status){
    this.status = status;
  }

  @SneakyThrows
  public final void setFrontPhoto(String frontPhotoName){
    // @SneakyThrows lets a FileNotFoundException from a missing or unreadable path escape without
    // a throws clause. The stream stays open until registerTransport or updateTransport closes it.
    frontPhoto = new FileInputStream(new File(frontPhotoName));
  }//end setFrontPhoto()

  @SneakyThrows
  public final void setRearPhoto(String rearPhotoName){
    rearPhoto = new FileInputStream(new File(rearPhotoName));
  }//end setRearPhoto()

  @SneakyThrows
  public final void setLeftPhoto(String leftPhotoName){
    leftPhoto = new FileInputStream(new File(leftPhotoName));
  }//end setLeftPhoto()

  @SneakyThrows
  public final void setRightPhoto(String rightPhotoName){
    rightPhoto = new FileInputStream(new File(rightPhotoName));
  }//end setRightPhoto()

  public final String getFrontPhotoName(){
    return frontPhotoName;
  }

  public final void setFrontPhotoName(String frontPhotoName){
    this.frontPhotoName = frontPhotoName;
  }

  public final String getRearPhotoName(){
    return rearPhotoName;
  }

  public final void setRearPhotoName(String rearPhotoName){
    this.rearPhotoName = rearPhotoName;
  }

  public final String getLeftPhotoName(){
    return leftPhotoName;
  }

  public final void setLeftPhotoName(String leftPhotoName){
    this.leftPhotoName = leftPhotoName;
  }

  public final String getRightPhotoName(){
    return rightPhotoName;
  }

  public final void setRightPhotoName(String rightPhotoName){
    this.rightPhotoName = rightPhotoName;
  }

  /*Metodo para registrar un nuevo transporte*/
  public final void registerTransport() throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    //Se crean los parametros del vector.
    params.clear();
    // Sends 22 values: the 14 vehicle fields from plate through status, then the streams in front,
    // rear, left, right order, then their four names in that same order.
    params.add(this.plate);
    params.add(this.brand);
    params.add(this.model);
    params.add(this.year);
    params.add(this.maxLoad);
    params.add(this.emptyWeight);
    params.add(this.currentInspectionDate);
    params.add(this.monthsToNextInspection);
    params.add(this.nextInspectionDate);
    params.add(this.registrationExpiry);
    params.add(this.insuranceType);
    params.add(this.insuranceDate);
    params.add(this.mileage);
    params.add(this.status);
    params.add(this.frontPhoto);
    params.add(this.rearPhoto);
    params.add(this.leftPhoto);
    params.add(this.rightPhoto);
    params.add(this.frontPhotoName);
    params.add(this.rearPhotoName);
    params.add(this.leftPhotoName);
    params.add(this.rightPhotoName);
    procedure = new ProcedureExecutor();
    //Las fotos no asignadas quedan en null; las asignadas se cierran aunque falle el procedimiento.
    try (FileInputStream front = frontPhoto; FileInputStream rear = rearPhoto;
        FileInputStream left = leftPhoto; FileInputStream right = rightPhoto) {
      // The try-with-resources accepts null resources and skips closing them. After this call the
      // fields still refer to the closed streams, so the photos must be set again before another
      // register or update.
      procedure.execute("registrar_transporte", params);
    }
  }//end registerTransport()

  //Metodo para actualizar datos del transporte en la base de datos.
  public final void updateTransport() throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
    //Se crean los parametros del vector.
    params.clear();
    params.add(this.plate);
    params.add(this.brand);
    params.add(this.model);
    params.add(this.year);
    params.add(this.maxLoad);
    params.add(this.emptyWeight);
    params.add(this.currentInspectionDate);
    params.add(this.monthsToNextInspection);
    params.add(this.nextInspectionDate);
    params.add(this.registrationExpiry);
    params.add(this.insuranceType);
    params.add(this.insuranceDate);
    params.add(this.mileage);
    params.add(this.status);
    // vehicleId goes 15th, right after status and before the streams, giving 23 values. In
    // updateTrip, by contrast, the id goes last.
    params.add(this.vehicleId);
    params.add(this.frontPhoto);
    params.add(this.rearPhoto);
    params.add(this.leftPhoto);
    params.add(this.rightPhoto);
    params.add(this.frontPhotoName);
    params.add(this.rearPhotoName);
    params.add(this.leftPhotoName);
    params.add(this.rightPhotoName);
    procedure = new ProcedureExecutor();
    //Las fotos no asignadas quedan en null; las asignadas se cierran aunque falle el procedimiento.
    try (FileInputStream front = frontPhoto; FileInputStream rear = rearPhoto;
        FileInputStream left = leftPhoto; FileInputStream right = rightPhoto) {
      procedure.execute("actualizar_transporte", params);
    }
  }//end updateTransport()
}//end Transport class
