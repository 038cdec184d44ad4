/*
 * Contract for a track with a 2D footprint: width, height, position, rotation and a pivot, plus
 * the node and property-id methods it restates. It extends the v1 Track by its fully qualified
 * name because the simple name Track in this package refers to a different interface.
 */
package com.taobao.tixel.dom.nle;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import unnamed.DomNode;
import unnamed.NodeList;

public interface VisualTrack extends com.taobao.tixel.dom.v1.Track {

    @Override
    void appendChild(@NonNull DomNode child);

    @Override
    DomNode cloneNode(boolean deep);

    @Override
    NodeList<? extends DomNode> getChildNodes();

    @Override
    DomNode getFirstChild();

    float getHeight();

    @Override
    DomNode getLastChild();

    @Override
    DomNode getNextSibling();

    @Override
    DomNode getParentNode();

    /**
     * Pivot coordinates are annotated to range from 0 to 1, while position, size and rotation
     * carry no range annotation.
     */
    @FloatRange(from = 0, to = 1)
    float getPivotX();

    @FloatRange(from = 0, to = 1)
    float getPivotY();

    float getPositionX();

    float getPositionY();

    @Override
    DomNode getPreviousSibling();

    @Override
    boolean getProperty(@PropertyId int property, @NonNull UnitFloat value);

    float getRotation();

    float getWidth();

    @Override
    boolean hasChildNodes();

    @Override
    DomNode insertBefore(DomNode newChild, DomNode refChild);

    @Override
    void removeChild(@NonNull DomNode child);

    @Override
    DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);

    /**
     * AbstractVisualTrack implements this by mapping property ids to the geometry fields.
     */
    @Override
    boolean setFloatProperty(@PropertyId int property, float value);

    @Override
    boolean setIntegerProperty(@PropertyId int property, int value);

    @Override
    boolean setObjectProperty(@PropertyId int property, @Nullable Object object);

    @Override
    boolean setUnitFloatProperty(@PropertyId int property, float value, @UnitType int unit);
}
