/*
 * Process-wide singleton, created lazily through its holder class, whose onNetChanged callback
 * receives network type, subtype, status, score, ping and jitter and does nothing with them.
 */
package net.alletec;

public class NetEventListener {

    public static class NetEventListenerHolder {
        public static final NetEventListener INSTANCE = new NetEventListener();

        public static NetEventListener getInstance() {
            return INSTANCE;
        }
    }

    public static NetEventListener getInstance() {
        return NetEventListenerHolder.getInstance();
    }

    public void onNetChanged(int type, int subtype, int status, int score, int ping, int jitter) {

    }
}
