/*
 * Follows links that come into the app from outside to the page they name: a browsable VIEW
 * intent, a tapped push message, a scanned code and launcher shortcut extras. Every test uses the
 * same transfer-list link as its target. Each path is checked by the chain of screens it starts.
 * Screens started for a result are found by startedForResult, which works through the started
 * intents until one has the wanted class.
 */
package com.mivano.databox.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.account.login.ScanCodeFailedActivity;
import com.mivano.databox.biz.scan.CustomizeCaptureActivity;
import com.mivano.databox.account.login.LoginActivity;
import com.mivano.databox.agoo.NotificationClickedActivity;
import com.mivano.databox.launcher.splash.SplashActivity;
import com.mivano.databox.transferpage.TransferListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Links that reach the app from outside: a link the system hands on, a tapped push message. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /**
     * The link to the transfer list with its download tab. It is used as an intent's data, as the
     * push body's url and as a scan result.
     */
    private static final String TRANSFER_LIST = "smartdrive://transfer/openlist?tab=download";

    @Test
    public void aLinkFromOutsideOpensItsPageDirectlyAndThroughSignIn() {
        MainActivity signedIn = AppRun.signIn();
        // CATEGORY_BROWSABLE is required for a link followed from a browser, so resolving checks
        // that the manifest's filter accepts such a link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(TRANSFER_LIST)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = signedIn.getPackageManager().resolveActivity(view, 0);
        assertEquals(NavigationHandlerActivity.class.getName(), handler.activityInfo.name);
        // The resolved class is set on the intent so it can build the handler screen directly.
        view.setClassName(signedIn, handler.activityInfo.name);

        // Signed in: straight to the link's page.
        NavigationHandlerActivity entry = Robolectric.buildActivity(NavigationHandlerActivity.class, view).setup().get();
        AppRun.started(entry, TransferListActivity.class);

        // Signed out: the sign-in, the main screen, then the link's page.
        AppRun.signOut(signedIn);
        NavigationHandlerActivity again = Robolectric.buildActivity(NavigationHandlerActivity.class, view).setup().get();
        LoginActivity login = AppRun.started(again, LoginActivity.class, view.getData());
        MainActivity main = AppRun.started(login, MainActivity.class, view.getData());
        AppRun.started(main, TransferListActivity.class);
    }

    @Test
    public void aTappedPushMessageOpensItsLink() {
        MainActivity signedIn = AppRun.signIn();
        // The push body is JSON whose url field is the link; the tapped screen passes it to the
        // splash screen as the intent data, as the next checks show.
        Intent tapped = new Intent(signedIn, NotificationClickedActivity.class)
                .putExtra("id", "m1")
                .putExtra("body", "{\"title\":\"t\",\"text\":\"x\",\"url\":\"" + TRANSFER_LIST + "\"}");
        NotificationClickedActivity clicked = Robolectric.buildActivity(NotificationClickedActivity.class, tapped).setup().get();
        SplashActivity splash = AppRun.started(clicked, SplashActivity.class);
        assertEquals(Uri.parse(TRANSFER_LIST), splash.getIntent().getData());
        MainActivity main = AppRun.started(splash, MainActivity.class);
        AppRun.started(main, TransferListActivity.class);
    }

    @Test
    public void aScannedLinkOpensItsPageAndOtherTextTheScanFailedPage() {
        MainActivity main = AppRun.signIn();
        AppRun.shown(main, R.id.ivScan).performClick();
        // The scan button starts the capture screen for a result, and that same intent is used to
        // deliver both answers below.
        ShadowActivity.IntentForResult scan = startedForResult(main, CustomizeCaptureActivity.class);
        Robolectric.buildActivity(CustomizeCaptureActivity.class, scan.intent).setup();

        // A scan result that is an app link opens its page, just like an outside link.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", TRANSFER_LIST));
        AppRun.started(main, TransferListActivity.class);

        // Any other text leads to the scan-failed page, which is started for a result.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "plain text"));
        startedForResult(main, ScanCodeFailedActivity.class);
    }

    @Test
    public void theLauncherShortcutsReachTheirActionOnTheMainScreen() {
        MainActivity signedIn = AppRun.signIn();
        // The launch intent is reused for both shortcuts; the second putExtra replaces the first
        // value of "scheme_next_action".
        Intent launcher = signedIn.getPackageManager().getLaunchIntentForPackage(signedIn.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                launcher.putExtra("scheme_next_action", "scheme_next_action_scan_login")).setup().get();
        MainActivity main = AppRun.started(splash, MainActivity.class);
        startedForResult(main, CustomizeCaptureActivity.class);

        splash = Robolectric.buildActivity(SplashActivity.class,
                launcher.putExtra("scheme_next_action", "scheme_next_action_search_dialog_")).setup().get();
        MainActivity searching = AppRun.started(splash, MainActivity.class);
        AppRun.waitFor("the search dialog", () -> searching.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.mivano.databox.searchpages.SearchBottomSheetDialogFragment));
    }

    /** The screen of that type that the activity starts for a result (waiting for it). */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity, Class<?> type) {
        // A one-element array carries the match out of the lambda, because a lambda can only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppRun.waitFor(type.getSimpleName() + " to be started", () -> {
            // Each round takes started-for-result intents in order until one has the wanted class
            // or none are left; intents that don't match are consumed and not seen again.
            for (ShadowActivity.IntentForResult next; found[0] == null
                    && (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (type.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
