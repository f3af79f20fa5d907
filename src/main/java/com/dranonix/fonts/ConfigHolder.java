/*
 * Keeps one shared set of connection and time settings as plain strings: callers store them
 * through the setters and read them back through getInstance and the getters, with no parsing or
 * checks.
 */
package com.dranonix.fonts;

/**
 * Guarda la configuración leída de configuracion.properties: la conexión al servidor y la hora de salida.
 */
public final class ConfigHolder {

	private static final ConfigHolder instance = new ConfigHolder();
	/**
	 * Each value stays null until its setter runs; getConfiguredTime returns hour and getHost
	 * returns ip.
	 */
	private String hour, ip, port, database, user, password;

	public static ConfigHolder getInstance() {
		return instance;
	}

	public String getConfiguredTime() { return hour; }
	public void setHour(String hour) { this.hour = hour; }
	public String getHost() { return ip; }
	public void setIp(String ip) { this.ip = ip; }
	public String getPort() { return port; }
	public void setPort(String port) { this.port = port; }
	public String getDatabaseName() { return database; }
	public void setDatabase(String database) { this.database = database; }
	public String getUser() { return user; }
	public void setUser(String user) { this.user = user; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
}
