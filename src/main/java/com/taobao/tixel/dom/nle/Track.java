/*
 * Base contract for a timeline track: a serializable DOM element with a name, string extras,
 * metadata and a shard mask. It has three float timing values: start time, in point and out point.
 * Setters keyed by property id cover float, int, object and unit-qualified float values. Most
 * DOM-node methods are restated from DomElement.
 */
package com.taobao.tixel.dom.nle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import java.io.Serializable;
import java.util.Map;

import unnamed.DomElement;
import unnamed.DomNode;
import unnamed.NodeList;

public interface Track extends DomElement, Serializable {
    /**
     * -1 has every bit set in two's complement, so as a shard mask it covers every bit position.
     */
    int SHARD_MASK_ALL = -1;

    @Override
    void appendChild(@NonNull DomNode child);

    @Override
    DomNode cloneNode(boolean deep);

    @Override
    NodeList<? extends DomNode> getChildNodes();

    /**
     * Extras, metadata and name are all nullable, so callers must handle their absence.
     */
    @Nullable
    Map<String, String> getExtras();

    @Override
    DomNode getFirstChild();

    float getInPoint();

    DomNode getLastChild();

    @Nullable
    Metadata<? extends Track> getMetadata();

    @Nullable
    String getName();

    @Override
    DomNode getNextSibling();

    float getOutPoint();

    @Override
    DomNode getParentNode();

    DomNode getPreviousSibling();

    @Override
    boolean getProperty(@PropertyId int property, @NonNull UnitFloat value);

    int getShardMask();

    float getStartTime();

    boolean hasChildNodes();

    @Override
    DomNode insertBefore(DomNode newChild, DomNode refChild);

    @Override
    void removeChild(@NonNull DomNode child);

    @Override
    DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);

    void setExtras(@Nullable Map<String, String> extras);

    @Override
    boolean setFloatProperty(@PropertyId int property, float value);

    /**
     * @see #getInPoint()
     */
    void setInPoint(float inPoint);

    boolean setIntegerProperty(@PropertyId int property, int value);

    /**
     * Sets the metadata.
     */
    void setMetadata(@Nullable Metadata<? extends Track> metadata);

    void setName(@Nullable String name);

    @Override
    boolean setObjectProperty(@PropertyId int property, @Nullable Object object);

    /**
     * @see #getOutPoint()
     */
    void setOutPoint(float outPoint);

    void setShardMask(int shardMask);

    void setStartTime(float startTime);

    /**
     * Takes the number and its unit code as separate arguments, unlike setFloatProperty, which
     * carries no unit.
     */
    boolean setUnitFloatProperty(@PropertyId int property, float value, @UnitType int unit);
}
