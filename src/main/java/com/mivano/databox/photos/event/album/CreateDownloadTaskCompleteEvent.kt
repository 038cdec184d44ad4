/*
 * Data-free marker class; only its type tells receivers anything.
 */
package com.mivano.databox.photos.event.album

class CreateDownloadTaskCompleteEvent
