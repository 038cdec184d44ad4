/*
 * Walks the device-backup flow end to end. It plants a file in the account's backup drive, tagged
 * with another device's id and name, then opens the device list from its route and the device's
 * page, where the file shows. Next it renames the device from its settings sheet and removes it
 * through a confirmation dialog. After each change it waits until the server's DeviceBackupCalls
 * reflects it, then checks the device list. resumed polls the activity's fragments, because sheets
 * and dialogs arrive through fragment transactions that complete after the tap.
 */
package com.mivano.databox.channelbackup;

import static com.mivano.databox.UserRun.route;
import static com.mivano.databox.AppRun.signIn;
import static com.mivano.databox.UserRun.tap;
import static com.mivano.databox.UserRun.withText;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.DeviceBackupCalls;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.UserRun;
import com.mivano.databox.channelbackup.backupcontent.BackupDeviceContentFragment;
import com.mivano.databox.channelbackup.common.BottomDeviceRenameDialog;
import com.mivano.databox.channelbackup.common.DeleteDeviceBottomSheetFragment;
import com.mivano.databox.channelbackup.container.BackupGroupContainerActivity;
import com.mivano.databox.channelbackup.mybackdevice.ChannelBackupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Another device's backups, from the device-backup link: the device list, the device's files, rename and remove. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBackupJobsTest {

    @Test
    public void anotherDevicesBackupsAreListedOpenedRenamedAndRemoved() {
        MainActivity main = signIn();
        Account account = AppRun.server().account();
        // backupDriveId stays null until the drives are set after sign-in, so the wait must come
        // before the drive is used.
        AppRun.waitFor("the user's drives", () -> account.backupDriveId != null);
        FileNode photo = account.drive(account.backupDriveId).create(Drive.ROOT, "beach.jpg", FileNode.FILE, "refuse");
        // The two extras group the file under a device. The list shows the name "Tablet", while
        // server lookups use the id "tablet-1".
        photo.extra.put("device_id", "tablet-1");
        photo.extra.put("device_name", "Tablet");

        ChannelBackupActivity devices = route(main, "smartdrive://app/channel_backup", ChannelBackupActivity.class);
        tap(withText(devices, "Tablet"));
        BackupGroupContainerActivity device = AppRun.started(devices, BackupGroupContainerActivity.class);
        // Finding the file's name on the device page is the check that the page lists that
        // device's files.
        withText(device, "beach.jpg");

        // The settings button opens the sheet whose Rename and Delete buttons lead to the two
        // actions. Each tap waits until the next fragment is resumed.
        tap(resumed(device, BackupDeviceContentFragment.class).requireView().findViewById(R.id.btnSetting));
        tap(resumed(device, DeleteDeviceBottomSheetFragment.class).requireDialog().findViewById(R.id.btnRename));
        BottomDeviceRenameDialog rename = resumed(device, BottomDeviceRenameDialog.class);
        ((EditText) rename.requireView().findViewById(R.id.edit_text)).setText("Study tablet");
        tap(rename.requireView().findViewById(R.id.btnConfirm));
        // The rename is checked on the server by device id, then in the device list, which still
        // sits underneath.
        AppRun.waitFor("the device renamed", () -> "Study tablet".equals(DeviceBackupCalls.listedName(account, "tablet-1")));
        withText(devices, "Study tablet");

        tap(resumed(device, BackupDeviceContentFragment.class).requireView().findViewById(R.id.btnSetting));
        tap(resumed(device, DeleteDeviceBottomSheetFragment.class).requireDialog().findViewById(R.id.btnDelete));
        // Delete asks for confirmation in a MaterialDialog, which is the latest dialog at this
        // point; its positive button confirms.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppRun.waitFor("the device removed", () -> DeviceBackupCalls.listedName(account, "tablet-1") == null);
        // The device page closes once the device is gone. idle then runs the remaining work so the
        // list has refreshed before it is searched for the old name.
        AppRun.waitFor("the device page closed", device::isFinishing);
        AppRun.idle();
        assertNull(UserRun.find(devices.getWindow().getDecorView(), "Study tablet", true));
    }

    /**
     * Each round scans only the top-level fragments of the support manager, not child managers. If
     * several fragments match, the last one in the list is kept. found[0] is never cleared, so a
     * fragment seen resumed once still counts even if it pauses later.
     */
    private static <T extends Fragment> T resumed(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        AppRun.waitFor(type.getSimpleName() + " to show", () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
