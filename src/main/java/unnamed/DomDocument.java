package unnamed;

/**
 * A document of the kit's document model (project, drawing).
 */
public interface DomDocument extends Document, NodeFactory {
}
