// Stands in for a live-service SDK data object, not served: the type its holders declare.
package com.youku.android.liveservice.bean;

public class Rtp {
}
