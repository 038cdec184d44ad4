/*
 * Camera track contract that restates the DOM-node and property-id methods inherited from Track
 * and adds only an integer orientation.
 */
package com.taobao.tixel.dom.nle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import unnamed.DomNode;
import unnamed.NodeList;

public interface CameraTrack extends Track {

    @Override
    void appendChild(@NonNull DomNode child);

    @Override
    DomNode cloneNode(boolean deep);

    @Override
    NodeList<? extends DomNode> getChildNodes();

    @Override
    DomNode getFirstChild();

    @Override
    DomNode getLastChild();

    @Override
    DomNode getNextSibling();

    /**
     * The only member not inherited; the interface puts no range on the returned int.
     */
    int getOrientation();

    @Override
    DomNode getParentNode();

    @Override
    DomNode getPreviousSibling();

    /**
     * Writes into the given UnitFloat and, like the setters below, returns a boolean instead of
     * the value itself.
     */
    @Override
    boolean getProperty(@PropertyId int property, @NonNull UnitFloat value);

    @Override
    boolean hasChildNodes();

    @Override
    DomNode insertBefore(DomNode newChild, DomNode refChild);

    @Override
    void removeChild(@NonNull DomNode child);

    @Override
    DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);

    /**
     * Each typed setter takes a property id, and its boolean result tells whether that id applied.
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
