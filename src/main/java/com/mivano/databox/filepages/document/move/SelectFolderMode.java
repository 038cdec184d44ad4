/*
 * Package-private annotation type with no elements, retention or target.
 */
package com.mivano.databox.filepages.document.move;

@interface SelectFolderMode {

}
