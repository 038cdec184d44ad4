package com.mivano.databox.safebox;

import static org.junit.Assert.assertEquals;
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

import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The safe box from its route: set its password, unlock it, change the password, lock it. */
@RunWith(RobolectricTestRunner.class)
public class SafeBoxTest {

    @Test
    public void aUserSetsThePasswordUnlocksChangesItAndTheSafeBoxLocksOnSignOut() throws IOException {
        MainActivity main = AppRun.signIn();
        Navigator.navigate(main, Uri.parse("smartdrive://safebox/enable"));
        AppRun.waitFor("the activation sheet", () -> main.getSupportFragmentManager()
                .findFragmentByTag(VaultManager.SAFE_BOX_BOTTOM_SHEET_DIALOG_FRAGMENT) != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(VaultManager.SAFE_BOX_BOTTOM_SHEET_DIALOG_FRAGMENT))
                .requireDialog().findViewById(R.id.btActivate).performClick();
        SafeBoxLoginActivity login = AppRun.started(main, SafeBoxLoginActivity.class);
        setPassword(login, "abcd1234");
        assertTrue(toast().contains(login.getString(R.string.password_successfully)));

        enter(login, "abcd9999");
        AppRun.waitFor("the wrong password refused", () -> toast().contains(login.getString(R.string.safe_box_login_error)));
        enter(login, "abcd1234");
        AppRun.started(login, SafeBoxActivity.class);
        assertEquals(false, VaultManager.INSTANCE.getBoxInfo().locked);

        // Open again (now unlocked, straight in), then the page menu's settings: change the password.
        Navigator.navigate(main, Uri.parse("smartdrive://safebox/enable"));
        SafeBoxActivity box = AppRun.started(main, SafeBoxActivity.class);
        box.onVaultSetting();
        SafeBoxSettingActivity setting = AppRun.started(box, SafeBoxSettingActivity.class);
        setting.findViewById(R.id.layoutPassword).performClick();
        SafeBoxLoginActivity change = AppRun.started(setting, SafeBoxLoginActivity.class);
        setPassword(change, "wxyz5678");
        enter(change, "wxyz5678");
        AppRun.started(change, SafeBoxActivity.class);

        // Signing out locks the open safe box on the server.
        AccountModuleApi.Companion.getInstance().logout(main);
        AppRun.waitFor("the safe box locked", () -> VaultManager.INSTANCE.getBoxInfo().locked);
    }

    /** Passes the identity check's page (as its browser would) and sets the password twice typed. */
    private static void setPassword(SafeBoxLoginActivity activity, String password) throws IOException {
        WebView web = (WebView) AppRun.shown(activity, R.id.smsWebView);
        AppRun.waitFor("the identity check's page", () -> shadowOf(web).getLastLoadedUrl() != null);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        shadowOf(web).getWebViewClient().onPageStarted(web, page.getHeaderField("Location"), null);
        AppRun.idle();
        type(activity, R.id.passwordView, password);
        type(activity, R.id.checkPasswordView, password);
        shownPage(activity).requireView().findViewById(R.id.layoutSure).performClick();
        AppRun.waitFor("the unlock page", () -> shownPage(activity) instanceof SafeBoxLoginFragment);
    }

    private static void enter(SafeBoxLoginActivity activity, String password) {
        type(activity, R.id.passwordView, password);
        shownPage(activity).requireView().findViewById(R.id.layoutSure).performClick();
    }

    private static void type(SafeBoxLoginActivity activity, int passwordView, String text) {
        ((EditText) shownPage(activity).requireView().findViewById(passwordView).findViewById(R.id.etPassword)).setText(text);
    }

    private static Fragment shownPage(SafeBoxLoginActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return page;
            }
        }
        return null;
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? "" : text(toast.getView());
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(' ').append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
