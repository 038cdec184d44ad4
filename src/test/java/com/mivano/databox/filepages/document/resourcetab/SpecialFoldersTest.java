package com.mivano.databox.filepages.document.resourcetab;

import static org.junit.Assert.assertNotNull;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The special folders at the top of the File tab's root, tapped. */
@RunWith(RobolectricTestRunner.class)
public class SpecialFoldersTest {

    @Test
    public void explore() {
        MainActivity first = AppRun.signIn();
        Navigator.navigate(first, Uri.parse("smartdrive://app/file"));
        MainActivity main = AppRun.started(first, MainActivity.class);
        AppRun.waitFor("the special folders", () -> find(main.getWindow().getDecorView(), "密码箱") != null);
        System.out.println("TEXT " + text(main.getWindow().getDecorView()));
        row(find(main.getWindow().getDecorView(), "密码箱")).performClick();
        AppRun.waitFor("the safe box's activation sheet", () -> findTag(main.getSupportFragmentManager(), "SafeBoxBottomSheetDialogFragment") != null);
        row(find(main.getWindow().getDecorView(), "备份文件")).performClick();
        AppRun.idle();
        System.out.println("TEXT " + text(main.getWindow().getDecorView()));
    }

    static Fragment findTag(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment child : manager.getFragments()) {
            if (found == null && child.isAdded()) {
                found = findTag(child.getChildFragmentManager(), tag);
            }
        }
        return found;
    }

    static View row(View view) {
        while (view.getId() != R.id.root) {
            view = (View) view.getParent();
        }
        return view;
    }

    static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(View view) {
        if (!view.isShown()) {
            return "";
        }
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
