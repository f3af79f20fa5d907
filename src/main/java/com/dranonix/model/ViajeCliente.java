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
	
	/** El lugar de partida del viaje*/
	private String origenViajeCliente="";
	
	/** El lugar de destino del viaje*/
	private String destinoViajeCliente="";
	
	/** Las observaciones que se hicieron al viaje*/
	private String observacionesViajeCliente="";
	
	/** El id del material que se cargo durante el viaje*/
	private int idMaterial=0;
	
	/** El peso del material cargado*/
	private int pesoMaterial=0;
	
	/** El id del empleado atribuido al viaje*/
	private int idEmpleado=0;
	
	/** Las horas trabajadas por el empleado*/
	private int horasEmpleado = 0; 
	
	/** Para almacenar los tipos de materiales registrados en la base de datos*/
	private String tipoMaterial="";
	
	/** Para almacenar las descripciones de los materiales registrados en la base de datos*/
	private String descripcionMaterial="";
	
	/** Para almacenar las unidades que suelen ser utlizadas al medir los materiales*/
	private String unidadMaterial="";
	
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
	 * Para obtener el origen del viaje
	 * @return El origen del viaje
	 */
	public final String getOrigenViajeCliente() {
		return origenViajeCliente;
	}

	/**
	 * Para establecer el origen del viaje
	 * @param origenViajeCliente El origen del viaje
	 */
	public final void setOrigenViajeCliente(String origenViajeCliente) {
		this.origenViajeCliente = origenViajeCliente;
	}

	/**
	 * Para obtener el destino del viaje
	 * @return El destino del viaje
	 */
	public final String getDestinoViajeCliente() {
		return destinoViajeCliente;
	}

	/**
	 * Para establecer el destino del viaje
	 * @param destinoViajeCliente El destino del viaje
	 */
	public final void setDestinoViajeCliente(String destinoViajeCliente) {
		this.destinoViajeCliente = destinoViajeCliente;
	}

	
	
	/**
	 * Para obtener los tipos de materiales almacenados en la base de datos
	 * @return Los tipos de materiales almacenados en la base de datos
	 */
	public final String getTipoMaterial() {
		return tipoMaterial;
	}


	/**
	 * Para establecer los tipos de materiales almacenados en la base de datos
	 * @param tipoMaterial Los tipos de materiales almacenados en la base de datos
	 */
	public final void setTipoMaterial(String tipoMaterial) {
		this.tipoMaterial = tipoMaterial;
	}


	/**
	 * Para obtener la descrpcion del material
	 * @return La descrpcion del material
	 */
	public final String getDescripcionMaterial() {
		return descripcionMaterial;
	}


	/**
	 * Para establecer la descrpcion del material
	 * @param descripcionMaterial La descrpcion del material
	 */
	public final void setDescripcionMaterial(String descripcionMaterial) {
		this.descripcionMaterial = descripcionMaterial;
	}


	/**
	 * Para obtener las unidades de medidas utilizadas para 
	 * manejar las cantidades del material(por ejemplo kilogramos)
	 * @return Las unidades de medidas utilizadas
	 */
	public final String getUnidadMaterial() {
		return unidadMaterial;
	}


	/**
	 * Para establecer las unidades de medidas utilizadas para 
	 * manejar las cantidades del material(por ejemplo kilogramos)
	 * @param unidadMaterial Las unidades de medidas utilizadas
	 */
	public final void setUnidadMaterial(String unidadMaterial) {
		this.unidadMaterial = unidadMaterial;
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
	 * @param observacionesViajeCliente Las observaciones del viaje cliente
	 */
	public final void setObservacionesViajeCliente(String observacionesViajeCliente) {
		this.observacionesViajeCliente = observacionesViajeCliente;
	}

	/**
	 * Para establecer las horas trabajadas por el empleado
	 * @param horasEmpleado Las horas trabajadas por el empleado
	 */
	public final void setHorasEmpleado(int horasEmpleado) {
		this.horasEmpleado = horasEmpleado;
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
		parametrosViaje.clear();
		parametrosViaje.add(this.fechaViajeCliente);
		parametrosViaje.add(this.fechaRegresoViajeCliente);
		parametrosViaje.add(this.idTransporte);
		parametrosViaje.add(this.idCliente);
		parametrosViaje.add(this.origenViajeCliente);
		parametrosViaje.add(this.destinoViajeCliente);
		parametrosViaje.add(this.observacionesViajeCliente);
		
		procedimientos = new ProcedureExecutor();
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
		resultado = procedimientos.query("recuperar_id_ultimo_viaje_cliente");
		
		if (resultado.next()) {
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
		parametrosViaje.clear();
		parametrosViaje.add(idViajeCliente);
		procedimientos = new ProcedureExecutor();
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
		parametrosViaje.add(this.origenViajeCliente);
		parametrosViaje.add(this.destinoViajeCliente);
		parametrosViaje.add(this.observacionesViajeCliente);
		parametrosViaje.add(this.idViajeCliente);
		procedimientos = new ProcedureExecutor();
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
		parametrosEmpleados.add(this.horasEmpleado);
		parametrosEmpleados.add(this.idViajeCliente);
		procedimientos = new ProcedureExecutor();
		procedimientos.executeUpdate("actualizar_empleado_has_viaje_cliente",
														parametrosEmpleados);
	}
}
