// Stands in for the network SDK's IP-stack check, not served: which address families the device's interfaces hold.
package anet.channel.util;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Counts only interfaces that are up and not loopback, and skips link-local addresses; it answers
 * 0 when none is found or the lookup throws.
 */
public class Inet64Util {
    public static final int IPV4_ONLY = 1;
    public static final int IPV6_ONLY = 2;
    public static final int IP_DUAL_STACK = 3;

    public static int getStackType() {
        boolean v4 = false;
        boolean v6 = false;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (address instanceof Inet4Address) {
                        v4 = true;
                    } else if (address instanceof Inet6Address) {
                        v6 = true;
                    }
                }
            }
        } catch (SocketException | RuntimeException ignored) {
        }
        if (v4 && v6) {
            return IP_DUAL_STACK;
        }
        if (v6) {
            return IPV6_ONLY;
        }
        return v4 ? IPV4_ONLY : 0;
    }
}
