/*
 * Covers a private share made from a file's share sheet. The test creates the share, reads the
 * copied link, opens the management page through a deep link and cancels the share from its detail
 * page. The share's id, cut from the copied link, ties the app's screens to the test server's
 * record, and the last step polls that record until its status turns to cancelled.
 */
package com.mivano.databox.share.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivano.accountserver.ShareCalls;
import com.mivano.databox.AppRun;
import com.mivano.databox.R;
import com.mivano.databox.RoomRun;
import com.mivano.databox.community.share.PrivateShareManagementActivity;
import com.mivano.databox.community.share.ShareScreens;
import com.mivano.databox.community.share.manager.SharePrivacyDetailActivity;
import com.mivano.databox.filemenu.FileBottomSheetActivity;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A private share (to a friend) from a file's share sheet, and its management page. */
@RunWith(RobolectricTestRunner.class)
public class SharePrivacyLaunchTest {

    @Test
    public void aPrivateShareToAFriendIsListedOnItsManagementPage() {
        FileBottomSheetActivity sheet = ShareLaunchTest.fileSheet("trip.mp4");
        ShareScreens.shown(sheet, R.id.ll_share).performClick();
        // Position 3 of the share type row leads to the private share sheet checked next.
        ShareLaunchTest.tapShareType(sheet, R.id.rv_normal_share, 3);
        // The private share sheet: its link is copied to send to a friend.
        ShareScreens.shown(sheet, R.id.shareTypeFlexBoxLayout);
        ((ViewGroup) ShareScreens.find(sheet, R.id.shareTypeFlexBoxLayout)).getChildAt(3).performClick();
        ShareScreens.sheet(sheet, ShareSuccessBottomSheetFragment.class);
        String copied = ((ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("https://www.disk.example/t/"));

        Navigator.INSTANCE.handle(sheet, Uri.parse("smartdrive://share/manageprivateshare")).subscribe();
        PrivateShareManagementActivity page = AppRun.started(sheet, PrivateShareManagementActivity.class);
        // The management page lists the file by name, which confirms that the share just made
        // reached it.
        assertEquals("trip.mp4", ((TextView) ShareScreens.shown(page, R.id.tvName)).getText().toString());

        // Its detail cancels it.
        ShareScreens.shown(page, R.id.layoutRoot).performClick();
        SharePrivacyDetailActivity detail = AppRun.started(page, SharePrivacyDetailActivity.class);
        RoomRun.assertNoPlaces(ShareScreens.shown(detail, R.id.tvCancelShare).getRootView());
        ShareScreens.shown(detail, R.id.tvCancelShare).performClick();
        // The confirm button of the latest dialog is found by its text, taken from the same string
        // resource the app uses.
        ShareScreens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.btn_confirm)).performClick();
        String shareId = copied.substring(copied.indexOf("/t/") + 3).split("\\W")[0];
        // Cancelling can finish after the click, so the server's record is polled rather than read
        // once.
        AppRun.waitFor("the share cancelled", () -> "cancelled".equals(ShareCalls.link(shareId).getString("status")));
    }
}
