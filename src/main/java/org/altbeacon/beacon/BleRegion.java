/*
 * A Region that matches beacons by a 16-bit service UUID taken from its first identifier, instead
 * of by the full identifier list.
 */
package org.altbeacon.beacon;

import android.os.Parcel;

import java.util.List;
import java.util.UUID;

public class BleRegion extends Region {
    /**
     * Stays 0 when the first identifier is missing or is not UUID text.
     */
    private int serviceUuId;

    public BleRegion(String uniqueId, Identifier serviceUuid, Identifier major, Identifier minor) {
        super(uniqueId, serviceUuid, major, minor);

        init();
    }

    /**
     * Every constructor calls this after super, so the value comes from the identifiers Region
     * stored. Parse errors are printed and then ignored.
     */
    private void init() {
        Identifier identifier = getIdentifier(0);
        try {
            if (identifier != null) {
                String uuidString = identifier.toString();
                UUID uuid = UUID.fromString(uuidString);
                serviceUuId = getServiceIdentifierFromParcelUuid(uuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean matchesBeacon(Beacon beacon) {
        boolean matches = false;

        Identifier identifierA = beacon.getIdentifier(0);

        // A beacon without a first identifier never matches. Otherwise only the service UUIDs are
        // compared, and major, minor and address play no part.
        if (identifierA == null) return false;
        int serviceUuid = beacon.getServiceUuid();
        matches = (serviceUuId == serviceUuid);

        return matches;
    }

    private static int getServiceIdentifierFromParcelUuid(UUID uuid) {
        // Keeps bits 32–47 of the high half, which are hex digits 5–8. For example,
        // 0000FEAA-0000-1000-8000-00805F9B34FB gives 0xFEAA.
        long value = (uuid.getMostSignificantBits() & 0x0000FFFF00000000L) >>> 32;
        return (int) value;
    }

    public BleRegion(String uniqueId, List<Identifier> identifiers) {
        super(uniqueId, identifiers);
        init();
    }

    public BleRegion(String uniqueId, List<Identifier> identifiers, String bluetoothAddress) {
        super(uniqueId, identifiers, bluetoothAddress);
        init();
    }

    public BleRegion(String uniqueId, String bluetoothAddress) {
        super(uniqueId, bluetoothAddress);
        init();
    }

    public BleRegion(Parcel in) {
        super(in);
        init();
    }
}
