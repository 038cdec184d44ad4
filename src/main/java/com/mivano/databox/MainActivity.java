/*
 * Hosts the Flutter UI, sets up a method channel whose handler keeps a flag set from Dart, and
 * intercepts the volume keys. onCreate must run before onKeyDown, because the key handler reads
 * the flag through the handler object that onCreate creates. Each volume press changes the music
 * stream directly, then uses the flag to decide whether the key counts as handled.
 */
package com.mivano.databox;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {
  /**
   * Must match the channel name used on the Dart side, or calls never reach the handler.
   */
  private final String CHANNEL_NAME = "com.mivano.databox/mainactivity";
  private final String CHANNEL_BACK = "com.mivano.databox/back/desktop";
  private SdMethodChannel sdMethodChannel;
  AudioManager manager;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GeneratedPluginRegistrant.registerWith(this);
    // 增加调用dart方法
    MethodChannel channel = new MethodChannel(getFlutterView(), CHANNEL_NAME);
    sdMethodChannel = new SdMethodChannel();
    channel.setMethodCallHandler(sdMethodChannel);

    //音量控制,初始化定义
    manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean hideVolumeViewUp = sdMethodChannel.hideVolumeViewUp;
    switch (event.getKeyCode()) {
      case KeyEvent.KEYCODE_VOLUME_UP: //增大音量键
        if (manager != null) {
          //调整音量的代码
          manager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        // True marks the key as consumed; false lets later handling of the key event still run.
        return hideVolumeViewUp;
      case KeyEvent.KEYCODE_VOLUME_DOWN: //减小音量键
        if (manager != null) {
          //调整音量的代码
          manager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        return hideVolumeViewUp;
      default:
        break;
    }
    return super.onKeyDown(keyCode, event);
  }
}
