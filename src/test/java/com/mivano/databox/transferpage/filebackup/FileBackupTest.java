package com.mivano.databox.transferpage.filebackup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.transferpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FileBackupTest {

    @Test
    public void probe() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app.getApplicationInfo().processName = app.getPackageName();
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.mivano.databox.androidx-startup");
        System.out.println("PROC " + android.app.Application.getProcessName() + " / " + app.getApplicationInfo().processName + " / " + app.getPackageName());
        System.out.println("PROBE wm=" + androidx.work.WorkManager.isInitialized() + " appctx="
                + androidx.startup.AppInitializer.getInstance(app).isEagerlyInitialized(com.mivano.databox.library.AppContext.class)
                + " wmi=" + androidx.startup.AppInitializer.getInstance(app).isEagerlyInitialized(androidx.work.WorkManagerInitializer.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/WeChat");
        folder.mkdirs();
        File file = new File(folder, "minutes.txt");
        Files.write(file.toPath(), "Minutes of the meeting".getBytes(StandardCharsets.UTF_8));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        android.provider.Settings.System.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        System.out.println("SYSID " + android.provider.Settings.System.getString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        MainActivity main = AppRun.signIn();

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://setting/openfilebackup"));
        BackupSettingSessionActivity settings = AppRun.started(main, BackupSettingSessionActivity.class);
        AppRun.shown(settings, R.id.buttonWeiXin).performClick();
        AppRun.idle();
        AppRun.shown(settings, R.id.buttonSwitchAuto).performClick();
        AppRun.idle();
        System.out.println("SWITCH " + ((android.widget.CompoundButton) settings.findViewById(R.id.switchAuto)).isChecked());
        Account account = AppRun.server().account();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        System.out.println("STATE toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " init=" + com.mivano.pantransfer.TaskManager.INSTANCE.hasInitialized()
                + " dev=" + com.mivano.databox.transferpage.filebackup.worker.BackupImpulseWorker.Companion.getDeviceId());
        System.out.println("WORK " + androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("BACKUP_PERIODIC_IMPULSE_wechat").get());
        for (Drive d : account.drives()) {
            for (FileNode n : d.all()) {
                System.out.println("NODE " + d.kind + " " + n.fileId + " " + n.parentFileId + " " + n.name + " " + n.extra);
            }
        }
    }
}
