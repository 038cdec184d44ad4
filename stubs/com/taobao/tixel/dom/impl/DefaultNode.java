// Stand-in for the tixel document kit (com.taobao.tixel, not served): a node of a document tree with its
// children in order.
package com.taobao.tixel.dom.impl;

import java.util.ArrayList;
import java.util.List;

public class DefaultNode {
    private DefaultNode parentNode;
    private final ArrayList<DefaultNode> childNodes = new ArrayList<>();

    public List<DefaultNode> getChildNodes() {
        return childNodes;
    }

    public void appendChild(DefaultNode child) {
        if (null != child.parentNode) {
            child.parentNode.childNodes.remove(child);
        }
        child.parentNode = this;
        childNodes.add(child);
    }
}
