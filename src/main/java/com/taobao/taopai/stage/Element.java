/*
 * Java-side node of a native scene tree. Each Element owns a native handle from doInitialize and
 * mirrors the parent, child and sibling links, so traversal needs no native calls. Structural
 * changes and property setters first call mutationGuard and then apply the change natively; the
 * Java links change only after the native call reports success. release tears down a detached
 * subtree from the last child backwards, disposing each native node and zeroing its handle.
 * finalize reports any element whose handle is still nonzero.
 */
package com.taobao.taopai.stage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.tracking.Trackers;

import unnamed.Logger;

public abstract class Element {
    private final static String TAG = "Element";
    /**
     * Zero means disposed, and from then on every mutator throws IllegalStateException through
     * mutationGuard.
     */
    public long nPtr;
    private Element parentNode;
    private Element firstChild;
    private Element lastChild;
    private Element previousSibling;
    private Element nextSibling;
    private boolean visible = true;

    public Element() {
        // Runs inside the base constructor, before the subclass's own field initialisers, so
        // doInitialize cannot rely on them.
        nPtr = doInitialize();
    }

    private static <T> T throwRTE() {
        return null;
    }

    private final void dispatchDispose() {
        Element child;
        // Children are taken from the end one at a time, detached, then disposed recursively,
        // until lastChild is null.
        while (null != (child = lastChild)) {
            child = removeChild(child);
            child.dispose();
        }
    }

    private void doDispose() {
        if (!nDispose(nPtr)) {
            throwRTE();
        }
        // A zero handle marks the element disposed for mutationGuard, release and finalize.
        nPtr = 0;
    }

    private void dispose() {
        dispatchDispose();
        doDispose();
    }

    public abstract long doInitialize();

    public final Element appendChild(@NonNull Element newElement) {
        mutationGuard();
        newElement.mutationGuard();

        if (!nAppendChild(nPtr, newElement.nPtr)) {
            return throwRTE();
        }
        // A node attached elsewhere is detached first, so it is never linked under two parents.
        Element parent = newElement.parentNode;
        if (null != parent) {
            parent.removeChild(newElement);
        }
        // In an empty list the new node becomes both ends; otherwise it is linked after lastChild.
        if (null == firstChild) {
            firstChild = newElement;
            lastChild = newElement;
        } else {
            lastChild.nextSibling = newElement;
            newElement.previousSibling = lastChild;
            lastChild = newElement;
        }
        newElement.parentNode = this;
        return newElement;
    }

    @Override
    public void finalize() {
        if (0 != nPtr) {
            String s = "leaking element " + this;
            Logger.error(TAG, s);
            Trackers.sendError(0, new RuntimeException(s));
        }
    }

    @Nullable
    public Element getFirstChild() {
        return firstChild;
    }

    @Nullable
    public Element getLastChild() {
        return lastChild;
    }

    public long getNativeHandle() {
        return nPtr;
    }

    public Element getNextSibling() {
        return nextSibling;
    }

    public Element getParentNode() {
        return parentNode;
    }

    public Element getPreviousSibling() {
        return previousSibling;
    }

    public boolean isVisible() {
        return visible;
    }

    public final void mutationGuard() {
        if (0 == nPtr) {
            throw new IllegalStateException();
        }
    }

    /**
     * Only detached roots can be released: an attached element logs an error and stays alive, and
     * a second release does nothing.
     */
    public void release() {
        if (null != parentNode) {
            Logger.error(TAG, "attempting to release an attached Element");
            return;
        }
        if (0 == nPtr) {
            return;
        }
        dispose();
    }

    public final Element removeChild(@NonNull Element oldElement) {
        mutationGuard();
        oldElement.mutationGuard();

        // Rejects an element that is not a direct child before any native call is made.
        if (this != oldElement.parentNode) {
            throw new IllegalArgumentException("the element is not a child");
        }

        if (!nRemoveChild(nPtr, oldElement.nPtr)) {
            return throwRTE();
        }

        // The neighbours are stitched together first, and the end pointers then move when the
        // removed node was first or last. For example, removing B from A-B-C links A to C and
        // leaves both ends unchanged.
        Element left = oldElement.previousSibling;
        Element right = oldElement.nextSibling;
        if (null != left) {
            left.nextSibling = right;
        }
        if (null != right) {
            right.previousSibling = left;
        }
        if (oldElement == firstChild) {
            firstChild = right;
            if (null != right) {
                right.previousSibling = null;
            }
        }
        if (oldElement == lastChild) {
            lastChild = left;
            if (null != left) {
                left.nextSibling = null;
            }
        }

        // Clears the removed node's links so it can be appended elsewhere or released on its own.
        oldElement.parentNode = null;
        oldElement.nextSibling = null;
        oldElement.previousSibling = null;
        return oldElement;
    }

    public void setInPoint(float inPoint) {
        mutationGuard();
        nSetInPoint(nPtr, inPoint);
    }

    public void setOutPoint(float outPoint) {
        mutationGuard();
        nSetOutPoint(nPtr, outPoint);
    }

    public void setPosition(float x, float y) {
        mutationGuard();
        nSetX(nPtr, x);
        nSetY(nPtr, y);
    }

    public void setSize(float width, float height) {
        mutationGuard();
        nSetWidth(nPtr, width);
        nSetHeight(nPtr, height);
    }

    /**
     * visible is cached for isVisible, whereas position and size are only sent to the native side.
     */
    public void setVisible(boolean visible) {
        mutationGuard();
        this.visible = visible;
        nSetVisible(nPtr, visible);
    }

    private static native boolean nAppendChild(long nativePtr, long nativeNewChild);

    private static native boolean nDispose(long ptr);

    private static native boolean nRemoveChild(long ptr, long nativeOldChild);

    private static native void nSetHeight(long ptr, float height);

    private static native void nSetInPoint(long nativePtr, float inPoint);

    private static native void nSetOutPoint(long nativePtr, float outPoint);

    private static native void nSetVisible(long nativePtr, boolean visible);

    private static native void nSetWidth(long ptr, float width);

    private static native void nSetX(long ptr, float x);

    private static native void nSetY(long ptr, float y);
}
