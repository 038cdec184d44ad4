/*
 * Declares an empty final class with no fields or methods.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

public final class WavelockUtil$$ExternalSyntheticApiModelOutline0 {}
