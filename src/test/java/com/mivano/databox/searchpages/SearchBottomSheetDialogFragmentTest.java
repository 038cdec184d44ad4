/*
 * Drives the search dialog end to end. It seeds a drive with a folder Work that holds three files
 * and puts one more file at the root. It then opens the dialog in Work, types a word and checks
 * three result pages. The pages are nested fragments inside the dialog, so the helpers search its
 * child fragment managers depth first and read the names out of each page's view tree. Results
 * arrive after a debounce, so each check polls while advancing the main looper rather than
 * asserting once.
 */
package com.mivano.databox.searchpages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi;
import com.mivano.databox.search.SearchConst;
import com.mivano.databox.searchpages.all.AllSearchResultFragment;
import com.mivano.databox.searchpages.current.CurrentSearchResultFragment;
import com.mivano.databox.searchpages.files.FileSearchResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Search from the File tab: in the current folder, and the whole drive's "All" and "Files" tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchBottomSheetDialogFragmentTest {

    @Test
    public void aWordIsFoundInTheCurrentFolderAndInTheWholeDrive() {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode work = drive.create(Drive.ROOT, "Work", FileNode.FOLDER, "refuse");
        drive.create(work.fileId, "report.txt", FileNode.FILE, "refuse");
        drive.create(work.fileId, "old Report.doc", FileNode.FILE, "refuse");
        drive.create(work.fileId, "photo.png", FileNode.FILE, "refuse");
        // This file lies outside Work, so it separates the current-folder page from the two
        // whole-drive pages.
        drive.create(Drive.ROOT, "report outside.txt", FileNode.FILE, "refuse");

        // The File tab's search button, in the folder Work.
        SearchPageModuleApi.getInstance().openSearchDialogInActivity(main, null, "Work",
                SearchConst.INSTANCE.getAPP_FILE(), work.fileId);
        AppRun.idle();
        SearchBottomSheetDialogFragment search = (SearchBottomSheetDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("searchDialog");
        ((EditText) search.requireView().findViewById(R.id.editor)).setText("report");

        // The expected lists match "report" regardless of case, so "old Report.doc" is listed and
        // photo.png is not.
        waitForNames(search, CurrentSearchResultFragment.class, List.of("old Report.doc", "report.txt"));
        waitForNames(search, FileSearchResultFragment.class, List.of("old Report.doc", "report outside.txt", "report.txt"));
        waitForNames(search, AllSearchResultFragment.class, List.of("old Report.doc", "report outside.txt", "report.txt"));
    }

    /** Waits until the result page of that type lists just these names (the search is debounced). */
    private static void waitForNames(Fragment search, Class<? extends Fragment> page, List<String> names) {
        // A TreeSet makes the comparison ignore the order in which the page lays out its rows.
        Set<String> shown = new TreeSet<>();
        try {
            AppRun.waitFor(page.getSimpleName() + " to list " + names, () -> {
                // Each poll advances the main looper by 100 ms so that the debounce delay and
                // other posted work can run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Cleared on each poll so that names from an earlier layout do not linger.
                shown.clear();
                Fragment found = find(search.getChildFragmentManager(), page);
                if (found != null && found.getView() != null) {
                    collectNames(found.getView(), shown);
                }
                return shown.equals(new TreeSet<>(names));
            });
        } catch (AssertionError e) {
            // If the wait fails with an AssertionError, this reports the expected names against
            // the last set seen instead of the wait's own message.
            assertEquals(new TreeSet<>(names), shown);
        }
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            // A fragment of the wanted type is taken as it is; otherwise the search descends into
            // its children, and the first hit in manager order wins.
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectNames(View view, Set<String> names) {
        // Only TextViews with the id tvName count; any other text in the rows is ignored.
        if (view.getId() == R.id.tvName && view instanceof TextView) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
