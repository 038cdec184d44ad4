/*
 * Two constants, Chat and Album, with no behavior attached.
 */
package com.alibaba.selrovel.photokit.graphics.decoder;

public enum AlbumImageDecoder$DecodeCondition {
    Chat,
    Album
}
