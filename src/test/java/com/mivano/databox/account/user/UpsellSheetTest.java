/*
 * Drives a refused upload end to end under Robolectric. It writes a small local file, signs in,
 * and gives the server drive a file large enough to put the unpaid user past the quota. It waits
 * on the Mine tab until the account module reports the quota exhausted, so the app has read the
 * capacity before any upload starts. It then returns to the files page, opens the upload chooser,
 * picks the local file and saves. The test passes when the upsell sheet shows its membership
 * button on whichever activity is in front and the drive root has no copy of the file.
 */
package com.mivano.databox.account.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import com.google.android.material.tabs.TabLayout;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.UserRun;
import com.mivano.databox.biz.upload.BackupDriveUploadFragment;
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi;
import com.mivano.databox.library.AppContext;
import com.mivano.databox.localfilepages.upload.LocalFileUploadListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The upsell sheet: an unpaid user whose files take more than the quota uploads one more. */
@RunWith(RobolectricTestRunner.class)
public class UpsellSheetTest {

    @Test
    public void anUploadPastTheQuotaIsRefusedAndShowsTheUnpaidUserTheSheet() throws Exception {
        // On a device the platform starts androidx.startup's provider (AppContext, which tracks the
        // activity in front) before the app; Robolectric makes a manifest's provider only when asked.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.mivano.databox.androidx-startup");
        // The file sits under the external storage root so the upload list can show it by name.
        // mkdirs comes first because Files.write does not create missing parent directories.
        File local = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), "notes".getBytes(StandardCharsets.UTF_8));
        MainActivity main = AppRun.signIn();
        // All-files access is granted on the shadow application, so the app's permission checks on
        // external storage pass without a dialog.
        shadowOf(main.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        // Creation and resizing happen under the account's monitor, so server code that also locks
        // the account sees the node only with its final size.
        synchronized (account) {
            // 120L << 30 is 120 × 1,073,741,824 = 128,849,018,880 bytes (120 GiB). The long
            // literal keeps the shift from overflowing an int.
            drive.create(Drive.ROOT, "films.zip", FileNode.FILE, "refuse").size = 120L << 30;
        }

        ((TabLayout) main.findViewById(R.id.tabBar)).getTabAt(2).select();
        // Tab 2 is the Mine tab. Waiting for shouldPunishByQuotaExhausted to turn true makes the
        // refusal below depend on a capacity that has already been read.
        AppRun.waitFor("the Mine tab to read the capacity", () -> AccountModuleApi.getInstance().shouldPunishByQuotaExhausted());
        // Switching back to the files feature brings up the bottom create button, which opens the
        // upload chooser.
        main.selectFeature(main.findViewById(R.id.tabBar), R.id.navigation_file);
        AppRun.idle();
        main.findViewById(R.id.layout_bottom_circle_create).performClick();
        AppRun.idle();
        // The chooser is found among the top-level fragments and cast to DialogFragment, since its
        // file entry lives in its dialog window.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BackupDriveUploadFragment) {
                ((DialogFragment) fragment).requireDialog().findViewById(R.id.file).performClick();
            }
        }
        // AppRun.started hands back the list activity that main launched. The row is found by the
        // name written above, and tvSave confirms the choice.
        LocalFileUploadListActivity list = AppRun.started(main, LocalFileUploadListActivity.class);
        UserRun.tap(UserRun.withText(list, "notes.txt"));
        list.findViewById(R.id.tvSave).performClick();

        // A one-element array lets the lambda store what it finds, since lambdas may capture only
        // effectively final locals.
        BusinessBottomFragment[] sheet = new BusinessBottomFragment[1];
        AppRun.waitFor("the upsell sheet", () -> {
            // The tag is looked up on the activity AppContext reports in front, not on main,
            // because another page may be in front when the sheet appears.
            Activity front = AppContext.getInstance().getCurrentActiveActivity();
            sheet[0] = (BusinessBottomFragment) ((FragmentActivity) front).getSupportFragmentManager()
                    .findFragmentByTag(BusinessBottomFragment.TAG);
            // Waiting for a showing dialog, not just the tagged fragment, lets the transaction and
            // the dialog's show complete first.
            return sheet[0] != null && sheet[0].getDialog() != null && sheet[0].getDialog().isShowing();
        });
        // The button text equal to business_opening_member identifies the unpaid variant of the
        // sheet. The null lookup confirms notes.txt never reached the drive root.
        assertEquals(main.getString(R.string.business_opening_member), sheet[0].getBinding().btQuota.getText().toString());
        assertNull(drive.named(Drive.ROOT, "notes.txt"));
    }
}
