/*
 * Checks the smart-category page that IntelligentModuleApi creates for a drive. The test hosts the
 * page in the main activity's content itself and waits for the category titles. It opens the
 * "Office and study" category through its more button and checks that only the office files are
 * listed. The third tab, titled XLSX, filters to the spreadsheet. Finally the current category is
 * set on the view model again, and the test checks that the tab layout then has exactly one
 * selection listener and that the first tab's files come back.
 */
package com.mivano.databox.intelligent.resourcetab;

import static com.mivano.databox.RoomRun.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.exchanger.moduleinterface.IntelligentModuleApi;
import com.mivano.databox.intelligent.R;
import com.mivano.databox.intelligent.subpage.IntelligentSubActivity;
import com.mivano.databox.intelligent.subpage.IntelligentSubViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Browsing by smart category: the intelligent-mode page that the app's module gives a host (no
 * screen of the app hosts it, so the test does), a category's "more", its files and a filter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough for every category: its title above its row of files
public class SmartCategoryTest {

    @Test
    public void aCategoryListsItsOwnFilesAndFiltersThemByKind() throws Exception {
        MainActivity main = AppRun.signIn();
        String driveId = AppRun.server().account().resourceDriveId;
        Drive resource = AppRun.server().account().drive(driveId);
        // One file per kind: two office files, a book, a video and a song, each with a size of
        // 100.
        for (String name : new String[] {"plan.docx", "budget.xlsx", "novel.epub", "trip.mp4", "song.mp3"}) {
            resource.create(Drive.ROOT, name, FileNode.FILE, "refuse").size = 100;
        }
        Fragment page = IntelligentModuleApi.getInstance().createResourceIntelligentModeFragment(driveId);
        // commitNow runs the transaction at once, so page.getView() exists for the wait that
        // follows.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppRun.waitFor("the categories", () -> shownText(page.getView()).contains("Office and study"));
        // The first page must show categories other than the office one, here the Movies title
        // with the video under it.
        assertTrue(shownText(page.getView()).contains("Movies|") && shownText(page.getView()).contains("trip.mp4"));

        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Only rows the RecyclerView has laid out are its children, so this search relies on the
        // tall screen set on the class.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tvTitle);
            if (title != null && "Office and study".contentEquals(title.getText())) {
                // The loop does not stop after a match, so it clicks every row titled "Office and
                // study". One such row is expected.
                row.findViewById(R.id.layoutMore).performClick();
            }
        }
        IntelligentSubActivity<?> category = AppRun.started(main, IntelligentSubActivity.class);
        AppRun.waitFor("the category's files", () -> shownText(category.getWindow().getDecorView()).contains("budget.xlsx"));
        String files = shownText(category.getWindow().getDecorView());
        assertTrue(files.contains("plan.docx"));
        // None of the book, video or song files may appear in the office category.
        assertFalse(files.contains("trip.mp4") || files.contains("novel.epub") || files.contains("song.mp3"));

        TabLayout tabs = category.findViewById(R.id.tabLayout);
        // Index 2 is the third tab. Its custom view is a TextView, whose label must read XLSX.
        assertEquals("XLSX", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
        tabs.getTabAt(2).select();
        // The test waits for the document to go, rather than for the spreadsheet to appear, since
        // budget.xlsx was already shown before filtering.
        AppRun.waitFor("only the spreadsheet", () -> !shownText(category.getWindow().getDecorView()).contains("plan.docx"));
        assertTrue(shownText(category.getWindow().getDecorView()).contains("budget.xlsx"));

        // The category comes again while the page shows it: the tabs are rebuilt with one listener.
        IntelligentSubViewModel model = new ViewModelProvider(category).get(IntelligentSubViewModel.class);
        // Setting the same category again makes its observers run once more, which rebuilds the
        // tabs while the page is showing.
        model.setIntelligentItem(model.getIntelligentLiveData().getValue());
        // TabLayout keeps its listeners in the private field selectedListeners. It is read by
        // reflection because no public call returns them.
        Field listeners = TabLayout.class.getDeclaredField("selectedListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(tabs)).size());
        // After the rebuild the first, unfiltered tab is selected again, so the document shows
        // once more.
        AppRun.waitFor("the first tab's files again", () -> shownText(category.getWindow().getDecorView()).contains("plan.docx"));
    }
}
