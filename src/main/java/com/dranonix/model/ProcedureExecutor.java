package com.dranonix.model;

import com.dranonix.database.Database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * Runs stored procedures. Every method opens a new connection and closes it before returning, so
 * no connection is shared between calls.
 */
public final class ProcedureExecutor
{
    private Database database;

    public ProcedureExecutor()
    {
        this.database=null;
    }

    /**
     * Try-with-resources closes the connection even when the call throws.
     */
    public final void execute(String procedure, List params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.database=new Database();
        try (Connection cn = Database.connect())
        {
            Database.callProcedure(params, procedure, cn);
        }
    }

    /**
     * Same as execute: one call, one connection, and results discarded.
     */
    public final void executeUpdate(String procedure, List params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.database=new Database();
        try (Connection cn = Database.connect())
        {
            Database.callProcedure(params, procedure, cn);
        }
    }

    /**
     * Calls a procedure with exactly one parameter. The rows are copied before the try block
     * closes the statement and connection, because a live ResultSet could no longer be read after
     * that.
     */
    public final ResultSet queryWithParam(String procedure, Object data) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.database=new Database();
        //Llamada al procedimiento
        String storeRead = "{call " + procedure + "(?)" + "}";
        //Preparacion del procedimiento
        try (Connection cn = Database.connect(); CallableStatement sentenceLectura = cn.prepareCall(storeRead))
        {
        //agregando el dato que se buscara
        sentenceLectura.setObject(1, data);
        //Ejecucion de la sentencia
        return copy(sentenceLectura.executeQuery());
        }
    }

    /**
     * Builds the call like Database.callProcedure, binding element i at index i + 1. Example: two
     * elements and procedure "p" give "{call p(?,?)}". An empty list gives "{call p()}".
     */
    public final ResultSet queryWithList(String procedure, List params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.database=new Database();
        
        //Contamos los parametros que se le pasaran al store procedure
        int paramRow = params.size();

        //Creamos una llamada a un procedimiento
        String storeRead= "{call " + procedure + "(";

        //Se agregan los paramentros necesarios para ingresar los datos
        for (int i = 0; i < paramRow; i++) 
        {
            //Si es el ultimo agregamos un parentesis mas para que el store procedure entienda
            //Ej: echo(?,?,?) le faltaria un parentesis
            if (i == paramRow - 1) 
            {
                storeRead = storeRead.concat("?)}");
            } 
            else //Sino agregamos una cooma
            {
                storeRead = storeRead.concat("?,");
            }
        }
        //Sin parametros la llamada se cierra igual: echo()
        if (paramRow == 0)
        {
            storeRead = storeRead.concat(")}");
        }
        //preparamos la llamada del procedimiento
        try (Connection cn = Database.connect(); CallableStatement sentenceLectura = cn.prepareCall(storeRead))
        {
        //Agregamos los datos a la lista de paramentros
        for (int i = 0; i < paramRow; i++) 
        {
            sentenceLectura.setObject(i + 1, params.get(i));
        }
        //Ejecucion de la sentencia
        return copy(sentenceLectura.executeQuery());
        }
    }

    /**
     * Runs "call " plus the name as plain SQL, with no parameters and no JDBC escape braces.
     */
    public final ResultSet query(String procedure) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.database=new Database();

        String storeRead="call " + procedure;

        try (Connection cn = Database.connect(); Statement statement = cn.createStatement())
        {
            return copy(statement.executeQuery(storeRead));
        }
    }

    //Copia las filas leidas en memoria, para que la conexion se cierre y el resultado se siga recorriendo
    private static ResultSet copy(ResultSet resultSet) throws SQLException
    {
        // The copy holds every row in memory, so memory use grows with the size of the result.
        CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
        rows.populate(resultSet);
        return rows;
    }
}
