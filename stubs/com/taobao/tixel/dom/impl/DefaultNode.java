// Stand-in for the tixel document kit (com.taobao.tixel, not served): a node of a document tree with its
// children in order. A copy (cloneNode) is made by copyNode, which a node kind that can be copied
// overrides; a deep copy also copies the children.
package com.taobao.tixel.dom.impl;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.DomNode;
import unnamed.NodeList;

/**
 * Keeps a parent and an ordered child list, where appending, inserting or replacing first moves
 * the node out of its former parent through setParentNode, then drops any earlier entry for it in
 * this list so the node appears only once. cloneNode copies through copyNode, which throws
 * UnsupportedOperationException unless a subclass overrides it, and a deep clone appends a clone
 * of every child.
 */
public class DefaultNode implements DomNode {
    private DomNode parentNode;
    private final ArrayList<DefaultNode> childNodes = new ArrayList<>();

    @Override
    public DomNode getParentNode() {
        return parentNode;
    }

    /**
     * Moves the node under parent, out of its former parent, which may be a node of another kind
     * (a track).
     */
    public void setParentNode(DomNode parent) {
        if (parentNode != null && parentNode != parent) {
            DomNode former = parentNode;
            parentNode = null;
            former.removeChild(this);
        }
        parentNode = parent;
    }

    private int indexInParent() {
        return parentNode instanceof DefaultNode ? ((DefaultNode) parentNode).childNodes.indexOf(this) : -1;
    }

    @Override
    public DomNode getPreviousSibling() {
        int i = indexInParent();
        return i > 0 ? ((DefaultNode) parentNode).childNodes.get(i - 1) : null;
    }

    @Override
    public DomNode getNextSibling() {
        int i = indexInParent();
        ArrayList<DefaultNode> siblings = i < 0 ? null : ((DefaultNode) parentNode).childNodes;
        return siblings != null && i + 1 < siblings.size() ? siblings.get(i + 1) : null;
    }

    @Override
    public NodeList<DefaultNode> getChildNodes() {
        return new NodeList<DefaultNode>() {
            @Override
            public int getLength() {
                return childNodes.size();
            }

            @Override
            public DefaultNode item(int index) {
                return childNodes.get(index);
            }

            @Override
            public Iterator<DefaultNode> iterator() {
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

    @Override
    public void appendChild(@NonNull DomNode child) {
        DefaultNode node = (DefaultNode) child;
        node.setParentNode(this);
        childNodes.remove(node);
        childNodes.add(node);
    }

    @Override
    public void removeChild(@NonNull DomNode child) {
        if (childNodes.remove(child)) {
            ((DefaultNode) child).parentNode = null;
        }
    }

    @Override
    public DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild) {
        int i = childNodes.indexOf(oldChild);
        if (i < 0) {
            return null;
        }
        removeChild(oldChild);
        DefaultNode node = (DefaultNode) newChild;
        node.setParentNode(this);
        childNodes.remove(node);
        childNodes.add(Math.min(i, childNodes.size()), node);
        return oldChild;
    }

    @Override
    public DomNode insertBefore(DomNode newChild, DomNode refChild) {
        DefaultNode node = (DefaultNode) newChild;
        node.setParentNode(this);
        childNodes.remove(node);
        int i = refChild == null ? -1 : childNodes.indexOf(refChild);
        if (i < 0) {
            childNodes.add(node);
        } else {
            childNodes.add(i, node);
        }
        return node;
    }

    @Override
    public DomNode cloneNode(boolean deep) {
        DefaultNode copy = copyNode();
        if (deep) {
            for (DefaultNode child : childNodes) {
                copy.appendChild(child.cloneNode(true));
            }
        }
        return copy;
    }

    /**
     * A copy of this node without its children.
     */
    protected DefaultNode copyNode() {
        throw new UnsupportedOperationException("no copy of " + getClass().getName());
    }
}
