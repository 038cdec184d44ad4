/*
 * Builds and sends the module's login-related RPC requests through the RpcService taken from
 * ServiceFactory: social-account login, account bind and rebind, a signing request used by
 * getAlipaySign, and fetching trust-login cookies. Each method fills an RpcRequest with an API
 * name, version 1.0 and parameters, most of them serialized to JSON with fastjson. Shared fields
 * such as app key, site, TTID, UTDID, device ID and SDK version come from DataProviderFactory and
 * AppInfo. snsLogin and getAlipaySign return the RpcResponse from post directly, while the bind
 * methods and getBindedCookies hand a callback to remoteBusiness. getBindedCookies also writes the
 * returned cookies into the session before it reports success.
 */
package com.taobao.android.sns4android.rpc;

import android.os.Build;
import android.text.TextUtils;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.callback.RpcRequestCallback;
import com.ali.user.mobile.callback.RpcRequestCallbackWithCode;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.login.model.SNSSignInAccount;
import com.ali.user.mobile.rpc.RpcRequest;
import com.ali.user.mobile.rpc.RpcResponse;
import com.ali.user.mobile.rpc.login.model.AliUserResponseData;
import com.ali.user.mobile.rpc.login.model.DefaultLoginResponseData;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.MemberRequestBase;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.service.RpcService;
import com.ali.user.mobile.service.ServiceFactory;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.android.sns4android.SNSConfig;
import com.taobao.android.sns4android.SnsLoginRequest;
import com.taobao.android.sns4android.alipay3.AlipaySignResonseData;
import com.taobao.android.sns4android.alipay3.SignResult;
import com.taobao.android.sns4android.jsbridge.SNSJsbridge;
import com.taobao.android.sns4android.model.GetBindCookieCallback;
import com.taobao.android.sns4android.model.SNSTokenBindResult;
import com.taobao.android.sns4android.model.SnsBindResult;
import com.taobao.android.sns4android.model.TrustLoginRequest;
import com.taobao.login4android.log.LoginTLogAdapter;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SNSBusiness {

    public static final String                  TAG              = "login.SNSBusiness";
    /**
     * Returns null for a null account without sending anything; otherwise the account's type,
     * token, email, first name and trust open ID go into the snsLoginInfo JSON.
     */
    @SuppressWarnings( "unchecked")
    public RpcResponse<LoginReturnData> snsLogin(SNSSignInAccount account) {
        if(account == null){
            return null;
        }
        RpcRequest request = new RpcRequest();
        // The API name depends only on the site: 17 and 4 each select their own service and every
        // other site uses the default one; all three use version 1.0.
        if(DataProviderFactory.getDataProvider().getSite() == 17){
            request.API_NAME = "mtop.taobao.gucMLoginService.snsLogin";
            request.VERSION = "1.0";
        } else if(DataProviderFactory.getDataProvider().getSite() == 4) {
            request.API_NAME = "mtop.taobao.alibabaMLoginService.snsLogin";
            request.VERSION = "1.0";
        } else {
            request.API_NAME = "mtop.taobao.mloginService.snsLogin"; 
            request.VERSION = "1.0";
        }
        SnsLoginRequest snsLoginRequest = new SnsLoginRequest();
        snsLoginRequest.site = DataProviderFactory.getDataProvider().getSite();
        // The site goes both into the JSON body and onto the request itself, and both read the
        // same getSite value.
        request.requestSite = DataProviderFactory.getDataProvider().getSite();
        snsLoginRequest.appName = DataProviderFactory.getDataProvider().getAppkey();
        snsLoginRequest.sdkVersion = AppInfo.getInstance().getSdkVersion();
        snsLoginRequest.ttid = DataProviderFactory.getDataProvider().getTTID();
        snsLoginRequest.utdid = AppInfo.getInstance().getUtdid();
        snsLoginRequest.deviceId = DataProviderFactory.getDataProvider().getDeviceId();
        snsLoginRequest.snsType = account.snsType;
        snsLoginRequest.token = account.token;
        snsLoginRequest.email = account.email;
        snsLoginRequest.firstName = account.firstName;
        snsLoginRequest.trustOpenId = account.trustOpenId;
        String locale = Locale.SIMPLIFIED_CHINESE.toString();
        // Falls back to the simplified-Chinese locale string when the data provider has no current
        // language, so a null language sends "zh_CN".
        snsLoginRequest.locale = DataProviderFactory.getDataProvider().getCurrentLanguage() != null ? DataProviderFactory.getDataProvider().getCurrentLanguage().toString() : locale;
        request.addParam("snsLoginInfo", JSON.toJSONString(snsLoginRequest));
        // Device risk-control data from the security wrapper is attached as its own JSON
        // parameter, separate from the login info.
        request.addParam("riskControlInfo", JSON.toJSONString(SecurityGuardManagerWraper.buildWSecurityData()));
        // ext holds only the ocean app key and is serialized on its own as a third parameter.
        Map map = new HashMap();
        map.put("oceanAppKey", DataProviderFactory.getDataProvider().getOceanAppkey());
        request.addParam("ext", JSON.toJSONString(map));
        RpcService rpcService = ServiceFactory.getService(RpcService.class);
        // The reply is parsed as DefaultLoginResponseData and returned to the caller without
        // further checks.
        return rpcService.post(request, DefaultLoginResponseData.class);
    }
    
    /**
     * Sends the same request as the account overload, built here from separate arguments;
     * trustOpenId is left unset, and there is no null check on the inputs.
     */
    @SuppressWarnings( "unchecked")
    public RpcResponse<LoginReturnData> snsLogin(String token,String email,String snsType, String firstName) {
        RpcRequest request = new RpcRequest();
        if(DataProviderFactory.getDataProvider().getSite() == 17) {
            request.API_NAME = "mtop.taobao.gucMLoginService.snsLogin";
            request.VERSION = "1.0";
        } else if(DataProviderFactory.getDataProvider().getSite() == 4) {
            request.API_NAME = "mtop.taobao.alibabaMLoginService.snsLogin";
            request.VERSION = "1.0";
        } else {
            request.API_NAME = "mtop.taobao.mloginService.snsLogin";
            request.VERSION = "1.0";
        }
        SnsLoginRequest snsLoginRequest = new SnsLoginRequest();
        snsLoginRequest.site = DataProviderFactory.getDataProvider().getSite();
        request.requestSite = DataProviderFactory.getDataProvider().getSite();
        snsLoginRequest.appName = DataProviderFactory.getDataProvider().getAppkey();
        snsLoginRequest.sdkVersion = AppInfo.getInstance().getSdkVersion();
        snsLoginRequest.ttid = DataProviderFactory.getDataProvider().getTTID();
        snsLoginRequest.utdid = AppInfo.getInstance().getUtdid();
        snsLoginRequest.deviceId = DataProviderFactory.getDataProvider().getDeviceId();
        snsLoginRequest.snsType = snsType;
        snsLoginRequest.token = token;
        snsLoginRequest.email = email;
        snsLoginRequest.firstName = firstName;
        String locale = Locale.SIMPLIFIED_CHINESE.toString();
        snsLoginRequest.locale = DataProviderFactory.getDataProvider().getCurrentLanguage() != null ? DataProviderFactory.getDataProvider().getCurrentLanguage().toString() : locale;
        request.addParam("snsLoginInfo", JSON.toJSONString(snsLoginRequest));
        request.addParam("riskControlInfo", JSON.toJSONString(SecurityGuardManagerWraper.buildWSecurityData()));
        Map map = new HashMap();
        map.put("oceanAppKey", DataProviderFactory.getDataProvider().getOceanAppkey());
        request.addParam("ext", JSON.toJSONString(map));
        RpcService rpcService = ServiceFactory.getService(RpcService.class);
        return rpcService.post(request, DefaultLoginResponseData.class);
    }

    /**
     * Binds a third-party token: the session's user ID is sent as hid, and hid stays unset when
     * SessionManager returns no session. The model is serialized as extraBindRequest, and the
     * reply is parsed as SnsBindResult and delivered to callback through remoteBusiness.
     */
    public void snsBind(String snsPlatform, String thirdBindToken, String extraInfo, RpcRequestCallback callback) {
        RpcRequest request = new RpcRequest();
        request.API_NAME = "mtop.cainiao.mpc.bind.bindAlipay";
        request.VERSION = "1.0";
        SNSBindModel model = new SNSBindModel();
        model.snsPlatform = snsPlatform;
        model.thirdBindToken = thirdBindToken;
        model.appName = DataProviderFactory.getDataProvider().getAppkey();
        ISession session = SessionManager.getInstance(DataProviderFactory.getApplicationContext());
        if (session != null) {
            model.hid = session.getUserId();
        }
        request.addParam("extraBindRequest", JSON.toJSONString(model));
        RpcService rpcService = ServiceFactory.getService(RpcService.class);
        rpcService.remoteBusiness(request, SnsBindResult.class, callback);
    }

    /**
     * Sends its five values as separate request parameters instead of one JSON model, and parses
     * the reply as SnsBindResult.
     */
    public void snsChangeBind(String snsPlatform, String thirdPartId, String extraBindManageFrom, String headUrl,
                              String thirdNick, RpcRequestCallback callback) {
        RpcRequest request = new RpcRequest();
        request.API_NAME = "mtop.cainiao.mpc.bind.changeBindAlipay";
        request.VERSION = "1.0";

        request.addParam("extraBindManageFrom", extraBindManageFrom);
        request.addParam("snsPlatform", snsPlatform);
        request.addParam("thirdPartId", thirdPartId);
        request.addParam("headUrl", headUrl);
        request.addParam("thirdNick", thirdNick);

        RpcService rpcService = ServiceFactory.getService(RpcService.class);
        rpcService.remoteBusiness(request, SnsBindResult.class, callback);
    }

    /**
     * Uses the same API name as snsChangeBind but sends an extraBindRequest model holding only the
     * app name and token, and parses the reply as SNSTokenBindResult.
     */
    public void newBind(String thirdBindToken, RpcRequestCallback callback) {
        RpcRequest request = new RpcRequest();
        request.API_NAME = "mtop.cainiao.mpc.bind.changeBindAlipay";
        request.VERSION = "1.0";
        SNSBindModel model = new SNSBindModel();
        model.appName = DataProviderFactory.getDataProvider().getAppkey();
        model.thirdBindToken = thirdBindToken;
        request.addParam("extraBindRequest", JSON.toJSONString(model));
        RpcService rpcService = ServiceFactory.getService(RpcService.class);
        rpcService.remoteBusiness(request, SNSTokenBindResult.class, callback);
    }

    /**
     * Wraps the config's target_id, pid, app_id and sign_type, a fixed apiVersion of 2.0 and the
     * device model in the ext map of a MemberRequestBase, then posts it as loginInfo and returns
     * the parsed AlipaySignResonseData.
     */
    @SuppressWarnings("unchecked")
    public RpcResponse<SignResult> getAlipaySign(SNSConfig snsConfig) {
        RpcRequest request = new RpcRequest();
        request.API_NAME = "mtop.taobao.login.signForAlipaySNSLogin";
        request.VERSION = "1.0";
        Map<String, Object> ext = new HashMap<String, Object>();
        ext.put("target_id", snsConfig.target_id);
        ext.put("pid", snsConfig.pid);
        ext.put("app_id", snsConfig.app_id);
        ext.put("sign_type", snsConfig.sign_type);
        ext.put("apiVersion", "2.0");
        // Reading the device model is guarded, so a failure only leaves deviceName out of ext and
        // the request is still sent.
        try {
            ext.put("deviceName", Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MemberRequestBase base = new MemberRequestBase();
        base.appName = DataProviderFactory.getDataProvider().getAppkey();
        base.deviceId = DataProviderFactory.getDataProvider().getDeviceId();
        base.site = DataProviderFactory.getDataProvider().getSite();
        base.sdkVersion = AppInfo.getInstance().getSdkVersion();
        base.ttid = DataProviderFactory.getDataProvider().getTTID();
        base.utdid = AppInfo.getInstance().getUtdid();
        base.ext = ext;
        request.addParam("loginInfo", JSON.toJSONString(base));
        RpcService rpcService = ServiceFactory.getService(RpcService.class);
        return rpcService.post(request, AlipaySignResonseData.class);
    }
    
    /**
     * 获取淘宝可信登录后的cookies
     */
    public void getBindedCookies(int targetSite, final GetBindCookieCallback callback) {
        // Unlike the other requests here, this one sets NEED_ECODE and NEED_SESSION; targetSite
        // names the site whose cookies are requested, and the remaining fields are the same shared
        // device and app values.
        RpcRequest request = new RpcRequest();
        request.API_NAME = "mtop.taobao.mloginService.bridgeTrustLogin";
        request.VERSION = "1.0";
        request.NEED_ECODE = true;
        request.NEED_SESSION = true;
        TrustLoginRequest trustLoginRequest = new TrustLoginRequest();
        trustLoginRequest.targetSite = targetSite;
        trustLoginRequest.appName = DataProviderFactory.getDataProvider().getAppkey();
        trustLoginRequest.site = DataProviderFactory.getDataProvider().getSite();
        trustLoginRequest.sdkVersion = AppInfo.getInstance().getSdkVersion();
        trustLoginRequest.ttid = DataProviderFactory.getDataProvider().getTTID();
        trustLoginRequest.utdid = AppInfo.getInstance().getUtdid();
        trustLoginRequest.deviceId = DataProviderFactory.getDataProvider().getDeviceId();
        request.addParam("request", JSON.toJSONString(trustLoginRequest));
        request.addParam("riskControlInfo", JSON.toJSONString(SecurityGuardManagerWraper.buildWSecurityData()));
        RpcService rpcService = ServiceFactory.getService(RpcService.class);
        rpcService.remoteBusiness(request, DefaultLoginResponseData.class, new RpcRequestCallbackWithCode(){
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(RpcResponse response) {
                // A success callback leads to cookie injection only for a non-null
                // DefaultLoginResponseData with a returnValue and actionType SUCCESS; every other
                // shape ends in callback.onFail, either with the server code and message or with
                // the generic cookie-fetch error.
                if (response != null) {
                    if (response instanceof DefaultLoginResponseData) {
                        DefaultLoginResponseData data = (DefaultLoginResponseData)response;
                        String actionType = data.actionType;
                        if (data != null && data.returnValue != null) {
                            if ("SUCCESS".equals(actionType)) {
                                ISession session =  SessionManager.getInstance(DataProviderFactory.getApplicationContext());
                                try {
                                    // returnValue.data is itself a JSON string, so it is parsed a
                                    // second time into AliUserResponseData to reach the cookies
                                    // and extendAttribute.
                                    AliUserResponseData aliUserResponseData = JSON.parseObject(((LoginReturnData) data.returnValue).data, AliUserResponseData.class);
                                    Map<String, Object> extendAttribute = aliUserResponseData.extendAttribute;
                                    String[] domainList = null;
                                    // ssoDomainList is cast to a fastjson JSONArray; when it is
                                    // absent, domainList stays null and injectCookie gets no
                                    // domains. A failed cast or parse falls into the catch below.
                                    if (extendAttribute != null && extendAttribute.get("ssoDomainList") != null) {
                                        domainList = ((JSONArray) extendAttribute.get("ssoDomainList")).toArray(new String[0]);
                                    }
                                    LoginTLogAdapter.d(TAG, "domainList: " + (domainList == null ? "" :JSON.toJSON(domainList)));
                                    // Cookies are injected before onSuccess, so the callback runs
                                    // with them already in the session.
                                    session.injectCookie(aliUserResponseData.cookies, domainList, true);
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                } catch (Exception e){
                                    // Any exception while parsing or injecting is reported as the
                                    // jsbridge system error rather than the server's code.
                                    e.printStackTrace();
                                    if (callback != null) {
                                        callback.onFail(SNSJsbridge.SYSTEM_ERROR_CODE, SNSJsbridge.SYSTEM_ERROR_MESSAGE);
                                    }
                                }
                            } else if (callback != null) {
                                // An actionType other than SUCCESS is reported with the server's
                                // own code and message.
                                callback.onFail(response.code, response.message);
                            }
                        } else if (callback != null) {
                            if (response != null) {
                                callback.onFail(response.code, response.message);
                            } else {
                                callback.onFail(SNSJsbridge.RPC_GET_COOKIE_ERROR_CODE, SNSJsbridge.RPC_GET_COOKIE_ERROR_MESSAGE);
                            }
                        }
                    } else if (callback != null) {
                        callback.onFail(SNSJsbridge.RPC_GET_COOKIE_ERROR_CODE, SNSJsbridge.RPC_GET_COOKIE_ERROR_MESSAGE);
                    }
                } else if (callback != null) {
                    callback.onFail(SNSJsbridge.RPC_GET_COOKIE_ERROR_CODE, SNSJsbridge.RPC_GET_COOKIE_ERROR_MESSAGE);
                }
            }
            @Override
            public void onSystemError(String msg, RpcResponse response) {
                if (callback != null) {
                    if (response != null) {
                        callback.onFail(response.code, response.message);
                    } else {
                        callback.onFail(SNSJsbridge.RPC_GET_COOKIE_ERROR_CODE, SNSJsbridge.RPC_GET_COOKIE_ERROR_MESSAGE);
                    }
                }
            }
            @SuppressWarnings("unchecked")
            @Override
            public void onError(String msg, RpcResponse response) {
                // Nothing is done without a callback, so the branches below can call it without
                // further checks.
                if (callback == null) {
                    return;
                }
                // A needBind code group calls onUnbind with returnValue's h5Url when it is
                // non-empty; a missing returnValue or empty URL falls back to onFail with the
                // server code.
                if (response != null && "needBind".equals(response.codeGroup)) {
                    DefaultLoginResponseData data = (DefaultLoginResponseData)response;
                    if (data != null && data.returnValue != null) {
                        if (!TextUtils.isEmpty(((LoginReturnData) data.returnValue).h5Url)) {
                            callback.onUnbind(((LoginReturnData) data.returnValue).h5Url);
                        } else {
                            callback.onFail(response.code, response.message);
                        }
                    } else {
                        callback.onFail(response.code, response.message);
                    }
                    return;
                } else if (response != null && "H5".equals(response.actionType)) {
                    DefaultLoginResponseData data = (DefaultLoginResponseData)response;
                    if (data != null && data.returnValue != null) {
                        callback.onIVCheck(((LoginReturnData) data.returnValue).h5Url, ((LoginReturnData) data.returnValue).token, ((LoginReturnData) data.returnValue).scene, data.code, data.message);
                    } else {
                        callback.onFail(response.code, response.message);
                    }
                    return;
                }
                // All other errors end in onFail, with the server values when a response came back
                // and the generic cookie-fetch error when none did.
                if (callback != null) {
                    if (response != null) {
                        callback.onFail(response.code, response.message);
                    } else {
                        callback.onFail(SNSJsbridge.RPC_GET_COOKIE_ERROR_CODE, SNSJsbridge.RPC_GET_COOKIE_ERROR_MESSAGE);
                    }
                }
            }});
    }
}
