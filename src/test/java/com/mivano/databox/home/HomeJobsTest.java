package com.mivano.databox.home;

import static org.junit.Assert.assertEquals;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.accountserver.HomeCalls;
import com.mivano.common.frame.navigation.Feature;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.main.MainContainerActivity;

import static com.mivano.databox.UserRun.tap;
import static com.mivano.databox.UserRun.settle;
import static com.mivano.databox.AppRun.signIn;
import static com.mivano.databox.UserRun.toasted;
import static com.mivano.databox.UserRun.withText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab from the main screen: its sections, opening an item, removing a recently viewed one, the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** Re-entering the home tab reloads it (from the Mine tab and back). */
    private static void reenterHome(MainActivity main) {
        // The first load (its second list comes 2.5 s later) must end first: a reload during it is dropped.
        feed(main).scrollToPosition(0);
        withText(main, "Claim");
        settle(3000);
        TabLayout tabs = main.findViewById(R.id.tabBar);
        tabs.getTabAt(2).select();
        AppRun.idle();
        tabs.getTabAt(0).select();
        settle(1000);
    }

    private static RecyclerView feed(MainActivity main) {
        return ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).getBinding().recyclerView;
    }

    /** Scrolls the home feed to its last section, the recent list, as a user does. */
    private static void toFeedEnd(MainActivity main) {
        feed(main).scrollToPosition(feed(main).getAdapter().getItemCount() - 1);
        AppRun.idle();
    }

    @Test
    public void theHomeFeedShowsTheAccountsSectionsAndOpensAFeature() {
        MainActivity main = signIn();
        Account account = AppRun.server().account();
        AppRun.waitFor("the user's drives", () -> account.backupDriveId != null);
        FileNode backedUp = account.drive(account.backupDriveId).create(Drive.ROOT, "notes.txt", FileNode.FILE, "refuse");
        backedUp.extra.put("device_id", "tablet-1");
        backedUp.extra.put("device_name", "Tablet");
        reenterHome(main);

        withText(main, "Day 1 signed in");
        withText(main, "Tablet");
        tap(withText(main, "Video"));
        Feature opened = (Feature) AppRun.started(main, MainContainerActivity.class).getIntent()
                .getSerializableExtra(MainContainerActivity.EXTRA_FEATURE);
        assertEquals(R.id.navigation_video, opened.getItemId());
    }

    @Test
    public void aWatchedVideoShowsInRecentlyViewedAndItsRemovalReachesTheServer() {
        MainActivity main = signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.defaultDriveId);
        HomeCalls.browsed(account, drive.create(Drive.ROOT, "budget.xlsx", FileNode.FILE, "refuse"));
        HomeCalls.browsed(account, drive.create(Drive.ROOT, "lecture.mp4", FileNode.FILE, "refuse"));
        reenterHome(main);
        toFeedEnd(main);

        // The video's card (a document has none): a long press shows its mask, whose action removes the record.
        View card = withText(main, "lecture.mp4");
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        tap(withText(main, main.getString(R.string.home_recent_record_delete)));
        AppRun.waitFor("the video's browse record removed", () -> HomeCalls.browsedFiles(account).size() == 1);
        reenterHome(main);
        toFeedEnd(main);
        withText(main, main.getString(R.string.home_recent_view_empty_title));
    }

    @Test
    public void theDailySignInRewardIsClaimedOnce() {
        MainActivity main = signIn();
        tap(withText(main, "Claim"));
        toasted(main.getString(R.string.home_sign_in_task_verification_success));
        // The card reloads claimed; a second claim is refused by the server.
        withText(main, "Claimed");
    }
}
