/*
 * Walks a share from a received https link to files saved in the receiver's drive. A folder
 * holding one file and a photo beside it are shared with an extract code straight on the test
 * server. The link is handed to HttpNavigator, whose sheet leads through the loading screen to the
 * extract screen. There a wrong code must only raise a toast, and the right one opens the file
 * list. From that list a file previews, and a save copies everything into the drive's save folder,
 * which is checked on the server's own nodes.
 */
package com.mivano.databox.community.share.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.accountserver.ShareCalls;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.RoomRun;
import com.mivano.databox.community.share.ShareScreens;
import com.mivano.databox.navigation.NavigationFragmentContainerActivity;
import com.mivano.databox.navigation.http.HttpNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A share link received as the app takes one (a share URL through HttpNavigator). */
@RunWith(RobolectricTestRunner.class)
public class ShareReceiveTest {

    @Test
    public void aLinkOpensWithItsExtractCodeListsItsFilesPreviewsOneAndSavesThemIntoMyDrive() throws Exception {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode folder = drive.create(Drive.ROOT, "trip", FileNode.FOLDER, "refuse");
        FileNode notes = drive.create(folder.fileId, "notes.txt", FileNode.FILE, "refuse");
        FileNode photo = drive.create(Drive.ROOT, "beach.jpg", FileNode.FILE, "refuse");
        // The folder and the photo are what is shared, so the folder's notes.txt is reached only
        // through its folder.
        String shareId = ShareCalls.createLink(account, drive, Arrays.asList(folder.fileId, photo.fileId), "ab12", "");

        HttpNavigator.handler(main, "https://www.disk.example/s/" + shareId).subscribe();
        NavigationFragmentContainerActivity sheet = AppRun.started(main, NavigationFragmentContainerActivity.class);
        ShareScreens.shown(sheet, R.id.tvCheck).performClick();
        ShareReceiveExtractActivity extract = AppRun.started(
                AppRun.started(sheet, ShareReceiveLoadingActivity.class), ShareReceiveExtractActivity.class);

        // A wrong extract code is refused; the right one opens the share's files.
        EditText code = ((ViewGroup) ShareScreens.shown(extract, R.id.etPwd)).findViewById(R.id.etContent);
        RoomRun.assertNoPlaces(extract.getWindow().getDecorView());
        code.setText("zzzz");
        ShareScreens.shown(extract, R.id.btAction).performClick();
        AppRun.waitFor("the wrong code refused", () -> toastShows(extract.getString(R.string.share_extraction_code_error)));
        // After the refusal the extract screen stays open, so the same field takes the second try.
        assertFalse(extract.isFinishing());
        code.setText("ab12");
        ShareScreens.shown(extract, R.id.btAction).performClick();
        ShareReceiveFileListActivity list = AppRun.started(extract, ShareReceiveFileListActivity.class);
        View list0 = ShareScreens.shown(list, R.id.recyclerView);
        AppRun.waitFor("the files listed", () -> ShareScreens.withText(list0, "beach.jpg") != null);
        // beach.jpg is waited for first, and once it shows, the folder's row is expected in the
        // same pass.
        assertNotNull(ShareScreens.withText(list0, "trip"));

        // A file opens in the share's preview.
        ((View) ShareScreens.withText(list0, "beach.jpg").getParent()).performClick();
        // The click went to the name's parent view, the row, and the preview must start from the
        // list and show its big image view.
        ShareReceivePreviewActivity preview = AppRun.started(list, ShareReceivePreviewActivity.class);
        ShareScreens.shown(preview, R.id.bigImageView);

        // Saved, the files land in my drive, in the folder that shares save to.
        ShareScreens.shown(list, R.id.tvSave).performClick();
        // Both conditions are needed, because the save folder can exist under the root before the
        // copied files are inside it.
        AppRun.waitFor("the files saved", () -> drive.named(Drive.ROOT, ShareCalls.SAVE_FOLDER) != null
                && drive.named(drive.named(Drive.ROOT, ShareCalls.SAVE_FOLDER).fileId, "beach.jpg") != null);
        FileNode saved = drive.named(Drive.ROOT, ShareCalls.SAVE_FOLDER);
        FileNode savedTrip = drive.named(saved.fileId, "trip");
        // The folder comes over with its contents: the first child of the saved trip is the
        // notes.txt that was shared only through it.
        assertEquals("notes.txt", drive.children(savedTrip.fileId).get(0).name);
    }

    /**
     * True when the latest toast has a view holding the text. The null checks cover the case where
     * no toast has appeared yet and a toast without a view, so a wait on this simply tries again.
     */
    private static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null && ShareScreens.withText(toast.getView(), text) != null;
    }
}
