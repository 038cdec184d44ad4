package com.mivano.databox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the rooms' tests share beside AppRun: input files in the store, and finding what a screen shows. */
public final class RoomRun {

    private RoomRun() {
    }

    /**
     * Waits (up to 30 s) until done holds, letting the main looper's clock go on meanwhile, so that
     * what the screens post with a delay runs too.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        AppRun.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** The next screen of that type that the app starts (waiting for it, the clock going on), created and resumed. */
    public static <T extends Activity> T started(Class<T> type) {
        return launched(type).get();
    }

    /** As started, with the screen's controller, to take it through the rest of its life. */
    public static <T extends Activity> ActivityController<T> launched(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to be started", () -> {
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(type, found[0]).setup();
        waitFor("its first frame", () -> true);
        return controller;
    }

    /** A file (with those bytes) or folder of the user's resource drive (the file tab's), under parent. */
    public static FileNode put(String parent, String name, byte[] bytes) throws IOException {
        Drive drive = AppRun.server().account().drive(AppRun.server().account().resourceDriveId);
        FileNode node = drive.create(parent, name, bytes == null ? FileNode.FOLDER : FileNode.FILE, "refuse");
        if (bytes != null) {
            Files.write(node.blob().toPath(), bytes);
            node.size = bytes.length;
        }
        return node;
    }

    /** The shown TextView under root whose text is that, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under view (none for a null view), each followed by "|". */
    public static String shownText(View view) {
        if (view == null || !view.isShown()) {
            return "";
        }
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(shownText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** Fails when a text shown under view holds a format's place ("%1$", "%2$") that nothing filled. */
    public static void assertNoPlaces(View view) {
        String text = shownText(view);
        org.junit.Assert.assertFalse(text, text.contains("%1$") || text.contains("%2$"));
    }

    /** The text shown anywhere in the activity's window. */
    public static TextView text(FragmentActivity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The view or its nearest ancestor that takes clicks. */
    public static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view of that id in one of the activity's dialogs. */
    public static View dialogView(FragmentActivity activity, int id) {
        AppRun.idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View found = ((DialogFragment) fragment).getDialog().getWindow().getDecorView().findViewById(id);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("no dialog shows " + activity.getResources().getResourceEntryName(id));
    }

    /** Prints the shown views under view, with their ids and texts. */
    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
