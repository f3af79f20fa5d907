package com.dranonix.model;

import com.dranonix.database.Database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public final class ProcedureExecutor
{
    private Database database;

    public ProcedureExecutor()
    {
        this.database=null;
    }

    public final void execute(String procedure, List params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.database=new Database();
        Database.callProcedure(params, procedure, Database.connect());
    }

    public final void executeUpdate(String procedure, List params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.database=new Database();
        Database.callProcedure(params, procedure, Database.connect());
    }

    public final ResultSet queryWithParam(String procedure, Object data) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.database=new Database();
        //Llamada al procedimiento
        String storeRead = "{call " + procedure + "(?)" + "}";
        //Preparacion del procedimiento
        CallableStatement sentenceLectura = Database.connect().prepareCall(storeRead);
        //agregando el dato que se buscara
        sentenceLectura.setObject(1, data);
        //Ejecucion de la sentencia
        return sentenceLectura.executeQuery();        
    }

    public final ResultSet queryWithList(String procedure, List params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.database=new Database();
        Connection cn = Database.connect();
        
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
        //preparamos la llamada del procedimiento
        CallableStatement sentenceLectura = cn.prepareCall(storeRead);
        //Agregamos los datos a la lista de paramentros
        for (int i = 0; i < paramRow; i++) 
        {
            sentenceLectura.setObject(i + 1, params.get(i));
        }
        //Ejecucion de la sentencia
        return sentenceLectura.executeQuery();
    }

    public final ResultSet query(String procedure) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.database=new Database();
        Connection cn = Database.connect();

        String storeRead="call " + procedure;

        Statement statement = cn.createStatement();

        return statement.executeQuery(storeRead);
    }
}
