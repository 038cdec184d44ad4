/*
 * Checks the favourites screen against nodes starred directly on the test server. One test opens a
 * starred file's menu from the favourites list and confirms that an unstarred root file is not
 * listed. It then unstars the file through the menu's star item. The other test ticks and unticks
 * rows and uses select all twice, and expects both files to be selected at the end.
 */
package com.mivano.databox.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.filepages.FileTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Favourites (smartdrive://app/favorites): the starred files, and their file menu. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void favouritesListTheStarredFilesAtAnyDepthAndTheirMenuTakesOneOff() {
        MainActivity main = AppRun.signIn();
        Drive drive = FileTabTest.resourceDrive();
        FileNode docs = drive.create(Drive.ROOT, "Docs", FileNode.FOLDER, "refuse");
        // The starred file sits inside a folder rather than at the root, so the list has to reach
        // into folders to show it.
        FileNode starred = drive.create(docs.fileId, "starred.txt", FileNode.FILE, "refuse");
        starred.starred = true;
        drive.create(Drive.ROOT, "plain.txt", FileNode.FILE, "refuse");

        FavoriteActivity favourites = FileTabTest.open(main, "smartdrive://app/favorites", FavoriteActivity.class);
        FileTabTest.row(favourites, "starred.txt").findViewById(R.id.dt_file_more).performClick();
        AppRun.idle();
        // This is checked on the favourites screen's own window after the menu opened: plain.txt
        // was never starred and must have no row there.
        assertNull(FileTabTest.row(favourites.getWindow().getDecorView(), R.id.tv_filename, "plain.txt"));

        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.ll_star).performClick();
        // The wait is on the server's node itself, so the unstar has to reach the server.
        AppRun.waitFor("starred.txt taken off the favourites", () -> !starred.starred);
    }

    @Test
    public void selectAllAfterOneFileIsUntickedTicksEveryFileAgain() {
        MainActivity main = AppRun.signIn();
        Drive drive = FileTabTest.resourceDrive();
        drive.create(Drive.ROOT, "a.txt", FileNode.FILE, "refuse").starred = true;
        drive.create(Drive.ROOT, "b.txt", FileNode.FILE, "refuse").starred = true;

        FavoriteActivity favourites = FileTabTest.open(main, "smartdrive://app/favorites", FavoriteActivity.class);
        FileTabTest.row(favourites, "a.txt").findViewById(R.id.ll_select).performClick();
        AppRun.idle();
        favourites.findViewById(R.id.tvAll).performClick();
        AppRun.idle();
        FileTabTest.row(favourites, "b.txt").findViewById(R.id.ll_select).performClick();
        AppRun.idle();
        favourites.findViewById(R.id.tvAll).performClick();
        // Trace: ticking a.txt selects 1, select all makes 2, unticking b.txt leaves 1, and the
        // second select all must bring it back to 2, the count the title is checked for.
        AppRun.idle();

        assertTrue(favourites.findViewById(R.id.layoutSelect).isShown());
        assertEquals(String.format(favourites.getString(R.string.yp_document_select_mode_title), 2),
                ((TextView) favourites.findViewById(R.id.tvSelectTitle)).getText().toString());
    }
}
