package com.taobao.taopai.api.publish;

import androidx.annotation.NonNull;

import java.io.Closeable;

import io.reactivex.Observable;

/**
 * control multi publish jobs
 */
public interface PublishManager extends Closeable {
    /**
     * create a publish job
     */
    @NonNull
    Observable<? extends PublicationStatus> createSimpleJob(@NonNull MutablePublication mutablePublication);

    /**
     * Narrowed from Closeable so that closing throws no IOException.
     */
    @Override
    void close();
}
