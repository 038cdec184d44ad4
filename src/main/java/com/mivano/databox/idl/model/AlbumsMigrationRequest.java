/*
 * A request type with no fields and only a no-argument constructor.
 */
package com.mivano.databox.idl.model;

@SuppressWarnings("unused")
public class AlbumsMigrationRequest{

    public AlbumsMigrationRequest(){}

}
