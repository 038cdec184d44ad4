/*
 * Forwards each IImageTrackFetcher call to a weakly held target, so registering it does not keep
 * the target reachable. Once the target is collected, getImageTrackPath returns null,
 * hasImageTrack returns false and completeExporter does nothing.
 */
package com.taobao.taopai.custom.record.module.layer;

import com.taobao.taopai.business.image.task.IImageTrackFetcher;

import java.lang.ref.WeakReference;

public class ImageTrackFetcherProxy implements IImageTrackFetcher {
    private WeakReference<IImageTrackFetcher> mImageTrackFetcherWeakReference;

    public ImageTrackFetcherProxy(IImageTrackFetcher iImageTrackFetcher){
        this.mImageTrackFetcherWeakReference = new WeakReference<>(iImageTrackFetcher);
    }

    @Override
    public void completeExporter() {
        IImageTrackFetcher iImageTrackFetcher = this.mImageTrackFetcherWeakReference.get();
        if(iImageTrackFetcher != null){
            iImageTrackFetcher.completeExporter();
        }
    }

    @Override
    public String getImageTrackPath(int maxSize, int minSize) {
        IImageTrackFetcher iImageTrackFetcher = this.mImageTrackFetcherWeakReference.get();
        if(iImageTrackFetcher != null){
            return iImageTrackFetcher.getImageTrackPath(maxSize, minSize);
        } return null;
    }

    @Override
    public boolean hasImageTrack() {
        IImageTrackFetcher iImageTrackFetcher = this.mImageTrackFetcherWeakReference.get();
        if(iImageTrackFetcher != null){
            return iImageTrackFetcher.hasImageTrack();
        } return false;
    }
}
