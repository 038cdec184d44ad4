/*
 * Checks that two photo screens open through the app's own entry points after sign-in. The album
 * backup list opens through the photos module API. The device photo picker opens through its start
 * helper, with a launch host made from the main activity, and must show the by-album fragment
 * first.
 */
package com.mivano.databox.photos;

import static org.junit.Assert.assertTrue;

import com.mivano.common.activity.LaunchHostKt;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi;
import com.mivano.databox.photos.backup.AlbumBackupActivity;
import com.mivano.databox.photos.select.album.SelectPhotoActivity;
import com.mivano.databox.photos.select.album.SelectPhotoByAlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backup list and the device photo picker open, the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

    @Test
    public void theBackupListAndThePhotoPickerOpen() {
        MainActivity main = AppRun.signIn();
        PhotosModuleApi.Companion.getInstance().nav2AlbumBackupActivity(main);
        AlbumBackupActivity backup = AppRun.started(main, AlbumBackupActivity.class);
        // A shown decor view means the backup activity got a visible window.
        assertTrue(backup.getWindow().getDecorView().isShown());

        SelectPhotoActivity.start(LaunchHostKt.convertToLaunchHost(main), 1);
        SelectPhotoActivity picker = AppRun.started(main, SelectPhotoActivity.class);
        assertTrue(picker.getSupportFragmentManager().getFragments().get(0) instanceof SelectPhotoByAlbumFragment);
    }
}
