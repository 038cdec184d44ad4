/*
 * A serializable request type that declares no fields at all.
 */
package com.mivano.databox.idl.model;

import java.io.Serializable;

public class EmptyRequest implements Serializable {
}
