package com.mivano.databox.biz.preview.object;

import java.io.Serializable;

/**
 * 文件来源.
 */
public enum FileSource implements Serializable {
    /**
     * Enum constants serialize by name, so renaming one changes what a stored or passed value maps
     * to.
     */
    SHARE,
    ALBUM_CLOUD, // 相册云端
    ALBUM_LOCAL, // 相册本地
    RECYCLE_BIN, // 回收站
    VAULT, // 私密保险箱, private vault
    FILE_LIST,  // 文件列表
    AUDIO_PLAYER,  // 音频播放器
    VIDEO_ROOM,
}
