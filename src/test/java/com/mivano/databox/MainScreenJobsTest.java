package com.mivano.databox;

import static com.mivano.databox.UserRun.settle;
import static com.mivano.databox.AppRun.signIn;
import static com.mivano.databox.UserRun.withText;
import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.MineCalls;
import com.mivano.common.config.onbarding.GuideSetting;
import com.mivano.databox.account.user.UserAccountExceptionActivity;
import com.mivano.databox.biz.signin.SignInImageShareActivity;
import com.mivano.databox.develop.DevToolActivity;
import com.mivano.databox.develop.uploadtrace.UploadTraceActivity;
import com.mivano.databox.develop.uploadtrace.UploadTraceFileCompleteEvent;
import com.mivano.databox.library.util.RxBusUtil;
import com.mivano.databox.webview.jsbridge.FloatTransparentBridgeWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's own jobs beside its tabs (MainViewModel): the user's notice, the account check, the home guide. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /** The main screen as the signed-in user opens the app again. */
    private static MainActivity reopen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.idle();
        return main;
    }

    @Test
    public void aNoticeShowsOnceAndAFrozenAccountGetsItsPage() {
        signIn();
        Account account = AppRun.server().account();
        MineCalls.postNotice(account, "n1", "url", "https://www.disk.example/notice/n1");
        MainActivity main = reopen();
        FloatTransparentBridgeWebViewActivity notice = AppRun.started(main, FloatTransparentBridgeWebViewActivity.class);
        assertEquals("https://www.disk.example/notice/n1", notice.getIntent().getStringExtra("loadUrl"));
        AppRun.waitFor("the notice marked read", () -> MineCalls.unreadNotices(account) == 0);

        account.accountStatus = 1;
        MainActivity frozen = reopen();
        AppRun.started(frozen, UserAccountExceptionActivity.class);
        // The frozen account's profile is refused: the Mine tab shows its error view.
        ((TabLayout) frozen.findViewById(R.id.tabBar)).getTabAt(2).select();
        AppRun.shown(frozen, R.id.emptyLayout);
    }

    @Test
    public void aReturningUserSeesTheHomeGuideAndTheScreensOnlyLinksOpenOpen() {
        signIn();
        AppRun.waitFor("the first visit's guide passed over", () -> !GuideSetting.INSTANCE.isShowHomePageTip());
        // The same user on another phone: the server knows the user, the app has shown no guide yet.
        AppRun.server().account().isNew = false;
        GuideSetting.INSTANCE.getPrefs().edit().clear().commit();
        MainActivity main = reopen();
        // Once the home cards are on screen (the home tab entered again after its first load), the
        // guide is drawn over the sign-in card, the album card and the File tab.
        withText(main, "Claim");
        settle(3000);
        TabLayout tabs = main.findViewById(R.id.tabBar);
        tabs.getTabAt(2).select();
        AppRun.idle();
        tabs.getTabAt(0).select();
        settle(1000);
        AppRun.shown(main, R.id.porter_view);

        // Opened from a web page's share call and from the developer's long press.
        SignInImageShareActivity.Companion.launch(main, "Day 3", "", 0);
        withText(AppRun.started(main, SignInImageShareActivity.class), "Day 3");
        Robolectric.buildActivity(DevToolActivity.class).setup();
    }

    @Test
    public void theLogUploadsNameShowsWhenTheTraceScreenIsOpenedAgain() {
        Robolectric.buildActivity(UploadTraceActivity.class).setup();
        // A log upload finishes as UploadTraceUtil tells of it, with the uploaded file's name.
        RxBusUtil.send(new UploadTraceFileCompleteEvent("7_2026-01-05-10_Android.zip"));
        AppRun.idle();
        UploadTraceActivity reopened = Robolectric.buildActivity(UploadTraceActivity.class).setup().get();
        assertEquals(UploadTraceActivity.TIP_PREFIX + "\n7_2026-01-05-10_Android.zip",
                reopened.getBinding().tvLog.getText().toString());
    }
}
