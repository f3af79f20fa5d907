package com.dranonix.model;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Clase VoucherProveedor.java
 * Intermediaria entre la vista y la base de datos de los voucher,
 * que fueron registrados por un proveedor.
 * Se encarga de registrar en la base de datos los datos
 * de los voucher recopilados por medio de la vista.
 */
public final class VoucherProveedor implements Serializable{
	
	/** El id del vocher proveedor registrado en la base de datos*/
	private int idVoucherProveedor=0;
	
	/** El numero del vocher proveedor registrado en la base de datos*/
	private int numeroVoucherProveedor=0;
	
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
	
	/** El id del proveedor al que pertence el voucher*/
	private int idProveedor = 0;
	
	/** La placa del transporte al que pertence el voucher*/
	private String placaTransporte = "";
	
	/** Para la lista de parametros utilizados para los procedimientos*/
	private List parametros=null;
	
	/** Para llamar a los procedimientos de la lista almacenados en la base de datos*/
	private ProcedureExecutor procedimientos;

	
	/**Constructor VoucherProveedor
	 * al iniciar debe suceder que la lista de parametros se
	 * encuentre limpia de elementos
	 */
	public VoucherProveedor() {
		parametros = new ArrayList();
	}

	@Override
	public final String toString() {
		return "VoucherProveedor [idVoucherProveedor=" + idVoucherProveedor
				+ ", numeroVoucherProveedor=" + numeroVoucherProveedor
				+ ", fechaEmisionVoucherProveedor=" + fechaEmision
				+ ", gasExtraVoucherProveedor=" + gasExtra
				+ ", gasSuperVoucherProveedor=" + gasSuper + ", dieselVoucherProveedor="
				+ diesel + ", aceiteVoucherProveedor=" + aceite
				+ ", filtrosVoucherProveedor=" + filtros + ", variosVoucherProveedor=" + varios
				+ ", valorTotalVoucherProveedor=" + valorTotal
				+ ", proveedorIdProveedor=" + idProveedor
				+ ", placaTransporteVoucherProveedor=" + placaTransporte + "]";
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
	public final int getIdVoucherProveedor() {
		return idVoucherProveedor;
	}

	/**
	 * Para establecer el id del voucher proveedor
	 * @param idVoucherProveedor El id del voucher proveedor
	 */
	public final void setIdVoucherProveedor(int idVoucherProveedor) {
		this.idVoucherProveedor = idVoucherProveedor;
	}

	/**
	 * Para obtener la placa del transporte al que pertence el voucher
	 * @return la placa del transporte al que pertence el voucher
	 */
	public final String getPlacaTransporte() {
		return placaTransporte;
	}

	/**
	 * Para establecer la placa del transporte al que pertence el voucher
	 * @param placaTransporte la placa del transporte al que pertence el voucher
	 */
	public final void setPlacaTransporte(String placaTransporte) {
		this.placaTransporte = placaTransporte;
	}
	
	/**
	 * Para obtener el numero del voucher registrado por el proveedor
	 * @return El numero del voucher registrado por el proveedor
	 */
	public final int getNumeroVoucherProveedor() {
		return numeroVoucherProveedor;
	}

	/**
	 * Para establecer el numero del voucher registrado por el proveedor
	 * @param numeroVoucherProveedor El numero del voucher registrado por el proveedor
	 */
	public final void setNumeroVoucherProveedor(int numeroVoucherProveedor) {
		this.numeroVoucherProveedor = numeroVoucherProveedor;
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
	 * Para obtener el id del proveedor del voucher
	 * @return El id del proveedor del voucher
	 */
	public final int getIdProveedor() {
		return idProveedor;
	}

	/**
	 * Para establecer el id del proveedor del voucher
	 * @param idProveedor El id del proveedor del voucher
	 */
	public final void setIdProveedor(int idProveedor) {
		this.idProveedor = idProveedor;
	}

	/**
	 * Para registrar el voucher, y sus datos respectivos
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void registrarVoucherProveedor() throws ClassNotFoundException,
	IllegalAccessException, InstantiationException, SQLException{
		parametros.clear();
		parametros.add(this.numeroVoucherProveedor);
		parametros.add(this.fechaEmision);
		parametros.add(this.gasExtra);
		parametros.add(this.gasSuper);
		parametros.add(this.diesel);
		parametros.add(this.aceite);
		parametros.add(this.filtros);
		parametros.add(this.varios);
		parametros.add(this.valorTotal);
		parametros.add(this.idProveedor);
		parametros.add(this.placaTransporte);
		
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("registrar_voucher_proveedor", parametros);
	}
	
	/**
	 * Para actualizar los datos del voucher proveedor almacenados en la base de datos
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void actualizarVoucherProveedor() throws ClassNotFoundException,
	IllegalAccessException, InstantiationException, SQLException{
		parametros.clear();
		parametros.add(this.numeroVoucherProveedor);
		parametros.add(this.fechaEmision);
		parametros.add(this.gasExtra);
		parametros.add(this.gasSuper);
		parametros.add(this.diesel);
		parametros.add(this.aceite);
		parametros.add(this.filtros);
		parametros.add(this.varios);
		parametros.add(this.valorTotal);
		parametros.add(this.idProveedor);
		parametros.add(this.placaTransporte);
		parametros.add(this.idVoucherProveedor);
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("actualizar_voucher_proveedor", parametros);
	}
	
	/**
	 * Para eliminar los datos del voucher proveedor almacenados de la base de datos
	 * @throws ClassNotFoundException <p>si la case que se desea cargar nunca se cargo mediante <b>getClass()</b></br></p>
	 * @throws IllegalAccessException <p> si la aplicacion no tiene permisos para acceder a la clase
	 * 									 de la base de datos la base</p>
	 * @throws InstantiationException <p>si la clase representa una clase para cual la 
	 * nueva instancia de la clase falla</p>
	 * @throws SQLException <p>cuando ocurre un error al tratar de enviar una consulta</p>
	 */
	public final void eliminarVoucherProveedor() throws ClassNotFoundException, IllegalAccessException, 
	InstantiationException, SQLException{
		parametros.clear();
		parametros.add(this.idVoucherProveedor);
		procedimientos = new ProcedureExecutor();
		procedimientos.execute("eliminar_voucher_proveedor", parametros);
	}
}
