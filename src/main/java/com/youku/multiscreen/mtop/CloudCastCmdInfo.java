/*
 * Carries one remote-control command for a cloud-cast session, built through CmdInfoBuilder and
 * sent as JSON. The builder collects fields and runs url, metaData and common through
 * UrlEncodeUtil.encode as they are set. build() passes the builder to the constructor, which
 * copies the fields and stamps a sequence number from a static counter. toString serializes the
 * whole object with fastjson, and CloudCastMtopManagerV1.sendData uses that string as the request
 * payload.
 */
package com.youku.multiscreen.mtop;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.UrlEncodeUtil;
import com.youku.multiscreen.IMtopData;

import java.io.Serializable;

public class CloudCastCmdInfo implements IMtopData, Serializable {

    public static final String CLOUD_CAST_PLAY_CMD = "play";

    public static final String CLOUD_CAST_START_CMD = "start";

    public static final String CLOUD_CAST_STOP_CMD = "stop";

    public static final String CLOUD_CAST_PAUSE_CMD = "pause";

    public static final String CLOUD_CAST_SEEK_CMD = "seek";

    public static final String CLOUD_CAST_MUTE_CMD = "mute";

    public static final String CLOUD_CAST_COMMON_CMD = "common";

    public static final String CLOUD_CAST_VOLUME_CMD = "volume";

    public static class CmdInfoBuilder
    {
        public String cmd;
        public String url;
        public String metaData;
        public String common;
        public long position;
        public long volume;
        public long extra;
        public boolean mute;

        public CmdInfoBuilder setCmd(String cmd) {
            this.cmd = cmd;
            return this;
        }

        public CmdInfoBuilder setUrl(String url) {
            // Encoding happens when the value is set, so a value read back from the builder or
            // from the built object is already in encoded form.
            this.url = UrlEncodeUtil.encode(url);
            return this;
        }

        public CmdInfoBuilder setMetaData(String metaData) {
            this.metaData = UrlEncodeUtil.encode(metaData);
            return this;
        }

        public CmdInfoBuilder setCommon(String common) {
            this.common = UrlEncodeUtil.encode(common);
            return this;
        }

        public CmdInfoBuilder setPosition(long position) {
            this.position = position;
            return this;
        }

        public CmdInfoBuilder setVolume(long volume) {
            this.volume = volume;
            return this;
        }

        public CloudCastCmdInfo build() {
            return new CloudCastCmdInfo(this);
        }
    }

    public CloudCastCmdInfo(CmdInfoBuilder builder) {
        this.cmd = builder.cmd;
        this.url = builder.url;
        this.metaData = builder.metaData;
        this.common = builder.common;
        this.position = builder.position;
        this.volume = builder.volume;
        this.mute = builder.mute;
        // Pre-increment gives each new command the next number from a counter shared by all
        // instances in the process, so the first command built gets 1.
        this.cmdIndex = ++lastCmdIndex;
    }

    public String cmd;

    public String url;

    public String metaData;

    public String common;

    public long position;

    public long volume;

    public boolean mute;

    public long cmdIndex;

    /**
     * Static and never reset, so numbering carries on across sessions until the process ends.
     */
    private static long lastCmdIndex;

    @Override
   public String toString() {
        return JSON.toJSONString(this);
    }

}
