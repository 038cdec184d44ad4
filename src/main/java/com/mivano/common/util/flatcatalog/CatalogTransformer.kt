/*
 * Maps one list of catalog roots to another before flattening.
 */
package com.mivano.common.util.flatcatalog

interface CatalogTransformer<T>{
    fun transform(upstreamCatalogStructure: List<CatalogItem<T>>): List<CatalogItem<T>>
}
