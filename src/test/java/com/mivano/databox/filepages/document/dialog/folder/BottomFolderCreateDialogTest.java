/*
 * Checks that making a folder whose name is already used at the drive root gives a numbered name
 * and keeps the old folder. A "Docs" folder is seeded in the resource drive. The test then goes
 * from the File tab to the '+' sheet and then to the folder dialog, types the same name and
 * submits. It polls the drive until "Docs(1)" exists, then checks that both folders are there.
 * dialog finds a shown dialog fragment by class, and named reads the drive while holding the
 * account's lock.
 */
package com.mivano.databox.filepages.document.dialog.folder;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.biz.upload.BackupDriveUploadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new folder from the File tab's '+' sheet, on the drive server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BottomFolderCreateDialogTest {

    @Test
    public void aNewFolderWhoseNameIsTakenGetsTheNextFreeName() {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        // The clashing folder exists before the File tab opens, so the dialog's create call meets
        // the name already taken.
        drive.create(Drive.ROOT, "Docs", FileNode.FOLDER, "refuse");

        main.selectFeature(main.findViewById(R.id.tabBar), R.id.navigation_file);
        // Each idle after a click lets the tab, sheet or dialog come up; otherwise dialog() would
        // not find the fragment and would fail.
        AppRun.idle();
        main.findViewById(R.id.layout_bottom_circle_create).performClick();
        AppRun.idle();
        dialog(main, BackupDriveUploadFragment.class).findViewById(R.id.dir).performClick();
        AppRun.idle();
        Dialog create = dialog(main, BottomFolderCreateDialog.class);
        ((EditText) create.findViewById(R.id.edit_text)).setText("Docs");
        create.findViewById(R.id.create_folder).performClick();

        // The folder is made after the click returns, so the test polls for it. One earlier "Docs"
        // gives the name "Docs(1)".
        AppRun.waitFor("the folder to be made", () -> named(account, drive, "Docs(1)") != null);
        assertTrue(named(account, drive, "Docs(1)").isFolder());
        assertTrue(named(account, drive, "Docs").isFolder());
    }

    private static Dialog dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        // Only the activity's top-level fragments are searched, and the first one of the class
        // wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return ((DialogFragment) fragment).requireDialog();
            }
        }
        // A missing dialog fails the test with the class name rather than a NullPointerException
        // further on.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static FileNode named(Account account, Drive drive, String name) {
        // The lookup holds the account's monitor, so it does not interleave with other code that
        // locks the account while it changes the drive.
        synchronized (account) {
            return drive.named(Drive.ROOT, name);
        }
    }
}
