// Stands in for the IM SDK's pack format (not served): the codec for a data type name ("p" and
// any other name get the one plain encoding of Cast).
package com.selrovel.pack.common;

public class CastFactory {
    private static final Cast CAST = new Cast();

    public static Cast getCast(String dataType) {
        return CAST;
    }
}
