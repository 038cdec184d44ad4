// Stands in for the network toolkit's DNS engine, not served: hosts are resolved by the system resolver.
package ntk.dns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DnsEngine {
    private static final DnsEngine INSTANCE = new DnsEngine();

    public static DnsEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public String[] lookUp(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            String[] result = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                result[i] = addresses[i].getHostAddress();
            }
            return result;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
