package unnamed;

/**
 * Makes the nodes of a document by type.
 */
public interface NodeFactory {
    <T extends DomNode> T createNode(Class<T> type);
}
