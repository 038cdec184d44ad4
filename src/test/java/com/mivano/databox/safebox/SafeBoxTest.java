/*
 * Drives the safe box through its enable route: the activation sheet, then the login screen that
 * sets the password, then unlock. The first test also changes the password from the settings page
 * and checks that signing out locks the box. The second moves a file from the File tab into the
 * box's drive and back out into a folder, reading each drive's names on the server. The third puts
 * a recorder in front of the server's unlock handler and shows that the same password, entered
 * twice, is sent as two different encrypted pins. The helpers find the login activity's visible
 * fragment, type into its password fields, and read a toast's text.
 */
package com.mivano.databox.safebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mivano.accountserver.AccountServer;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.common.fileobject.SpecialFolderTypeEnum;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.filepages.FileTabTest;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The safe box from its route: set its password, unlock it, change the password, lock it; browse it, move in and out. */
@RunWith(RobolectricTestRunner.class)
public class SafeBoxTest {

    @Test
    public void aUserSetsThePasswordUnlocksChangesItAndTheSafeBoxLocksOnSignOut() throws IOException {
        MainActivity main = AppRun.signIn();
        Navigator.navigate(main, Uri.parse("smartdrive://safebox/enable"));
        // The activation sheet is a dialog fragment found by its tag; the test waits for it and
        // then taps its activate button.
        AppRun.waitFor("the activation sheet", () -> main.getSupportFragmentManager()
                .findFragmentByTag(VaultManager.SAFE_BOX_BOTTOM_SHEET_DIALOG_FRAGMENT) != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(VaultManager.SAFE_BOX_BOTTOM_SHEET_DIALOG_FRAGMENT))
                .requireDialog().findViewById(R.id.btActivate).performClick();
        SafeBoxLoginActivity login = AppRun.started(main, SafeBoxLoginActivity.class);
        setPassword(login, "abcd1234");
        // Setting the password is confirmed by a toast.
        assertTrue(toast().contains(login.getString(R.string.password_successfully)));

        enter(login, "abcd9999");
        AppRun.waitFor("the wrong password refused", () -> toast().contains(login.getString(R.string.safe_box_login_error)));
        enter(login, "abcd1234");
        SafeBoxActivity box = AppRun.started(login, SafeBoxActivity.class);
        // After unlocking, the box info the app holds reports the box as not locked.
        assertEquals(false, VaultManager.INSTANCE.getBoxInfo().locked);

        // In the same visit, the page menu's settings: change the password; only the new one opens the box.
        box.onVaultSetting();
        SafeBoxSettingActivity setting = AppRun.started(box, SafeBoxSettingActivity.class);
        setting.findViewById(R.id.layoutPassword).performClick();
        SafeBoxLoginActivity change = AppRun.started(setting, SafeBoxLoginActivity.class);
        setPassword(change, "wxyz5678");
        // The old password is tried first, so the refusal shows the change has taken effect before
        // the new one opens the box.
        enter(change, "abcd1234");
        AppRun.waitFor("the old password refused", () -> toast().contains(change.getString(R.string.safe_box_login_error)));
        enter(change, "wxyz5678");
        AppRun.started(change, SafeBoxActivity.class);

        // Signing out locks the open safe box on the server.
        AppRun.signOut(main);
        // Signing out must leave the box locked.
        AppRun.waitFor("the safe box locked", () -> VaultManager.INSTANCE.getBoxInfo().locked);
    }

    @Test
    public void aFileMovesFromTheFileTabIntoTheSafeBoxShowsThereAndMovesBackOut() throws IOException {
        MainActivity main = AppRun.signIn();
        Drive drive = FileTabTest.resourceDrive();
        FileNode docs = drive.create(Drive.ROOT, "Docs", FileNode.FOLDER, "refuse");
        drive.create(Drive.ROOT, "a.txt", FileNode.FILE, "refuse");
        Navigator.navigate(main, Uri.parse("smartdrive://safebox/enable"));
        AppRun.waitFor("the activation sheet", () -> main.getSupportFragmentManager()
                .findFragmentByTag(VaultManager.SAFE_BOX_BOTTOM_SHEET_DIALOG_FRAGMENT) != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(VaultManager.SAFE_BOX_BOTTOM_SHEET_DIALOG_FRAGMENT))
                .requireDialog().findViewById(R.id.btActivate).performClick();
        SafeBoxLoginActivity login = AppRun.started(main, SafeBoxLoginActivity.class);
        setPassword(login, "abcd1234");
        enter(login, "abcd1234");
        // The box page is closed right away, so the move below starts from the main screen's File
        // tab.
        AppRun.started(login, SafeBoxActivity.class).finish();
        // The box's files live on their own drive, whose id comes from the box info.
        Drive box = AppRun.server().account().drive(VaultManager.INSTANCE.getBoxInfo().driveId);

        // In: the File tab's move, into the safe box's top folder in the picker.
        main.findViewById(R.id.navigation_file).performClick();
        FileTabTest.row(main, "a.txt").performLongClick();
        FileTabTest.toolbar(main, R.string.file_action_move);
        FileTabTest.pickFolder(main, SpecialFolderTypeEnum.SAFE_BOX.getFolderName());
        AppRun.waitFor("a.txt in the safe box", () -> names(box, Drive.ROOT).contains("a.txt"));
        // List's toString of the single remaining name: a.txt has left the resource root and only
        // the folder Docs is still there.
        assertEquals("[Docs]", names(drive, Drive.ROOT).toString());

        // Browse the safe box (a.txt and a folder of its own), then out: its own move, into Docs.
        FileNode inner = box.create(Drive.ROOT, "Private", FileNode.FOLDER, "refuse");
        box.create(inner.fileId, "p.txt", FileNode.FILE, "refuse");
        // With the password set and the box unlocked in this run, the same route now lands on the
        // safe box page and not on the activation sheet.
        Navigator.navigate(main, Uri.parse("smartdrive://safebox/enable"));
        SafeBoxActivity page = AppRun.started(main, SafeBoxActivity.class);
        FileTabTest.row(page, "a.txt").performLongClick();
        FileTabTest.toolbar(page, R.string.file_action_move);
        FileTabTest.pickFolder(page, "Docs");
        AppRun.waitFor("a.txt back in Docs", () -> names(drive, docs.fileId).contains("a.txt"));
        // After the move only Private is left at the box's root.
        assertEquals("[Private]", names(box, Drive.ROOT).toString());
        // Tapping the row's root view opens the folder, and p.txt must then be listed.
        FileTabTest.row(page, "Private").findViewById(R.id.root).performClick();
        FileTabTest.row(page, "p.txt");
    }

    @Test
    public void theSamePasswordTypedTwiceGoesOutEncryptedDifferently() throws IOException {
        MainActivity main = AppRun.signIn();
        Navigator.navigate(main, Uri.parse("smartdrive://safebox/enable"));
        AppRun.waitFor("the activation sheet", () -> main.getSupportFragmentManager()
                .findFragmentByTag(VaultManager.SAFE_BOX_BOTTOM_SHEET_DIALOG_FRAGMENT) != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(VaultManager.SAFE_BOX_BOTTOM_SHEET_DIALOG_FRAGMENT))
                .requireDialog().findViewById(R.id.btActivate).performClick();
        SafeBoxLoginActivity login = AppRun.started(main, SafeBoxLoginActivity.class);
        setPassword(login, "abcd1234");
        // A thread-safe list, as the handler adds pins while the test's waits read the list's
        // size.
        List<String> sent = new CopyOnWriteArrayList<>();
        AccountServer.Handler unlock = AppRun.server().handler("/v2/sbox/unlock");
        // Wraps the original unlock handler: it records each encrypted pin and then passes the
        // call on unchanged.
        AppRun.server().route("/v2/sbox/unlock", call -> {
            sent.add(call.required("encrypted_pin"));
            return unlock.handle(call);
        });
        try {
            enter(login, "abcd9999");
            // The second try is entered only after the first is refused, so both calls reach the
            // server one after the other.
            AppRun.waitFor("the first try refused", () -> toast().contains(login.getString(R.string.safe_box_login_error)));
            enter(login, "abcd9999");
            AppRun.waitFor("the second try sent", () -> sent.size() == 2);
        } finally {
            // Puts the original handler back even when a wait fails, so later calls to the same
            // path are not recorded.
            AppRun.server().route("/v2/sbox/unlock", unlock);
        }
        // The same password, abcd9999, sent twice must give two different encrypted pins.
        assertNotEquals(sent.get(0), sent.get(1));
    }

    /** The names in the folder, read under the account's lock, so that no move is seen half done. */
    private static List<String> names(Drive drive, String folderId) {
        List<String> names = new ArrayList<>();
        synchronized (AppRun.server().account()) {
            for (FileNode node : drive.children(folderId)) {
                names.add(node.name);
            }
        }
        return names;
    }

    /** Passes the identity check's page (as its browser would) and sets the password twice typed. */
    private static void setPassword(SafeBoxLoginActivity activity, String password) throws IOException {
        // The identity check runs in a WebView that the test waits to be shown.
        WebView web = (WebView) AppRun.shown(activity, R.id.smsWebView);
        AppRun.waitFor("the identity check's page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Requests the last loaded page without following redirects, so its Location header holds
        // the redirect target.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        // Reports the redirect target to the WebView's client as a page start, the step a browser
        // would take.
        shadowOf(web).getWebViewClient().onPageStarted(web, page.getHeaderField("Location"), null);
        AppRun.idle();
        // Both fields get the same password; they are the new password and its check.
        type(activity, R.id.passwordView, password);
        type(activity, R.id.checkPasswordView, password);
        shownPage(activity).requireView().findViewById(R.id.layoutSure).performClick();
        // Waits until the visible page is the unlock fragment, so enter can be used right after.
        AppRun.waitFor("the unlock page", () -> shownPage(activity) instanceof SafeBoxLoginFragment);
    }

    /**
     * Types the password and taps confirm without waiting; callers wait for a toast or for the
     * next activity.
     */
    private static void enter(SafeBoxLoginActivity activity, String password) {
        type(activity, R.id.passwordView, password);
        shownPage(activity).requireView().findViewById(R.id.layoutSure).performClick();
    }

    /**
     * Each password view holds its own text field, found by the inner id.
     */
    private static void type(SafeBoxLoginActivity activity, int passwordView, String text) {
        ((EditText) shownPage(activity).requireView().findViewById(passwordView).findViewById(R.id.etPassword)).setText(text);
    }

    /**
     * Returns the first visible fragment in the manager's order, or null when none is visible, in
     * which case the caller's requireView throws.
     */
    private static Fragment shownPage(SafeBoxLoginActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return page;
            }
        }
        return null;
    }

    /**
     * Gives an empty string when there is no toast or it has no view, so a wait keeps polling
     * instead of throwing.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? "" : text(toast.getView());
    }

    /**
     * Recursive: a TextView's own text comes first, then each child's text after a space. For a
     * layout holding TextViews "A" and "B" the result is " A B".
     */
    private static String text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(' ').append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
