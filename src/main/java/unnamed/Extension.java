package unnamed;

/**
 * A piece that a compositor can be asked for by type (vision, export, output surfaces).
 */
public interface Extension {
}
