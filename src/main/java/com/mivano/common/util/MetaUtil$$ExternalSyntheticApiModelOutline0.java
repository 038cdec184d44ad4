/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivano.common.util;

public final class MetaUtil$$ExternalSyntheticApiModelOutline0 {
}
