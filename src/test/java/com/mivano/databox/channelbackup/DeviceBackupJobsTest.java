package com.mivano.databox.channelbackup;

import static com.mivano.databox.UserRun.route;
import static com.mivano.databox.UserRun.signIn;
import static com.mivano.databox.UserRun.tap;
import static com.mivano.databox.UserRun.withText;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.DeviceBackupCalls;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.channelbackup.container.BackupGroupContainerActivity;
import com.mivano.databox.channelbackup.mybackdevice.ChannelBackupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Another device's backups, from the device-backup link: the list, a device's files, renaming and removing it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBackupJobsTest {

    /** The view of that id in the dialog shown last (a bottom sheet), waiting for it. */
    private static View inDialog(int id) {
        View[] view = new View[1];
        AppRun.waitFor("a dialog's view", () -> ShadowDialog.getLatestDialog() != null
                && (view[0] = ShadowDialog.getLatestDialog().findViewById(id)) != null);
        return view[0];
    }

    @Test
    public void anotherDevicesBackupsAreListedRenamedAndRemoved() {
        MainActivity main = signIn();
        Account account = AppRun.server().account();
        AppRun.waitFor("the user's drives", () -> account.backupDriveId != null);
        FileNode photo = account.drive(account.backupDriveId).create(Drive.ROOT, "beach.jpg", FileNode.FILE, "refuse");
        photo.extra.put("device_id", "tablet-1");
        photo.extra.put("device_name", "Tablet");

        ChannelBackupActivity devices = route(main, "smartdrive://app/channel_backup", ChannelBackupActivity.class);
        tap(withText(devices, "Tablet"));
        BackupGroupContainerActivity device = AppRun.started(devices, BackupGroupContainerActivity.class);
        withText(device, "beach.jpg");

        tap(device.findViewById(R.id.btnSetting));
        tap(inDialog(R.id.btnRename));
        ((EditText) inDialog(R.id.edit_text)).setText("Old tablet");
        tap(inDialog(R.id.btnConfirm));
        AppRun.waitFor("the device renamed", () -> "Old tablet".equals(DeviceBackupCalls.listedName(account, "tablet-1")));

        tap(device.findViewById(R.id.btnSetting));
        tap(inDialog(R.id.btnDelete));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
        AppRun.waitFor("the device removed from the backup list", () -> DeviceBackupCalls.listedName(account, "tablet-1") == null);
    }
}
