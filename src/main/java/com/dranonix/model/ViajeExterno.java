package com.dranonix.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Clase ViajeExterno.java
 * Intermediaria entre la vista y la base de datos de los viajes 
 * realizados por un proveedor.
 * Se encarga de registrar en la base de datos los datos
 * de los viajes recopilados por medio de la vista.
 */
public final class ViajeExterno implements Serializable{
	
	/** La fecha de un viaje generado por un proveedor*/
	private Date  fechaViajeExterno = null;
	
	/** Para almacenar la placa del vehiculo utilizado para el viaje*/
	private String placaVehiculoViajeExterno = ""; 
	
	/** Para almacenar las observaciones del viaje*/
	private String observacionesViajeExterno = "";
	
	/** El id del viaje generado por un proveedor*/
	private int idViajeExterno = 0;
	
	/** El id del proveedor que se encarga del viaje*/
	private int idProveedor = 0;
	
	/** El id del material transportado durante el viaje*/
	private int idMaterial = 0;
	
	/** El peso del material transportado durante el viaje*/
	private int pesoMaterial = 0;
	
	/** La razón social del proveedor que envió el material */
	private String razonSocialProveedor = "";
	
	/** Para la lista de parametros utilizados para los procedimientos para 
	 * la tabla viaje_externo */
	private List parametrosViaje = null;
	
	/** Para la lista de parametros utilizados para los procedimientos para 
	 * la tabla viaje_externo_has_material*/
	private List parametrosMateriales = null;
	
	/** Para llamar a los procedimientos de la lista almacenados en la base de datos*/
	private ProcedureExecutor procedimientos;
	
	/** El manejador de resultados de las consultas enviadas 
	 *  a la base de datos, en particular casos como
	 *  <b>SELECT</b></br>*/
	private ResultSet resultado;
	
	/**
	 * Constructor ViajeExterno al iniciar debe suceder que todas 
	 * las listas de parametros se encuentran limpias
	 */
	public ViajeExterno() {
		// Both lists are made once here. Every operation clears and refills them rather than
		// replacing them.
		parametrosViaje = new ArrayList();
		parametrosMateriales = new ArrayList();
	}

	@Override
	public final String toString() {
		return "ViajeExterno [fechaViajeExterno=" + fechaViajeExterno 
		+ ", PlacaVehiculoViajeExterno=" + placaVehiculoViajeExterno 
		+ ", observacionesViajeExterno=" + observacionesViajeExterno 
		+ ", idViajeExterno=" + idViajeExterno + ", idProveedor=" + idProveedor 
		+ ", idMaterial=" + idMaterial + ", pesoMaterial=" + pesoMaterial + "]";
	}

	/**
	 * Para establecer el id del Proveedor que se encarga del viaje
	 * @param idProveedor el id del proveedor que se encarga del viaje
	 */
	public final void setIdProveedor(int idProveedor) {
		this.idProveedor = idProveedor;
	}

	/**
	 * Para establecer el peso del material
	 * que se transporta durante el viaje
	 * @param pesoMaterial El peso del material 
	 * que se transporta durante el viaje
	 */
	public final void setPesoMaterial(int pesoMaterial) {
		this.pesoMaterial = pesoMaterial;
	}

	/**
	 * Para obtener la razón social del proveedor
	 * @return La razón social del proveedor
	 */
	public final String getRazonSocialProveedor() {
		return razonSocialProveedor;
	}


	/**
	 * Para establecer la razón social del proveedor
	 * @param razonSocialProveedor La razón social del proveedor
	 */
	public final void setRazonSocialProveedor(String razonSocialProveedor) {
		this.razonSocialProveedor = razonSocialProveedor;
	}


	/**
	 * Para obtener la fecha del viaje realizado por el proveedor
	 * @return La fecha del viaje realizado por el proveedor
	 */
	public final Date getFechaViajeExterno() {
		return fechaViajeExterno;
	}


	/**
	 * Para establecer la fecha del viaje
	 * @param fechaViajeExterno La fecha del viaje
	 */
	public final void setFechaViajeExterno(Date fechaViajeExterno) {
		this.fechaViajeExterno = fechaViajeExterno;
	}


	/**
	 * Para obtener la placa del vehiculo utilizado para realizar el servicio
	 * @return La placa del vehiculo utilizado para realizar el servicio
	 */
	public final String getPlacaVehiculoViajeExterno() {
		return placaVehiculoViajeExterno;
	}


	/**
	 * Para establecer la placa del vehiculo utilizado para realizar el servicio
	 * @param placaVehiculoViajeExterno La placa del vehiculo utilizado para realizar el servicio
	 */
	public final void setPlacaVehiculoViajeExterno(String placaVehiculoViajeExterno) {
		this.placaVehiculoViajeExterno = placaVehiculoViajeExterno;
	}


	/**
	 * Para obtener las observaciones del viaje
	 * @return Las observaciones del viaje
	 */
	public final String getObservacionesViajeExterno() {
		return observacionesViajeExterno;
	}


	/**
	 * Para establecer las observaciones del viaje 
	 * @param observacionesViajeExterno Las observaciones del viaje 
	 */
	public final void setObservacionesViajeExterno(String observacionesViajeExterno) {
		this.observacionesViajeExterno = observacionesViajeExterno;
	}


	/**
	 * Para establecer el id del material 
	 * transportado durante el viaje 
	 * @param idMaterial El id del material 
	 * transportado durante el viaje 
	 */
	public final void setIdMaterial(int idMaterial) {
		this.idMaterial = idMaterial;
	}


	/**
	 * Para obtener el id del viaje 
	 * @return El id del viaje 
	 */
	public final int getIdViajeExterno() {
		return idViajeExterno;
	}


	/**
	 * Para establecer el id del viaje 
	 * @param idViajeExterno El id del viaje 
	 */
	public final void setIdViajeExterno(int idViajeExterno) {
		this.idViajeExterno = idViajeExterno;
	}


	/**
	 * Para registrar los datos del viaje
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void registrarViaje() throws ClassNotFoundException,
	IllegalAccessException, InstantiationException, SQLException{		
		// Four values in this order: date, plate, observations, provider id. With no names
		// attached, the order alone tells the procedure which value is which.
		parametrosViaje.clear();
		// The date has a null default and is sent as null until setFechaViajeExterno is called.
		parametrosViaje.add(this.fechaViajeExterno);
		parametrosViaje.add(this.placaVehiculoViajeExterno);
		parametrosViaje.add(this.observacionesViajeExterno);
		parametrosViaje.add(this.idProveedor);
		// A new executor is built for every operation, and none is kept between calls.
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("registrar_solo_viaje_externo", parametrosViaje);
	}
	
	/**
	 * Para recuperar el id del ultimo viaje registrado en la base de datos
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
		public final void cargarUltimoIdViaje() throws ClassNotFoundException, 
		IllegalAccessException, InstantiationException, SQLException {
			procedimientos = new ProcedureExecutor();
			// Run this after registrarViaje. Registering leaves idViajeExterno untouched, while
			// registrarMateriales, actualizarViaje, eliminarViaje and eliminarMateriales all send
			// the id held in this field.
			resultado = procedimientos.query("recuperar_id_ultimo_viaje_externo");
			
			// With no row returned, the id is not changed. A new object keeps 0, and a reused one
			// keeps the id of its earlier trip.
			if (resultado.next()) {
				// Only the column ultimo_id_viaje_externo is read. If the procedure returns it
				// under another name, getInt throws SQLException.
				this.idViajeExterno = resultado.getInt("ultimo_id_viaje_externo");
			}
	}
		
	/**
	 * Para registrar los datos del material cargado
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void registrarMateriales() throws ClassNotFoundException, 
	IllegalAccessException, InstantiationException, SQLException {
		// The list is cleared on entry and after sending, so one material's values never reach the
		// next call. Each call registers one material and weight for the current trip id.
		parametrosMateriales.clear();
		parametrosMateriales.add(this.idViajeExterno);
		parametrosMateriales.add(this.idMaterial);
		parametrosMateriales.add(this.pesoMaterial);
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("registrar_material_viaje_externo",parametrosMateriales);
		parametrosMateriales.clear();
	}
	
	/**
	 * Para eliminar los datos del viaje, y los materiales
	 * que atribuidos al viaje
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void eliminarViaje() throws ClassNotFoundException, 
	IllegalAccessException, InstantiationException, SQLException{
		// The list is shared with registrarViaje and actualizarViaje. It is cleared so the trip id
		// ends up as its only element.
		parametrosViaje.clear();
		parametrosViaje.add(this.idViajeExterno);
		procedimientos = new ProcedureExecutor();
		// Material links are removed first and the trip row last, so no material row is left for a
		// removed trip. Both calls share the one-element list that holds the trip id.
		procedimientos.execute("eliminar_viaje_externo_has_material", parametrosViaje);
		procedimientos.execute("eliminar_viaje_externo", parametrosViaje);
	}

	/**
	 * Para actualizar los datos del viaje
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void actualizarViaje() throws ClassNotFoundException, 
	IllegalAccessException, InstantiationException, SQLException{
		parametrosViaje.clear();
		parametrosViaje.add(this.fechaViajeExterno);
		parametrosViaje.add(this.placaVehiculoViajeExterno);
		parametrosViaje.add(this.observacionesViajeExterno);
		parametrosViaje.add(this.idProveedor);
		// The trip id is appended after the four values that registrarViaje sends, in the same
		// order, and selects the row being updated. Both lists have to change together.
		parametrosViaje.add(this.idViajeExterno);
		procedimientos = new ProcedureExecutor();
		// This update goes through execute, unlike ViajeCliente.actualizarViaje, which uses
		// executeUpdate.
		procedimientos.execute("actualizar_viaje_externo", parametrosViaje);
	}
	
	/**
	 * Elimina el material registrado en la base de datos
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void eliminarMateriales() throws ClassNotFoundException, 
	IllegalAccessException, InstantiationException, SQLException{
		parametrosMateriales.clear();
		parametrosMateriales.add(this.idViajeExterno);
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("eliminar_viaje_externo_has_material", 
															parametrosMateriales);
		parametrosMateriales.clear();
	}
}
