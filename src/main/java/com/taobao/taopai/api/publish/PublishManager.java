package com.taobao.taopai.api.publish;

import androidx.annotation.NonNull;

import java.io.Closeable;

import io.reactivex.Observable;
import io.reactivex.Single;
import unnamed.ImageDescriptionConsumer;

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
     * Starts a publication that the given function fills in.
     */
    @NonNull
    Single<Publication> publish(@NonNull ImageDescriptionConsumer<MutablePublication> fn);

    /**
     * The status updates of one publication.
     */
    Observable<PublicationStatus> getPublicationStatusObservable(String publicationId);

    void cancelPublication(@NonNull String publicationId);

    void removePublication(@NonNull String publicationId);

    /**
     * Narrowed from Closeable so that closing throws no IOException.
     */
    @Override
    void close();
}
