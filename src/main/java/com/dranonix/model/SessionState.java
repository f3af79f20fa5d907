/*
 * The two states Session can be in, set through setState; a new Session starts at DESLOGUEADO.
 */
package com.dranonix.model;

public enum SessionState
{
    LOGUEADO,
    DESLOGUEADO
}
