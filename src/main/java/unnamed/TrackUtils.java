package unnamed;

/**
 * Searches of a document's tree of tracks.
 */
public class TrackUtils {

    /**
     * The first node of the type under root, depth first in document order, or null.
     */
    public static <T> T findTrack(DomNode root, Class<T> type) {
        if (root == null) {
            return null;
        }
        for (DomNode node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (type.isInstance(node)) {
                return type.cast(node);
            }
            T found = findTrack(node, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
