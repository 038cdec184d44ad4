/*
 * Empty class with no properties; instances carry nothing beyond their type.
 */
package com.mivano.databox.photos.event.album.sharedalbum

class ListAllAlbumSuccess
