/*
 * Supplies the current playback position and receives each parsed subtitle.
 */
package com.youku.alisubtitle.subtitle;

import com.youku.alisubtitle.AssSubtitle;

public interface AliSubtitleCallback {
    int getCurrentPosition();
    void onSubtitleData(AssSubtitle assSubtitle);
}
