/*
 * Serializable filter entry carrying an image name, a parameter array, a skip-face flag and a
 * path. The path is stored twice: as a transient File and as its absolute-path string. pathStr is
 * what survives serialization, and getPath rebuilds a File from it when the transient field is
 * null, as after deserialization.
 */
package com.taobao.taopai.business.beautysticker.json;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.io.Serializable;

public class FilterData1 implements Serializable {
    public static final FilterData1[] ARRAY = new FilterData1[0];

    public String img;
    /**
     * path绝对路径
     */
    @JSONField(serialize = false)
    public transient File path;
    public String pathStr;

    /**
     * 滤镜用的Params,滤镜参数列表
     */
    public int[] params;
    /**
     * 跳过脸部查找
     */
    public boolean skipFace; // default false;

    public int[] getParams() {
        return params;
    }

    @JSONField(serialize = false)
    public File getPath() {
        // Nothing is cached, so each call without path builds a new File from pathStr; with path
        // null and pathStr empty the result is null.
        if (null == path && !TextUtils.isEmpty(pathStr)) {
            return new File(pathStr);
        }
        return path;
    }

    /**
     * Yields null when getPath has no file, otherwise the absolute path string.
     */
    public String getRes() {
        return null != getPath() ? this.getPath().getAbsolutePath() : null;
    }

    /**
     * 获取跳跃面部检测
     */
    public boolean isSkipFace() {
        return skipFace;
    }

    @Keep
    @JSONField(serialize = false)
    public void setPath(final File path) {
        this.path = path;
        // A null argument clears path but leaves pathStr unchanged, so getPath afterwards still
        // rebuilds the previous path.
        if (null != path) {
            this.pathStr = path.getAbsolutePath();
        }
    }
}
