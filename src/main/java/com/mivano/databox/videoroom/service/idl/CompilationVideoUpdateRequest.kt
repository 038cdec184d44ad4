/*
 * Update request that fills only the name field of VideoUpdateRequest when it is constructed.
 */
package com.mivano.databox.videoroom.service.idl

class CompilationVideoUpdateRequest(name:String): VideoUpdateRequest() {
    init {
        this.name = name
    }
}
