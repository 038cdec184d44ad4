package com.mivano.databox.community.share;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mivano.databox.AppRun;

/** What the share tests share: the start, and the views of a screen and of the sheets on it. */
public final class ShareScreens {

    private ShareScreens() {
    }

    /** The view of that id on the screen or on a sheet over it (at any depth of fragments). */
    public static View find(FragmentActivity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        return view != null ? view : find(activity.getSupportFragmentManager(), id);
    }

    private static View find(FragmentManager manager, int id) {
        for (Fragment fragment : manager.getFragments()) {
            View view = null;
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                view = ((DialogFragment) fragment).getDialog().getWindow().getDecorView().findViewById(id);
            }
            if (view == null && fragment.isAdded()) {
                view = find(fragment.getChildFragmentManager(), id);
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The view of that id once it shows (waiting for the app's calls). */
    public static View shown(FragmentActivity activity, int id) {
        View[] view = new View[1];
        AppRun.waitFor("view " + activity.getResources().getResourceEntryName(id), () -> {
            view[0] = find(activity, id);
            return view[0] != null && view[0].isShown();
        });
        return view[0];
    }

    /** The text view below root that shows text (a dialog's button, a list's row). */
    public static android.widget.TextView withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The sheet of that type on the screen, once it is there. */
    public static <T extends Fragment> T sheet(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        AppRun.waitFor(type.getSimpleName(), () -> (found[0] = sheet(activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment sheet(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) && fragment.isAdded() ? fragment
                    : fragment.isAdded() ? sheet(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
