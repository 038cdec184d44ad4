/*
 * Builds trashed and live files directly on the server's drives, then drives the recycle bin page
 * through its route. The first test restores one file, deletes one for good, and empties the bin.
 * It waits each time for both the server's node and the page's rows to change. The second test
 * checks that a file whose folder is also in the bin stays trashed and a failure toast shows. The
 * third checks that a link with tab=backup opens the backup tab. The helper trashed marks a node;
 * select ticks a row's box so the toolbar's actions apply to it.
 */
package com.mivano.databox.recyclebin.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.RoomRun;
import com.mivano.databox.filepages.FileTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recycle bin (smartdrive://personalprofile/recyclebin): its list, restore, delete for good, empty. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {

    @Test
    public void theBinListsTrashedFilesRestoresOneDeletesOneForGoodAndEmptiesTheRest() {
        MainActivity main = AppRun.signIn();
        Drive drive = FileTabTest.resourceDrive();
        // Three trashed files and one live file, so the list must hold the trashed ones and leave
        // out live.txt.
        FileNode kept = trashed(drive.create(Drive.ROOT, "kept.txt", FileNode.FILE, "refuse"));
        FileNode gone = trashed(drive.create(Drive.ROOT, "gone.txt", FileNode.FILE, "refuse"));
        FileNode last = trashed(drive.create(Drive.ROOT, "last.txt", FileNode.FILE, "refuse"));
        drive.create(Drive.ROOT, "live.txt", FileNode.FILE, "refuse");

        RecycleBinActivity bin = FileTabTest.open(main, "smartdrive://personalprofile/recyclebin", RecycleBinActivity.class);
        FileTabTest.row(bin, "last.txt");
        // The form that takes a view and an id returns null when no row matches, which is what the
        // live file's check expects.
        assertNull(FileTabTest.row(bin.getWindow().getDecorView(), R.id.tv_filename, "live.txt"));

        select(bin, "kept.txt");
        FileTabTest.toolbar(bin, R.string.file_action_restore);
        // A restore is seen on the server as the node's trashed flag turning false.
        AppRun.waitFor("kept.txt back in its folder", () -> !kept.trashed);
        AppRun.waitFor("kept.txt gone from the bin", () -> FileTabTest.row(bin.getWindow().getDecorView(), R.id.tv_filename, "kept.txt") == null);

        select(bin, "gone.txt");
        FileTabTest.toolbar(bin, R.string.file_action_delete);
        // Confirms deleting for good through the dialog button whose text names file recovery.
        FileTabTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                bin.getString(R.string.delete_from_recycle_bin_positive_open_file_recovery));
        AppRun.waitFor("gone.txt deleted for good", () -> drive.find(gone.fileId) == null);

        bin.findViewById(R.id.ivDelete).performClick();
        AppRun.idle();
        FileTabTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bin.getString(R.string.clear_recycle_bin_positive));
        AppRun.waitFor("the bin emptied", () -> drive.find(last.fileId) == null);
        AppRun.waitFor("the bin's list emptied", () -> FileTabTest.row(bin.getWindow().getDecorView(), R.id.tv_filename, "last.txt") == null);
        // Two files remain at the root: kept.txt, which was restored, and live.txt. gone.txt and
        // last.txt were both removed.
        assertEquals(2, drive.children(Drive.ROOT).size());
    }

    @Test
    public void aFileWhoseFolderIsInTheBinTooIsNotRestored() {
        MainActivity main = AppRun.signIn();
        Drive drive = FileTabTest.resourceDrive();
        FileNode folder = drive.create(Drive.ROOT, "Docs", FileNode.FOLDER, "refuse");
        // The file is trashed inside its folder, and then the folder itself is trashed, so
        // restoring the file has no live folder to return to.
        FileNode file = trashed(drive.create(folder.fileId, "a.txt", FileNode.FILE, "refuse"));
        trashed(folder);

        RecycleBinActivity bin = FileTabTest.open(main, "smartdrive://personalprofile/recyclebin", RecycleBinActivity.class);
        select(bin, "a.txt");
        FileTabTest.toolbar(bin, R.string.file_action_restore);

        String failure = bin.getString(R.string.yp_document_operate_restore_failure);
        AppRun.waitFor("the failure's toast", () -> ShadowToast.getLatestToast() != null
                && RoomRun.text(ShadowToast.getLatestToast().getView(), failure) != null);
        assertTrue(file.trashed);
        // Besides staying trashed, the file must not be listed among its folder's children.
        assertFalse(drive.children(folder.fileId).contains(file));
    }

    @Test
    public void aLinkToTheBackupTabOpensTheBinOnThatTab() {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        AppRun.waitFor("the backup drive", () -> account.backupDriveId != null);
        // The trashed file sits on the backup drive, so it can only show on the bin's backup tab.
        trashed(account.drive(account.backupDriveId).create(Drive.ROOT, "old-notes.txt", FileNode.FILE, "refuse"));

        RecycleBinActivity bin = FileTabTest.open(main, "smartdrive://personalprofile/recyclebin?tab=backup", RecycleBinActivity.class);
        AppRun.idle();
        assertEquals(RecycleBinActivity.TAB_BACKUPS_FILE_INDEX, ((ViewPager2) bin.findViewById(R.id.viewPager)).getCurrentItem());
        FileTabTest.row(bin, "old-notes.txt");
    }

    /**
     * Sets the trashed flag and the time it was trashed, and returns the same node so that it can
     * wrap a create call.
     */
    private static FileNode trashed(FileNode node) {
        node.trashed = true;
        node.trashedAt = System.currentTimeMillis();
        return node;
    }

    /** Ticks the row's select box: the bin's select mode and its toolbar. */
    private static void select(RecycleBinActivity bin, String name) {
        View row = FileTabTest.row(bin, name);
        row.findViewById(R.id.ll_select).performClick();
        // Idles so that the select mode and its toolbar are up before a toolbar action is chosen.
        AppRun.idle();
    }
}
