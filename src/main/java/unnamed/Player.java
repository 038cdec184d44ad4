package unnamed;

/**
 * Plays a project's composition into a surface.
 */
public interface Player extends CompositingPlayer {
}
