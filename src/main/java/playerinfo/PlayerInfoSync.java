package playerinfo;

import com.yunos.tvhelper.support.api.command.DopGetPlayerInfoRespExt;

/**
 * Keeps the player info that the projected TV last answered to getPlayerInfo. The cloud-cast
 * trunk resets it when a projection succeeds and updates it on each answer.
 */
public class PlayerInfoSync {
    public static DopGetPlayerInfoRespExt sInfo;

    public static void update(DopGetPlayerInfoRespExt info) {
        sInfo = info;
    }

    public static void reset() {
        sInfo = null;
    }
}
