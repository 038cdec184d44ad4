/*
 * Empty class with no fields or supertype, so it carries no data.
 */
package com.mivano.databox.ebook.event

class BookUpdateEvent {}
