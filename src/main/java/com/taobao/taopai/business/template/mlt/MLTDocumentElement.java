package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;

/**
 * A template document: its format version, its configuration and its producers; the last
 * producer is the one the template plays.
 */
@Keep
public class MLTDocumentElement {

    /** How a template asks to be recorded. */
    @Keep
    public static class RecordAttr {
    }

    /** The configuration of a template. */
    @Keep
    public static class Config {
        public RecordAttr record;
    }

    public int version;
    public Config config;
    public MLTProducer[] mlt = MLTProducer.EMPTY_ARRAY;

    /** The directory the template's files are in; the paths it names are relative to it. */
    @JSONField(serialize = false, deserialize = false)
    public transient File baseDir;

    @Nullable
    public RecordAttr getRecordAttr() {
        return config != null ? config.record : null;
    }
}
