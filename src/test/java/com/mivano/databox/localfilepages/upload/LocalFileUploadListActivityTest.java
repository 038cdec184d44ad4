/*
 * Uploads a file from device storage, chosen through the File tab's create sheet and the local
 * file list, to the account's resource drive. The account's upload area is first set to hand out
 * one expired part URL, so the upload can only finish if the app asks for a new URL; the counter
 * must be back at zero afterwards. The test polls the drive under the account's lock until the
 * node has no status key, then compares its bytes and size with the local file. Finally it opens
 * the transfer list and checks that the finished upload is listed by name.
 */
package com.mivano.databox.localfilepages.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.accountserver.TransferCalls;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.biz.upload.BackupDriveUploadFragment;
import com.mivano.databox.transferpage.TransferListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A device file picked in the File tab's '+' sheet goes up through the transfer engine to the drive
 * server's stand-in, and shows among the finished uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFileUploadListActivityTest {

    @Test
    public void aDeviceFileIsUploadedPastAnExpiredPartUrlAndListedAmongTheFinishedUploads() throws Exception {
        // "notes kept on the device" is 24 UTF-8 bytes, which is the size the node must report
        // later.
        byte[] bytes = "notes kept on the device".getBytes(StandardCharsets.UTF_8);
        File local = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        // The parent folders are created first, because Files.write does not create missing
        // directories.
        local.getParentFile().mkdirs();
        // The file is written before the app starts, so the local list already has it to show.
        Files.write(local.toPath(), bytes);
        MainActivity main = AppRun.signIn();
        // The storage permission is granted so that the local file list can read external storage.
        shadowOf(main.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        Account account = AppRun.server().account();
        // The upload is looked for in the drive with resourceDriveId, not in the default drive.
        Drive drive = account.drive(account.resourceDriveId);
        // The first part URL is out of date before the part goes up (403): the app asks for a new one.
        TransferCalls.Uploads uploads = account.area(TransferCalls.Uploads.class, TransferCalls.Uploads::new);
        // Exactly one expired URL is handed out, so the first part upload fails with 403 and the
        // retry gets a good URL; the assertion after the upload checks that it was used.
        uploads.expiredPartUrlsToHandOut = 1;

        // The File tab must be selected first, because the create button that follows lives on
        // that tab.
        main.selectFeature(main.findViewById(R.id.tabBar), R.id.navigation_file);
        AppRun.idle();
        main.findViewById(R.id.layout_bottom_circle_create).performClick();
        AppRun.idle();
        // Only the upload sheet's dialog has the file entry; if the sheet never opened, nothing is
        // clicked and the wait for the list screen fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BackupDriveUploadFragment) {
                ((DialogFragment) fragment).requireDialog().findViewById(R.id.file).performClick();
            }
        }
        LocalFileUploadListActivity list = AppRun.started(main, LocalFileUploadListActivity.class);
        // A one-element array lets the lambda hand back the row it finds, since a lambda can only
        // capture effectively final locals.
        View[] row = new View[1];
        AppRun.waitFor("the device file to be listed", () -> (row[0] = rowOf(list.getWindow().getDecorView(), "notes.txt")) != null);
        // Tapping the row selects the file, and save then starts its upload.
        row[0].performClick();
        AppRun.idle();
        list.findViewById(R.id.tvSave).performClick();

        // The node counts as finished once it exists and its extra map has no "status" key.
        AppRun.waitFor("the upload to complete", () -> {
            synchronized (account) {
                FileNode node = drive.named(Drive.ROOT, "notes.txt");
                return node != null && !node.extra.containsKey("status");
            }
        });
        FileNode uploaded = drive.named(Drive.ROOT, "notes.txt");
        assertArrayEquals(bytes, Files.readAllBytes(uploaded.blob().toPath()));
        // The size recorded on the server must equal the local byte count, 24.
        assertEquals(bytes.length, uploaded.size);
        assertEquals(0, uploads.expiredPartUrlsToHandOut);

        // The transfer button leads to the list where finished uploads are shown.
        main.findViewById(R.id.action_bar_btn_transfer).performClick();
        TransferListActivity transfers = AppRun.started(main, TransferListActivity.class);
        TextView name = (TextView) AppRun.shown(transfers, R.id.uploaded_item_file_name);
        assertEquals("notes.txt", name.getText().toString());
    }

    /** The list row whose text is name. */
    private static View rowOf(View view, String name) {
        // Searches depth first and returns the parent of the first TextView whose text equals
        // name, or null if there is none. For a row layout holding a TextView "notes.txt", the
        // layout itself is returned.
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), name);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
