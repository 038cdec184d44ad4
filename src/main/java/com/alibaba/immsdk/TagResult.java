/*
 * One classified tag: a name, an English name, a confidence, a parent tag name and a level. All
 * fields are final and set once in the constructor, and toString prints them in that same order.
 */
package com.alibaba.immsdk;

public final class TagResult {
    final String mName;
    final String mNameEn;
    final float mConfidence;
    final String mParent;
    final int mLevel;

    /**
     * Parameter order is name, nameEn, confidence, parent, level; the two names are both Strings
     * and easy to swap, and nothing checks the confidence range or that parent is set.
     */
    public TagResult(String name, String nameEn, float confidence, String parent, int level) {
        mName = name;
        mNameEn = nameEn;
        mConfidence = confidence;
        mParent = parent;
        mLevel = level;
    }

    /// \brief tag's name
    public String getName() {
        return mName;
    }
    /// \brief tag's name in English
    public String getNameEn() {
        return mNameEn;
    }
    /// \brief tag's confidence
    public float getConfidence() {
        return mConfidence;
    }
    /// \brief tag's parent
    public String getParent() {
        return mParent;
    }
    /// \brief tag's level
    public int getLevel() {
        return mLevel;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TagResult{");
        builder.append("mName=").append(mName).append(",");
        builder.append("mNameEn=").append(mNameEn).append(",");
        builder.append("mConfidence=").append(mConfidence).append(",");
        builder.append("mParent=").append(mParent).append(",");
        builder.append("mLevel=").append(mLevel);
        builder.append("}");
        return builder.toString();
    }
}
