package com.mivano.databox.videoroom;

import static com.mivano.databox.RoomRun.clickable;
import static com.mivano.databox.RoomRun.dialogView;
import static com.mivano.databox.RoomRun.put;
import static com.mivano.databox.RoomRun.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.RoomRun;
import com.mivano.databox.main.MainContainerActivity;
import com.mivano.databox.mediaplayer.video.VideoPlayerActivity;
import com.mivano.databox.mediaplayer.video.helper.VideoAdBannerHelper;
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The video room (smartdrive://app/video) on the user's videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomTest {

    @Test
    public void theRoomListsTheVideosAndACompilationWhichIsHiddenAndShownAgain() throws IOException {
        MainActivity main = AppRun.signIn();
        put(Drive.ROOT, "Trip.mp4", new byte[]{1, 2, 3});
        // Put with null content, Series serves as the parent of the two episodes and is listed in
        // the room as a compilation.
        FileNode series = put(Drive.ROOT, "Series", null);
        put(series.fileId, "Ep1.mp4", new byte[]{1});
        put(series.fileId, "Ep2.mp4", new byte[]{2});
        Navigator.navigate(main, Uri.parse("smartdrive://app/video"));
        MainContainerActivity room = AppRun.started(main, MainContainerActivity.class);
        View list = AppRun.shown(room, R.id.allVideoRecycle);
        // The room loads asynchronously, so the wait polls until both the compilation and the
        // loose video are listed.
        AppRun.waitFor("the videos and the compilation", () -> text(list, "Series") != null && text(list, "Trip.mp4") != null);

        clickable(text(list, "Series")).performClick();
        VideoHiddenActivity compilation = AppRun.started(room, VideoHiddenActivity.class);
        AppRun.waitFor("the compilation's videos", () -> text(compilation, "Ep1.mp4") != null && text(compilation, "Ep2.mp4") != null);
        // Hidden from its screen's menu: the room no longer lists it.
        compilation.findViewById(R.id.buttonMore).performClick();
        // The hide entry sits in the dialog that the more button opens.
        dialogView(compilation, R.id.rlHideVideo).performClick();
        // Hiding is checked on the room's own list, which must drop Series while the room stays
        // open.
        AppRun.waitFor("the compilation hidden", () -> text(list, "Series") == null);
        compilation.finish();

        // The room's menu opens the hidden videos, which list it; its menu shows it again.
        room.findViewById(R.id.action_bar_btn_more).performClick();
        AppRun.idle();
        ListView menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        // The last entry of the room's popup menu opens the hidden videos.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        VideoHiddenActivity hidden = AppRun.started(room, VideoHiddenActivity.class);
        AppRun.waitFor("the hidden compilation", () -> text(hidden, "Series") != null);
        clickable(text(hidden, "Series")).performClick();
        VideoHiddenActivity hiddenCompilation = AppRun.started(hidden, VideoHiddenActivity.class);
        AppRun.waitFor("its videos", () -> text(hiddenCompilation, "Ep1.mp4") != null);
        hiddenCompilation.findViewById(R.id.buttonMore).performClick();
        // The same hide entry on a hidden compilation shows it again, so once both screens finish
        // the room lists Series once more.
        dialogView(hiddenCompilation, R.id.rlHideVideo).performClick();
        hidden.finish();
        hiddenCompilation.finish();
        AppRun.waitFor("the compilation shown again", () -> text(list, "Series") != null);
    }

    @Test
    public void aHiddenVideoIsShownAgainFromTheHiddenVideos() throws IOException {
        MainActivity main = AppRun.signIn();
        // The video_hidden extra hides Trip.mp4 before the room loads, so the room shows its empty
        // view.
        put(Drive.ROOT, "Trip.mp4", new byte[]{1, 2, 3}).extra.put("video_hidden", true);
        Navigator.navigate(main, Uri.parse("smartdrive://app/video"));
        MainContainerActivity room = AppRun.started(main, MainContainerActivity.class);
        AppRun.shown(room, R.id.flEmptyView);
        room.findViewById(R.id.action_bar_btn_more).performClick();
        AppRun.idle();
        ListView menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        VideoHiddenActivity hidden = AppRun.started(room, VideoHiddenActivity.class);
        AppRun.waitFor("the hidden video", () -> text(hidden, "Trip.mp4") != null);
        // Chosen with a long press, then un-hidden from the toolbar (the video batch call).
        clickable(text(hidden, "Trip.mp4")).performLongClick();
        RoomRun.waitFor("the toolbar", () -> true);
        View toolbar = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The toolbar's action is found by its label text, and un-hiding puts the video back in
        // the room.
        clickable(text(toolbar, "File action un hide")).performClick();
        hidden.finish();
        RoomRun.waitFor("the video back in the room", () -> text(room, "Trip.mp4") != null);
    }

    @Test
    public void playingAVideoOpensThePlayerOnTheFilesUrl() throws Exception {
        ActivityController<VideoPlayerActivity> playing = played();
        VideoPlayerActivity player = playing.get();
        // The play info's URL, which the player plays, serves the file's bytes.
        RoomRun.waitFor("the player's source", () -> playUrl(player) != null);
        // The URL's stream must yield exactly the bytes that played() stored.
        try (InputStream in = new URL(playUrl(player)).openStream()) {
            assertEquals("the video's bytes", new String(in.readAllBytes()));
        }
        playing.pause().stop().destroy();
    }

    @Test
    public void theCastButtonOpensThePanelWhichSearchesAndFindsNoDevice() throws Exception {
        ActivityController<VideoPlayerActivity> playing = played();
        VideoPlayerActivity player = playing.get();
        // The cast bundles come from the app's assets; with no DLNA stack here the search finds none.
        player.findViewById(R.id.btnCast).performClick();
        RoomRun.waitFor("the cast panel", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The panel's no-devices text confirms that the search ran and found nothing, while the
        // player stays open.
        RoomRun.waitFor("no device", () -> text(panel, "Video player multi screen no devices") != null);
        assertFalse(player.isFinishing());
        playing.pause().stop().destroy();
    }

    @Test
    public void thePlayersAdShowsOncePerDayAlsoBeforeFourInTheMorning() {
        AppRun.signIn();
        // A zone in which it is now 2 a.m.: the day began at 4 a.m. yesterday.
        long day = 24 * 3600_000L;
        TimeZone zone = TimeZone.getDefault();
        long half = day / 2;
        // The offset is (2 h − now) mod one day, moved into the range −12 h to +12 h; Java's % can
        // be negative, so a day is added before the half-day shift. Example: at 05:00 UTC, (2 h −
        // now) % day is −3 h; adding 24 h gives 21 h, adding 12 h gives 33 h, mod 24 h gives 9 h,
        // and subtracting 12 h gives −3 h, so local time is 02:00. The value fits an int.
        TimeZone.setDefault(new SimpleTimeZone((int) (((2 * 3600_000L - System.currentTimeMillis()) % day + day + half) % day - half), "2am"));
        try {
            // The first call in this day shows the ad, and the second call in the same day does
            // not.
            assertTrue(VideoAdBannerHelper.INSTANCE.shouldShowAD());
            assertFalse(VideoAdBannerHelper.INSTANCE.shouldShowAD());
        } finally {
            // The default zone is global to the JVM, so it is restored even when an assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }

    /** Trip.mp4 played from the room. The test closes the player: while one is open, the app opens no other. */
    private static ActivityController<VideoPlayerActivity> played() throws IOException {
        MainActivity main = AppRun.signIn();
        put(Drive.ROOT, "Trip.mp4", "the video's bytes".getBytes());
        Navigator.navigate(main, Uri.parse("smartdrive://app/video"));
        MainContainerActivity room = AppRun.started(main, MainContainerActivity.class);
        View list = AppRun.shown(room, R.id.allVideoRecycle);
        AppRun.waitFor("the video", () -> text(list, "Trip.mp4") != null);
        clickable(text(list, "Trip.mp4")).performClick();
        // The click starts the player activity, which the test takes as a controller so it can
        // close it later.
        ActivityController<VideoPlayerActivity> player = RoomRun.launched(VideoPlayerActivity.class);
        RoomRun.waitFor("the player on the video", () -> text(player.get(), "Trip.mp4") != null);
        return player;
    }

    private static String playUrl(VideoPlayerActivity player) {
        VideoPlaySource source = player.getDataSource$databox().getCurrent().getCurrentPlaySource();
        // The source is null until the player has chosen one, and the waits that call this keep
        // polling on null.
        return source == null ? null : source.getVideoUrl().getPath();
    }
}
