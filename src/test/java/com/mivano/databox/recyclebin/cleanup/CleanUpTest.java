/*
 * Seeds the resource drive with files of chosen sizes, then opens the big-file, duplicate,
 * illegal-file and orphan-file pages through their routes. Each check reads the text that the
 * page's window shows. The orphan page is also made to clear its list, and the file must then be
 * gone from the drive. A second test checks that a link with tab=backup opens the big-file page on
 * the tab that lists the backup drive's files. The helper put makes a file with real bytes and a
 * matching size; shows tests for one shown text.
 */
package com.mivano.databox.recyclebin.cleanup;

import static com.mivano.databox.RoomRun.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.recyclebin.cleanup.bigfile.BigFileCleanUpActivity;
import com.mivano.databox.recyclebin.cleanup.illegalFile.IllegalFileCleanUpActivity;
import com.mivano.databox.recyclebin.cleanup.orphanfile.OrphanFileListActivity;
import com.mivano.databox.recyclebin.cleanup.repeatfile.RepeatFileCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;

/** Space clean-up from its routes: big files, duplicates, illegal files, orphan files. */
@RunWith(RobolectricTestRunner.class)
public class CleanUpTest {

    @Test
    @Config(qualifiers = "h800dp") // the rows fill the screen: a window tall enough to hold the five files
    public void theCleanUpPagesListWhatTheDrivesHoldAndOrphansAreCleaned() throws IOException {
        MainActivity main = AppRun.signIn();
        Drive resource = AppRun.server().account().drive(AppRun.server().account().resourceDriveId);
        // Sizes 10, 5000, 3000, 3000 and 20 bytes: two files share 3000 bytes and differ only in
        // name, and only banned.mp4 gets the punish flag.
        put(resource, "small.txt", new byte[10]);
        put(resource, "big.mp4", new byte[5000]);
        put(resource, "copy.jpg", new byte[3000]);
        put(resource, "copy(again).jpg", new byte[3000]);
        put(resource, "banned.mp4", new byte[20]).extra.put("punish_flag", 2);

        Navigator.navigate(main, Uri.parse("smartdrive://personalprofile/cleanbigfile"));
        BigFileCleanUpActivity big = AppRun.started(main, BigFileCleanUpActivity.class);
        AppRun.waitFor("the big files, largest first", () -> shows(big, "big.mp4"));
        String bigList = shownText(big.getWindow().getDecorView());
        // Largest first means 5000 (big.mp4), then 3000 (copy.jpg), then 10 (small.txt). A missing
        // name gives indexOf -1, which breaks the order and fails the assertion.
        assertTrue(bigList, bigList.indexOf("big.mp4") < bigList.indexOf("copy.jpg")
                && bigList.indexOf("copy.jpg") < bigList.indexOf("small.txt"));

        Navigator.navigate(main, Uri.parse("smartdrive://personalprofile/cleanduplicatedfile"));
        RepeatFileCleanActivity duplicates = AppRun.started(main, RepeatFileCleanActivity.class);
        AppRun.waitFor("the two copies as one group", () -> shows(duplicates, "copy.jpg") && shows(duplicates, "copy(again).jpg"));
        // big.mp4 has no same-sized twin, so it must not appear among the duplicates.
        assertTrue(!shows(duplicates, "big.mp4"));

        Navigator.navigate(main, Uri.parse("smartdrive://personalprofile/cleanillegalfile"));
        IllegalFileCleanUpActivity illegal = AppRun.started(main, IllegalFileCleanUpActivity.class);
        AppRun.waitFor("the illegal file", () -> shows(illegal, "banned.mp4"));
        assertTrue(!shows(illegal, "big.mp4"));

        // The orphan is added only after the first three pages, and its parent id names no folder
        // on the drive.
        FileNode lost = put(resource, "lost.doc", new byte[30]);
        lost.parentFileId = "gone";
        Navigator.navigate(main, Uri.parse("smartdrive://file/abnormalfile"));
        OrphanFileListActivity orphans = AppRun.started(main, OrphanFileListActivity.class);
        AppRun.waitFor("the orphan file", () -> shows(orphans, "lost.doc"));
        orphans.findViewById(R.id.btnClearAll).performClick();
        // Confirms the clear-all dialog with its positive button.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppRun.waitFor("the orphans cleaned", () -> !shows(orphans, "lost.doc"));
        assertNull(resource.find(lost.fileId));
    }

    @Test
    public void aLinkToTheBackupTabOpensTheBigFilesOnTheTabThatListsBackups() throws IOException {
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        // The account's backup drive id can still be null right after sign-in, so the test waits
        // for it before creating the file.
        AppRun.waitFor("the backup drive", () -> account.backupDriveId != null);
        put(account.drive(account.backupDriveId), "backed-up.mp4", new byte[4000]);

        Navigator.navigate(main, Uri.parse("smartdrive://personalprofile/cleanbigfile?tab=backup"));
        BigFileCleanUpActivity big = AppRun.started(main, BigFileCleanUpActivity.class);
        AppRun.idle();
        // Index 0 is the page that the backup link is expected to land on.
        assertEquals(0, ((ViewPager2) big.findViewById(R.id.viewPager)).getCurrentItem());
        AppRun.waitFor("the backed-up big file", () -> shows(big, "backed-up.mp4"));
    }

    /**
     * Creates a file at the drive's root, writes the bytes into its blob, and sets its size to the
     * byte count. The node is returned so that callers can set flags or a parent on it.
     */
    static FileNode put(Drive drive, String name, byte[] bytes) throws IOException {
        FileNode node = drive.create(Drive.ROOT, name, FileNode.FILE, "refuse");
        Files.write(node.blob().toPath(), bytes);
        node.size = bytes.length;
        return node;
    }

    /**
     * The '|' appended to the text must follow it in the shown text, so a name that is only the
     * start of a longer text does not count.
     */
    static boolean shows(Activity activity, String text) {
        return shownText(activity.getWindow().getDecorView()).contains(text + "|");
    }
}
