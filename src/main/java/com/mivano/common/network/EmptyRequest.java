/*
 * Serializable type with no fields or methods, so every instance carries no data.
 */
package com.mivano.common.network;

import java.io.Serializable;

public class EmptyRequest implements Serializable {

}
