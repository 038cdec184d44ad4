/*
 * Checks, at a 360x640 dp phone size with native graphics, where the signed-in main screen places
 * its tab bar and how the File tab's list view stacks its rows. Every bound is measured in screen
 * coordinates through onScreen, so rectangles from different parents can be compared directly. The
 * test saves the list layout choice, adds three files to the resource drive, opens the File tab,
 * and then checks each row against the list and against the row above it.
 */
package com.mivano.databox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.documentsupport.define.DocumentViewMode;
import com.mivano.databox.filepages.FileTabTest;
import com.mivano.databox.filepages.document.DocumentSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Comparator;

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
        // In screen coordinates the decor view starts at the top, so the tab bar's bottom must
        // equal the decor view's full height.
        assertEquals("the tab bar ends at the window's bottom", window.getHeight(), tabBar.bottom);
        // The bar must be exactly as wide as the window and no taller than a quarter of its
        // height. The fragment container must also end at or above the bar's top, so tab content
        // never runs under it.
        assertTrue("the tab bar spans the window's width, below the tab's content " + tabBar,
                tabBar.width() == window.getWidth() && tabBar.height() > 0 && tabBar.height() < window.getHeight() / 4
                        && onScreen(main.findViewById(R.id.fragment_container)).bottom <= tabBar.top);

        // The File tab in its list view, as its sort sheet saves the choice (grid is the default).
        DocumentSettings.saveDocumentLayoutType(DocumentViewMode.LIST);
        Drive drive = FileTabTest.resourceDrive();
        for (String name : new String[] {"a.txt", "b.txt", "c.txt"}) {
            // The three names give three rows that can each be found by their text once the File
            // tab shows them.
            drive.create(Drive.ROOT, name, FileNode.FILE, "refuse");
        }
        main.findViewById(R.id.navigation_file).performClick();
        View[] rows = {FileTabTest.row(main, "a.txt"), FileTabTest.row(main, "b.txt"), FileTabTest.row(main, "c.txt")};
        // Sorting by each row's on-screen top lets the loop compare neighbours in display order,
        // whatever order the list uses for the files.
        Arrays.sort(rows, Comparator.comparingInt(row -> onScreen(row).top));
        // The first row's parent is taken as the list that holds every row.
        Rect list = onScreen((View) rows[0].getParent());
        // The list must be taller than half the distance down to the tab bar; with the bar's top
        // at 1150 px, that means more than 575 px.
        assertTrue("the list fills most of the space above the tab bar " + list, list.bottom <= tabBar.top && list.height() > tabBar.top / 2);
        // Stays null for the first row, which is then checked only against the list.
        Rect above = null;
        for (View view : rows) {
            Rect row = onScreen(view);
            Rect icon = onScreen(view.findViewById(R.id.img));
            Rect name = onScreen(view.findViewById(R.id.tv_filename));
            assertTrue("the row " + row + " lies in the list, below the row above it " + above,
                    list.contains(row) && !row.isEmpty() && (above == null || row.top >= above.bottom));
            assertTrue("the row holds its icon " + icon + " and then its name " + name,
                    row.contains(icon) && row.contains(name) && !icon.isEmpty() && !name.isEmpty() && name.left >= icon.right);
            above = row;
        }
    }

    /**
     * Builds a rectangle from the view's screen position and its size: a view at (0, 1160) that is
     * 720x120 px gives Rect(0, 1160, 720, 1280).
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
