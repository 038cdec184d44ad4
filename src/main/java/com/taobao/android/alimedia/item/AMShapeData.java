/*
 * Holds face-shaping strengths as floats, addressed by integer type codes. getAMValueByIndex and
 * setAMValueByIndex map the same eleven codes (1, 2, 3, 4, 6, 8, 9, 10, 14, 15, 18) to the same
 * fields. Reads of any other code give 0, and writes to any other code are ignored. init fills
 * every field with a default. smile, cheekBones, mouthHeight, noseHeight and isOvalEye have no
 * code, so they are reachable only directly or through their getters.
 */
package com.taobao.android.alimedia.item;

import java.io.Serializable;
import java.math.BigDecimal;

@Deprecated
public class AMShapeData implements Serializable {
    /**
     * The getter for this field is getShaveFace, which type code 1 uses.
     */
    public float shavedFace; // 磨脸
    public float thinFace; // 瘦脸
    public float littleFace; // 小脸
    public float mouthHeight;// 长宽比
    public float smile; // 微笑
    public float cheekBones;// 瘦颧骨
    public float chin;// 下巴
    public float forehead; // 额头
    public float noseHeight;// 鼻高
    public float noseWing;// 鼻翼
    public boolean isOvalEye;// 是否圆眼
    public float bigEye; // 大眼
    public float eysSpan;// 眼间距
    public float canthus;// 眼角
    public float mouth;// 嘴型
    public float shrinkNose;// 瘦鼻

    /**
     * 根据type（美妆的index）获取在美妆里对应的参数
     */
    public static float getAMValueByIndex(AMShapeData amShapeData, int type) {
        // Null data or an unmapped type code leaves the value at 0.
        float value = 0f;
        if (amShapeData != null) {
            if (type == 1) {
                value = amShapeData.getShaveFace();
            } else if (type == 2) {
                value = amShapeData.getThinFace();
            } else if (type == 3) {
                value = amShapeData.getLittleFace();
            } else if (type == 4) {
                value = amShapeData.getChin();
            } else if (type == 6) {
                value = amShapeData.getForehead();
            } else if (type == 15) {
                value = amShapeData.getNoseWing();
            } else if (type == 18) {
                value = amShapeData.getMouth();
            } else if (type == 14) {
                value = amShapeData.getShrinkNose();
            } else if (type == 8) {
                value = amShapeData.getBigEye();
            } else if (type == 9) {
                value = amShapeData.getCanthus();
            } else if (type == 10) {
                value = amShapeData.getEysSpan();
            }
        }
        // Rounds half up to one decimal place. new BigDecimal(float) uses the exact binary value,
        // so 2.25f becomes 2.3 and 2.24f becomes 2.2. After init, code 1 returns 27.0.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public float getBigEye() {
        return this.bigEye;
    }

    public float getCanthus() {
        return this.canthus;
    }

    public float getCheekBones() {
        return this.cheekBones;
    }

    public float getChin() {
        return this.chin;
    }

    public float getEysSpan() {
        return this.eysSpan;
    }

    public float getForehead() {
        return this.forehead;
    }

    public float getLittleFace() {
        return this.littleFace;
    }

    public float getMouth() {
        return this.mouth;
    }

    public float getMouthHeight() {
        return this.mouthHeight;
    }

    public float getNoseHeight() {
        return this.noseHeight;
    }

    public float getNoseWing() {
        return this.noseWing;
    }

    public float getShaveFace() {
        return this.shavedFace;
    }

    public float getShrinkNose() {
        return this.shrinkNose;
    }

    public float getSmile() {
        return this.smile;
    }

    public float getThinFace() {
        return this.thinFace;
    }

    public void init() {
        // Defaults: the coded fields become 12 to 61, smile becomes 0, and isOvalEye becomes true.
        this.isOvalEye = true;
        this.bigEye = 12;
        this.cheekBones = 17;
        this.forehead = 50;
        this.shrinkNose = 13;
        this.mouth = 61;
        this.smile = 0;
        this.chin = 50;
        this.shavedFace = 27;
        this.thinFace = 23;
        this.littleFace = 11;
        this.canthus = 50;
        this.eysSpan = 50;
        this.mouthHeight = 50;
        this.noseWing = 50;
        this.noseHeight = 50;
    }

    public boolean isOvalEye() {
        return this.isOvalEye;
    }

    public void setAMValueByIndex(float value, int type) {
        // Stores the value unrounded; rounding happens only when it is read through
        // getAMValueByIndex.
        if (type == 1) {
            this.shavedFace = value;
        } else if (type == 2) {
            this.thinFace = value;
        } else if (type == 3) {
            this.littleFace = value;
        } else if (type == 4) {
            this.chin = value;
        } else if (type == 6) {
            this.forehead = value;
        } else if (type == 15) {
            this.noseWing = value;
        } else if (type == 18) {
            this.mouth = value;
        } else if (type == 14) {
            this.shrinkNose = value;
        } else if (type == 8) {
            this.bigEye = value;
        } else if (type == 9) {
            this.canthus = value;
        } else if (type == 10) {
            this.eysSpan = value;
        }
    }

    public boolean isShrinkNoseTwoWay() {
        // Returns false regardless of the object's fields.
        return false;
    }


}
