/*
 * One node of a catalog tree with parent id, depth, children and expansion flag; equality and
 * hashing go by id alone.
 */
package com.mivano.common.util.flatcatalog

class CatalogItem<T>(
    val id: String,
    val parentId: String?,
    var content: T,
    val depth: Int,
    var children: MutableList<CatalogItem<T>> = mutableListOf(),
    var isExpanded: Boolean = false
){

    override fun equals(other: Any?): Boolean {
        return (other as? CatalogItem<T>)?.id == this.id
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    /**
     * The clone shares the original's children list, so children added to one show up in both.
     */
    fun shallowClone():CatalogItem<T> = CatalogItem<T>(id, parentId, content, depth, children, isExpanded)
}
