// Stands in for the OPR barrage engine's text position, not served: the type the barrage text holds.
package com.youku.android.barrage;

public class OPRPosition {
}
