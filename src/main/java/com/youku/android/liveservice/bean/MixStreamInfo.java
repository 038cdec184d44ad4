/*
 * Describes a mixed stream: its live id, mix URL, view type, scale, mix mode and a list of
 * sub-streams, each with scene, grid position, size, paid state, images and tag styling. The int
 * constants are the values for type, mixType and each Stream's showType, showTag and selected.
 * toJsonString passes the whole object to FastJsonTools.serialize to get a JSON string.
 */
package com.youku.android.liveservice.bean;

import com.youku.android.liveservice.utils.FastJsonTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MixStreamInfo implements Serializable {
    public String liveId;
    public String mixStreamUrl;


    public static final int MIX_TYPE_MULTI_SCENE = 0; //多镜头互动
    public static final int MIX_TYPE_SWITCH_ROOM = 1; // 直播跨嘉宾接力



    public static final int VIEW_PORT_MINI_WINDOW = 1; //迷你窗
    public static final int VIEW_PORT_HORIZONTAL = 2; //横屏
    public static final int VIEW_PORT_VERTICAL = 3;  //竖屏


    /**
     * Holds a VIEW_PORT_* value, horizontal by default.
     */
    public int type = VIEW_PORT_HORIZONTAL;
    public float nativeScale = 1.0f;

    public static final int RENDER_TYPE_STREAM = 0; //常规模式

    public static final int RENDER_TYPE_COVER = 1; //封面底图

    public static final int RENDER_NOT_SHOW_TAG = 0;

    public static final int RENDER_SHOW_TAG = 1;

    public static final int RENDER_NOT_SELECTED = 0;

    public static final int RENDER_SELECTED = 1;

    /**
     * Starts as an empty list, not null, so streams can be added directly.
     */
    public List<Stream> stream = new ArrayList<>();

    public static class Stream implements Serializable {
        public String sceneId;
        public int position;
        public String imagePath;
        public String name;
        public String liveId;
        public int liveState;
        public int defaultScene;
        public String defaultImagePath;
        /**
         * The defaults here and on the next two lines mean a plain stream, no tag shown and not
         * selected.
         */
        public int showType = RENDER_TYPE_STREAM;
        public int showTag = RENDER_NOT_SHOW_TAG;
        public int selected = RENDER_NOT_SELECTED;
        public int indexX;
        public int indexY;
        public int width;
        public int height;
        public boolean paid = false;
        public boolean userPaid = false;
        public String imgMUrl;
        public int tagHeight;
        public int tagWidth;
        public String tagBg;
        public String tag;
        public String tagPath;
    }

    public int mixType = MIX_TYPE_MULTI_SCENE;

    public String toJsonString() {
        String jsonString = FastJsonTools.serialize(this);
        return jsonString;
    }


}
