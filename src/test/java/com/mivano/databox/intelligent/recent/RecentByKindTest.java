/*
 * Checks that each recent-by-kind route lists only files of its own kind. Four files with
 * different extensions go in the resource drive root, each with a size and a last-played time. The
 * videos, reads and audios routes are then opened in turn, each starting a RecentSubActivity. The
 * page's shown text is polled for its own file and then checked against a file of another kind.
 */
package com.mivano.databox.intelligent.recent;

import static com.mivano.databox.RoomRun.shownText;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.net.Uri;

import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recent files by kind from their routes: videos, reads (books), audios. */
@RunWith(RobolectricTestRunner.class)
public class RecentByKindTest {

    @Test
    public void eachKindListsItsOwnFiles() {
        MainActivity main = AppRun.signIn();
        Drive resource = AppRun.server().account().drive(AppRun.server().account().resourceDriveId);
        // photo.jpg has no route of its own here. It only serves as a file that the audio page
        // must not show.
        for (String name : new String[] {"trip.mp4", "novel.epub", "song.mp3", "photo.jpg"}) {
            FileNode file = resource.create(Drive.ROOT, name, FileNode.FILE, "refuse");
            file.size = 100;
            // played or read before: what the recent lists hold
            file.extra.put("last_played_at", FileNode.time(System.currentTimeMillis()));
        }
        Navigator.navigate(main, Uri.parse("smartdrive://recentused/videos"));
        RecentSubActivity videos = AppRun.started(main, RecentSubActivity.class);
        // The test waits for the page's own file first, so the negative check runs on a loaded
        // list and not on an empty one.
        AppRun.waitFor("the video listed", () -> text(videos).contains("trip.mp4"));
        assertFalse(text(videos).contains("novel.epub"));

        Navigator.navigate(main, Uri.parse("smartdrive://recentused/reads"));
        RecentSubActivity reads = AppRun.started(main, RecentSubActivity.class);
        // Only the name without ".epub" is matched, so the check holds whether or not the page
        // shows the extension.
        AppRun.waitFor("the book listed", () -> text(reads).contains("novel"));
        assertFalse(text(reads).contains("trip.mp4"));

        Navigator.navigate(main, Uri.parse("smartdrive://recentused/audios"));
        RecentSubActivity audios = AppRun.started(main, RecentSubActivity.class);
        AppRun.waitFor("the song listed", () -> text(audios).contains("song.mp3"));
        assertFalse(text(audios).contains("photo.jpg"));
    }

    static String text(Activity activity) {
        return shownText(activity.getWindow().getDecorView());
    }
}
