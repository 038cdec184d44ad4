// Stands in for the Youku play-history SDK (com.youku.playhistory), not served. The history is the Youku app's,
// which is not here: no video has a history entry.
package com.youku.playhistory;

import android.content.Context;

import com.youku.playhistory.data.PlayHistoryInfo;

public class PlayHistory {
    public static PlayHistoryInfo getByIdExceptHighlights(Context context, String id) {
        return null;
    }
}
