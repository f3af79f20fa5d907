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
    private int userId;
    private String action;
    private String table;
    private String detail;
    private Date date;
    private Time time;
    private List params;
    private ProcedureExecutor dao;

    public Audit()
    {
        this.id=0;
        this.userId=0;
        this.action="";
        this.table="";
        this.detail="";
        this.params=null;
        this.params=new ArrayList<>();
    }

    public final void setId(int id)
    {
        this.id = id;
    }

    public final int getUserId() 
    {
        return userId;
    }

    public final void setUserId(int userId) 
    {
        this.userId = userId;
    }

    public final void setAction(String action) 
    {
        this.action = action;
    }

    public final String getTable() 
    {
        return table;
    }

    public final void setTable(String table) 
    {
        this.table = table;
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
    
    public final void register() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        this.params.clear();
        params.add(this.userId);
        params.add(this.action);
        params.add(this.table);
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
