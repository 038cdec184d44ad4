/*
 * Declares a track that holds other tracks as child nodes, repeating with @Override the node and
 * property methods of Track and adding a mute flag and a volume. DefaultProject reads these two
 * values from the group that holds a video track and copies them onto its snapshot track, so they
 * carry over to the joined output.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import unnamed.DomNode;
import unnamed.NodeList;

public interface TrackGroup extends Track {
    @Override
    DomNode getNextSibling();

    @Override
    DomNode getParentNode();

    @Override
    DomNode getPreviousSibling();

    @Override
    NodeList<? extends DomNode> getChildNodes();

    @Override
    boolean hasChildNodes();

    @Override
    DomNode getFirstChild();

    @Override
    DomNode getLastChild();

    @Override
    void appendChild(@NonNull DomNode newNode);

    @Override
    void removeChild(@NonNull DomNode oldNode);

    @Override
    DomNode replaceChild(@NonNull DomNode newNode, @NonNull DomNode oldNode);

    @Override
    DomNode insertBefore(DomNode newNode, DomNode refNode);

    @Override
    DomNode cloneNode(boolean deep);

    @Override
    boolean getProperty(@PropertyId int id, @NonNull UnitFloat value);

    @Override
    boolean setFloatProperty(@PropertyId int id, float v);

    @Override
    boolean setIntegerProperty(@PropertyId int id, int v);

    @Override
    boolean setObjectProperty(@PropertyId int id, @Nullable Object obj);

    @Override
    boolean setUnitFloatProperty(@PropertyId int id, float v, @UnitType int unitType);

    /**
     * Read together with getVolume in DefaultProject; when no group holds a video track there,
     * mute defaults to false and volume to 1.
     */
    boolean isMute();

    void setMute(boolean mute);

    float getVolume();

    void setVolume(float volume);
}
