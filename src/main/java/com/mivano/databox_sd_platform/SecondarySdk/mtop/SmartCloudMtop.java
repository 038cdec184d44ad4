/*
 * Wraps one named Mtop client, created once by init, and sends three remote calls through it: two
 * test calls that only log their outcome and an auth call that passes its outcome to a caller.
 * init must run first; until then _instance is null and every other method returns without sending
 * anything. resetLoginSessionInfo copies the current login state into that shared client. Each
 * call builds an MtopBusiness from a request object, attaches a listener with success, error and
 * system-error branches, and starts it with the response class to parse into.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop;

import com.mivano.databox_sd_platform.SecondarySdk.SmartCloudSdk;
import com.mivano.databox_sd_platform.SecondarySdk.login.SmartCloudLoginAuth;
import com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.auth.MtopAliyunCcpAuthLoginRequest;
import com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.auth.MtopAliyunCcpAuthLoginResponse;
import com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.context.MtopAliyunCcpTestContextRequest;
import com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.context.MtopAliyunCcpTestContextResponse;
import com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.context.MtopAliyunCcpTestContextResponseData;
import com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.test.MtopAliyunCcpTestHelloRequest;
import com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.test.MtopAliyunCcpTestHelloResponse;
import com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.test.MtopAliyunCcpTestHelloResponseData;
import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SmartCloudApplication;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.MtopBusiness;

import mtopsdk.config.MtopConfigOrangeListenerImpl;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

public class SmartCloudMtop {
    /**
     * Receives the auth outcome: onSuccess gets the parsed response object, and onError gets text
     * built from the error code, the raw response and the listener's extra object.
     */
    public interface AuthCallback {
        void onSuccess(BaseOutDo data);
        void onError(String message);
    }

    /**
     * Key of the Mtop instance, used both for every MtopSetting call and for Mtop.instance, so the
     * settings apply to the client created in init.
     */
    public static final String InstanceId = "INNER";
    public static final String TAG = "SmartCloudMtop";

    /**
     * Shared client set by init; null means init has not run.
     */
    private static Mtop _instance;

    /**
     * MtopSetting values keyed by InstanceId are set before the client is created; the app version
     * and ttid are applied only when known.
     */
    public static void init() {

        if (SmartCloudSdk.AppVersionName != null) {
            MtopSetting.setAppVersion(InstanceId, SmartCloudSdk.AppVersionName);
        }

        MtopSetting.setAppKeyIndex(InstanceId, 0, 2);
        MtopSetting.setMtopConfigListener(new MtopConfigOrangeListenerImpl());

        _instance = Mtop.instance(InstanceId, SmartCloudApplication.getCtx());

        if (SmartCloudSdk.AppTtid != null) {
            _instance.registerTtid(SmartCloudSdk.AppTtid);
        }

        // SdkEnv is used as an ordinal of EnvModeEnum, so it must lie between 0 and the number of
        // constants minus one, or the array lookup throws ArrayIndexOutOfBoundsException.
        _instance.switchEnvMode(EnvModeEnum.values()[SmartCloudSdk.SdkEnv]);

        SmartCloudTlog.logi(TAG, " SmartCloudMtop init isSuccess = " + (_instance != null));
    }

    /**
     * Call after login state changes: with a login, registers its sid and user id on the client;
     * without one, logs the client out. Does nothing before init.
     */
    public static void resetLoginSessionInfo() {
        if (_instance == null) return;
        if (SmartCloudLoginAuth.isLogin()) {
            _instance.registerSessionInfo(SmartCloudLoginAuth.getSid(), SmartCloudLoginAuth.getUserId());
        } else {
            _instance.logout();
        }
    }

    /**
     * Sends the hello request, which needs no session, and only logs the result; nothing reaches
     * the caller except through the log.
     */
    public static void test() {

        SmartCloudTlog.logi(TAG, "call SmartCloudMtop.test");

        if (_instance == null) return;

        MtopBusiness business = MtopBusiness.build(_instance, new MtopAliyunCcpTestHelloRequest());
        business.registerListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o)
            {
                SmartCloudTlog.loge(TAG, "[SmartCloudMtop.test] onSystemError i=" + i + ", resp=" + mtopResponse.toString());
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o)
            {
                // The cast relies on startRequest being given MtopAliyunCcpTestHelloResponse,
                // whose getData returns this data type.
                MtopAliyunCcpTestHelloResponseData responseData = (MtopAliyunCcpTestHelloResponseData)baseOutDo.getData();
                SmartCloudTlog.logi(TAG, "[SmartCloudMtop.test] onSucc data.result=" + responseData.result);
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o)
            {
                SmartCloudTlog.loge(TAG, "[SmartCloudMtop.test] onError i = " + i + ", resp=" + mtopResponse.toString());
            }
        });

        business.startRequest(MtopAliyunCcpTestHelloResponse.class);
    }

    /**
     * Same flow as test, but it sends the context request, which is flagged as needing a session.
     */
    public static void testContext() {

        SmartCloudTlog.logi(TAG, "call SmartCloudMtop.testContext");

        if (_instance == null) return;

        MtopBusiness business = MtopBusiness.build(_instance, new MtopAliyunCcpTestContextRequest());
        business.registerListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o)
            {
                SmartCloudTlog.loge(TAG, "[SmartCloudMtop.test] onSystemError i=" + i + ", resp=" + mtopResponse.toString());
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o)
            {
                MtopAliyunCcpTestContextResponseData responseData = (MtopAliyunCcpTestContextResponseData)baseOutDo.getData();
                SmartCloudTlog.logi(TAG, "[SmartCloudMtop.test] onSucc data.result=" + responseData.result);
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o)
            {
                SmartCloudTlog.loge(TAG, "[SmartCloudMtop.test] onError i = " + i + ", resp=" + mtopResponse.toString());
            }
        });

        business.startRequest(MtopAliyunCcpTestContextResponse.class);
    }

    /**
     * Requests login auth and reports each listener event to callback. A null callback or a
     * missing client returns early, and the callback is then never invoked.
     */
    public static void auth(AuthCallback callback) {

        SmartCloudTlog.logi(TAG, "call SmartCloudMtop.auth");

        if (callback == null) return;

        if (_instance == null) return;

        MtopBusiness business = MtopBusiness.build(_instance, new MtopAliyunCcpAuthLoginRequest());
        business.registerListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o)
            {
                SmartCloudTlog.loge(TAG, "[SmartCloudMtop.auth] onSystemError i=" + i + ", resp=" + mtopResponse.toString());
                // System errors and ordinary errors both reach the caller through onError and
                // differ only in the [SystemError] or [Error] prefix. A null extra object prints
                // as null.
                callback.onError("[SystemError]code=" + i + ",resp=" + mtopResponse.toString() + ",object=" + o);
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o)
            {
                SmartCloudTlog.logi(TAG, "[SmartCloudMtop.auth] onSucc data.result=" + baseOutDo.getData().toString());
                // Passes the whole BaseOutDo; callers read its getData as the auth response data
                // to reach the module.
                callback.onSuccess(baseOutDo);
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o)
            {
                SmartCloudTlog.loge(TAG, "[SmartCloudMtop.auth] onError i = " + i + ", resp=" + mtopResponse.toString());
                callback.onError("[Error]code=" + i + ",resp=" + mtopResponse.toString() + ",object=" + o);
            }
        });

        business.startRequest(MtopAliyunCcpAuthLoginResponse.class);
    }
}
