/*
 * Declares an empty internal class that has no members and no behavior.
 */
package com.mivano.databox.mediaplayer.video

internal class ExternalSyntheticApiModelOutline0
