/*
 * Holds the string id of a deleted moment; the id stays reassignable.
 */
package com.mivano.databox.photos.event.album.sharedalbum

class DeleteMomentSuccess(var id: String)
