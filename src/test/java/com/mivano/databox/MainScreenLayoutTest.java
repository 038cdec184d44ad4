package com.mivano.databox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.filepages.FileTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The main screen laid out as a phone shows it (360x640 dp). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenLayoutTest {

    @Test
    public void theTabBarSitsAtTheBottomAndTheFileTabsRowsStandOneBelowAnotherInTheList() {
        MainActivity main = AppRun.signIn();
        View window = main.getWindow().getDecorView();
        Rect tabBar = onScreen(main.findViewById(R.id.tabBar));
        assertEquals("the tab bar ends at the window's bottom", window.getHeight(), tabBar.bottom);
        assertTrue("the tab bar is a bar along the bottom", tabBar.height() > 0 && tabBar.height() < window.getHeight() / 4
                && tabBar.width() == window.getWidth());
        Rect content = onScreen(main.findViewById(R.id.fragment_container));
        assertTrue("the tab's content is above the tab bar", content.height() > 0 && content.bottom <= tabBar.top);

        Drive drive = FileTabTest.resourceDrive();
        for (String name : new String[] {"a.txt", "b.txt", "c.txt"}) {
            drive.create(Drive.ROOT, name, FileNode.FILE, "refuse");
        }
        main.findViewById(R.id.navigation_file).performClick();
        View first = FileTabTest.row(main, "a.txt");
        Rect list = onScreen((View) first.getParent());
        Rect[] rows = {onScreen(first), onScreen(FileTabTest.row(main, "b.txt")), onScreen(FileTabTest.row(main, "c.txt"))};
        java.util.Arrays.sort(rows, (x, y) -> x.top - y.top);
        for (int i = 0; i < rows.length; i++) {
            assertTrue("row " + i + " " + rows[i] + " has a height and lies in the list " + list, rows[i].height() > 0 && list.contains(rows[i]));
            assertTrue("row " + i + " starts below the row above it", i == 0 || rows[i].top >= rows[i - 1].bottom);
        }
        assertTrue("the list lies between the tab's top and the tab bar", list.top >= content.top && list.bottom <= tabBar.top);
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
