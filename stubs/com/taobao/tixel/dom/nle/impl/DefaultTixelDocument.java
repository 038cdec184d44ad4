// Stand-in for the tixel document kit (com.taobao.tixel, not served): a document, its canvas,
// view box, duration (seconds) and usages, whose tracks hang under one track group. It makes
// video, audio, image, text, sticker, effect and drawing tracks and track groups.
package com.taobao.tixel.dom.nle.impl;

import androidx.annotation.NonNull;

import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import java.util.Collections;
import java.util.EnumSet;
import java.util.UUID;

import unnamed.DomElement;
import unnamed.DomNode;
import unnamed.NodeList;

public class DefaultTixelDocument implements TixelDocument {
    private final String id;
    private final DefaultTrackGroup trackGroup;
    private EnumSet<SessionUsage> usageSet = EnumSet.noneOf(SessionUsage.class);
    private int width;
    private int height;
    private int[] viewBox;
    private float duration;
    private transient Metadata<? extends TixelDocument> metadata;

    /**
     * A null id gets a new one; a null group gets an empty one.
     */
    public DefaultTixelDocument(String id, DefaultTrackGroup trackGroup) {
        this.id = id != null ? id : UUID.randomUUID().toString();
        this.trackGroup = trackGroup != null ? trackGroup : new DefaultTrackGroup();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void addUsage(SessionUsage usage) {
        usageSet.add(usage);
    }

    @NonNull
    @Override
    public EnumSet<SessionUsage> getUsageSet() {
        return usageSet;
    }

    public void setUsageSet(EnumSet<SessionUsage> usageSet) {
        this.usageSet = usageSet;
    }

    @Override
    public int[] getViewBox() {
        return viewBox;
    }

    @Override
    public void setViewBox(int left, int top, int width, int height) {
        this.viewBox = new int[]{left, top, width, height};
    }

    @Override
    public void setCanvasSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public TrackGroup getDocumentTrackGroup() {
        return trackGroup;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * No factories are kept here.
     */
    @Override
    public <T> T getFactory(Class<T> type) {
        return null;
    }

    @Override
    public <T extends DomNode> T adoptNode(T node) {
        return node;
    }

    @Override
    public <T extends DomNode> T createNode(Class<T> type) {
        if (type.isAssignableFrom(DefaultVideoTrack.class)) {
            return type.cast(new DefaultVideoTrack());
        }
        if (type.isAssignableFrom(DefaultDrawingTrack.class)) {
            return type.cast(new DefaultDrawingTrack());
        }
        if (type.isAssignableFrom(DefaultStickerTrack.class)) {
            return type.cast(new DefaultStickerTrack());
        }
        if (type.isAssignableFrom(DefaultTextTrack.class)) {
            return type.cast(new DefaultTextTrack());
        }
        if (type.isAssignableFrom(DefaultImageTrack.class)) {
            return type.cast(new DefaultImageTrack());
        }
        if (type.isAssignableFrom(DefaultEffectTrack.class)) {
            return type.cast(new DefaultEffectTrack());
        }
        if (type.isAssignableFrom(DefaultAudioTrack.class)) {
            return type.cast(new DefaultAudioTrack());
        }
        if (type.isAssignableFrom(DefaultTrackGroup.class)) {
            return type.cast(new DefaultTrackGroup());
        }
        throw new IllegalArgumentException("no node of type " + type.getName());
    }

    @Override
    public DomElement getDocumentElement() {
        return trackGroup;
    }

    @Override
    public Metadata<? extends TixelDocument> getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(Metadata<? extends TixelDocument> metadata) {
        this.metadata = metadata;
    }

    // The document node holds only its track group.

    @Override
    public DomNode getParentNode() {
        return null;
    }

    @Override
    public DomNode getPreviousSibling() {
        return null;
    }

    @Override
    public DomNode getNextSibling() {
        return null;
    }

    @Override
    public NodeList<? extends DomNode> getChildNodes() {
        return new NodeList<DomNode>() {
            @Override
            public int getLength() {
                return 1;
            }

            @Override
            public DomNode item(int index) {
                return trackGroup;
            }

            @Override
            public java.util.Iterator<DomNode> iterator() {
                return Collections.<DomNode>singletonList(trackGroup).iterator();
            }
        };
    }

    @Override
    public boolean hasChildNodes() {
        return true;
    }

    @Override
    public DomNode getFirstChild() {
        return trackGroup;
    }

    @Override
    public DomNode getLastChild() {
        return trackGroup;
    }

    @Override
    public void appendChild(@NonNull DomNode child) {
        throw new UnsupportedOperationException("a document holds one track group");
    }

    @Override
    public void removeChild(@NonNull DomNode child) {
        throw new UnsupportedOperationException("a document holds one track group");
    }

    @Override
    public DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild) {
        throw new UnsupportedOperationException("a document holds one track group");
    }

    @Override
    public DomNode insertBefore(DomNode newChild, DomNode refChild) {
        throw new UnsupportedOperationException("a document holds one track group");
    }

    @Override
    public DomNode cloneNode(boolean deep) {
        throw new UnsupportedOperationException("documents are not cloned here");
    }
}
