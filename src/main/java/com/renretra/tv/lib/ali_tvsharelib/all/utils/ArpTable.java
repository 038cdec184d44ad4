/*
 * Looks up the MAC address for an IP address by scanning the kernel ARP cache in /proc/net/arp.
 * The file is read fresh on each lookup with its header row skipped, and parseLine turns each row
 * into an ip/mac pair. The instance holds no state, so createInst and freeInstIf only manage the
 * singleton slot.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ArpTable {
    public static final String ARP_PATH = "/proc/net/arp";

    public static ArpTable mInst;

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new ArpTable();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            ArpTable inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static ArpTable getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return (mInst != null);
    }

    public class ArpItem {
        public String ip;
        public String mac;

        private ArpItem() {
        }

        @Override
        public String toString() {
            return "[" + ip + ";" + mac + "]";
        }
    }

    private ArpTable() {

    }

    public final void closeObj() {

    }

    /**
     * Returns the MAC of the first row whose IP matches exactly. It returns an empty string when
     * no row matches, the file cannot be opened or a read fails. The scan also ends at the first
     * empty or null line.
     */
    public String getMacByIp(String ip) {
        AssertEx.logic(StrUtil.isValidStr(ip));
        String result = "";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(ARP_PATH));
            // eat title
            br.readLine();
            while (true) {
                String line = br.readLine();
                if (StrUtil.isValidStr(line)) {
                    ArpItem item = parseLine(line);
                    if (null != item) {
                        if (item.ip.equals(ip)) {
                            result = item.mac;
                        }
                    }
                    if (StrUtil.isValidStr(result)) {
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            LogEx.e(tag(), e.toString());
        } catch (IOException e) {
            LogEx.e(tag(), e.toString());
        }
        // br is null only when opening the file failed, so a reader that was opened is closed
        // after both the normal and the caught-exception paths.
        if (null != br) {
            try {
                br.close();
            } catch (IOException e) {
                LogEx.e(tag(), "close failed: " + e.toString());
            }
        }
        return result;
    }

    public final ArpItem parseLine(String line) {
        ArpItem ret = null;
        // Rows are split on runs of whitespace. In the ARP file layout the columns are IP, HW
        // type, flags, HW address, mask and device, so index 0 is the IP and index 3 the MAC. A
        // row with fewer than six fields yields null and is skipped.
        String[] strs = line.split("\\s+");
        if (strs.length >= 6) {
            ret = new ArpItem();
            ret.ip = strs[0];
            ret.mac = strs[3];
        }
        return ret;
    }

    public final String tag() {
        return LogEx.tag(this);
    }

}
