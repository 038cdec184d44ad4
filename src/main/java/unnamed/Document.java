package unnamed;

/**
 * A document: its root element, and the nodes it makes and adopts.
 */
public interface Document extends DomNode {

    <T> T getFactory(Class<T> type);

    <T extends DomNode> T adoptNode(T node);

    <T extends DomNode> T createNode(Class<T> type);

    DomElement getDocumentElement();
}
