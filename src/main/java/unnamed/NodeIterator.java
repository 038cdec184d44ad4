package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Visits the nodes under a root, depth first in document order; the root itself is not visited.
 */
public class NodeIterator implements Iterator<DomNode> {
    private final ArrayDeque<DomNode> pending = new ArrayDeque<>();

    public NodeIterator(DomNode root) {
        pushChildren(root);
    }

    private void pushChildren(DomNode node) {
        for (DomNode child = node.getLastChild(); child != null; child = child.getPreviousSibling()) {
            pending.push(child);
        }
    }

    @Override
    public boolean hasNext() {
        return !pending.isEmpty();
    }

    @Override
    public DomNode next() {
        if (pending.isEmpty()) {
            throw new NoSuchElementException();
        }
        DomNode node = pending.pop();
        pushChildren(node);
        return node;
    }
}
