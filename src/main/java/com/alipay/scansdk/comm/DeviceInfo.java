package com.alipay.scansdk.comm;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;

/**
 * <p>
 * Device Info
 */

public class DeviceInfo {

    public static DeviceInfo mInstance;

    public Context mContext;

    public String mUTDID;

    public String mClientId;

    public String mOAID;

    public DeviceInfo(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * Initialize the deviceInfo, utdid, clientId and so on
     */
    public final void init() {
        mClientId = initClientId();
        mUTDID = initUTDID();
    }

    /**
     * Get the Device ClientId
     *
     * @return the clientId
     */
    public String getClientId() {
        return mClientId;
    }

    /**
     * Get utdid
     *
     * @return the utdid value
     */
    public String getUTDID() {
        return mUTDID;
    }

    /**
     * Get oaid
     *
     * @return the oaid value
     */
    public String getOAID() {
        return mOAID;
    }

    /**
     * Update device oaid value
     *
     * @param oaid the oaid value
     */
    public void updateDeviceOAID(String oaid) {
        this.mOAID = oaid;
    }

    /**
     * Init utdid
     *
     * @return the utdid
     */
    public final String initUTDID() {
        return "";
    }

    /**
     * new the clientId
     *
     * @return the clientId
     */
    public final String newClientIdStr() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * Init the clientId
     *
     * @return the clientId
     */
    public final String initClientId() {
        String clientId = SDKSettingsConfig.get(SDKSettingsConfig.KEY_CLIENT_ID);
        if (TextUtils.isEmpty(clientId)) {
            clientId = newClientIdStr();
            SDKSettingsConfig.save(SDKSettingsConfig.KEY_CLIENT_ID, clientId);
        }
        return clientId;
    }

    /**
     * Get the mInstance ref
     *
     * @return DeviceInfo Obj
     */
    public synchronized static DeviceInfo getInstance() {
        if (null == HostApplication.getInstance()) {
            throw new IllegalArgumentException("HostApplication is not Init");
        }
        if (null == mInstance) {
            mInstance = new DeviceInfo(HostApplication.getInstance());
        }
        return mInstance;
    }

}
