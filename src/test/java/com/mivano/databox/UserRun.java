package com.mivano.databox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivano.databox.navigation.Navigator;


import java.time.Duration;
import org.robolectric.shadows.ShadowToast;

/**
 * What the home and Mine tests do as a user beside AppRun: sign in again in a process that has
 * agreed to the privacy policy before, find a view by its text, read a toast, follow a link.
 */
public final class UserRun {

    private UserRun() {
    }

    /** Lets that long pass, on the main looper's clock (the app's delays) and for the app's threads. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppRun.waitFor("time to pass", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return System.currentTimeMillis() >= end;
        });
    }

    /** Opens a smartdrive:// link the way the app routes it. */
    public static <T extends Activity> T route(Activity from, String uri, Class<T> opens) {
        Navigator.navigate(from, Uri.parse(uri));
        return AppRun.started(from, opens);
    }

    /** The shown view in the activity's window whose text is that text (waiting for it). */
    public static View withText(Activity activity, String text) {
        View[] found = new View[1];
        AppRun.waitFor("\"" + text + "\" to show", () -> (found[0] = find(activity.getWindow().getDecorView(), text, true)) != null);
        return found[0];
    }

    /** Waits for the latest toast to say that text. */
    public static void toasted(String text) {
        AppRun.waitFor("the toast \"" + text + "\"", () -> ShadowToast.getLatestToast() != null
                && find(ShadowToast.getLatestToast().getView(), text, false) != null);
    }

    public static View find(View view, String text, boolean shown) {
        if (view == null || (shown && !view.isShown())) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text, shown);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest of its parents that takes taps (a list item's card). */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        AppRun.idle();
    }
}
