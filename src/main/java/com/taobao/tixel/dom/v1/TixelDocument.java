/*
 * Declares the root of a Tixel DOM: canvas width and height, an optional view box, a duration, an
 * id, metadata and the set of session usages recorded on it. Node creation, adoption and factories
 * come from DomDocument, and getDocumentTrackGroup gives the root track group that DefaultProject
 * walks to find video tracks.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.Metadata;

import java.io.Serializable;
import java.util.EnumSet;

import unnamed.DomDocument;
import unnamed.DomElement;
import unnamed.DomNode;

public interface TixelDocument extends DomDocument, Serializable {

    int getWidth();

    int getHeight();

    void addUsage(SessionUsage usage);

    @NonNull
    EnumSet<SessionUsage> getUsageSet();

    /**
     * May be null, so callers must check it before reading values.
     */
    @Nullable
    int[] getViewBox();

    void setViewBox(
        int viewPortleft,
        int viewPortTop,
        int viewPortWidth,
        int viewPortHeight
    );

    void setCanvasSize(int width, int height);

    String getId();

    TrackGroup getDocumentTrackGroup();

    float getDuration();

    void setDuration(float duration);

    @Override
    <T> T getFactory(Class<T> type);

    @Override
    <T extends DomNode> T  adoptNode(T node);

    @Override
    <T extends DomNode> T createNode(Class<T> type);

    @Override
    DomElement getDocumentElement();

    Metadata<? extends TixelDocument> getMetadata();

    void setMetadata(Metadata<? extends TixelDocument> metadata);
}
