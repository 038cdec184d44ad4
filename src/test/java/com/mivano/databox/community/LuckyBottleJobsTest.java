package com.mivano.databox.community;

import static com.mivano.databox.UserRun.route;
import static com.mivano.databox.UserRun.signIn;
import static com.mivano.databox.UserRun.tap;
import static com.mivano.databox.UserRun.withText;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mivano.accountserver.BottleCalls;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.community.luckybottle.dialog.LuckyBottleDialogFragment;
import com.mivano.databox.community.luckybottle.record.LuckyBottleRecordListActivity;
import com.mivano.databox.community.luckybottle.record.LuckyBottleRecordListFragment;
import com.mivano.databox.main.MainContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fishing a lucky bottle (another user's share) from the video room, and the bottle records. */
@RunWith(RobolectricTestRunner.class)
public class LuckyBottleJobsTest {

    @Test
    public void aBottleIsFishedAndItsRecordListedAndDeleted() {
        MainActivity main = signIn();
        BottleCalls.throwBottle(AppRun.server(), "alice", "s-holiday", "Holiday");

        MainContainerActivity videos = route(main, "smartdrive://app/video", MainContainerActivity.class);
        // The empty video room's action: its text sits beside the button in this layout.
        withText(videos, videos.getString(R.string.salvage_good_luck_bottle));
        tap(((View) withText(videos, videos.getString(R.string.salvage_good_luck_bottle)).getParent()).findViewById(R.id.btAction));
        AppRun.waitFor("the bottle's dialog", () -> videos.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LuckyBottleDialogFragment));

        LuckyBottleRecordListActivity records = route(main, "smartdrive://luckybottle/openrecord", LuckyBottleRecordListActivity.class);
        withText(records, "Holiday");
        LuckyBottleRecordListFragment list = (LuckyBottleRecordListFragment) records.getSupportFragmentManager()
                .findFragmentByTag("lucky_bottle_record_tag");
        list.getMViewModel().enterSelectMode();
        list.getMViewModel().selectedAll();
        list.getMViewModel().batchDeleteRecord();
        withText(records, records.getString(R.string.lucky_bottle_record_list_empty));
        assertTrue(records.getSupportFragmentManager().getFragments().contains(list));
    }
}
