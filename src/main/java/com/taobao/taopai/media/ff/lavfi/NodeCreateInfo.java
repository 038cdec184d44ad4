/*
 * Base type for one filter node. It holds the filter name, the position index, an optional id and
 * the nodes linked in and out, and subclasses supply their arguments through getArguments. The
 * KEY_ constants are the argument names used in those pairs. The JSON type annotation uses "name"
 * as the type key and lists two subclasses for polymorphic handling, and setNameJSON accepts that
 * key without changing the name.
 */
package com.taobao.taopai.media.ff.lavfi;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;

import unnamed.StringUtils;

@JSONType(typeKey = "name",
          seeAlso = {
              AudioBufferSource.class,
              AudioBufferSink.class,
          })
public abstract class NodeCreateInfo {

    public static final String KEY_CHANNEL_COUNT = "channels";

    public static final String KEY_CHANNEL_COUNT_LIST = "channel_counts";

    public static final String KEY_CHANNEL_LAYOUT = "channel_layout";

    public static final String KEY_CHANNEL_LAYOUT_LIST = "channel_layouts";

    public static final String KEY_DURATION = "duration";

    public static final String KEY_INPUTS = "inputs";

    public static final String KEY_SAMPLE_FORMAT = "sample_fmt";

    public static final String KEY_SAMPLE_FORMAT_LIST = "sample_fmts";

    public static final String KEY_SAMPLE_RATE = "sample_rate";

    public static final String KEY_SAMPLE_RATE_LIST = "sample_rates";

    public static final String KEY_VOLUME = "volume";

    public static final String KEY_WEIGHTS = "weights";

    // Set by AVFilterGraphBuilder.addNode to the node's position in the graph list.
    public int index;


    public NodeCreateInfo(String name) {
        this.name = name;
    }

    // When set and suffixes are enabled, written after "@" instead of the index.
    public String id;

    public final String name;

    public final ArrayList<NodeCreateInfo> outList = new ArrayList<>();

    public final ArrayList<NodeCreateInfo> inList = new ArrayList<>();

    public final void addOut(NodeCreateInfo to) {
        outList.add(to);
    }

    public final void addIn(NodeCreateInfo to) {
        inList.add(to);
    }

    /**
     * 返回name
     */
    public String getParsedName() {
        // E.g. name "x" at index 3 gives "Parsed_x_3".
        return String.format(StringUtils.newBuilder("Parsed_").append(name).append("_").append(index).toString());
    }

    @Nullable
    public Object[] getArguments() {
        return null;
    }

    @JSONField(name = "name")
    public void setNameJSON(String name) {
        // DUMMY for serialization
    }

}
