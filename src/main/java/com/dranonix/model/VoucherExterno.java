package com.dranonix.model;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Clase VoucherExterno.java
 * Intermediaria entre la vista y la base de datos de los voucher.
 * Se encarga de registrar en la base de datos los datos
 * de los voucher recopilados por medio de la vista.
 */
public final class VoucherExterno implements Serializable{
	
	/** El id del vocher registrado en la base de datos*/
	private int idVoucherExterno = 0;
	
	/** El numero de voucher externo*/
	private int numeroVoucherExterno=0;
	
	/** La fecha que cuenta como la fecha de emision del voucher*/
	private Date fechaEmision;
	
	/** La cantidad en galones de gasolina extra utilizados*/
	private Double gasExtra=0.0;
	
	/** La cantidad en galones de gasolina super utilizados*/
	private Double gasSuper=0.0;
	
	/** La cantidad de diesel utilizados en el voucher*/
	private Double diesel=0.0;
	
	/** La cantidad de aceite*/
	private Double aceite=0.0;
	
	/** Los filtros de diesel o gasolina utilizado en el voucher*/
	private Double filtros=0.0;
	
	/** Otros, este campo sirve para registrar otros gastos 
	 * que no encajen en los otros campos*/
	private Double varios=0.0;
	
	/** Para almacenar el valor toal del voucher*/
	private Double valorTotal = 0.0;
	
	/** La placa del vehiculo que se atibuye al voucher*/
	private String placaVehiculo = "";

	/**El propietario del vehiculo que se atribuye al voucher*/
	private String propietario = "";
	
	/** Para la lista de parametros utilizados para los procedimientos*/
	private List parametros=null;
	
	/** Para llamar a los procedimientos de la lista almacenados en la base de datos*/
	private ProcedureExecutor procedimientos;
	
	
	/**
	 * Constructor VoucherExterno
	 * al iniciar debe suceder que la lista de parametros se
	 * encuentre limpia de elementos
	 */
	public VoucherExterno() {
		// The list is created once here. Each operation clears and refills it rather than
		// replacing it.
		parametros = new ArrayList();
	}

	/**
	 * Para obtener el valor total del voucher
	 * @return el valor total del voucher
	 */
	public final Double getValorTotal() {
		return valorTotal;
	}

	/**
	 * Para establecer el valor total del voucher
	 * @param valorTotal el valor total del voucher
	 */
	public final void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	/**
	 * Para obtener el id del voucher
	 * @return el id del voucher registrado en la
	 * base o que se desea registrar
	 */
	public final int getIdVoucherExterno() {
		return idVoucherExterno;
	}

	/**
	 * Para establecer el id voucher
	 * @param idVoucherExterno El id del voucher externo
	 */
	public final void setIdVoucherExterno(int idVoucherExterno) {
		this.idVoucherExterno = idVoucherExterno;
	}

	/**
	 * Para obtener la placa del vehiculo
	 * @return La placa del vehiculo
	 */
	public final String getPlacaVehiculo() {
		return placaVehiculo;
	}

	/**
	 * Para establecer la placa del vehiculo
	 * @param placaVehiculo La placa del vehiculo
	 */
	public final void setPlacaVehiculo(String placaVehiculo) {
		this.placaVehiculo = placaVehiculo;
	}

	/**
	 * Para obtener el numero de voucher externo
	 * @return El numero de voucher externo
	 */
	public final int getNumeroVoucherExterno() {
		return numeroVoucherExterno;
	}

	/**
	 * Para establecer el numero de voucher externo
	 * @param numeroVoucherExterno El numero de voucher externo
	 */
	public final void setNumeroVoucherExterno(int numeroVoucherExterno) {
		this.numeroVoucherExterno = numeroVoucherExterno;
	}

	/**
	 * Para obtener la fecha de emision del voucher
	 * @return la fecha de emision del voucher
	 */
	public final Date getFechaEmision() {
		return fechaEmision;
	}

	/**
	 * Para establecer la fecha de emision del voucher
	 * @param fechaEmision la fecha de emision del voucher
	 */
	public final void setFechaEmision(Date fechaEmision) {
		this.fechaEmision = fechaEmision;
	}

	/**
	 * Para obtener la cantidad en galones de gasolina extra utilizados
	 * @return la cantidad en galones de gasolina extra utilizados
	 */
	public final Double getGasExtra() {
		return gasExtra;
	}

	/**
	 * Para establecer la cantidad en galones de gasolina extra utilizados
	 * @param gasExtra la cantidad en galones de gasolina extra utilizados
	 */
	public final void setGasExtra(Double gasExtra) {
		this.gasExtra = gasExtra;
	}

	/**
	 * Para obtener la cantidad en galones de gasolina super utilizados
	 * @return la cantidad en galones de gasolina super utilizados
	 */
	public final Double getGasSuper() {
		return gasSuper;
	}

	/**
	 * Para establecer la cantidad en galones de gasolina super utilizados
	 * @param gasSuper la cantidad en galones de gasolina super utilizados
	 */
	public final void setGasSuper(Double gasSuper) {
		this.gasSuper = gasSuper;
	}

	/**
	 * Para obtener la cantidad de diesel utilizados en el voucher
	 * @return la cantidad de diesel utilizados en el voucher
	 */
	public final Double getDiesel() {
		return diesel;
	}

	/**
	 * Para establecer la cantidad de diesel utilizados en el voucher
	 * @param diesel la cantidad de diesel utilizados en el voucher
	 */
	public final void setDiesel(Double diesel) {
		this.diesel = diesel;
	}

	/**
	 * Para obtener la cantidad de aceite
	 * @return la cantidad de aceite
	 */
	public final Double getAceite() {
		return aceite;
	}

	/**
	 * Para establecer la cantidad de aceite
	 * @param aceite la cantidad de aceite
	 */
	public final void setAceite(Double aceite) {
		this.aceite = aceite;
	}

	/**
	 * Para obtener la cantidad de filtros de diesel o gasolina utilizado en el voucher
	 * @return la cantidad de filtros de diesel o gasolina utilizado en el voucher
	 */
	public final Double getFiltros() {
		return filtros;
	}

	/**
	 * Para establecer la cantidad de filtros de diesel o gasolina utilizado en el voucher
	 * @param filtros la cantidad de filtros de diesel o gasolina utilizado en el voucher
	 */
	public final void setFiltros(Double filtros) {
		this.filtros = filtros;
	}

	/**
	 * Para la cantidad de otros, este campo sirve para registrar otros gastos 
	 * que no encajen en los otros campos
	 * @return la cantidad de otros, este campo sirve para registrar otros gastos 
	 * que no encajen en los otros campos
	 */
	public final Double getVarios() {
		return varios;
	}

	/**
	 * Para establecer la cantidad de otros, este campo sirve para registrar otros gastos 
	 * que no encajen en los otros campos
	 * @param varios la otros, este campo sirve para registrar otros gastos 
	 * que no encajen en los otros campos
	 */
	public final void setVarios(Double varios) {
		this.varios = varios;
	}

	/**
	 * Para obtener el propietario del vehiculo
	 * @return El propietario del vehiculo
	 */
	public final String getPropietario() {
		return propietario;
	}

	/**
	 * Para establecer el propietario del vehiculo
	 * @param propietario El propietario del vehiculo
	 */
	public final void setPropietario(String propietario) {
		this.propietario = propietario;
	}

	/**
	 * Para registrar los datos del voucher
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void registrarVoucherExterno() throws ClassNotFoundException,
	IllegalAccessException, InstantiationException, SQLException{
		// The list is shared by all three operations and cleared first, so values from an earlier
		// call are never sent again.
		parametros.clear();
		// Eleven values are sent in this order. actualizarVoucherExterno sends the same eleven and
		// appends the id, so both methods must change together.
		parametros.add(this.numeroVoucherExterno);
		// fechaEmision has no default and is sent as null until set. Any amount set to null
		// through its setter is sent as null too.
		parametros.add(this.fechaEmision);
		parametros.add(this.gasExtra);
		parametros.add(this.gasSuper);
		parametros.add(this.diesel);
		parametros.add(this.aceite);
		parametros.add(this.filtros);
		parametros.add(this.varios);
		// valorTotal is sent exactly as set. It is not computed from the amounts above, so the
		// caller keeps it consistent with them.
		parametros.add(this.valorTotal);
		// An external voucher names its vehicle by plate and owner as plain text, not by a
		// transport id. No transport row is needed to register one.
		parametros.add(this.placaVehiculo);
		parametros.add(this.propietario);
		// A new executor is built on every call, and none is kept between operations.
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("registrar_voucher_externo", parametros);
	}
	
	/**
	 * Para actualizar los datos del voucher externo, almacenados en la base de datos
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void actualizarVoucherExterno() throws ClassNotFoundException, IllegalAccessException, 
	InstantiationException, SQLException{
		parametros.clear();
		parametros.add(this.numeroVoucherExterno);
		parametros.add(this.fechaEmision);
		parametros.add(this.gasExtra);
		parametros.add(this.gasSuper);
		parametros.add(this.diesel);
		parametros.add(this.aceite);
		parametros.add(this.filtros);
		parametros.add(this.varios);
		parametros.add(this.valorTotal);
		parametros.add(this.placaVehiculo);
		parametros.add(this.propietario);
		// The id goes last, after the same eleven values that registration sends, and selects the
		// row to update.
		parametros.add(this.idVoucherExterno);
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("actualizar_voucher_externo", parametros);
	}
	
	/**
	 * Para eliminar los datos del voucher externo almacenados en la base de datos
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void eliminarVoucherExterno() throws ClassNotFoundException, IllegalAccessException, 
	InstantiationException, SQLException{
		parametros.clear();
		// Only the id is needed to delete. The other fields are ignored here.
		parametros.add(this.idVoucherExterno);
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("eliminar_voucher_externo", parametros);
	}
}
