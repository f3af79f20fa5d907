/*
 * Keeps one process-wide record of the current login: the user name, the SessionState and one
 * boolean permission flag per area. Callers reach it through getInstance rather than by
 * constructing it. The first call creates it in the DESLOGUEADO state with every permission false
 * and the user name null. Later code reads and writes that same object through plain getters and
 * setters, so a change made anywhere is seen everywhere that uses getInstance.
 */
package com.dranonix.model;

public final class Session
{
    private String nombreUsuarioLogueado;
    /**
     * Starts at DESLOGUEADO in the constructor and changes only through setState.
     */
    private SessionState sesion;
    /**
     * The permission flags are never initialised explicitly, so they default to false until a
     * setter turns them on.
     */
    private boolean permisoAgenda;
    private boolean permisoProveedor;
    private boolean permisoCliente;
    private boolean permisoEmpleado;
    private boolean permisoCamion;
    private boolean permisoMaterial;
    private boolean permisoUsuario;
    private boolean permisoConfiguracion;
    /**
     * Shared instance, created lazily on the first getInstance call and kept for the life of the
     * class.
     */
    private static Session instance = null;

    /**
     * Protected, so outside the package and subclasses new objects are not made directly and
     * getInstance is the way in.
     */
    protected Session()
    {
        this.sesion=SessionState.DESLOGUEADO;
    }

    /**
     * The first call creates the instance and every later call returns that same object, so state
     * set through one caller is visible to all others.
     */
    public static Session getInstance()
    {
        if(instance == null)
        {
            instance = new Session();
        }
        return instance;
    }

    public final String getUserName() 
    {
        return nombreUsuarioLogueado;
    }

    public final SessionState getState()
    {
        return sesion;
    }

    public final boolean getAgendaPermission()
    {
        return permisoAgenda;
    }

    public final boolean getProviderPermission()
    {
        return permisoProveedor;
    }

    public final boolean getClientPermission()
    {
        return permisoCliente;
    }

    public final boolean getEmployeePermission()
    {
        return permisoEmpleado;
    }

    public final boolean getTruckPermission()
    {
        return permisoCamion;
    }

    public final boolean getMaterialPermission()
    {
        return permisoMaterial;
    }

    public final boolean getUserPermission()
    {
        return permisoUsuario;
    }

    public final boolean getConfigPermission()
    {
        return permisoConfiguracion;
    }

    /**
     * Stores the value as given with no checks, so a null or empty name is accepted.
     */
    public final void setUserName(String nombreUsuarioLogueado)
    {
        this.nombreUsuarioLogueado=nombreUsuarioLogueado;
    }

    public final void setState(SessionState sesion)
    {
        this.sesion = sesion;
    }

    public final void setAgendaPermission(boolean permisoAgenda) 
    {
        this.permisoAgenda = permisoAgenda;
    }

    public final void setProviderPermission(boolean permisoProveedor) 
    {
        this.permisoProveedor = permisoProveedor;
    }

    public final void setClientPermission(boolean permisoCliente) 
    {
        this.permisoCliente = permisoCliente;
    }

    public final void setEmployeePermission(boolean permisoEmpleado) 
    {
        this.permisoEmpleado = permisoEmpleado;
    }

    public final void setTruckPermission(boolean permisoCamion)
    {
        this.permisoCamion = permisoCamion;
    }

    public final void setMaterialPermission(boolean permisoMaterial) 
    {
        this.permisoMaterial = permisoMaterial;
    }

    public final void setUserPermission(boolean permisoUsuario) 
    {
        this.permisoUsuario = permisoUsuario;
    }

    public final void setConfigPermission(boolean permisoConfiguracion)
    {
        this.permisoConfiguracion = permisoConfiguracion;
    }

    @Override
    public final String toString() 
    {
        // The text starts with "Login [" and lists the user name, the state and all eight
        // permission flags in field order.
        return "Login [nombreUsuarioLogueado=" + nombreUsuarioLogueado + ", sesion=" + sesion + ", permisoAgenda="
                + permisoAgenda + ", permisoProveedor=" + permisoProveedor + ", permisoCliente=" + permisoCliente
                + ", permisoEmpleado=" + permisoEmpleado + ", permisoCamion=" + permisoCamion + ", permisoMaterial=" + permisoMaterial
                + ", permisoUsuario=" + permisoUsuario + ", permisoConfiguracion=" + permisoConfiguracion + "]";
    }
    
     
}
