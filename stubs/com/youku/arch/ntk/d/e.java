// Stands in for the Youku network toolkit's probe counters under their obfuscated name (com.youku.arch.ntk.d.e), not
// served: Wi-Fi counts a, b, c and the others' d, e, f, as the quality probe counts them.
package com.youku.arch.ntk.d;

public class e {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
}
