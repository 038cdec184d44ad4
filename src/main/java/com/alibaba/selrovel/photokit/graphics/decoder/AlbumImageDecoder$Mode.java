/*
 * Three constants, Right, Left and Normal, with no behavior attached.
 */
package com.alibaba.selrovel.photokit.graphics.decoder;

public enum AlbumImageDecoder$Mode {
    Right,
    Left,
    Normal
}
