/*
 * Resolves a URL to an activity and launches it, optionally deferring the launch until the user
 * logs in. A caller binds a context with from and then calls to, which queries the PackageManager
 * in up to three passes and caches the winning ResolveInfo per URL for the app's own package. It
 * then runs registered hooks on the intent and either starts the activity or hands control to the
 * Authenticator. After login, loginFinshAndForward resumes the navigation held in
 * sAuthenticatorNav. The URL cache, authenticator, pending navigator and page-switch listener are
 * static and shared by all instances, while the intent and rewriter belong to one instance and are
 * overwritten by each to call.
 */
package com.alibaba.doraemon.impl.navigator;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.navigator.Authenticator;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.doraemon.navigator.NavigatorHook;
import com.alibaba.doraemon.navigator.PageSwitchListener;
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NavigatorImpl implements Navigator {
    private static final String LOG_TAG = "Navigator";
    private static final String NAV_LOGIN = "Navlogin";
    /**
     * Cache size cap: at or above it, one entry is evicted before a new one is stored.
     */
    private static final int MAX_BUFFERD_ACTIVITYINFO = 50;

    private Context mContext;
    private Intent mIntent;
    private String mMyPackageName;
    private IntentRewriter mIntentRewriter;

    // url to ActivityInfo
    private static Map<String, ResolveInfo> mUrl2ActivityInfo = new ConcurrentHashMap<String, ResolveInfo>();

    /**
     * The navigator waiting for login to finish. It is set just before login starts and cleared
     * after the deferred launch.
     */
    private static Navigator sAuthenticatorNav;

    // user custom class to handle login logic
    private static Authenticator sAuthenticator;

    private static PageSwitchListener sSwitchListener;

    @Override
    public NavigatorImpl from(Context context) {
        // In release mode a null context is ignored, leaving any earlier context and package name
        // in place; other modes throw.
        if(context != null) {
            mContext = context;
            mMyPackageName = context.getPackageName();
        } else {
            if(Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException("context is null !");
            }
        }
        return this;
    }

    @Override
    public void to(String url) {
        // The void overloads drop the boolean result, so callers cannot tell whether navigation
        // happened.
        to(url, null, (IntentRewriter)null);
    }

    @Override
    public void to(String url, String pkg) {
        to(url, pkg, (IntentRewriter)null);
    }

    @Override
    public void to(String url, IntentRewriter rewriter) {
        to(url, null, rewriter);
    }

    private void hookIntent() {
        // Key 4 is an override slot: when it holds a hook, only that hook runs. Otherwise the
        // priority hooks run in ascending key order, since SparseArray keeps keys sorted. With
        // hooks at 1 and 3 and none at 4, hook 1 runs before hook 3.
        SparseArray<NavigatorHook> array = NavHookerMap.mPriorHookers;
        NavigatorHook hooker_max = array.get(4);
        if(hooker_max != null) {
            hooker_max.hook(mContext, mIntent);
        } else {
            for(int i = 0; i < array.size(); i++) {
                int key = array.keyAt(i);
                if(key != 4) {
                    NavigatorHook hooker = array.get(key);
                    if(hooker != null) {
                        hooker.hook(mContext, mIntent);
                    }
                }
            }
        }
    }


    @Override
    public boolean to(String url, String pkg, String category, IntentRewriter rewriter) {
        // get context
        if (mContext == null) {
            // Fails without querying anything when from was never given a context.
            Log.e(LOG_TAG, "context is null");
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            Log.e(LOG_TAG, "app starts a null-url switch");
            return false;
        }

        mIntentRewriter = rewriter;
        List<ResolveInfo> resolves = null;
        Uri uri = Uri.parse(url);
        // origintIntent carries no package, so the last search can reach any app, while mIntent is
        // a copy narrowed to one package.
        Intent origintIntent = new Intent(Intent.ACTION_VIEW);
        origintIntent.setData(uri);
        if (!TextUtils.isEmpty(category)) {
            origintIntent.addCategory(category);
        }
        mIntent = new Intent(origintIntent);

        if (!TextUtils.isEmpty(pkg)) {
            mIntent.setPackage(pkg);
        } else {
            // Without an explicit package, the search is confined to the calling app.
            mIntent.setPackage(mContext.getPackageName());
        }

        // add to use buffer
        boolean bIsMyPackage = (mIntent.getPackage().equals(mMyPackageName));

        // The cache is consulted only for the app's own package, since entries are stored only in
        // that case.
        if ((bIsMyPackage == true) && mUrl2ActivityInfo.containsKey(url)) {
            resolves = new ArrayList<ResolveInfo>();
            resolves.add(mUrl2ActivityInfo.get(url));
        }

        PackageManager pm = mContext.getPackageManager();
        if (pm == null) {
            DoraemonLog.e(LOG_TAG, "NavigatorImpl to pm is null");
            return false;
        }

        // 如果缓存不中
        if((resolves == null) || (resolves.size() == 0)) {
            // search on mIntent directly, with resolved filters
            try {
                // The first pass asks for the matching filters so that results can be screened by
                // category.
                resolves = pm.queryIntentActivities(mIntent, PackageManager.GET_RESOLVED_FILTER | PackageManager.GET_META_DATA);
            } catch( Exception e) {
                e.printStackTrace();
                return false;
            }

            // drop the resolves whose filter has category DEFAULT
            if((resolves != null) && (resolves.size() != 0)) {
                // Walks backwards so that removing entry i - 1 never shifts an entry still to be
                // checked. With three results where only the middle one has DEFAULT, index 2 is
                // checked, index 1 is removed, and index 0 is still visited.
                for(int i = resolves.size(); i > 0; i--) {
                    IntentFilter intentF = resolves.get(i - 1).filter;
                    if((intentF != null) && (intentF.hasCategory(Intent.CATEGORY_DEFAULT) == true)) {
                        resolves.remove(i - 1);
                    }
                }
            }
        }

        // still nothing found
        if((resolves == null) || (resolves.size() == 0)) {
            // hard search process
            try {
                // The second pass falls back to activities whose filters do accept
                // CATEGORY_DEFAULT.
                resolves = pm.queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_META_DATA);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // try search native activity, that is activity can be processed by mobile browser.
        if(((resolves == null) || (resolves.size() == 0)) && TextUtils.isEmpty(pkg)) {
            // Runs only when no package was requested. It retries with the unrestricted intent so
            // that activities outside the app can handle the URL, and such a result is neither
            // cached nor checked for login.
            mIntent = origintIntent;
            try {
                resolves = pm.queryIntentActivities(mIntent, 0);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            bIsMyPackage = false;
        }

        // process match result.
        if ((resolves == null) || (resolves.size() == 0)) {
            // failure to handle this nav-url
            return false;
        } else {
            // found activity for nav-url.
            ResolveInfo resolve = resolves.get(0);
            if ((bIsMyPackage == true) ) {
                // Evicts the first key in ConcurrentHashMap iteration order, which is not
                // insertion order, so an arbitrary entry makes room.
                if(mUrl2ActivityInfo.size() >= MAX_BUFFERD_ACTIVITYINFO) {
                    mUrl2ActivityInfo.remove(mUrl2ActivityInfo.keySet().toArray()[0]);
                }
                mUrl2ActivityInfo.put(url, resolve);
            }

            // Hooks run after the activity is chosen but before login is checked, and they may
            // change mIntent.
            hookIntent();

            // found activity for nav-url. check if user is logged in
            if (sAuthenticator != null && sAuthenticator.isLogin()) {// user logged in, navigate to target activity
                startActivity(resolve.activityInfo, mIntent, mIntentRewriter);
                return true; // user log in, go on switch
            } else {
                boolean bNeedLogin = false;
                if((bIsMyPackage == true) ) {
                    // user not logged in, check target activity if need authentication
                    if(resolve.activityInfo.metaData != null){
                        // Login is demanded by a true Navlogin meta-data flag on the activity or
                        // by Navlogin=true in the URL's query. parseBoolean treats a missing
                        // parameter as false, and the exception a non-hierarchical URI raises is
                        // caught and logged.
                        bNeedLogin = resolve.activityInfo.metaData.getBoolean(NAV_LOGIN);
                    }
                    try {
                        //如果Native端不声明登入检测,H5也可以
                        bNeedLogin |= Boolean.parseBoolean(uri.getQueryParameter(NAV_LOGIN));
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage()+"");
                    }
                }
                if (bNeedLogin) {// Login to authenticate, this process is asynchronized, need to resume procedure after login finished
                    if(sAuthenticator == null) {
                        Log.e(LOG_TAG, "Activity need login. But Authenticator is not setted.");
                        return false;
                    }

                    // The component is fixed here because startActivity, which would set it, is
                    // skipped and the launch resumes in loginFinshAndForward. Returning true means
                    // navigation is pending, not done.
                    mIntent.setComponent(new ComponentName(resolve.activityInfo.packageName, resolve.activityInfo.name));
                    sAuthenticatorNav = this;
                    sAuthenticator.login(mContext);
                    return true;
                } else {
                    // user not need to authenticate.
                    startActivity(resolve.activityInfo, mIntent, mIntentRewriter);
                    return true;
                }
            }
        }
    }


    @Override
    public boolean to(String url, String pkg, IntentRewriter rewriter) {
        return to(url, pkg, null, rewriter);
    }

    @Override
    public void loginFinshAndForward() {
        // Any instance can be told that login finished: it forwards to the pending navigator, and
        // nothing happens if none is pending.
        if(sAuthenticatorNav != this) {
            if(sAuthenticatorNav != null) {
                sAuthenticatorNav.loginFinshAndForward();
            }
        } else {
            if(mIntentRewriter != null) {
                // The rewriter is applied here because the deferred path never went through
                // startActivity.
                mIntent = mIntentRewriter.onIntentRewrite(mIntent);
            }
            if(sSwitchListener != null) {
                sSwitchListener.onPageSwitch(mIntent.getData().toString());
            }
            mContext.startActivity(mIntent);
            sAuthenticatorNav = null;
        }
    }

    private void startActivity(ActivityInfo activityInfo, Intent intent, IntentRewriter intentRewriter) {
        // Pins the launch to the resolved activity.
        mIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));

        String device = Build.getMODEL();
        // On device models whose name contains either identifier, the action is cleared, leaving
        // the explicit component to select the activity.
        if(device != null && (device.contains("1607-A01") || device.contains("1605-A01"))) {
            mIntent.setAction(null);
        }

        if(intentRewriter != null) {
            mIntent = intentRewriter.onIntentRewrite(mIntent);
        }

        // outside of release mode, fail early when a non-Activity context lacks FLAG_ACTIVITY_NEW_TASK
        if(Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
            // The check runs after rewriting, so a FLAG_ACTIVITY_NEW_TASK added by the rewriter
            // satisfies it.
            if ((mContext instanceof Application) || (mContext instanceof Service)) {
                if ((mIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                    throw new AndroidRuntimeException(
                        "Calling startActivity() from outside of an Activity "
                            + " context requires the FLAG_ACTIVITY_NEW_TASK flag."
                            + " Is this really what you want?");
                }
            }
        }

        if(sSwitchListener != null) {
            // The listener receives the final URI string before the launch, even if the launch
            // then fails.
            sSwitchListener.onPageSwitch(mIntent.getData().toString());
        }

        try {
            // Launch failures are logged rather than thrown, so to still returns true.
            mContext.startActivity(mIntent);
        } catch(Exception e) {
            Log.e(LOG_TAG, "navigate to " + activityInfo.name + " failed.");
            DoraemonLog.outLogError(LOG_TAG, "NavigatorImpl startActivity:" + activityInfo.name + " exception:" + e.toString());
        }
    }

    @Override
    public void setLoginProcesser(Authenticator auth) {
        // Static, so the authenticator applies to every Navigator instance.
        sAuthenticator = auth;
    }

    @Override
    public void setPageSwitchListener(PageSwitchListener listener) {
        sSwitchListener = listener;
    }
}
