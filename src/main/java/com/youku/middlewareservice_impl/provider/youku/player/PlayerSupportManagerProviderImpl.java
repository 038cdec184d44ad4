/*
 * Reports the device's FVV and HBR support status as strings, preferring SupportManager's live
 * answer and falling back to a value saved in TokenStore. A live 1 or 0 is written to TokenStore
 * when it differs from the last value this instance saved. A live -1 is replaced by the saved
 * value, which is -1 if nothing was saved. Any throwable leaves the result at -1.
 */
package com.youku.middlewareservice_impl.provider.youku.player;

import android.util.Log;

import service.app.AppKeyProvider;
import service.device.player.PlayerSupportService;
import service.storage.TokenStore;

import com.youku.player2.SupportManager;

public class PlayerSupportManagerProviderImpl implements PlayerSupportService {
    public static final String TAG = "SupportManager";

    public static final String PLAYER_SUPPORT_MANAGER_SP_CONFIG_FILE = "player_support_manager";
    /**
     * Despite the CHANNEL_KEYS name, this key stores the HBR status.
     */
    public static final String PLAYER_SUPPORT_MANAGER_SP_KEY_CHANNEL_KEYS = "hbr_status";
    public static final String PLAYER_SUPPORT_MANAGER_SP_KEY_FVV_KEYS = "fvv_status";

    /**
     * The last status this instance saved for each feature, used only to skip rewriting an
     * unchanged value. Both start as null, so the first live 1 or 0 is always written.
     */
    public String hbrStatus = null;
    public String fvvStatus = null;

    public final String getSupportFvvStatusFromHighPerfSP() {
        String status = TokenStore.get(PLAYER_SUPPORT_MANAGER_SP_CONFIG_FILE, PLAYER_SUPPORT_MANAGER_SP_KEY_FVV_KEYS, "-1");
        if (AppKeyProvider.isDebug()) {
            Log.d(TAG, "getSupportFvvStatusFromHighPerfSP() status:" + status);
        }

        return status;
    }

    @Override
    public String getSupportFvvStatus() {
        // Stays -1 if SupportManager or TokenStore throws, because the catch leaves this initial
        // value alone. Example: a live 1 with fvvStatus null saves 1 and returns it; a second live
        // 1 returns it without writing; a later live -1 returns the saved 1.
        String status = "-1";
        long startTime = System.currentTimeMillis();
        try {
            String supportStatus = SupportManager.getSupportFvvStatus();
            if ("-1".equals(supportStatus)) {
                status = getSupportFvvStatusFromHighPerfSP();
            } else {
                // Values other than 1, 0 and -1 are returned as they are but never saved.
                if (("1".equals(supportStatus) || "0".equals(supportStatus)) && !supportStatus.equals(fvvStatus)) {
                    TokenStore.put(PLAYER_SUPPORT_MANAGER_SP_CONFIG_FILE, PLAYER_SUPPORT_MANAGER_SP_KEY_FVV_KEYS, supportStatus);
                    fvvStatus = supportStatus;
                }
                status = supportStatus;
            }
        } catch (Throwable t) {
            if (AppKeyProvider.isDebug()) {
                // Throwable is caught, not just Exception, so errors from the support check also
                // fall back to -1; the stack trace prints only in debug builds.
                t.printStackTrace();
            }
        }

        if (AppKeyProvider.isDebug()) {
            Log.d(TAG, "getSupportFvvStatus()  status:" + status + " run times:" + (System.currentTimeMillis() - startTime));
        }
        return status;
    }

    public final String getetSupportHbrStatusFromHighPerfSP() {
        String status = TokenStore.get(PLAYER_SUPPORT_MANAGER_SP_CONFIG_FILE, PLAYER_SUPPORT_MANAGER_SP_KEY_CHANNEL_KEYS, "-1");
        if (AppKeyProvider.isDebug()) {
            Log.d(TAG, "getSupportHbrStatusFromHighPerfSP() status:" + status);
        }

        return status;
    }

    @Override
    public String getSupportHbrStatus() {
        String status = "-1";
        long startTime = System.currentTimeMillis();

        try {
            // Follows the same flow as the FVV method, using the hbr_status key and the hbrStatus
            // field.
            String supportStatus = SupportManager.getSupportHbrStatus();
            if ("-1".equals(supportStatus)) {
                status = getetSupportHbrStatusFromHighPerfSP();
            } else {
                if (("1".equals(supportStatus) || "0".equals(supportStatus)) && !supportStatus.equals(hbrStatus)) {
                    TokenStore.put(PLAYER_SUPPORT_MANAGER_SP_CONFIG_FILE, PLAYER_SUPPORT_MANAGER_SP_KEY_CHANNEL_KEYS, supportStatus);
                    hbrStatus = supportStatus;
                }
                status = supportStatus;
            }
        } catch (Throwable t) {
            if (AppKeyProvider.isDebug()) {
                t.printStackTrace();
            }
        }

        if (AppKeyProvider.isDebug()) {
            Log.d(TAG, "getSupportHbrStatus()  status:" + status + " run times:" + (System.currentTimeMillis() - startTime));
        }
        return status;
    }

    @Override
    public boolean supportHbr() {
        // Unlike the status getters, this returns SupportManager's answer directly, with no saved
        // fallback and no exception handling.
        return SupportManager.supportHbr();
    }
}
