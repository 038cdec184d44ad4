/*
 * Plays a song stored in the drive's root: an in-app link opens the audio category list, a tap on
 * the song opens the audio player, and the player starts the music service. Robolectric does not
 * run started services on its own, so the test takes the intent the player started and builds
 * MusicService from it. It then polls the shared player controller until its current audio has the
 * song's file id.
 */
package com.mivano.databox.mediaplayer;

import static com.mivano.databox.RoomRun.clickable;
import static com.mivano.databox.RoomRun.put;
import static com.mivano.databox.RoomRun.text;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.RoomRun;
import com.mivano.databox.intelligent.consumecontainer.ConsumeContainerActivity;
import com.mivano.databox.mediaplayer.music.AudioPlayerActivity;
import com.mivano.databox.mediaplayer.music.player.AudioPlayController;
import com.mivano.databox.mediaplayer.music.service.MusicService;
import com.mivano.databox.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Music: the audio list (the file tab's audio category), the player and its service. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    @Test
    public void aSongFromTheListOpensThePlayerAndItsServiceOnTheSongsUrl() throws Exception {
        MainActivity main = AppRun.signIn();
        // put returns the stored node, and its fileId is what the player's current audio must
        // carry at the end.
        FileNode song = put(Drive.ROOT, "Song.mp3", "the song's bytes".getBytes());
        Navigator.navigate(main, Uri.parse("smartdrive://fileConsume/openuniformfileconsume?category=audio"));
        Activity list = RoomRun.started(ConsumeContainerActivity.class);
        // The list fills in after opening, so the test waits for the title before tapping; the tap
        // goes to the view that clickable returns for that title.
        RoomRun.waitFor("the song", () -> text(list.getWindow().getDecorView(), "Song.mp3") != null);
        clickable(text(list.getWindow().getDecorView(), "Song.mp3")).performClick();

        AudioPlayerActivity player = RoomRun.started(AudioPlayerActivity.class);
        RoomRun.waitFor("the player on the song", () -> text(player.getWindow().getDecorView(), "Song.mp3") != null);
        // This is the first service the application has started since the test began, and it is
        // expected to be the music service.
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the player starts the music service", start);
        // startCommand is called with flags 0 and start id 1, which delivers the player's intent
        // as if the system had started the service.
        Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1);
        // The service asks the play info and hands the player the song's URL on the server.
        RoomRun.waitFor("the song in the player", () -> AudioPlayController.INSTANCE.getPlayer().getCurrentAudio() != null
                && song.fileId.equals(AudioPlayController.INSTANCE.getPlayer().getCurrentAudio().getFileId()));
    }
}
