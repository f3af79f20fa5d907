/*
 * Holds one audit entry and sends it to the database as positional stored-procedure arguments.
 * Setters fill the fields. register copies them into the shared params list in a fixed order, and
 * delete sends only the id. Each call goes through a fresh ProcedureExecutor whose execute opens
 * and closes its own connection. The list is cleared at the start of each call, so values never
 * carry over between register and delete.
 */
package com.dranonix.model;

import java.io.Serializable;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public final class Audit implements Serializable
{
    private int id;
    private int recordId;
    private String table;
    private String user;
    private String detail;
    /**
     * date and time stay null until their setters run, and register then passes null for them.
     */
    private Date date;
    private Time time;
    private List params;
    private ProcedureExecutor dao;

    public Audit()
    {
        this.id=0;
        this.recordId=0;
        this.table="";
        this.user="";
        this.detail="";
        this.params=null;
        this.params=new ArrayList<>();
    }

    public final void setId(int id)
    {
        this.id = id;
    }

    public final int getRecordId() 
    {
        return recordId;
    }

    public final void setRecordId(int recordId) 
    {
        this.recordId = recordId;
    }

    public final void setTable(String table) 
    {
        this.table = table;
    }

    public final String getUser() 
    {
        return user;
    }

    public final void setUser(String user) 
    {
        this.user = user;
    }

    public final String getDetail() 
    {
        return detail;
    }

    public final void setDetail(String detail) 
    {
        this.detail = detail;
    }

    public final Date getDate()
    {
        return date;
    }

    public final void setDate(Date date) 
    {
        this.date = date;
    }

    public final void setTime(Time time) 
    {
        this.time = time;
    }
    
    /**
     * Seven values become "{call registrar_auditoria(?,?,?,?,?,?,?)}", bound as parameters 1 to 7
     * in list order, so the add order below must match the procedure's parameter order; id goes
     * last as parameter 7.
     */
    public final void register() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.params.clear();
        params.add(this.recordId);
        params.add(this.table);
        params.add(this.user);
        params.add(this.detail);//detalle o comentarios de la accion realizada en el modulo
        params.add(this.date);
        params.add(this.time);
        params.add(this.id);
        
        this.dao=new ProcedureExecutor();
        this.dao.execute("registrar_auditoria", params);
    }

    public final void delete() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.params.clear();
        this.params.add(this.id);

        this.dao=new ProcedureExecutor();
        this.dao.execute("eliminar_auditoria", this.params);
    }
}
