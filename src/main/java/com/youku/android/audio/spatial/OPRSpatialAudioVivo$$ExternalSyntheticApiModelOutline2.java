/*
 * Declares an empty final class with no fields or methods.
 */
package com.youku.android.audio.spatial;

public final class OPRSpatialAudioVivo$$ExternalSyntheticApiModelOutline2 {
}
