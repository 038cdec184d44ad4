package com.mivano.databox.home;

import static org.junit.Assert.assertEquals;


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

/** The home tab from the main screen: its sections, opening an item, hiding a recent item, the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** Re-entering the home tab reloads it (from the Mine tab and back). */
    private static void reenterHome(MainActivity main) {
        // The first load (its second list comes 2.5 s later) must end first: a reload during it is dropped.
        withText(main, "Claim");
        settle(3000);
        TabLayout tabs = main.findViewById(R.id.tabBar);
        tabs.getTabAt(2).select();
        AppRun.idle();
        tabs.getTabAt(0).select();
        settle(1000);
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
    public void aRecentItemIsHiddenAndTheDailySignInRewardClaimedOnce() {
        MainActivity main = signIn();
        Account account = AppRun.server().account();
        HomeCalls.browsed(account, account.drive(account.defaultDriveId).create(Drive.ROOT, "talk.mp4", FileNode.FILE, "refuse"));
        reenterHome(main);

        // The recent list's item: its long-press mask's delete runs the view model's deleteRecentItem.
        AppRun.waitFor("the recent list", () -> HomeCalls.browsedFiles(account).size() == 1);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        FileNode talk = HomeCalls.browsedFiles(account).get(0);
        home.getViewModel().deleteRecentItem(talk.fileId, talk.drive.id);
        AppRun.waitFor("the browse record to be removed", () -> HomeCalls.browsedFiles(account).isEmpty());
        // The server no longer lists it: the reloaded list is empty.
        reenterHome(main);
        // The recent section is the feed's last: scrolled to, as a user does, and back up to the sign-in card.
        RecyclerView feed = home.getBinding().recyclerView;
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        withText(main, main.getString(R.string.home_recent_view_empty_title));
        feed.scrollToPosition(0);

        tap(withText(main, "Claim"));
        toasted(main.getString(R.string.home_sign_in_task_verification_success));
        // The card reloads claimed; a second claim is refused by the server.
        withText(main, "Claimed");
    }
}
