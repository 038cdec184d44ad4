// Stand-in for the UI kit's skin attribute, which Maven Central doesn't serve: one skinnable
// attribute of a view, read from the skin config under its path.
package com.alibaba.android.dingtalkui.skin.attribute;

public abstract class DtSkinAttribute {

    public final String mGroup;

    public final String mAttrKey;

    public final String mPath;

    public DtSkinAttribute(String group, String attrKey, String path) {
        mGroup = group;
        mAttrKey = attrKey;
        mPath = path;
    }
}
