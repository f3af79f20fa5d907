package com.dranonix.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Clase ViajeCliente.java
 * Intermediaria entre la vista y la base de datos de los viajes 
 * de clientes a los que se le brindo el servicio.
 * Se encarga de registrar en la base de datos los datos
 * de los viajes recopilados por medio de la vista.
 */
public final class ViajeCliente implements Serializable{
	
	/** El id del viaje*/
	private int idViajeCliente=0;
	
	/** La fecha del viaje*/
	private Date fechaViajeCliente;
	
	/** La fecha de regreso del viaje*/
	private Date fechaRegresoViajeCliente;
	
	/** El id del transporte utilizado para el viaje*/
	private int idTransporte=0;
	
	/** El id del cliente al que se le brindo el transporte durante el viaje*/
	private int idCliente=0;
	
	/** Las observaciones que se hicieron al viaje*/
	private String observacionesViajeCliente="";
	
	/** El número de la guía de remisión del viaje*/
	private String guiaRemision="";
	
	/** La dirección del cliente a la que se hizo el viaje*/
	private String direccionCliente="";
	
	/** El id del material que se cargo durante el viaje*/
	private int idMaterial=0;
	
	/** El peso del material cargado*/
	private int pesoMaterial=0;
	
	/** El id del empleado atribuido al viaje*/
	private int idEmpleado=0;
	
	/** El id del chofer que tenía el viaje antes de modificarlo*/
	private int idChoferAnterior = 0; 
	
	/** La razón social del cliente*/
	private String razonSocialCliente="";
	
	/** La placa del transporte utilizado para el viaje*/
	private String placaTransporte="";
	
	/** El nombre del chofer del viaje*/
	private String nombreChofer="";
	
	/** Para la lista de parametros utilizados para los procedimientos para 
	 * la tabla viaje_cliente */
	private List parametrosViaje=null;
	
	/** Para la lista de parametros utilizados para los procedimientos para 
	 * la tabla viaje_cliente_has_material */
	private List parametrosMateriales=null;
	
	/** Para la lista de parametros utilizados para los procedimientos para 
	 * la tabla empleado_has_viaje_cliente */
	private List parametrosEmpleados=null;
	
	/** Para llamar a los procedimientos de la lista almacenados en la base de datos*/
	private ProcedureExecutor procedimientos;
	
	/** El manejador de resultados de las consultas enviadas 
	 *  a la base de datos, en particular casos como
	 *  <b>SELECT</b></br>*/
	private ResultSet resultado;
	
	/**
	 * Constructor ViajeCliente al iniciar debe suceder que todas 
	 * las listas de parametros se encuentran limpias
	 */
	public ViajeCliente() {
		// The three lists are created once here. After that, each operation clears and refills
		// them and never replaces them.
		parametrosViaje = new ArrayList();
		parametrosMateriales = new ArrayList();
		parametrosEmpleados = new ArrayList();
	}

	/**
	 * Para establecer el id del material que se cargo durante el viaje
	 * @param idMaterial El id del material que se cargo durante el viaje por el empleado
	 */
	public final void setIdMaterial(int idMaterial) {
		this.idMaterial = idMaterial;
	}

	/**
	 * Para establecer el peso del material cargado durante el viaje
	 * @param pesoMaterial El peso del material cargado durante el viaje
	 */
	public final void setPesoMaterial(int pesoMaterial) {
		this.pesoMaterial = pesoMaterial;
	}
	
	/**
	 * Para establecer el empleado que atribuido al viaje
	 * @param idEmpleado El id del empleado atribuido al viaje
	 */
	public final void setIdEmpleado(int idEmpleado) {
		this.idEmpleado = idEmpleado;
	}
	
	
	/**
	 * Para obtener el id del viaje
	 * @return El id del viaje cliente
	 */
	public final int getIdViajeCliente() {
		return idViajeCliente;
	}

	/**
	 * Para establecer el id del viaje cliente
	 * @param idViajeCliente El id del viaje cliente
	 */
	public final void setIdViajeCliente(int idViajeCliente) {
		this.idViajeCliente = idViajeCliente;
	}

	/**
	 * Para obtener la fecha del viaje
	 * @return La fecha del viaje
	 */
	public final Date getFechaViajeCliente() {
		return fechaViajeCliente;
	}

	/**
	 * Para establecer la fecha del viaje
	 * @param fechaViajeCliente La fecha del viaje
	 */
	public final void setFechaViajeCliente(Date fechaViajeCliente) {
		this.fechaViajeCliente = fechaViajeCliente;
	}

	/**
	 * Para obtener la fecha de regreso del viaje
	 * @return La fecha de regreso del viaje
	 */
	public final Date getFechaRegresoViajeCliente() {
		return fechaRegresoViajeCliente;
	}

	/**
	 * Para establecer la fecha de regreso del viaje
	 * @param fechaRegresoViajeCliente La fecha de regreso del viaje
	 */
	public final void setFechaRegresoViajeCliente(Date fechaRegresoViajeCliente) {
		this.fechaRegresoViajeCliente = fechaRegresoViajeCliente;
	}
	
	/**
	 * Para establecer el id del transporte utilizado 
	 * durante el viaje
	 * @param idTransporte El id del transporte
	 */
	public final void setIdTransporte(int idTransporte) {
		this.idTransporte = idTransporte;
	}

	/**
	 * Para establecer el id del cliente al que se le brindo el transporte 
	 * durante el viaje
	 * @param idCliente El id del cliente
	 */
	public final void setIdCliente(int idCliente) {
		this.idCliente = idCliente;
	}

	/**
	 * Para obtener las observaciones del viaje
	 * @return Las observaciones del viaje
	 */
	public final String getObservacionesViajeCliente() {
		return observacionesViajeCliente;
	}

	/**
	 * Para establecer las observaciones del viaje
	 * @param observacionesViajeCliente Las observaciones del viaje
	 */
	public final void setObservacionesViajeCliente(String observacionesViajeCliente) {
		this.observacionesViajeCliente = observacionesViajeCliente;
	}

	/**
	 * Para obtener la guía de remisión del viaje
	 * @return La guía de remisión del viaje
	 */
	public final String getGuiaRemision() {
		return guiaRemision;
	}

	/**
	 * Para establecer la guía de remisión del viaje
	 * @param guiaRemision La guía de remisión del viaje
	 */
	public final void setGuiaRemision(String guiaRemision) {
		this.guiaRemision = guiaRemision;
	}

	
	
	/**
	 * Para obtener la razón social del cliente
	 * @return La razón social del cliente
	 */
	public final String getRazonSocialCliente() {
		return razonSocialCliente;
	}


	/**
	 * Para establecer la razón social del cliente
	 * @param razonSocialCliente La razón social del cliente
	 */
	public final void setRazonSocialCliente(String razonSocialCliente) {
		this.razonSocialCliente = razonSocialCliente;
	}


	/**
	 * Para obtener la placa del transporte
	 * @return La placa del transporte
	 */
	public final String getPlacaTransporte() {
		return placaTransporte;
	}


	/**
	 * Para establecer la placa del transporte
	 * @param placaTransporte La placa del transporte
	 */
	public final void setPlacaTransporte(String placaTransporte) {
		this.placaTransporte = placaTransporte;
	}


	/**
	 * Para obtener el nombre del chofer
	 * @return El nombre del chofer
	 */
	public final String getNombreChofer() {
		return nombreChofer;
	}


	/**
	 * Para establecer el nombre del chofer
	 * @param nombreChofer El nombre del chofer
	 */
	public final void setNombreChofer(String nombreChofer) {
		this.nombreChofer = nombreChofer;
	}


	/**
	 * Para obtener la dirección del cliente
	 * @return La dirección del cliente
	 */
	public final String getDireccionCliente() {
		return direccionCliente;
	}

	/**
	 * Para establecer la dirección del cliente
	 * @param direccionCliente La dirección del cliente
	 */
	public final void setDireccionCliente(String direccionCliente) {
		this.direccionCliente = direccionCliente;
	}

	/**
	 * Para establecer el id del chofer que tenía el viaje antes de modificarlo
	 * @param idChoferAnterior El id del chofer anterior
	 */
	public final void setIdChoferAnterior(int idChoferAnterior) {
		this.idChoferAnterior = idChoferAnterior;
	}


	/**
	 * Para registrar en la base de datos los datos relacionados
	 * al viaje de un cliente, como fecha de salida, llegada,el lugar de partida
	 * y el lugar de destino
	 * 
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void registrarViaje() throws ClassNotFoundException, 
	IllegalAccessException, InstantiationException, SQLException {
		// The values carry no names, so only the order of these seven additions tells the
		// procedure which is which. Clearing first drops anything left by actualizarViaje or
		// eliminarViaje.
		parametrosViaje.clear();
		// Neither date has a default. A date that was never set is added to the list as null.
		parametrosViaje.add(this.fechaViajeCliente);
		parametrosViaje.add(this.fechaRegresoViajeCliente);
		parametrosViaje.add(this.idTransporte);
		parametrosViaje.add(this.idCliente);
		parametrosViaje.add(this.observacionesViajeCliente);
		parametrosViaje.add(this.guiaRemision);
		parametrosViaje.add(this.direccionCliente);
		
		// A new executor is built on every operation. None is kept between calls.
		procedimientos = new ProcedureExecutor();
		// Nothing is read back here. idViajeCliente keeps its previous value until
		// cargarUltimoIdViaje runs.
		procedimientos.execute("registrar_solo_viaje_cliente", parametrosViaje);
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
		// Call this right after registrarViaje. Registering does not fill idViajeCliente, and
		// registrarMateriales, registrarEmpleado, actualizarViaje and eliminarViaje all send
		// whatever id this field holds at that moment.
		resultado = procedimientos.query("recuperar_id_ultimo_viaje_cliente");
		
		// When the query returns no row the id is not changed. It stays 0 on a new object, or
		// keeps the id of an earlier trip on an object that is reused.
		if (resultado.next()) {
			// Only the column ultimo_id_viaje_cliente is read. If the procedure returns it under
			// another name, getInt throws SQLException.
			this.idViajeCliente = resultado.getInt("ultimo_id_viaje_cliente");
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
		// The list is cleared on entry and again after sending, so one material's values never
		// reach the next call. Each call sends a single material and weight. Several materials
		// take several calls, with setIdMaterial and setPesoMaterial between them and the same
		// trip id.
		parametrosMateriales.clear();
		//el id del viaje registrado anteriormente, para guardarlo que nos sirve 
		//de id para combinar las tablas
		parametrosMateriales.add(idViajeCliente);
		parametrosMateriales.add(idMaterial);
		parametrosMateriales.add(pesoMaterial);
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("registrar_material_viaje_cliente", parametrosMateriales);
		parametrosMateriales.clear();
	}
	
	/**
	 * Para registrar los datos del empleado que da el servicio del transporte
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void registrarEmpleado() throws ClassNotFoundException,
	IllegalAccessException, InstantiationException, SQLException {
		parametrosEmpleados.clear();
		
		// Here the employee id comes first and the trip id second. That is the reverse of
		// registrarMateriales, which puts the trip id first.
		parametrosEmpleados.add(idEmpleado);
		//El id del viaje registrado anteriormente, para guardarlo que nos sirve 
		//de id para combinar las tablas
		parametrosEmpleados.add(idViajeCliente);
		
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("registrar_empleado_has_viaje_cliente",
														parametrosEmpleados);	
	}
	
	/**
	 * Para eliminar los datos del viaje cliente, de los empleados y materiales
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
		// This list is shared with registrarViaje and actualizarViaje. It is cleared so the trip
		// id is its only element, not appended after the seven values left by an earlier call.
		parametrosViaje.clear();
		parametrosViaje.add(idViajeCliente);
		procedimientos = new ProcedureExecutor();
		// The two linking tables are cleared first and the trip row last, so no employee or
		// material row is left pointing at a removed trip. All three calls share the same
		// one-element list holding the trip id.
		procedimientos.execute("eliminar_empleado_has_viaje_cliente", parametrosViaje);
		procedimientos.execute("eliminar_viaje_cliente_has_material", parametrosViaje);
		procedimientos.execute("eliminar_viaje_cliente", parametrosViaje);
	}
	
	/**
	 * Para actualizar los datos del viaje cliente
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
		parametrosViaje.add(this.fechaViajeCliente);
		parametrosViaje.add(this.fechaRegresoViajeCliente);
		parametrosViaje.add(this.idTransporte);
		parametrosViaje.add(this.idCliente);
		parametrosViaje.add(this.observacionesViajeCliente);
		parametrosViaje.add(this.guiaRemision);
		parametrosViaje.add(this.direccionCliente);
		// The trip id goes last, after the same seven values in the same order as registrarViaje,
		// and selects the row to update. Adding a field to one list means adding it to the other
		// in the same position.
		parametrosViaje.add(this.idViajeCliente);
		procedimientos = new ProcedureExecutor();
		// This update goes through executeUpdate, while registration and deletion here use
		// execute.
		procedimientos.executeUpdate("actualizar_viaje_cliente", parametrosViaje);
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
		parametrosMateriales.add(this.idViajeCliente);
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("eliminar_viaje_cliente_has_material", 
														parametrosMateriales);
		parametrosMateriales.clear();
	}
	
	/**
	 * Actualiza los datos del empleado ya registrados en la base de datos
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void actualizarEmpleado() throws ClassNotFoundException,
	IllegalAccessException, InstantiationException, SQLException{
		parametrosEmpleados.clear();
		parametrosEmpleados.add(idEmpleado);
		// idChoferAnterior sits between the new employee id and the trip id, and tells the
		// procedure which existing link to replace. It stays 0 unless setIdChoferAnterior was
		// called before this method.
		parametrosEmpleados.add(this.idChoferAnterior);
		parametrosEmpleados.add(this.idViajeCliente);
		procedimientos = new ProcedureExecutor();
		procedimientos.executeUpdate("actualizar_empleado_has_viaje_cliente",
														parametrosEmpleados);
	}
}
