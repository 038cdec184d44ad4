/*
 * Empty open base type that the book removal and update events extend.
 */
package com.mivano.databox.ebook.event

open class BookEvent {}
