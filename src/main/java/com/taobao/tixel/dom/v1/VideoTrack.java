/*
 * Declares a video track node: the Track node and property methods re-declared with @Override,
 * plus a media path, a separate original path, and mute and volume. DefaultProject reads getPath
 * into each MediaSegment it joins, and calls setPath on the snapshot track only once the joined
 * file exists, so that track's path is set only after its job completes.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import unnamed.DomNode;
import unnamed.NodeList;

public interface VideoTrack extends Track {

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
     * Feeds MediaSegment.path and, through it, the MD5 key that names the snapshot file.
     */
    String getPath();

    String getOriginalPath();

    void setPath(String path);

    void setOriginalPath(String path);

    boolean isMute();

    void setMute(boolean mute);

    float getVolume();

    void setVolume(float volume);
}
