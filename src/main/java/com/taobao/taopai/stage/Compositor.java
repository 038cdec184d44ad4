/*
 * Closeable compositor that can be paused and resumed. It exposes optional extensions looked up by
 * class, and keeps deprecated per-track video frame, transform and composition accessors.
 */
package com.taobao.taopai.stage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.session.Composition0;

import java.io.Closeable;

import unnamed.Extension;

public interface Compositor extends Closeable {
    void setShardMask(int shardMask);

    void onPause();

    void onResume();

    @Override
    void close();

    @Deprecated
    void setVideoTransform(int trackIndex, int id, int SupplyImage, boolean importAgain, float[] matrix);

    @Deprecated
    void setVideoFrame(int trackIndex, int id);

    @Deprecated
    Composition0 getComposition();

    @Nullable
    <T extends Extension> T getExtension(@NonNull Class<T> klass);
}
