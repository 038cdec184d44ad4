// Stands in for the player SDK's core registry (b.c.d.b), not served: no player core runs here.
package b.c.d.b;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** The one registry. */
    public static a_2 c() {
        return INSTANCE;
    }
}
