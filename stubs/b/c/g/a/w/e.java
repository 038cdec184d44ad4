// Stands in for e of b.c.g.a.w, not served: the interface with the members its implementation provides.
package b.c.g.a.w;

public interface e {
    int getEnvType();
}
