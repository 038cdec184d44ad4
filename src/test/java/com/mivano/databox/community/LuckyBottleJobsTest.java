/*
 * Seeds the server with a file in the default drive, a share link to it, and a bottle thrown by
 * "alice" that carries that share and the title "Holiday". The video room's fish button opens the
 * bottle dialog. The test polls the dialog until it shows the shared file's name, then checks the
 * title. Finally the records route must list the bottle by its title.
 */
package com.mivano.databox.community;

import static com.mivano.databox.AppRun.signIn;
import static com.mivano.databox.UserRun.route;
import static com.mivano.databox.UserRun.tap;
import static com.mivano.databox.UserRun.withText;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.BottleCalls;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.accountserver.ShareCalls;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.UserRun;
import com.mivano.databox.community.luckybottle.dialog.LuckyBottleDialogFragment;
import com.mivano.databox.community.luckybottle.record.LuckyBottleRecordListActivity;
import com.mivano.databox.main.MainContainerActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fishing a lucky bottle (a shared file thrown into the sea) from the video room, and the bottle records. */
@RunWith(RobolectricTestRunner.class)
public class LuckyBottleJobsTest {

    @Test
    public void aBottleIsFishedShownAndListedInTheRecords() {
        MainActivity main = signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.defaultDriveId);
        FileNode file = drive.create(Drive.ROOT, "holiday.jpg", FileNode.FILE, "refuse");
        // The returned share id ties the bottle to this file. The bottle is thrown by another
        // member, so the signed-in user can fish it.
        String shareId = ShareCalls.createLink(account, drive, Collections.singletonList(file.fileId), "", "");
        BottleCalls.throwBottle(AppRun.server(), "alice", shareId, "Holiday");

        MainContainerActivity videos = route(main, "smartdrive://app/video", MainContainerActivity.class);
        // The button is reached through its label: the TextView showing salvage_good_luck_bottle
        // and the btAction button must share a parent.
        tap(((View) withText(videos, videos.getString(R.string.salvage_good_luck_bottle)).getParent()).findViewById(R.id.btAction));
        LuckyBottleDialogFragment[] bottle = new LuckyBottleDialogFragment[1];
        AppRun.waitFor("the bottle's dialog with its file", () -> {
            // Among dialog fragments whose view exists, the last one found is kept. The wait ends
            // only when its view shows holiday.jpg, which may load after the dialog first appears.
            for (Fragment fragment : videos.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LuckyBottleDialogFragment && fragment.getView() != null) {
                    bottle[0] = (LuckyBottleDialogFragment) fragment;
                }
            }
            return bottle[0] != null && UserRun.find(bottle[0].requireView(), "holiday.jpg", true) != null;
        });
        assertNotNull(UserRun.find(bottle[0].requireView(), "Holiday", true));

        // The records page is routed from main, not from the video room.
        LuckyBottleRecordListActivity records = route(main, "smartdrive://luckybottle/openrecord", LuckyBottleRecordListActivity.class);
        withText(records, "Holiday");
    }
}
