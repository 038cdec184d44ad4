/*
 * Checks that opening a fast-transfer link lists every file the transfer brought. Two files are
 * made in the resource drive, and ShareCalls.transfer groups them under one id. A link carrying
 * that transferId, the driveId and a name is handed to the Navigator. The test then takes the
 * started ShareLinkActivity and waits until its recyclerView shows both names.
 */
package com.mivano.databox.filepages.document.recent.sharelink;

import static org.junit.Assert.assertNotNull;

import android.net.Uri;
import android.view.View;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.accountserver.ShareCalls;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.community.share.ShareScreens;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A fast-transfer link (smartdrive://file/transfer): the files that came into my drive together. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkActivityTest {

    @Test
    public void aFastTransferLinkListsTheFilesItBrought() {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode notes = drive.create(Drive.ROOT, "notes.txt", FileNode.FILE, "refuse");
        FileNode photo = drive.create(Drive.ROOT, "beach.jpg", FileNode.FILE, "refuse");
        // The transfer id is what ties the two nodes together. The link carries only this id and
        // the drive, not the files.
        String transferId = ShareCalls.transfer(Arrays.asList(notes, photo));

        // The returned result is subscribed to and then dropped. The test observes the handling
        // only through the activity it starts.
        Navigator.INSTANCE.handle(main, Uri.parse("smartdrive://file/transfer?transferId=" + transferId
                + "&driveId=" + drive.id + "&name=Ann")).subscribe();
        ShareLinkActivity page = AppRun.started(main, ShareLinkActivity.class);
        View files = ShareScreens.shown(page, R.id.recyclerView);
        // The list fills after a load, so the first name is polled for. notes.txt is then checked
        // once, because both names come from the same load.
        AppRun.waitFor("the files listed", () -> ShareScreens.withText(files, "beach.jpg") != null);
        assertNotNull(ShareScreens.withText(files, "notes.txt"));
    }
}
