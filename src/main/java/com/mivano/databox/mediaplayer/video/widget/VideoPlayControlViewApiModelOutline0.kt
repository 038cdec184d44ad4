/*
 * Empty class with no members or behavior in this code.
 */
package com.mivano.databox.mediaplayer.video.widget

class VideoPlayControlViewApiModelOutline0
