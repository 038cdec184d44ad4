// Stand-in for the tixel document kit (com.taobao.tixel, not served): the base of a document's
// tracks, a node of the document tree with its times (seconds), name, extras and metadata. A
// property id it does not know is not read or set.
package com.taobao.tixel.dom.nle.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.nle.Track;
import com.taobao.tixel.dom.value.UnitFloat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import unnamed.DomNode;
import unnamed.NodeList;

/**
 * Holds a track's times, name, extras, metadata and shard mask, and a child list that can mix
 * tracks with DefaultNode elements. Appending, inserting or replacing a child first detaches it,
 * so a track leaves its former parent track's list, and a DefaultNode is handed to this track
 * through setParentNode and then dropped from this list so it is not listed twice. Every property
 * getter and setter returns false and stores nothing, and cloneNode always throws. copyTo lets a
 * subclass copy the fields, giving the copy its own map of extras but the same metadata.
 */
public abstract class AbstractTrack implements Track {
    private transient AbstractTrack parentNode;
    private final ArrayList<DomNode> childNodes = new ArrayList<>();
    private float inPoint;
    private float outPoint;
    private float startTime;
    private String name;
    private Map<String, String> extras;
    private transient Metadata<? extends Track> metadata;
    private int shardMask = SHARD_MASK_ALL;

    private int indexInParent() {
        return parentNode == null ? -1 : parentNode.childNodes.indexOf(this);
    }

    @Override
    public DomNode getParentNode() {
        return parentNode;
    }

    @Override
    public DomNode getPreviousSibling() {
        int i = indexInParent();
        return i > 0 ? parentNode.childNodes.get(i - 1) : null;
    }

    @Override
    public DomNode getNextSibling() {
        int i = indexInParent();
        return i >= 0 && i + 1 < parentNode.childNodes.size() ? parentNode.childNodes.get(i + 1) : null;
    }

    @Override
    public NodeList<? extends DomNode> getChildNodes() {
        return new NodeList<DomNode>() {
            @Override
            public int getLength() {
                return childNodes.size();
            }

            @Override
            public DomNode item(int index) {
                return childNodes.get(index);
            }

            @Override
            public Iterator<DomNode> iterator() {
                return childNodes.iterator();
            }
        };
    }

    @Override
    public boolean hasChildNodes() {
        return !childNodes.isEmpty();
    }

    @Override
    public DomNode getFirstChild() {
        return childNodes.isEmpty() ? null : childNodes.get(0);
    }

    @Override
    public DomNode getLastChild() {
        return childNodes.isEmpty() ? null : childNodes.get(childNodes.size() - 1);
    }

    private void detach(DomNode node) {
        if (node instanceof com.taobao.tixel.dom.impl.DefaultNode) {
            ((com.taobao.tixel.dom.impl.DefaultNode) node).setParentNode(this);
            childNodes.remove(node);
        }
        if (node instanceof AbstractTrack) {
            AbstractTrack track = (AbstractTrack) node;
            if (track.parentNode != null) {
                track.parentNode.childNodes.remove(track);
            }
            track.parentNode = this;
        }
    }

    @Override
    public void appendChild(@NonNull DomNode child) {
        detach(child);
        childNodes.add(child);
    }

    @Override
    public void removeChild(@NonNull DomNode child) {
        if (childNodes.remove(child) && child instanceof AbstractTrack) {
            ((AbstractTrack) child).parentNode = null;
        }
        if (child instanceof com.taobao.tixel.dom.impl.DefaultNode && child.getParentNode() == this) {
            ((com.taobao.tixel.dom.impl.DefaultNode) child).setParentNode(null);
        }
    }

    @Override
    public DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild) {
        int i = childNodes.indexOf(oldChild);
        if (i < 0) {
            return null;
        }
        removeChild(oldChild);
        detach(newChild);
        childNodes.add(Math.min(i, childNodes.size()), newChild);
        return oldChild;
    }

    @Override
    public DomNode insertBefore(DomNode newChild, DomNode refChild) {
        detach(newChild);
        int i = refChild == null ? -1 : childNodes.indexOf(refChild);
        if (i < 0) {
            childNodes.add(newChild);
        } else {
            childNodes.add(i, newChild);
        }
        return newChild;
    }

    @Override
    public DomNode cloneNode(boolean deep) {
        throw new UnsupportedOperationException("tracks are not cloned here");
    }

    /**
     * Copies the times, name, extras, metadata and shard mask into copy, for a kind of track that
     * can be cloned.
     */
    protected void copyTo(AbstractTrack copy) {
        copy.inPoint = inPoint;
        copy.outPoint = outPoint;
        copy.startTime = startTime;
        copy.name = name;
        copy.extras = extras == null ? null : new java.util.HashMap<>(extras);
        copy.metadata = metadata;
        copy.shardMask = shardMask;
    }

    @Override
    public boolean getProperty(@PropertyId int property, @NonNull UnitFloat value) {
        return false;
    }

    @Override
    public boolean setFloatProperty(@PropertyId int property, float value) {
        return false;
    }

    @Override
    public boolean setIntegerProperty(@PropertyId int property, int value) {
        return false;
    }

    @Override
    public boolean setObjectProperty(@PropertyId int property, @Nullable Object object) {
        return false;
    }

    @Override
    public boolean setUnitFloatProperty(@PropertyId int property, float value, @UnitType int unit) {
        return false;
    }

    @Override
    public float getInPoint() {
        return inPoint;
    }

    @Override
    public void setInPoint(float inPoint) {
        this.inPoint = inPoint;
    }

    @Override
    public float getOutPoint() {
        return outPoint;
    }

    @Override
    public void setOutPoint(float outPoint) {
        this.outPoint = outPoint;
    }

    @Override
    public float getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Override
    public Map<String, String> getExtras() {
        return extras;
    }

    @Override
    public void setExtras(@Nullable Map<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public Metadata<? extends Track> getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(@Nullable Metadata<? extends Track> metadata) {
        this.metadata = metadata;
    }

    @Override
    public int getShardMask() {
        return shardMask;
    }

    @Override
    public void setShardMask(int shardMask) {
        this.shardMask = shardMask;
    }
}
