/*
 * Builds a VideoControllerImpl around a real player from AliPlayerFactory and calls onMethodCall
 * directly with an init call, shaped as a method channel would deliver it, so no Flutter engine is
 * needed. A hand-written Result records every reply, whichever callback receives it. The case
 * expects exactly one success, and it must carry true.
 */
package com.example.sd_videoplayer.view;

import static org.junit.Assert.assertEquals;

import com.aliyun.player.AliPlayerFactory;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The player view's controller, as Dart calls it over the view's method channel. */
@RunWith(RobolectricTestRunner.class)
public class VideoControllerImplTest {

    @Test
    public void initOfANetworkVideoAnswersTheCall() {
        VideoControllerImpl controller = new VideoControllerImpl(null, 1,
                AliPlayerFactory.createAliPlayer(RuntimeEnvironment.getApplication()));
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("type", "network");
        arguments.put("path", "https://test-one.example/a.mp4");
        arguments.put("autoPlay", false);
        arguments.put("isLoop", false);
        // Success values, error codes and the word notImplemented all go into one list, so a wrong
        // callback, a missing reply or a second reply each make the singleton comparison fail.
        final List<Object> replies = new ArrayList<>();
        controller.onMethodCall(new MethodCall("init", arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add(errorCode);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        });
        assertEquals(Collections.singletonList(true), replies);
    }
}
