// Stands in for the Youku player service's play-info cache pool (com.youku.playerservice.axp.cache), not served: it
// keeps, in memory, the play-info responses saved to it (by play id) and each video's prefetch state.
package com.youku.playerservice.axp.cache;

import android.content.Context;

import com.youku.playerservice.axp.axpinterface.PlayDefinition;
import com.youku.playerservice.axp.playinfo.PlayInfoResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CachePool {
    private static final CachePool INSTANCE = new CachePool();

    private final Map<String, PlayInfoResponse> responses = new ConcurrentHashMap<>();
    private final Map<String, QGetState> qGetStates = new ConcurrentHashMap<>();

    public static CachePool getInstance() {
        return INSTANCE;
    }

    public void setQGetState(String vid, QGetState state) {
        if (vid != null && state != null) {
            qGetStates.put(vid, state);
        }
    }

    public void savePlayInfoResponseList(Context context, List<PlayInfoResponse> items) {
        for (PlayInfoResponse item : items) {
            if (item != null && item.getPlayId() != null) {
                responses.put(item.getPlayId(), item);
            }
        }
    }

    public PlayInfoResponse queryPlayInfoResponse(Context context, PlayDefinition.PlayInfoType type, String vid,
                                                  String playerSource) {
        return vid == null ? null : responses.get(vid);
    }

    public boolean checkPlayInfoResponseExist(Context context, PlayDefinition.PlayInfoType type, String vid,
                                              String playerSource) {
        return queryPlayInfoResponse(context, type, vid, playerSource) != null;
    }
}
