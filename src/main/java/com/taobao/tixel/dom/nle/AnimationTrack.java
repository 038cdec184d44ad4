/*
 * Deprecated track contract built on DrawingTrack. It restates the inherited DOM-node and
 * property-id methods and adds an indexed parameter list and a source URI. Property setters report
 * success as a boolean, and getProperty fills a caller-supplied UnitFloat instead of returning a
 * value.
 */
package com.taobao.tixel.dom.nle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.v1.DrawingTrack;
import com.taobao.tixel.dom.value.UnitFloat;

import unnamed.DomNode;
import unnamed.NodeList;

@Deprecated
public interface AnimationTrack extends DrawingTrack {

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

    @Nullable
    Object getParameter(int index);

    @Override
    DomNode getParentNode();

    @Override
    DomNode getPreviousSibling();

    @Override
    boolean getProperty(@PropertyId int property, @NonNull UnitFloat value);

    /**
     * Nullable, so a track may report no source URI.
     */
    @Nullable
    String getSourceUri();

    @Override
    boolean hasChildNodes();

    @Override
    DomNode insertBefore(DomNode newChild, DomNode refChild);

    @Override
    void removeChild(@NonNull DomNode child);

    @Override
    DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);

    @Override
    boolean setFloatProperty(@PropertyId int property, float value);

    @Override
    boolean setIntegerProperty(@PropertyId int property, int value);

    @Override
    boolean setObjectProperty(@PropertyId int property, @Nullable Object object);

    /**
     * Parameters are addressed by index, and setParameterCount sets how many there are. Both
     * stored and returned parameter values may be null.
     */
    void setParameter(int index, @Nullable Object value);

    void setParameterCount(int count);

    void setSourceUri(@Nullable String sourceUri);

    @Override
    boolean setUnitFloatProperty(@PropertyId int property, float value, @UnitType int unit);
}
