package unnamed;

/**
 * The child nodes of a document node, in order.
 */
public interface NodeList<T extends DomNode> extends Iterable<T> {

    int getLength();

    T item(int index);
}
