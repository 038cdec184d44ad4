// Stand-in for the Doraemon SDK's audio fetcher, which no file holds: Doraemon.init registers it as
// "AUDIO" from the manifest's meta-data ("AUDIO:com.alibaba.doraemon.impl.audio.AudioArtifactFetcher",
// after "AUDIOCACHE"). It hands out one AudioMagicianWrapper.
package com.alibaba.doraemon.impl.audio;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;

public class AudioArtifactFetcher implements ArtifactFetcher {

    private AudioMagicianWrapper mAudioMagician;

    @Override
    public void init(Context context) {
        if (mAudioMagician == null) {
            mAudioMagician = new AudioMagicianWrapper(context);
        }
    }

    @Override
    public Object getArtifact() {
        return mAudioMagician;
    }
}
