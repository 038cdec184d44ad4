/*
 * Declares a memberless class, so its instances carry no data beyond their type.
 */
package com.mivano.databox.search.event

class SearchResultScrollEvent
