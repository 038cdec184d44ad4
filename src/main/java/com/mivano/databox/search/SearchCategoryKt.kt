/*
 * Splits a category into two exclusive request fields: FILE_FOLDER gives only a type name, other
 * categories give only a type, and null gives neither.
 */
package com.mivano.databox.search

fun SearchCategory?.getType(): String? {
    return if (this == SearchCategory.FILE_FOLDER) {
        null
    } else {
        this?.requestValue
    }
}

fun SearchCategory?.mapperTypeName(): String? {
    return if (this == SearchCategory.FILE_FOLDER) {
        this.requestValue
    } else null
}
