/*
 * Plain holder of sync extension fields, built by fromModel from a SyncExtensionModel. fromModel
 * turns the model's boxed numbers and flag into primitives through Utils and returns null for a
 * null model. The two lists are assigned as they are, so the object and the model share them.
 */
package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.SyncExtensionModel;
import com.alibaba.wukong.utils.Utils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SyncExtensionObject {
    public int reconnectType;
    public int xpnState;
    public String unit;
    public boolean failOver;
    public List<String> gatherUnit;

    public List<Integer> tooLong2ObjectType;

    @Nullable
    public static SyncExtensionObject fromModel(SyncExtensionModel model) {
        if (null == model) {
            return null;
        } else {
            SyncExtensionObject o = new SyncExtensionObject();
            o.reconnectType = Utils.intValue(model.reconnectType);
            o.xpnState = Utils.intValue(model.xpnState);
            o.unit = model.unit;
            o.failOver = Utils.booleanValue(model.failOver);
            o.tooLong2ObjectType = model.tooLong2ObjectType;
            o.gatherUnit = model.gatherUnit;
            return o;
        }
    }
}
