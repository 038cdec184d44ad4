package com.mivano.databox.mine;

import static com.mivano.databox.UserRun.route;
import static com.mivano.databox.AppRun.signIn;
import static com.mivano.databox.UserRun.tap;
import static com.mivano.databox.UserRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.main.MainContainerActivity;
import com.mivano.databox.mine.applicationlist.CloudServiceActivity;
import com.mivano.databox.mine.lab.LabActivity;
import com.mivano.databox.webview.jsbridge.BridgeWebViewActivity;
import com.mivano.databox.welfare.VipCenterActivity;
import com.mivano.databox.welfare.VipTaskDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab from the main screen: the profile, its tools and the pages they open; the unpaid user's upsell. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static MainActivity mineTab() {
        MainActivity main = signIn();
        ((TabLayout) main.findViewById(R.id.tabBar)).getTabAt(2).select();
        AppRun.idle();
        withText(main, "test-user");
        return main;
    }

    @Test
    public void theMineTabsToolsOpenTheirPages() {
        MainActivity main = mineTab();

        tap(withText(main, "Cloud services"));
        CloudServiceActivity apps = AppRun.started(main, CloudServiceActivity.class);
        tap(withText(apps, "Video"));
        assertEquals(R.id.navigation_video, ((com.mivano.common.frame.navigation.Feature) AppRun.started(apps, MainContainerActivity.class)
                .getIntent().getSerializableExtra(MainContainerActivity.EXTRA_FEATURE)).getItemId());

        // The lab lists the app icons; none is acquired without the server's signed label, so no icon can be switched to.
        tap(withText(main, "Lab"));
        LabActivity lab = AppRun.started(main, LabActivity.class);
        RecyclerView icons = lab.findViewById(R.id.recycle_view_lab);
        AppRun.waitFor("the app icons", () -> icons.getAdapter() != null && icons.getAdapter().getItemCount() > 1);
        assertFalse(lab.findViewById(R.id.btAppIcon).isEnabled());

        tap(withText(main, "Help and feedback"));
        AppRun.started(main, BridgeWebViewActivity.class);
        tap(withText(main, "Release notes"));
        AppRun.started(main, BridgeWebViewActivity.class);
    }

    @Test
    public void theWelfareCentreOpensATasksDetailAndTheUnpaidUserIsOfferedMembership() {
        MainActivity main = mineTab();
        tap(withText(main, "Welfare"));
        VipCenterActivity centre = AppRun.started(main, VipCenterActivity.class);
        tap(withText(centre, "Upload a file"));
        VipTaskDetailActivity detail = AppRun.started(centre, VipTaskDetailActivity.class);
        withText(detail, "Upload any file to your drive");

        // The Mine tab's membership card: tapping it, its Join included, opens the card's action.
        tap(withText(main, "Join"));
        AppRun.started(main, VipCenterActivity.class);

        // The unpaid user's way to membership: the membership route opens its page.
        BridgeWebViewActivity membership = route(main, "smartdrive://vip/openroot", BridgeWebViewActivity.class);
        assertTrue(membership.getIntent().getStringExtra("loadUrl").contains("membership"));
    }
}
