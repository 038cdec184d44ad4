/*
 * Describes one sticker layer as mapped by fastjson. Short keys "i" and "d" fill the index and
 * data lists, and scale, blend mode, opacity and offsets map directly. The "action" and "type"
 * names are converted to ints through Sticker1. The "gif", "s34" and "s169" booleans are packed
 * into bits of aspectModeMask instead of separate fields. The file and sprite-sheet arrays are
 * transient and excluded from serialization.
 */
package com.taobao.taopai.business.beautysticker.json;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.taopai.stage.content.Sticker1;

import java.io.File;
import java.io.Serializable;

public class StickerSubRes1 implements Serializable {
    /**
     * Shared empty arrays serve as constructor defaults, so lists are non-empty only after being
     * assigned.
     */
    public static final StickerSubRes1[] ARRAY = new StickerSubRes1[0];
    public static final String[] STRING_ARRAY = new String[0];
    public static final File[] FILE_ARRAY = new File[0];
    public static final int[] INT_ARRAY = new int[0];

    /**
     * json read
     */
    @JSONField(name = "i")
    public String[] indexList;
    @JSONField(name = "d")
    public String[] dataList;

    @JSONField(name = "scale")
    public float scale;
    @JSONField(name = "layerCompositeMode")
    public int blendMode;
    @JSONField(name = "layerOpaqueness")
    public float opacity;

    @JSONField(name = "offset")
    @Nullable
    public float[] offset; // may be null;

    /**
     * may exist
     */
    @JSONField(name = "s169_offset")
    public float[] mode16v9Offset;
    @JSONField(name = "s34_offset")
    public float[] mode3v4Offset;
    @JSONField(name = "gif_offset")
    public float[] mode1v1Offset;

    /**
     * -1 marks that no action was set; setAction overwrites it with Sticker1's value for the name.
     */
    public int actionI = -1;
    @JSONField(serialize = false)
    public int typeI;
    public int tier;

    /**
     * 宽高比掩码: 2 = 1:1, 4 = 3:4, 8 = 16:9
     */
    @JSONField(serialize = false)
    public int aspectModeMask;

    @JSONField(serialize = false)
    public transient File[] imagePathList;
    @JSONField(serialize = false)
    public transient File[] spriteSheetPathList;
    @JSONField(serialize = false)
    @Nullable
    public transient SpriteSheet1[] spriteSheetList;

    /**
     * Defaults apply for any key missing from the JSON: scale 1, blend mode 0, opacity 100 and
     * empty arrays.
     */
    public StickerSubRes1() {
        this.scale = 1f;
        this.blendMode = 0;
        this.opacity = 100f;

        this.indexList = STRING_ARRAY;
        this.spriteSheetPathList = FILE_ARRAY;
        this.spriteSheetList = SpriteSheet1.ARRAY;
        this.dataList = STRING_ARRAY;
        this.imagePathList = FILE_ARRAY;
    }

    private boolean hasModeBit(int bits) {
        // Any overlap counts; for example, mask 6 (gif and s34) gives true for bit 4 and false for
        // bit 8.
        return (aspectModeMask & bits) > 0;
    }

    private void setModeBit(int bits, boolean enabled) {
        if (enabled) {
            aspectModeMask |= bits;
        } else {
            // Clearing with the inverted bits leaves the other aspect flags untouched, e.g. mask
            // 14 cleared of bit 2 becomes 12.
            aspectModeMask &= ~bits;
        }
    }

    @Nullable
    public String getType() {
        // Passes null as the fallback argument to Sticker1's lookup of the stored type int.
        return Sticker1.getTypeName(this.typeI, null);
    }

    @JSONField(name = "s169")
    public boolean is16_9Enable() {
        return hasModeBit(1 << 3);
    }

    @JSONField(name = "gif")
    public boolean is1_1Enable() {
        return hasModeBit(1 << 1);
    }

    @JSONField(name = "s34")
    public boolean is3_4Enable() {
        return hasModeBit(1 << 2);
    }

    @JSONField(name = "gif")
    public void set1_1Enable(boolean Enable) {
        setModeBit(1 << 1, Enable);
    }

    @JSONField(name = "s34")
    public void set3_4Enable(boolean Enable) {
        setModeBit(1 << 2, Enable);
    }

    /**
     * Despite the 9_16 name this setter pairs with is16_9Enable: same "s169" key, same bit 8.
     */
    @JSONField(name = "s169")
    public void set9_16Enable(boolean Enable) {
        setModeBit(1 << 3, Enable);
    }

    @JSONField(name = "action")
    public void setAction(String actionName) {
        this.actionI = Sticker1.getActionValue(actionName);
    }

    @JSONField(name = "action")
    public String getAction() {
        return Sticker1.getActionName(this.actionI);
    }

    /**
     * Only the int from Sticker1.getTypeByName is stored; getType maps it back to a name.
     */
    @JSONField(name = "type")
    public void setType(String name) {
        this.typeI = Sticker1.getTypeByName(name);
    }
}
