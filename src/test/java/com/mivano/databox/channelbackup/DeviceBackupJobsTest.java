package com.mivano.databox.channelbackup;

import static com.mivano.databox.UserRun.route;
import static com.mivano.databox.AppRun.signIn;
import static com.mivano.databox.UserRun.tap;
import static com.mivano.databox.UserRun.withText;


import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.channelbackup.container.BackupGroupContainerActivity;
import com.mivano.databox.channelbackup.mybackdevice.ChannelBackupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another device's backups, from the device-backup link: the device list and the device's files. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBackupJobsTest {

    @Test
    public void anotherDevicesBackupsAreListedAndOpened() {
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

    }
}
