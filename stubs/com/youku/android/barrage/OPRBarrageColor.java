// Stands in for the OPR barrage engine's colour stop, not served: its colour, which the barrage text converts.
package com.youku.android.barrage;

public class OPRBarrageColor {
    public int color;
}
