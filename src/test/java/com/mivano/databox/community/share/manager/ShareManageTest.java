/*
 * Drives one share link through its life as its owner sees it. A link on one file is created
 * straight on the test server, and the My shares route opens the list. The row leads to the detail
 * screen, where the link is made permanent and then cancelled through a confirm dialog. Each
 * change is checked first on the server's record of the link and then on the screen. Finally the
 * same link is opened as a receiver would open it, and the extract screen must show the expiry
 * error with its code entry hidden.
 */
package com.mivano.databox.community.share.manager;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.accountserver.ShareCalls;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.RoomRun;
import com.mivano.databox.community.share.ShareManagementActivity;
import com.mivano.databox.community.share.ShareScreens;
import com.mivano.databox.community.share.receive.ShareReceiveExtractActivity;
import com.mivano.databox.community.share.receive.ShareReceiveLoadingActivity;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** My shares (smartdrive://share/manageshare): the list, a link's detail, its validity, cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class ShareManageTest {

    @Test
    public void aLinkOfMyListIsOpenedMadePermanentAndCancelledAndThenNoLongerOpens() {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode file = drive.create(Drive.ROOT, "notes.txt", FileNode.FILE, "refuse");
        // The expiry is seven days ahead: 7 × 86,400,000 ms (one day in milliseconds) is added to
        // the current time, so the link starts with a limited validity that the test then changes.
        String shareId = ShareCalls.createLink(account, drive, Collections.singletonList(file.fileId), "ab12",
                FileNode.time(System.currentTimeMillis() + 7 * 86_400_000L));

        Navigator.INSTANCE.handle(main, Uri.parse("smartdrive://share/manageshare")).subscribe();
        ShareManagementActivity page = AppRun.started(main, ShareManagementActivity.class);
        assertEquals("notes.txt", ((TextView) ShareScreens.shown(page, R.id.tvName)).getText().toString());
        // The row found by its name is clicked at its root view, which opens the link's detail
        // screen.
        ShareScreens.shown(page, R.id.layoutRoot).performClick();

        ShareDetailActivity detail = AppRun.started(page, ShareDetailActivity.class);
        RoomRun.assertNoPlaces(ShareScreens.shown(detail, R.id.layoutShareExpireDate).getRootView());
        ShareScreens.shown(detail, R.id.layoutShareExpireDate).performClick();
        // The expiry row opens the validity choices, and the permanence option is picked from
        // them.
        ShareScreens.shown(detail, R.id.layout_valid_permanence).performClick();
        AppRun.waitFor("the link made permanent", () -> ShareCalls.link(shareId).getString("expiration").isEmpty());
        AppRun.waitFor("the detail shows it", () -> detail.getString(R.string.never_expired)
                .contentEquals(((TextView) ShareScreens.find(detail, R.id.tvExpireTime)).getText()));

        ShareScreens.shown(detail, R.id.tvCancelShare).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is looked up by its text in the latest dialog's window, because a
        // Dialog has its own window outside the detail screen's view tree.
        ShareScreens.withText(confirm.getWindow().getDecorView(), detail.getString(R.string.btn_confirm)).performClick();
        AppRun.waitFor("the link cancelled", () -> "cancelled".equals(ShareCalls.link(shareId).getString("status")));

        // Whoever opens the cancelled link is told it is no longer there.
        Navigator.INSTANCE.handle(main, Uri.parse("smartdrive://share/receive?shareId=" + shareId)).subscribe();
        ShareReceiveExtractActivity extract = AppRun.started(
                AppRun.started(main, ShareReceiveLoadingActivity.class), ShareReceiveExtractActivity.class);
        assertEquals(extract.getString(R.string.share_error_expire),
                ((TextView) ShareScreens.shown(extract, R.id.tvError)).getText().toString());
        View codeEntry = ShareScreens.find(extract, R.id.layoutContent);
        // The code entry must be GONE: a cancelled link leaves nothing to enter an extract code
        // for.
        assertEquals(View.GONE, codeEntry.getVisibility());
    }
}
