/*
 * Turns a raw BLE advertisement into a BleBeacon when the packet carries both a service UUID PDU
 * whose type-code bytes equal the configured uuid and a manufacturer data PDU. fromScanData splits
 * the packet into PDUs and checks the service PDU. It then reads identifiers, data fields and
 * transmit power at layout offsets inherited from BeaconParser, each counted from the manufacturer
 * PDU's start index. The private byte helpers turn those byte ranges into strings or integers. A
 * beacon is returned only for type code 1 with exactly eight identifiers; every other outcome
 * yields null.
 */
package org.altbeacon.beacon;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.alibaba.doraemon.impl.bluetooth.utils.BleTrace;
import com.alibaba.doraemon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.altbeacon.beacon.logging.LogManager;
import org.altbeacon.bluetooth.BleAdvertisement;
import org.altbeacon.bluetooth.Pdu;

public class BleAdvertisementParser extends BeaconParser {

    /**
     * Bluetooth advertising data types for the incomplete and the complete list of 16-bit service
     * UUIDs; fromScanData treats either one as the service PDU.
     */
    private static final byte SERVICE_UUID_INCOMPLETE_PDU_TYPE = (byte) 0x02;
    private static final byte SERVICE_UUID_COMPLETE_PDU_TYPE = (byte) 0x03;

    private static final String TAG = "BleAdvertisementParser";

    /**
     * The value that the type-code bytes in the service PDU must equal; it is also written to each
     * parsed beacon as its service UUID.
     */
    private int mUUid;

    public BleAdvertisementParser(int uuid) {
        this.mUUid = uuid;
    }

    /**
     * Formats the bytes from offset to endIndex (inclusive) as a dashed UUID string (16 bytes),
     * a "0x" hex string (5 or more bytes) or a decimal number (fewer than 5 bytes).
     */
    private String byteArrayToFormattedString(byte[] array, int offset, int endIndex,
                                              boolean littleEndian) {
        // Both ends are inclusive, so offset 10 and endIndex 11 give 2 bytes.
        int length = endIndex - offset + 1;
        byte[] hex = new byte[length];
        // Reversing little-endian input means hex always holds the most significant byte first, so
        // bytes 0x34 0x12 become 0x12 0x34.
        if (littleEndian) {
            for (int i = 0; i <= endIndex - offset; i++) {
                hex[i] = array[offset + length - 1 - i];
            }
        } else {
            for (int i = 0; i <= endIndex - offset; i++) {
                hex[i] = array[offset + i];
            }
        }

        // Five or more bytes come back as text, either dashed or with a 0x prefix. Long.decode
        // accepts the 0x form, but Integer.parseInt does not.
        if (length >= 5) {
            String hexString = bytesToHex(hex);

            if (length == 16) {
                // Looks like it's a 16-byte UUID.  Format it properly with dashes.
                return hexString.substring(0, 8) + "-" + hexString.substring(8, 12) + "-"
                        + hexString.substring(12, 16) + "-" + hexString.substring(16, 20) + "-"
                        + hexString.substring(20, 32);
            } else {
                return "0x" + hexString;
            }
        } else {
            // At most four bytes reach this branch, so the value fits a long. For example, 0x12
            // 0x34 sums to 0x34 + 0x12*256 = 4660.
            long value = 0;
            for (int i = 0; i < length; i++) {
                value += (long) ((hex[length - i - 1] & 0xFF) *
                        Math.pow(256.0, (double) i));
            }
            return Long.toString(value);
        }
    }

    /**
     * Reads the first four bytes big-endian, so 00 00 01 02 gives 258. An array shorter than four
     * bytes throws, which the try block in fromScanData catches.
     */
    private int byteArrayToInt(byte[] array) {
        int result = ((array[0] << 24) & 0xFF000000) | ((array[1] << 16) & 0xFF0000) | ((array[2] << 8) & 0xFF00) | ((array[3]) & 0xFF);

        return result;
    }

    private String byteArrayToString(byte[] array) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            sb.append(String.format("%02x", array[i])).append(" ");
        }
        String hex = sb.toString();
        return hex.trim();
    }

    /**
     * Reads two bytes big-endian without sign extension, so 0x12 0x34 gives 4660 and 0xFF 0xFF
     * gives 65535 rather than -1.
     */
    private int byteArrayToUnsignedShort(byte[] array) {
        int result = ((array[0] << 8) & 0xFF00) | (array[1] & 0xFF);

        return result & 0xFFFF;
    }

    /**
     * Compares the bytes of both arrays, starting at the given offsets, over the length of
     * the shorter array.
     *
     * @return true if the bytes line up, false if they differ or a range runs past its array
     */
    private boolean byteArraysMatch(byte[] type, int typeOffset, byte[] pduBytes, int startIndex) {
        // In fromScanData the type-code array is the shorter one, so all of it is compared against
        // scanData at typeOffset. The range checks below return false instead of reading past
        // either array.
        int length = (type.length < pduBytes.length) ? type.length : pduBytes.length;

        if (typeOffset + length > type.length) {
            return false;
        }
        if (startIndex + length > pduBytes.length) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            if (type[i + typeOffset] != pduBytes[i + startIndex]) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(9)
    private byte[] ensureMaxSize(byte[] buffer, int maxSize) {
        // Arrays.copyOf pads with zero bytes, so later reads beyond the received data see zeros. A
        // buffer that is already long enough is returned unchanged.
        if (buffer.length < maxSize) {
            buffer = Arrays.copyOf(buffer, maxSize);
        }
        return buffer;
    }

    /**
     * Builds a big-endian unsigned value, so {0x01, 0x00} gives 256.
     */
    public static long unsignedNumber(byte[] bytes) {
        long value = 0;

        for (int i = 0; i < bytes.length; i++) {
            value |= ((long) (bytes[i] & 0xff)) << (8 * (bytes.length - 1 - i));
        }

        return value;
    }

    @Override
    public Beacon fromScanData(byte[] scanData, int rssi, BluetoothDevice device, long timestampMs, Beacon beacon) {
        BleAdvertisement bleAdvertisement = new BleAdvertisement(scanData);
        ArrayList<Identifier> identifiers = new ArrayList<Identifier>();
        ArrayList<Long> dataFields = new ArrayList<Long>();
        boolean parseFailed = false;
        int beaconTypeCode = 0;
        int startByte = 0; // start index of the manufacturer data PDU
        Pdu servicePdu = null;
        Pdu manufacturerPdu = null;
        // Each matching PDU overwrites the previous one, so the last service PDU and the last
        // manufacturer PDU in the packet are the ones used.
        for (Pdu pdu : bleAdvertisement.getPdus()) {
            switch (pdu.getType()) {
                case SERVICE_UUID_INCOMPLETE_PDU_TYPE:
                case SERVICE_UUID_COMPLETE_PDU_TYPE:
                    if (LogManager.isVerboseLoggingEnabled()) {
                        LogManager.d(TAG, "Processing pdu type %02X: %s with startIndex: %d, endIndex: %d", pdu.getType(), bytesToHex(scanData), pdu.getStartIndex(), pdu.getEndIndex());
                    }
                    servicePdu = pdu;
                    break;
                case Pdu.MANUFACTURER_DATA_PDU_TYPE: {
                    if (LogManager.isVerboseLoggingEnabled()) {
                        LogManager.d(TAG, "Processing pdu type %02X: %s with startIndex: %d, endIndex: %d", pdu.getType(), bytesToHex(scanData), pdu.getStartIndex(), pdu.getEndIndex());
                    }
                    manufacturerPdu = pdu;
                }
                break;
                default: {
                    if (LogManager.isVerboseLoggingEnabled()) {
                        LogManager.d(TAG, "Ignoring pdu type %02X", pdu.getType());
                    }
                }
                break;
            }
        }

        if (manufacturerPdu != null && servicePdu != null) {
            startByte = manufacturerPdu.getStartIndex();
            // mUUid is turned into bytes as wide as the type-code field. Those bytes are compared
            // at that offset inside the service PDU, not inside the manufacturer PDU.
            byte[] typeCodeBytes = longToByteArray(mUUid, mMatchingBeaconTypeCodeEndOffset - mMatchingBeaconTypeCodeStartOffset + 1, false);
            if (byteArraysMatch(scanData, servicePdu.getStartIndex() + mMatchingBeaconTypeCodeStartOffset, typeCodeBytes, 0)) {
                if (LogManager.isVerboseLoggingEnabled()) {
                    LogManager.d(TAG, "Bytes are: %s", bytesToHex(scanData));
                }
                // We have a match!
            } else {
                parseFailed = true;
            }
            if (!parseFailed) {
                // Padding happens only when overflow is allowed. For example, a 30-byte packet
                // with startByte 5 and a layout size of 27 grows to 32 zero-filled bytes.
                if (scanData.length <= startByte + mLayoutSize && mAllowPduOverflow) {
                    if (LogManager.isVerboseLoggingEnabled()) {
                        LogManager.d(TAG, "Expanding buffer because it is too short to parse: " + scanData.length + ", needed: " + (startByte + mLayoutSize));
                    }
                    scanData = ensureMaxSize(scanData, startByte + mLayoutSize);
                }

                for (int i = 0; i < mIdentifierEndOffsets.size(); i++) {
                    // Layout offsets are relative to the manufacturer PDU, so each one is shifted
                    // by startByte.
                    int endIndex = mIdentifierEndOffsets.get(i) + startByte;
                    if (endIndex > manufacturerPdu.getEndIndex() && mIdentifierVariableLengthFlags.get(i)) {
                        // If this is a variable length identifier, we can truncate it to the length we have
                        if (LogManager.isVerboseLoggingEnabled()) {
                            LogManager.d(TAG, "Need to truncate identifier by " + (endIndex - manufacturerPdu.getEndIndex()));
                        }
                        identifiers.add(Identifier.fromBytes(scanData, mIdentifierStartOffsets.get(i) + startByte, manufacturerPdu.getEndIndex() + 1, mIdentifierLittleEndianFlags.get(i)));
                    } else if (endIndex > manufacturerPdu.getEndIndex() && !mAllowPduOverflow) {
                        if (LogManager.isVerboseLoggingEnabled()) {
                            LogManager.d(TAG, "Cannot parse identifier " + i + " because PDU is too short.  endIndex: " + endIndex + " PDU endIndex: " + manufacturerPdu.getEndIndex());
                        }
                        // The loop continues after a failure, but the flag makes fromScanData
                        // return null.
                        parseFailed = true;
                    } else {
                        identifiers.add(Identifier.fromBytes(scanData, mIdentifierStartOffsets.get(i) + startByte, endIndex + 1, mIdentifierLittleEndianFlags.get(i)));
                    }

                }
                for (int i = 0; i < mDataEndOffsets.size(); i++) {
                    int endIndex = mDataEndOffsets.get(i) + startByte;
                    // Unlike an identifier, a data field that runs past the PDU does not fail the
                    // parse. It is stored as 0, so list positions still follow the layout order.
                    if (endIndex > manufacturerPdu.getEndIndex() && !mAllowPduOverflow) {
                        if (LogManager.isVerboseLoggingEnabled()) {
                            LogManager.d(TAG, "Cannot parse data field " + i + " because PDU is too short.  endIndex: " + endIndex + " PDU endIndex: " + manufacturerPdu.getEndIndex() + ".  Setting value to 0");
                        }
                        dataFields.add(new Long(0l));
                    } else {
                        dataFields.add(Long.decode(byteArrayToFormattedString(scanData, mDataStartOffsets.get(i) + startByte, endIndex, mDataLittleEndianFlags.get(i))));
                    }
                }
                if (mPowerStartOffset != null) {
                    int endIndex = mPowerEndOffset + startByte;
                    // A parse error here, such as a power field of five or more bytes formatted as
                    // 0x text, is logged and leaves mTxPower unchanged. Parsing then goes on.
                    try {
                        if (endIndex > manufacturerPdu.getEndIndex() && !mAllowPduOverflow) {
                            parseFailed = true;
                            if (LogManager.isVerboseLoggingEnabled()) {
                                LogManager.d(TAG, "Cannot parse power field because PDU is too short.  endIndex: " + endIndex + " PDU endIndex: " + manufacturerPdu.getEndIndex());
                            }

                        } else {
                            String replaced = byteArrayToFormattedString(scanData, mPowerStartOffset + startByte, mPowerEndOffset + startByte, false);
                            // The field is read unsigned and then corrected. For example, raw 0xC5
                            // is 197, and with zero correction it becomes 197 - 256 = -59.
                            int cT = Integer.parseInt(replaced) + mDBmCorrection;
                            if (cT > 127) { //128 ~ 255内的值圆到-128
                                cT = cT - 256;
                            }
                            beacon.mTxPower = cT;
                        }
                    } catch (Exception e) {
                        BleTrace.log(TAG, CommonUtils.getAppendString("parse ble data error,", Log.getStackTraceString(e)));
                    }
                }

            }
        } else {
            if (LogManager.isVerboseLoggingEnabled()) {
                LogManager.d(TAG, "No PDUs to process in this packet.");
            }
            parseFailed = true;
        }
        if (parseFailed) {
            return null;
        }

        // Both the beacon and this parser's inherited mServiceUuid take mUUid.
        beacon.mServiceUuid = mUUid;
        mServiceUuid = (long) mUUid;

        // The type code is read from the manufacturer PDU at the type-code offsets, not from the
        // bytes already matched in the service PDU.
        String replaced = byteArrayToFormattedString(scanData, startByte + mMatchingBeaconTypeCodeStartOffset, startByte + mMatchingBeaconTypeCodeEndOffset, false);
        beaconTypeCode = Integer.parseInt(replaced);

        // The manufacturer is the two bytes at the manufacturer PDU start, read little-endian, so
        // 0x4C 0x00 gives 76.
        String manString = byteArrayToFormattedString(scanData, startByte, startByte + 1, true);
        int manufacturer = Integer.parseInt(manString);

        String bluetoothAddress = null;
        String bluetoothName = null;
        // With no device, the address and name stay null.
        if (device != null) {
            bluetoothAddress = device.getAddress();
            bluetoothName = device.getName();
        }

        beacon.mIdentifiers = identifiers;
        beacon.mDataFields = dataFields;
        beacon.mRssi = rssi;
        beacon.mBeaconTypeCode = beaconTypeCode;
        if (mServiceUuid != null) {
            beacon.mServiceUuid = mServiceUuid.intValue();
        } else {
            beacon.mServiceUuid = -1;
        }
        beacon.mBluetoothAddress = bluetoothAddress;
        beacon.mBluetoothName = bluetoothName;
        beacon.mManufacturer = manufacturer;
        beacon.mParserIdentifier = mIdentifier;

        // The beacon is marked multi-frame when extra parsers are attached or mExtraFrame is set.
        beacon.mMultiFrameBeacon = extraParsers.size() > 0 || mExtraFrame;

        // Identifier positions map to fixed BleBeacon fields. Indexes 0, 3 and 4 are read as
        // two-byte values, and indexes 1 and 2 as four-byte values.
        if (beacon != null && beacon.mBeaconTypeCode == 0x01 && identifiers.size() == 8) {
            try {
                BleBeacon bleBeacon = new BleBeacon(beacon);
                bleBeacon.mDeviceType = byteArrayToUnsignedShort(identifiers.get(0).toByteArray());
                bleBeacon.mDeviceId = byteArrayToInt(identifiers.get(1).toByteArray());
                bleBeacon.mDeviceServiceId = byteArrayToInt(identifiers.get(2).toByteArray());
                bleBeacon.major = byteArrayToUnsignedShort(identifiers.get(3).toByteArray());
                bleBeacon.minor = byteArrayToUnsignedShort(identifiers.get(4).toByteArray());
                // State and attribute keep only the first byte of their identifiers, while retain
                // data keeps every byte of identifier 7.
                bleBeacon.mState = identifiers.get(5).toByteArray()[0];
                bleBeacon.mDevAttr = identifiers.get(6).toByteArray()[0];
                bleBeacon.mRetainData = identifiers.get(7).toByteArray();
                return bleBeacon;
            } catch (Exception e) {
                // A conversion failure is logged and falls through to the null return.
                BleTrace.log(TAG, CommonUtils.getAppendString("create ble beacon error,", Log.getStackTraceString(e)));
            }
        }
        // Any other type code or identifier count ends here with null, although the fields of the
        // passed-in beacon have already been overwritten.
        return null;
    }

    /**
     * Returns the service uuid this parser matches.
     */
    public Long getServiceUuid() {
        // Boxes the int uuid into a new Long value on each call.
        return Long.valueOf(mUUid);
    }
}
