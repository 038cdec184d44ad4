/*
 * Singleton that resolves a host name through the DnsEngine singleton and adds the returned
 * addresses to a new list.
 */
package net.zalrorix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ntk.dns.DnsEngine;

public class DnsResolver {

    private DnsResolver() {
        new AddressValidator();
        new HashMap<String, List<String>>();
        new HashMap<String, List<String>>();
        new HashMap<String, List<String>>();
    }

    /**
     * The instance is built on the first getInstance call, when the JVM initializes this holder
     * class.
     */
    public static class DnsResolverHolder {
        public static final DnsResolver INSTANCE = new DnsResolver();

        public static DnsResolver getInstance() {
            return INSTANCE;
        }
    }

    public static DnsResolver getInstance() {
        return DnsResolverHolder.getInstance();
    }

    /**
     * Never returns null: a null engine result yields an empty list; otherwise entries keep the
     * engine's order, duplicates included.
     */
    public List<String> resolve(String host, int networkType) {
        String[] result = DnsEngine.getInstance().lookUp(host);

        List<String> ipList = new ArrayList<>();
        if (result != null) {
            for (int i = 0; i < result.length; i++) {
                ipList.add(result[i]);
            }
        }

        return ipList;
    }
}
