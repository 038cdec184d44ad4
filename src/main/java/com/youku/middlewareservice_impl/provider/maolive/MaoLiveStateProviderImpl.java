/*
 * Holds two playback flags for the live home item and the horn. Each getter and setter reads or
 * writes a static field, so every instance shares the same two values.
 */
package com.youku.middlewareservice_impl.provider.maolive;

import middleware.service.provider.api.maolive.MaoLiveStateProvider;

public class MaoLiveStateProviderImpl implements MaoLiveStateProvider {

    /**
     * The field is static and public, so code can also write it directly and skip the setter; the
     * default is false until something sets it.
     */
    public static boolean homeItemPlaying = false;
    public static boolean hornPlaying = false;

    @Override
    public boolean isHomeItemPlaying() {
        return homeItemPlaying;
    }

    @Override
    public boolean isHornPlaying() {
        return hornPlaying;
    }

    @Override
    public void setHomeItemPlaying(boolean isPlaying) {
        homeItemPlaying = isPlaying;
    }

    @Override
    public void setHornPlaying(boolean isPlaying) {
        hornPlaying = isPlaying;
    }
}
