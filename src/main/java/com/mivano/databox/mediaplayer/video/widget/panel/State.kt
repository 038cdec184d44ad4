/*
 * Three connection stages: unconnected, connecting and connected.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

enum class State {
    UNCONNECTED, CONNECTING, CONNECTED
}
