package com.dranonix.database;

import com.dranonix.fonts.ConfigHolder;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

/**
 * Static helpers that open a MySQL connection from the ConfigHolder settings and run a stored
 * procedure call with positional parameters.
 */
public final class Database 
{
    public static Connection connect() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
            // Loads and registers the driver class. This throws ClassNotFoundException when the
            // driver jar is not on the classpath.
            Class.forName("com.mysql.jdbc.Driver").newInstance();
            //Los alias de los procedimientos nombran las columnas de los resultados copiados en memoria
            String url="jdbc:mysql://" + ConfigHolder.getInstance().getHost() + ":" + ConfigHolder.getInstance().getPort() +
                    "/" + ConfigHolder.getInstance().getDatabaseName() + "?connectTimeout=1000&useOldAliasMetadataBehavior=true";
            // Every call opens a new connection. The caller owns it and must close it.
            Connection cn = DriverManager.getConnection(url, ConfigHolder.getInstance().getUser(), ConfigHolder.getInstance().getPassword());
            System.out.println("Se logro efectuar la conexion exitosamente");
            return cn;
    }

    /**
     * Binds the list in order, so the list order must match the procedure's parameter order.
     * Example: three elements and procedure "p" give "{call p(?,?,?)}".
     */
    public static void callProcedure(List parameters, String procedure, Connection cn) throws SQLException 
    {
        //Contamos los parametros que se le pasaran al store procedure
        int paramRow = parameters.size();

        //Creamos una llamada a un procedimiento
        String storeDetail = "{call " + procedure + "(";

        //Se agregan los paramentros necesarios para ingresar los datos
        for (int i = 0; i < paramRow; i++) 
        {
            //Si es el ultimo agregamos un parentesis mas para que el store procedure entienda
            //Ej: echo(?,?,?) le faltaria un parentesis
            if (i == paramRow - 1) 
            {
                storeDetail = storeDetail.concat("?)}");
            } 
            else //Sino agregamos una cooma
            {
                storeDetail = storeDetail.concat("?,");
            }
        }
        //Sin parametros la llamada se cierra igual: echo()
        if (paramRow == 0) 
        {
            storeDetail = storeDetail.concat(")}");
        }
        //preparamos la llamada del procedimiento
        try (CallableStatement sentenciaDetalle = cn.prepareCall(storeDetail))
        {
        //Agregamos los datos a la lista de paramentros
        for (int i = 0; i < paramRow; i++) 
        {
            // JDBC parameter indexes start at 1, so element i goes to index i + 1.
            sentenciaDetalle.setObject(i + 1, parameters.get(i));
        }
        // Any result is discarded. The statement closes at the end of the try block, but the
        // connection stays open for the caller.
        sentenciaDetalle.execute();
        }
    }    
}
