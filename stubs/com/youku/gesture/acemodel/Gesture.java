// Stands in for the Youku camera gesture SDK (com.youku.gesture), a recognition engine that is not served: the gestures it tells apart.
package com.youku.gesture.acemodel;

public enum Gesture {
    HAND,
    OK,
    RIGHT,
    LEFT
}
