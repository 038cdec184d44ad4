/*
 * Runs under Robolectric with a plain Application and checks that CloudCastControl answers the
 * callback with failure code -1 when a command cannot be sent, both for a volume change and for a
 * play request.
 */
package com.youku.multiscreen;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

import com.youku.multiscreen.callback.ActionCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudCastControlTest {

    @Test
    public void aCommandThatCannotBeSentAnswersItsCallback() {
        // Keeps each callback answer in order, so the asserts can check how many answers came and
        // which call gave the first one.
        final List<String> answers = new ArrayList<>();
        ActionCallback callback = new ActionCallback() {
            @Override
            public void success() {
                answers.add("success");
            }

            @Override
            public void failure(int resp) {
                answers.add("failure " + resp);
            }
        };

        // no cast backend is set up, so the command is dropped
        CloudCastControl.setVolume(30, callback);
        CloudCastControl.startPlay(null, "https://video.example/a.m3u8", "", 0, 0, callback);

        // The list is read straight after the calls, so the test expects each call to answer its
        // callback exactly once before it returns, and neither answer to be a success.
        assertEquals(2, answers.size());
        assertEquals("failure -1", answers.get(0));
        assertEquals("failure -1", answers.get(1));
    }
}
