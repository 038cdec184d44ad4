/*
 * Wires the support bundle into the app lifecycle. On create it sets up the shared libraries (app
 * config, async sockets, connectivity, Wi‑Fi AP, connection, app state and, if present, OkHttp),
 * then creates the support singletons. On destroy it frees them in the reverse order. Start and
 * stop only manage the UT common properties. The API accessors hand out the singletons, except
 * createRemoteSo, which builds a fresh object on each call.
 */
package com.yunos.tvhelper.support.biz;

import android.os.Environment;

import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.AppcfgsBuilder;
import com.renretra.tv.lib.ali_tvsharelib.all.connex.ConnEx;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.AsynSockModule;
import com.renretra.tv.lib.ali_tvsharelib.all.okhttp.EasyOkHttp;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;
import com.yunos.lego.LegoApp;
import com.yunos.lego.LegoBundle;
import com.yunos.tvhelper.support.api.ISupportApi;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.OrangePublic;
import com.yunos.tvhelper.support.api.RemoteSoPublic;
import com.yunos.tvhelper.support.api.SecguardPublic;
import com.yunos.tvhelper.support.api.TLogPublic;
import com.yunos.tvhelper.support.api.UtPublic;
import com.yunos.tvhelper.support.biz.mtop.Mtoper;
import com.yunos.tvhelper.support.biz.orange.Orange;
import com.yunos.tvhelper.support.biz.remoteso.RemoteSo;
import com.yunos.tvhelper.support.biz.secguard.Secguard;
import com.yunos.tvhelper.support.biz.tlog.TpTlog;
import com.yunos.tvhelper.support.biz.ut.Ut;
import com.yunos.tvhelper.support.biz.ut.UtCommonProp;

public class SupportBizBu extends LegoBundle implements ISupportApi {

    @Override
    public void onBundleCreate() {
        // Shared libraries must come first, because the singletons depend on them; for example,
        // the Mtoper constructor registers with ConnectivityMgr.getInst().
        sharelibs_init();

        Secguard.createInst();
        Ut.createInst();
        Mtoper.createInst();
        Orange.createInst();
        TpTlog.createInst();
    }

    @Override
    public void onBundleDestroy() {
        // Teardown runs in the reverse of creation order, so each singleton is gone before the
        // libraries it used.
        TpTlog.freeInst();
        Orange.freeInstIf();
        Mtoper.freeInstIf();
        Ut.freeInstIf();
        Secguard.freeInstIf();

        // Shared libraries are freed last, because Mtoper.closeObj still unregisters from
        // ConnectivityMgr.
        sharelibs_freeIf();
    }

    @Override
    public void onBundleStart() {
        super.onBundleStart();

        // The common UT properties exist only between bundle start and stop.
        UtCommonProp.createInst();
    }

    @Override
    public void onBundleStop() {
        super.onBundleStop();

        UtCommonProp.freeInstIf();
    }

    @Override
    public UtPublic.IUt ut() {
        return Ut.getInst();
    }

    @Override
    public MtopPublic.IMtoper mtop() {
        // Mtoper is created only when the "mtop" module is available, and its getInst asserts that
        // an instance exists.
        return Mtoper.getInst();
    }

    @Override
    public OrangePublic.IOrange orange() {
        return Orange.getInst();
    }

    @Override
    public SecguardPublic.ISecguard secguard() {
        return Secguard.getInst();
    }

    @Override
    public TLogPublic.ITlog tlog() {
        return TpTlog.getInst();
    }

    private String tag() {
        return LogEx.tag(this);
    }

    @Override
    public RemoteSoPublic.IRemoteSo createRemoteSo() {
        // No caching: every call returns a new object.
        return new RemoteSo();
    }

    public final void sharelibs_init() {
        // An existing config instance is kept; otherwise the config is loaded from a JSON file at
        // the root of external storage.
        if (!Appcfgs.haveInst()) {
            final String legacyAppCfgFilename = Environment.getExternalStorageDirectory()
                    + "/tvhelper_cfg.json";
            AppcfgsBuilder builder = new AppcfgsBuilder().setFilePath(legacyAppCfgFilename);
            Appcfgs.createInst(builder);
        }

        // The async socket module is started only when the module status asks for init, and it is
        // freed unconditionally in sharelibs_freeIf.
        if (LegoApp.mstat("asynsock").mNeedInit) {
            AsynSockModule.initModule();
        }

        ConnectivityMgr.createInst();
        WifiApMgr.createInst();
        ConnEx.createInst();
        AppStatObserver.createInst();

        // EasyOkHttp exists only if okhttp3 is available; freeInstIf later tolerates its absence.
        if (LegoApp.mstat("okhttp3").mAvailable) {
            EasyOkHttp.createInst();
        }

        // should after ConnEx init
        ConnEx.getInst().setAllowOnlyLocalAp(
                Appcfgs.getInst().getBoolean("FORCE_DLNA_DISCOVER_ON_LOCAL_AP",
                        false));
    }

    /**
     * Frees in reverse init order, with Appcfgs last because init read it after creating ConnEx.
     */
    public final void sharelibs_freeIf() {
        EasyOkHttp.freeInstIf();
        AppStatObserver.freeInstIf();
        ConnEx.freeInstIf();
        WifiApMgr.freeInstIf();
        ConnectivityMgr.freeInstIf();
        AsynSockModule.freeModule();
        Appcfgs.freeInstIf();
    }

} // end of class
