package com.mivano.databox.intelligent.resourcetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.exchanger.moduleinterface.IntelligentModuleApi;
import com.mivano.databox.intelligent.R;
import com.mivano.databox.intelligent.subpage.IntelligentSubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Browsing by smart category: the intelligent-mode page that the app's module gives a host (no
 * screen of the app hosts it, so the test does), a category's "more", its files and a filter.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartCategoryTest {

    @Test
    public void aCategoryListsItsOwnFilesAndFiltersThemByKind() {
        MainActivity main = AppRun.signIn();
        String driveId = AppRun.server().account().resourceDriveId;
        Drive resource = AppRun.server().account().drive(driveId);
        for (String name : new String[] {"plan.docx", "budget.xlsx", "novel.epub", "trip.mp4", "song.mp3"}) {
            resource.create(Drive.ROOT, name, FileNode.FILE, "refuse").size = 100;
        }
        Fragment page = IntelligentModuleApi.getInstance().createResourceIntelligentModeFragment(driveId);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppRun.waitFor("the categories", () -> text(page.getView()).contains("Office and study"));
        assertTrue(text(page.getView()).contains("Movies|") && text(page.getView()).contains("trip.mp4"));

        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tvTitle);
            if (title != null && "Office and study".contentEquals(title.getText())) {
                row.findViewById(R.id.layoutMore).performClick();
            }
        }
        IntelligentSubActivity<?> category = AppRun.started(main, IntelligentSubActivity.class);
        AppRun.waitFor("the category's files", () -> text(category.getWindow().getDecorView()).contains("budget.xlsx"));
        String files = text(category.getWindow().getDecorView());
        assertTrue(files.contains("plan.docx"));
        assertFalse(files.contains("trip.mp4") || files.contains("novel.epub") || files.contains("song.mp3"));

        TabLayout tabs = category.findViewById(R.id.tabLayout);
        assertEquals("XLSX", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
        tabs.getTabAt(2).select();
        AppRun.waitFor("only the spreadsheet", () -> !text(category.getWindow().getDecorView()).contains("plan.docx"));
        assertTrue(text(category.getWindow().getDecorView()).contains("budget.xlsx"));
    }

    static String text(View view) {
        if (view == null || !view.isShown()) {
            return "";
        }
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
