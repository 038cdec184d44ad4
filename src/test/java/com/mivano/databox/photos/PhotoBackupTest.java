/*
 * Turns photo backup on from the settings screen and follows it to the server. A camera photo is
 * put on the device and Wi-Fi is set as the active network, both before sign-in. After the folder
 * pick, the test waits until the album drive holds a node without an upload_id extra and compares
 * its bytes with the device file. The backed-up clean-up list should then offer that one photo.
 * Deleting it there removes the device copy while the server node stays untrashed.
 */
package com.mivano.databox.photos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.photos.backup.AlbumBackupFolderActivity;
import com.mivano.databox.photos.backup.BackupSettingActivity;
import com.mivano.databox.photos.clutter.BackedUpClutterMultiSelectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * Photo backup from the backup settings: turn it on, pick the camera folder, and the photo is on
 * the album drive; clean-up then offers its device copy and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoBackupTest {

    @Test
    public void turningBackupOnBacksUpTheCameraPhoto() throws Exception {
        // DevicePhotos.install comes before take, which writes a red IMG_1.jpg under the cache's
        // DCIM/Camera folder.
        DevicePhotos.install();
        // Image and video read permissions are granted up front, so no permission prompt stands
        // between the clicks and the folder list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        File photo = DevicePhotos.take(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera"),
                "IMG_1.jpg", Color.RED);
        // The device is on Wi-Fi (backup waits for Wi-Fi unless cellular backup is allowed).
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = AppRun.signIn();

        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://album/backupsetting"));
        BackupSettingActivity settings = AppRun.started(main, BackupSettingActivity.class);
        // Turning auto backup on shows a confirm dialog. After its positive button, the settings
        // screen starts the folder picker for a result.
        settings.findViewById(R.id.auto_backup).performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppRun.idle();
        // The intent that started the picker is reused to build it, and is passed back with the
        // result below.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        AlbumBackupFolderActivity folders = Robolectric.buildActivity(AlbumBackupFolderActivity.class, pick).setup().get();
        AppRun.waitFor("the camera folder", () -> ((androidx.recyclerview.widget.RecyclerView) folders.findViewById(R.id.recycler))
                .getAdapter().getItemCount() > 0);
        // llAll selects every listed folder, and save sets the picker's result code.
        folders.findViewById(R.id.llAll).performClick();
        folders.findViewById(R.id.action_save).performClick();
        // Delivered by hand with an empty intent: only the picker's result code is passed on.
        shadowOf(settings).receiveResult(pick, shadowOf(folders).getResultCode(), new Intent());

        Account account = AppRun.server().account();
        // Each poll advances the main looper by a second so delayed work can run. The wait ends
        // once the drive exists and its root has a node without the upload_id extra.
        AppRun.waitFor("the photo on the album drive", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Drive album = account.driveOfKind("album");
            return album != null && album.children(Drive.ROOT).stream().anyMatch(node -> !node.extra.containsKey("upload_id"));
        });
        // Only one photo was taken, so the first root child is expected to be it. Name and bytes
        // are then compared with the device file.
        FileNode backedUp = account.driveOfKind("album").children(Drive.ROOT).get(0);
        assertEquals("IMG_1.jpg", backedUp.name);
        assertEquals(true, Arrays.equals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(backedUp.blob().toPath())));

        // Clean-up offers the device copy of the backed-up photo.
        Navigator.INSTANCE.navigate(main, Uri.parse("smartdrive://album/cleanbackupphoto"));
        BackedUpClutterMultiSelectListActivity backedUpList = AppRun.started(main, BackedUpClutterMultiSelectListActivity.class);
        AppRun.waitFor("the backed-up photo offered", () -> backedUpList.getAllItems().size() == 1);
        assertEquals("IMG_1.jpg", backedUpList.getAllItems().get(0).getName());

        // The user selects it, deletes and confirms twice: the device copy goes, the cloud copy stays.
        AppRun.idle();
        backedUpList.findViewById(R.id.tvSelectAll).performClick();
        backedUpList.findViewById(R.id.item1_rl).performClick();
        // Two confirmations in turn, each taken from the latest dialog, so the second click
        // reaches the dialog shown after the first is accepted.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // The list is expected to finish once nothing is left to clean, and that is awaited before
        // the file is checked.
        AppRun.waitFor("nothing left to clean", backedUpList::isFinishing);
        assertEquals(false, photo.exists());
        // backedUp is the server's node itself, so trashed reads its current state.
        assertEquals(false, backedUp.trashed);
    }
}
