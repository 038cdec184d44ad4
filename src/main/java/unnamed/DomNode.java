package unnamed;

import androidx.annotation.NonNull;

/**
 * A node of a document tree: its place among parent and siblings, and its children.
 */
public interface DomNode {

    DomNode getParentNode();

    DomNode getPreviousSibling();

    DomNode getNextSibling();

    NodeList<? extends DomNode> getChildNodes();

    boolean hasChildNodes();

    DomNode getFirstChild();

    DomNode getLastChild();

    void appendChild(@NonNull DomNode child);

    void removeChild(@NonNull DomNode child);

    DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);

    DomNode insertBefore(DomNode newChild, DomNode refChild);

    DomNode cloneNode(boolean deep);
}
