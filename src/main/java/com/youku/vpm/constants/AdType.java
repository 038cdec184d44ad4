/*
 * Integer codes that tell ad placements apart, with zero meaning no ad.
 */
package com.youku.vpm.constants;

public interface AdType {
    int NONE = 0;
    int TYPE_MID = 2;
    int TYPE_POST = 3;
    int TYPE_PRE = 1;
    int TYPE_STREAM = 4;
    int TYPE_VIP_PRE = 5;
}
