package com.taobao.taopai.business.util;

import android.content.Intent;

import com.taobao.taopai.business.music2.TPSelectMusicActivity;
import com.taobao.taopai.business.music2.request.list.MusicInfo;

public class TPBusinessUtil {

    /**
     * The music the music picker screen answered with, or null.
     */
    public static MusicInfo getSelectedMusic(Intent data) {
        return TPSelectMusicActivity.getSelectedMusic(data);
    }
}
