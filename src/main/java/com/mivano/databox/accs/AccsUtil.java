/*
 * Static helpers around the "default" ACCS client. They bind the app and its two services,
 * register a listener that binds the app again on connect, and bind or unbind the user with login
 * details read from Login. Each helper looks up the client anew. Any AccsException is reported and
 * then passed to DebugUtil.throwWhenDebug.
 */
package com.mivano.databox.accs;

import android.content.Context;

import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.AppInfoUtil;
import com.mivano.common.util.DebugUtil;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsException;
import com.taobao.accs.ILoginInfo;
import com.taobao.accs.base.AccsConnectStateListener;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.utl.OrangeAdapter;
import com.taobao.aranger.exception.IPCException;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.ISession;

public class AccsUtil {

    public static void bindACCSApp(String ttid) {
        ACCSClient accsClient;
        try {
            accsClient = ACCSClient.getAccsClient("default");
            // The app is bound with the given ttid and a new AccsAppReceiver before the two
            // services. If bindApp throws, both service binds are skipped.
            accsClient.bindApp(ttid, new AccsAppReceiver());
            accsClient.bindService(AccsAppReceiver.SERVICE_ID);
            accsClient.bindService(AccsAppReceiver.ORANGE_SERVICE_ID);
        } catch (AccsException e) {
            ExceptionUtil.report(e);
            DebugUtil.throwWhenDebug(e);
        }
    }

    public static void bindConnectListener(Context context, String ttid) {
        try {
            ACCSClient accsClient = ACCSClient.getAccsClient("default");
            accsClient.registerConnectStateListener(new AccsConnectStateListener() {
                @Override
                public void onConnected(TaoBaseService.ConnectInfo connectInfo) throws IPCException {
                    // Each connect binds the app again, but only when isRegIdSwitchEnableAndValid
                    // returns true for the captured context. The ttid used is the one passed to
                    // the enclosing call.
                    if (OrangeAdapter.isRegIdSwitchEnableAndValid(context)) {
                        AccsUtil.bindACCSApp(ttid);
                    }
                }

                // Disconnects are ignored.
                @Override
                public void onDisconnected(TaoBaseService.ConnectInfo connectInfo) throws IPCException {

                }
            });
        } catch (AccsException e) {
            ExceptionUtil.report(e);
            DebugUtil.throwWhenDebug(e);
        }
    }

    public static void bindUser(Context context) {
        try {
            ACCSClient accsClient = ACCSClient.getAccsClient("default");
            // The user is bound first and the login info provider is set second. If bindUser
            // throws, setLoginInfo is never called.
            accsClient.bindUser(AppInfoUtil.getUserId());
            // Each getter reads Login or AppInfoUtil at the moment it is called, so the client
            // sees current values rather than ones captured when this method ran.
            accsClient.setLoginInfo(new ILoginInfo() {
                @Override
                public String getSid() {
                    return Login.getSid();
                }

                @Override
                public String getUserId() {
                    return AppInfoUtil.getUserId();
                }

                @Override
                public String getNick() {
                    return Login.getNick();
                }

                @Override
                public String getEcode() {
                    return Login.getEcode();
                }

                @Override
                public String getHeadPicLink() {
                    return Login.getHeadPicLink();
                }

                @Override
                public String getSsoToken() {
                    ISession iSession = Login.session;
                    // With no session, an empty string is returned in place of a token.
                    if (iSession != null) {
                        return iSession.getSsoToken();
                    }
                    return "";
                }

                @Override
                public boolean getCommentUsed() {
                    return Login.getCommentUsed();
                }

            });

        } catch (AccsException e) {
            ExceptionUtil.report(e);
            DebugUtil.throwWhenDebug(e);
        }
    }

    public static void unbindUser() {
        try {
            ACCSClient accsClient = ACCSClient.getAccsClient("default");
            // Unlike bindUser, this passes no user id and needs no context.
            accsClient.unbindUser();
        } catch (AccsException e) {
            ExceptionUtil.report(e);
            DebugUtil.throwWhenDebug(e);
        }
    }

}
