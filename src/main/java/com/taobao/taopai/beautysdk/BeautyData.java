/*
 * Holds an enabled flag and three beauty-filter strengths, with getters for those strengths, a
 * reset to a mid value and an index-based setter.
 */
package com.taobao.taopai.beautysdk;

import java.io.Serializable;

public class BeautyData implements Serializable {
    public boolean isEnabled;

    public float skinBeauty;

    public float skinType;

    public float whitenTeeth;

    public float getSkinWhitening() {
        return skinType;
    }

    public float getSmoothSkin() {
        return skinBeauty;
    }

    public float getTeethWhitening() {
        return whitenTeeth;
    }

    /**
     * Resets the three strengths to 50 each and leaves isEnabled as it is.
     */
    public void init() {
        this.skinBeauty = 50.0F;
        this.skinType = 50.0F;
        this.whitenTeeth = 50.0F;
    }

    /**
     * Only indexes 0, 15 and 16 change a field (skinBeauty, skinType and whitenTeeth, in that
     * order); any other index is silently ignored.
     */
    public void setValueByIndex(float value, int index) {
        switch (index) {
            case 0:
                this.skinBeauty = value;
                break;
            case 15:
                this.skinType = value;
                break;
            case 16:
                this.whitenTeeth = value;
                break;
        }
    }

}
