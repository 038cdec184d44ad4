/*
 * Downloads a file through its action sheet and then finds it in the transfer list. The file's
 * bytes are written into the test server's blob for the node. The File tab's search finds the
 * file, and the search row's action opens the bottom sheet, whose download item saves it into the
 * app's download folder. downloaded and rowOf are the lookups the waits poll: the first walks that
 * folder on disk, the second walks a view tree. FileTabTest reuses downloaded.
 */
package com.mivano.databox.filemenu;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.downloadcache.DownloadPathUtil;
import com.mivano.databox.filepages.FileTabTest;
import com.mivano.databox.transferpage.TransferListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Stream;

/** A file's action sheet (opened from a search result): Download, then the transfer list's download tab. */
@RunWith(RobolectricTestRunner.class)
public class FileBottomSheetDialogFragmentTest {

    @Test
    public void aDownloadedFileHasTheServersBytesAndIsListedAmongTheDownloads() throws Exception {
        byte[] bytes = "minutes of the meeting".getBytes(StandardCharsets.UTF_8);
        MainActivity main = AppRun.signIn();
        shadowOf(main.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        Account account = AppRun.server().account();
        FileNode node = account.drive(account.resourceDriveId).create(Drive.ROOT, "minutes.txt", FileNode.FILE, "refuse");
        // The server's node and the bytes served for it have to agree: the blob holds the content,
        // and size is set to its length, which is 22 bytes of UTF-8 here.
        Files.write(node.blob().toPath(), bytes);
        node.size = bytes.length;

        main.selectFeature(main.findViewById(R.id.tabBar), R.id.navigation_file);
        AppRun.idle();
        main.findViewById(R.id.action_bar_btn_search).performClick();
        AppRun.idle();
        Fragment search = main.getSupportFragmentManager().findFragmentByTag("searchDialog");
        ((EditText) search.requireView().findViewById(R.id.editor)).setText("minutes");
        View[] row = new View[1];
        // One-element arrays carry what a lambda finds back out of it, because locals captured by
        // a lambda must stay effectively final.
        AppRun.waitFor("the search result", () -> {
            // Each try advances the main looper's clock by 100 ms, so work the search posts with a
            // delay gets to run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (row[0] = rowOf(search.requireView(), "minutes.txt")) != null;
        });
        row[0].findViewById(R.id.layoutAction).performClick();
        AppRun.idle();
        FileBottomSheetDialogFragment sheet = null;
        // The sheet is looked up among all fragments, and the last one of that type is kept. If
        // there is none, sheet stays null and the click below fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileBottomSheetDialogFragment) {
                sheet = (FileBottomSheetDialogFragment) fragment;
            }
        }
        sheet.requireDialog().findViewById(R.id.file_download_to_local).performClick();

        File[] local = new File[1];
        // The length check keeps a file that exists but is still being written from passing the
        // wait.
        AppRun.waitFor("the download", () -> (local[0] = downloaded("minutes.txt")) != null && local[0].length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(local[0].toPath()));

        main.findViewById(R.id.action_bar_btn_transfer).performClick();
        TransferListActivity transfers = AppRun.started(main, TransferListActivity.class);
        ((TabLayout) transfers.findViewById(R.id.tab_select_view)).getTabAt(1).select();
        // The download tab is selected; the wait looks for the file's row in it, stepping the
        // looper by 100 ms each try as before.
        View[] listed = new View[1];
        AppRun.waitFor("the download tab to list the file", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (listed[0] = rowOf(transfers.getWindow().getDecorView(), "minutes.txt")) != null;
        });
    }

    /** The file of that name in the app's download folder, or null. */
    public static File downloaded(String name) {
        // Files.walk visits the download folder and every folder below it, and try-with-resources
        // closes the stream and its open directories. The first path whose last name matches is
        // returned.
        try (Stream<Path> paths = Files.walk(new File(DownloadPathUtil.getDownloadDir()).toPath())) {
            return paths.filter(p -> p.getFileName().toString().equals(name)).map(Path::toFile).findFirst().orElse(null);
        } catch (IOException e) {
            // A folder that is absent or unreadable gives null, the same as no file, so a wait on
            // this keeps trying.
            return null;
        }
    }

    /** The shown list row (the list's item) whose text is name. */
    private static View rowOf(View view, String name) {
        // Only a shown TextView whose text is exactly name counts, and it is widened to its list
        // item through FileTabTest.itemOf.
        if (view instanceof TextView && view.isShown() && name.contentEquals(((TextView) view).getText())) {
            return FileTabTest.itemOf(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), name);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
