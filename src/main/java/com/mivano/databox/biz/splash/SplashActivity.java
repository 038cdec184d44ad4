/*
 * Startup screen that gates one-time process initialization behind a stored privacy-policy
 * acceptance, then hands off to the login screen. onCreate either shows the consent dialog or
 * immediately builds an init stream; accepting the dialog stores the flag and builds the same
 * stream, and rejecting closes the activity. The stream runs initAll, which calls the init helpers
 * in a fixed order guarded by a static flag, and then opens LoginActivity. The resulting
 * subscription is kept in a field so onDestroy can dispose it.
 */
package com.mivano.databox.biz.splash;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.bee.DBManager;
import com.alibaba.dingtalk.holmesinterface.HolmesInterface;
import com.alibaba.dingtalk.holmesinterface.HolmesLevel;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.statistics.Statistics;
import com.mivano.databox.R;
import com.mivano.databox.agoo.AgooRegister;
import com.mivano.databox.base.BaseUIActivity;
import com.mivano.databox.biz.login.LoginActivity;
import com.mivano.databox.biz.notification.PrivacyPolicyTipsDialogFragment;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.AccsException;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.login4android.Login;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.uploader.export.UploaderGlobal;
import com.uploader.portal.UploaderDependencyImpl;
import com.uploader.portal.UploaderEnvironmentImpl2;

import unnamed.AccsAppReceiver;
import unnamed.AccsErrorLogger;
import unnamed.AlbumTransferListener;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.AppEnv;
import unnamed.BackupTransferListener;
import unnamed.BuildInfo;
import unnamed.ConfigManager;
import unnamed.CrashMonitorFetcher;
import unnamed.DataStoreManager;
import unnamed.DbInitializer;
import unnamed.DbStatistics;
import unnamed.Disposable;
import unnamed.DownloadTransferListener;
import unnamed.DriveCache;
import unnamed.EnvConfig;
import unnamed.FileTransferListener;
import unnamed.HolmesInstanceParams;
import unnamed.HuaweiPushRegister;
import unnamed.LoginCallbacks;
import unnamed.LoginManager;
import unnamed.MeizuPushRegister;
import unnamed.MiPushRegister;
import unnamed.ModuleLoader;
import unnamed.OppoPushRegister;
import unnamed.OsSettings;
import unnamed.PrefsUtils;
import unnamed.RouterInit;
import unnamed.RxObservable;
import unnamed.ShareTransferListener;
import unnamed.TransferListenerConfig;
import unnamed.TransferListenerRegistry;
import unnamed.TransferManager;
import unnamed.UploadTransferListener;
import unnamed.UploadUtils;
import unnamed.VivoPushRegister;
import unnamed.VoidResult;

/**
 * 启动页
 *
 */

public class SplashActivity extends BaseUIActivity {
    /**
     * Preference key read in onCreate and written to true only by acceptPrivacyPolicy, so the
     * dialog appears on every launch until the user accepts once.
     */
    public static final String PRIVACY_POLICY_PREF_KEY = "pref_key_privacy_policy";

    /**
     * Stays null while the consent dialog is waiting or after rejection, which is why onDestroy
     * checks it before disposing.
     */
    private Disposable subscription;

    /**
     * Static, so it outlives this activity instance: a later SplashActivity in the same process
     * skips every init call in initAll but still reaches the login screen.
     */
    private static boolean initialized = false;

    /**
     * Must run after initPushServices, because it looks up the client by the "default" tag that
     * ACCSClient.init registered there.
     */
    private void bindAccsService() {
        try {
            ACCSClient accsClient = ACCSClient.getAccsClient("default");
            accsClient.bindApp(AppConfig.getTtid(), new AccsAppReceiver());
            accsClient.bindService("com.mivano.databox.accs.AccsService");
        } catch (AccsException e) {
            // Failures are reported and logged but not rethrown, so a binding error does not stop
            // the remaining init steps or the move to login.
            AccsErrorLogger.report(e);
            BuildInfo.logException(e);
        }
    }

    /**
     * Configures the ACCS client first, then the Agoo registration that refers to it by the same
     * "default" tag, then the per-vendor push registrars.
     */
    private void initPushServices() {
        ACCSClient.setEnvironment(getApplication(), 0);

        // The "default" tag set here is the key that setAccsConfigTag and bindAccsService later
        // use to find this configuration.
        AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
        builder.setAppKey(AppConfig.getAppKey()).setConfigEnv(0).setTag("default");

        builder.setInappHost("openacs.m.taobao.com");

        builder.setChannelHost("openjmacs.m.taobao.com");

        builder.setInappPubKey(10);
        builder.setChannelPubKey(10);

        // An init failure is only logged and reported, so Agoo registration below still runs even
        // if the client did not initialize.
        try {
            ACCSClient.init(getApplication(), builder.build());
        } catch (AccsException e) {
            BuildInfo.logException(e);
            AccsErrorLogger.report(e);
        }

        // The env value matches the one passed to ACCSClient.setEnvironment and setConfigEnv
        // above, keeping the push layers on one environment.
        TaobaoRegister.setEnv(getApplication(), 0);
        TaobaoRegister.setAgooMsgReceiveService("com.mivano.databox.agoo.AgooIntentService");

        TaobaoRegister.setAccsConfigTag(getApplication(), "default");

        // Results of registration arrive through the AgooRegister callback object rather than a
        // return value.
        try {
            TaobaoRegister.register(getApplication(),
                    "default", AppConfig.getAppKey(), "YOUR_AGOO_APP_SECRET",
                    AppConfig.getTtid(), new AgooRegister());
        } catch (AccsException e) {
            BuildInfo.logException(e);
            AccsErrorLogger.report(e);
        }

        // Each vendor registrar gets its own credentials, and no result is checked, so one failing
        // vendor does not block the others.
        MiPushRegister.register(getApplication(),
                "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");

        MeizuPushRegister.register(getApplication());

        OppoPushRegister.register(getApplication(),
                "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

        VivoPushRegister.register(getApplication(),
                "YOUR_VIVO_APP_ID", "YOUR_VIVO_APP_KEY");

        HuaweiPushRegister.register(getApplication());
    }

    /**
     * Emits the Application once: doOnNext runs initAll before the subscriber sees the value, so
     * the login screen opens only after initialization returns.
     */
    private Disposable createInitSubscription() {
        return RxObservable.just(getApplication())
                .doOnNext(application -> initAll(application))
                .subscribe(application -> openLoginAfterInit(application));
    }

    /**
     * Registers the fetcher under "CRASHMONITOR" only after it has been initialized with the
     * application.
     */
    private void initCrashMonitor() {
        CrashMonitorFetcher crashMonitorFetcher = new CrashMonitorFetcher();
        crashMonitorFetcher.init(getApplication());
        Doraemon.registerArtifactFetcher("CRASHMONITOR", crashMonitorFetcher);
    }

    /**
     * 初始化数据库
     */
    private void initDatabase() {
        // The statistics hook is attached right after init so that the table creation and upgrade
        // below are covered by it.
        DBManager.getInstance().init(getApplication());
        DBManager.getInstance().setDBStatisticInterface(new DbStatistics());
        // Tables are created before they are upgraded, so the upgrade step always finds them
        // present.
        DbInitializer.createTables();
        DbInitializer.upgradeTables();
    }

    private void initDataStore() {
        DataStoreManager.init();
    }

    private void initTransferListeners() {
        // The registry is initialized before any listener is added; the six listeners are
        // registered in a fixed order.
        TransferListenerRegistry.getInstance().init(getApplication(), new TransferListenerConfig());
        TransferListenerRegistry.getInstance().register(new UploadTransferListener());
        TransferListenerRegistry.getInstance().register(new DownloadTransferListener());
        TransferListenerRegistry.getInstance().register(new BackupTransferListener());
        TransferListenerRegistry.getInstance().register(new AlbumTransferListener());
        TransferListenerRegistry.getInstance().register(new ShareTransferListener());
        TransferListenerRegistry.getInstance().register(new FileTransferListener());
    }

    /**
     * Configures the Holmes reporter at info level with common device and app parameters attached
     * to each report.
     */
    private void initHolmes() {
        HolmesInterface.getInterfaceImpl().init(getApplication());
        HolmesInterface.getInterfaceImpl().setDebuggable(BuildInfo.isDebug());
        HolmesInterface.getInterfaceImpl().setHolmesEnable(true);
        HolmesInterface.getInterfaceImpl().setHolmesLevel(HolmesLevel.HolmesLevelInfo);

        // 未获取到服务端时间，不对上报时间做偏移
        long timeOffset = 0L;
        HolmesInterface.getInterfaceImpl().setHolmesServerTimeOffset(timeOffset);

        // Holmes 上报默认参数设置
        HolmesInstanceParams holmesInstanceParams = new HolmesInstanceParams();
        holmesInstanceParams.setAppVersion(AppConfig.getAppVersion());
        holmesInstanceParams.setAppName(AppConfig.getAppName());
        holmesInstanceParams.setChannelId(AppConfig.getChannelId());
        holmesInstanceParams.setReleaseMode(true);
        holmesInstanceParams.setDeviceId(AppConfig.getDeviceId());
        holmesInstanceParams.setOsVersion(AppConfig.getOsVersion());
        holmesInstanceParams.setDeviceModel(AppConfig.getDeviceModel());
        holmesInstanceParams.setDeviceBrand(AppConfig.getDeviceBrand());
        holmesInstanceParams.setFullVersion(AppConfig.getFullVersion());
        HolmesInterface.getInterfaceImpl().setHolmesInstanceCommonParams(holmesInstanceParams);
    }

    /**
     * LoginManager is initialized before the login SDK so it is ready when LoginCallbacks are
     * invoked.
     */
    private void initLogin() {
        LoginManager.getInstance().init();
        Login.init(getApplication(), AppConfig.getChannelId(), AppConfig.getAppVersion(), AppConstants.LOGIN_ENV, new LoginCallbacks());
    }

    private void initSubsystems() {
        ConfigManager.getInstance().init();
        ModuleLoader.load();
    }

    /**
     * Sets the release running mode that the initMotu call below reads back through
     * Doraemon.getRunningMode().
     */
    private void initStatistics() {
        Doraemon.setRunningMode(Doraemon.MODE_RELEASE);
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        // Uses the "STATISTICS" artifact, which initTbs fetches again later, so this step comes
        // before initTbs in initAll.
        statistics.initMotu(AppConfig.getFullVersion(), AppConfig.getTtid(), Doraemon.getRunningMode(),
                AppConfig.getAppKey(), AppConfig.getAppSecret(), true);
    }

    private void initDriveCache() {
        DriveCache.init(getApplication());
        DriveCache.load();
    }

    /**
     * Enables logging, crash reporting and monitoring on the shared settings instance.
     */
    private void initOsSettings() {
        OsSettings settings = OsSettings.getInstance();
        settings.setLogEnabled(true);
        settings.setCrashReportEnabled(true);
        settings.setMonitorEnabled(true);
    }

    private void initImagePool() {
        PoolFactory.getInstance().init(getApplication());
    }

    /**
     * EnvConfig is set up first, then UploaderGlobal is given the application, an app key for
     * index 0, and a dependency wrapping the environment object.
     */
    private void initUploader() {
        EnvConfig.init(getApplication(), AppConstants.RUNTIME_ENV);

        // k, g and d are the library's own method names; the same index 0 is passed to g and to
        // the environment's k.
        UploaderGlobal.k(getApplication());
        UploaderGlobal.g(0, UploadUtils.getAppKey(getApplication(), 0));

        UploaderEnvironmentImpl2 uploaderEnvImpl = new UploaderEnvironmentImpl2(getApplication());
        uploaderEnvImpl.k(0);
        UploaderGlobal.d(new UploaderDependencyImpl(getApplication(), uploaderEnvImpl));
    }

    /**
     * Runs after initStatistics, reusing the same "STATISTICS" artifact with the same ttid, key
     * and secret.
     */
    private void initTbs() {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        statistics.initTBS(getApplication(), AppConfig.getTtid(), Doraemon.MODE_RELEASE,
                AppConfig.getAppKey(), AppConfig.getAppSecret());
    }

    private void initTransferManager() {
        TransferManager.getInstance().init();
    }

    /**
     * Sets up the analytics SDK and then the share platforms, pointing the file-sharing platforms
     * at the app's file provider authority.
     */
    private void initUmeng() {
        UMConfigure.init(getApplication(), "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.mivano.databox.fileprovider");

        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider("com.mivano.databox.fileprovider");

        PlatformConfig.setDing("YOUR_DINGTALK_APP_ID");
    }

    private void initRouter() {
        RouterInit.init(getApplication());
    }

    /**
     * Runs inside the init stream; the order matters where steps depend on each other, for example
     * push setup before ACCS binding and statistics before TBS.
     */
    private void initAll(Application application) throws Exception {
        // First call in a process: false, so every step runs. Later calls, such as a new splash
        // after the first one finished: true, so all steps are skipped.
        if (!initialized) {
            AppEnv.setAppKey(AppConfig.getAppKey());

            UploadUtils.init(getApplication());
            // Comes before bindAccsService further down, which needs the client this configures.
            initPushServices();
            initSubsystems();
            initDriveCache();
            initRouter();
            initUploader();
            initStatistics();
            initCrashMonitor();
            initTbs();
            initDatabase();
            initImagePool();
            initTransferManager();
            initHolmes();
            initLogin();
            bindAccsService();
            initOsSettings();
            initTransferListeners();
            initUmeng();
            initDataStore();
        }
        // Set after the block, so it is true once any call to initAll returns.
        initialized = true;
    }

    /**
     * Subscriber of the init stream; the Application argument is unused because the activity
     * itself starts the login screen.
     */
    private void openLoginAfterInit(Application application) throws Exception {
        openLoginScreen();
    }

    /**
     * Storing the flag before starting init means that if the app is killed during init, the next
     * launch skips the dialog and goes straight to init.
     */
    private VoidResult acceptPrivacyPolicy() {
        PrefsUtils.putBoolean(this, PRIVACY_POLICY_PREF_KEY, true);
        subscription = createInitSubscription();
        return null;
    }

    /**
     * Closes the splash without storing anything or starting init, so the dialog is shown again on
     * the next launch.
     */
    private VoidResult rejectPrivacyPolicy() {
        finish();
        return null;
    }

    /**
     * The zero transition disables the switch animation, and finish removes the splash so back
     * does not return to it.
     */
    private void openLoginScreen() {
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        // A missing preference counts as not accepted, so on a fresh install the dialog is shown
        // and init waits for the accept callback.
        if (!PrefsUtils.getBoolean(this, PRIVACY_POLICY_PREF_KEY)) {
            PrivacyPolicyTipsDialogFragment.newInstance(() -> this.acceptPrivacyPolicy(), () -> this.rejectPrivacyPolicy())
                    .show(getSupportFragmentManager(), null);
        } else {
            subscription = createInitSubscription();
        }
    }

    @Override
    public void onDestroy() {
        // Null when the dialog was still open or was rejected, since then no init stream was ever
        // created.
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }
}
