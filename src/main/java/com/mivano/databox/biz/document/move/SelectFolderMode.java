/*
 * Declares an empty annotation type with no members or retention settings.
 */
package com.mivano.databox.biz.document.move;

public @interface SelectFolderMode {}
