package unnamed;

/**
 * A node as held by its pipeline, with its id and names.
 */
public interface MediaNodeRef<N> {
    N get();

    int getID();

    String getName();

    String getLongName();
}
