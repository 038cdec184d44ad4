/*
 * Finds renderers on the Wi-Fi subnet by building candidate device description URLs and probing
 * each one over HTTP. startDetectRender collects candidates from the ARP table (when the remote
 * config allows it) and from a window of addresses around the phone's own Wi-Fi address. It drops
 * URLs that DlnaDevs already holds and hands the list to a single-thread executor. The worker
 * probes each remaining URL and passes any that answer 200 to DlnaDevs.searchDevDesUrl.
 * mDetectState keeps runs from overlapping, and getInst returns null until createInst has been
 * called.
 */
package com.yunos.tvhelper.youku.dlna.biz.devs;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DlnaDetectDevs {
    /**
     * Shared instance; freeInstIf nulls it before closing, so getInst returns null while the
     * executor shuts down.
     */
    public static DlnaDetectDevs mInst;
    /**
     * One worker thread, so probe runs execute one after another and never on the caller's thread.
     */
    public ExecutorService singleExecutorService;
    public static final String DES_PREFIX = "http://";
    public static final int DESC_PORT_1 = 7300;
    public static final int DESC_PORT_2 = 7301;
    public static final String DES_END = "/mdr/desc.xml";
    /**
     * Default half-width of the address window, used when the config's detect_dev_num is not
     * positive.
     */
    public static final int DETECT_LEFT_RIGHT = 6;

    /**
     * startDetectRender sets this to RUN and the worker sets it back to IDLE, so it is read and
     * written on two threads.
     */
    public DetectSate mDetectState = DetectSate.IDLE;

    public enum DetectSate {
        IDLE, RUN, FINSH
    };

    public DlnaDetectDevs() {
        singleExecutorService = Executors.newSingleThreadExecutor();
    }

    public static void createInst() {
        if (mInst == null) {
            mInst = new DlnaDetectDevs();
        }
    }

    public static void freeInstIf() {
        if (mInst != null) {
            DlnaDetectDevs localInst = mInst;
            mInst = null;
            localInst.close();
        }
    }

    public static DlnaDetectDevs getInst() {
        return mInst;
    }

    public void close() {
        // shutdown lets a run already in progress finish but makes any later submit throw, which
        // startDetectRender catches.
        if (!singleExecutorService.isTerminated()) {
            singleExecutorService.shutdown();
        }
    }

    /**
     * Appends to and returns the caller's list; on a read error it returns whatever was collected
     * before the failure.
     */
    public final ArrayList<String> getArpDescList(ArrayList<String> descList) {
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;

            /* skip the header line */
            bufferedReader.readLine();

            // Reading stops at the first line that isValidStr rejects, which includes end of file.
            while (StrUtil.isValidStr(line = bufferedReader.readLine())) {
                String strIp = parseLine(line);

                if (StrUtil.isIPv4Address(strIp)) {
                    String descUrl = DES_PREFIX + strIp + ":" + DESC_PORT_1 + DES_END;
                    descList.add(descUrl);

                    descUrl = DES_PREFIX + strIp + ":" + DESC_PORT_2 + DES_END;
                    descList.add(descUrl);
                }
            }

        } catch (FileNotFoundException e) {
            LogEx.e("", e.toString());
        } catch (IOException e) {
            LogEx.e("", e.toString());
        }

        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                LogEx.e("", "close failed: " + e.toString());
            }
        }
        return descList;
    }

    /**
     * Adds two URLs for each host in a window around the own last octet, skipping the own address.
     * The list is returned unchanged if the address doesn't split into four parts or the last part
     * isn't an integer.
     */
    public final ArrayList<String> getDetectDescList(ArrayList<String> detectDescList, String wifiAddress) {

        String[] wifiStrList = wifiAddress.split("\\.");
        if (wifiStrList.length == 4) {
            int wifiLastIpPart = 0;
            try {
                wifiLastIpPart = Integer.parseInt(wifiStrList[3]);
            } catch (Exception e) {
                return detectDescList;
            }

            LogEx.i("", " detect_dev_num : " + SupportApiBu.api().orange().multiscreen().detect_dev_num);

            int detectZoneRannge = DETECT_LEFT_RIGHT;
            if (SupportApiBu.api().orange().multiscreen().detect_dev_num > 0) {
                // Integer division: detect_dev_num 10 gives a half-width of 5, and 7 gives 3.
                detectZoneRannge = SupportApiBu.api().orange().multiscreen().detect_dev_num / 2;
            }

            int startPoint = wifiLastIpPart - detectZoneRannge;
            int endPoint = wifiLastIpPart + detectZoneRannge;

            // The window slides rather than shrinks at the edges. With the default 6, a last octet
            // of 100 scans 94..106, and an octet of 3 scans 1..13.
            if (startPoint < 1) {
                startPoint = 1;
                endPoint = detectZoneRannge * 2 + 1;
            }

            // For an octet of 252, 252+6 exceeds 255, so the window becomes 242..255.
            if ((wifiLastIpPart + detectZoneRannge) > 255) {
                startPoint = 254 - detectZoneRannge * 2;
                endPoint = 255;
            }

            String detectDescPre = wifiStrList[0] + "." + wifiStrList[1] + "." + wifiStrList[2] + ".";

            for (int index = startPoint; index <= endPoint; index++) {

                if (index == wifiLastIpPart)
                    continue;

                String detectDesc1 = DES_PREFIX + detectDescPre + index + ":" + DESC_PORT_1 + DES_END;
                String detectDesc2 = DES_PREFIX + detectDescPre + index + ":" + DESC_PORT_2 + DES_END;

                // Both ports were added together for ARP hosts, so checking the port-7300 URL is
                // enough to avoid adding a host twice.
                if (!detectDescList.contains(detectDesc1)) {
                    detectDescList.add(detectDesc1);
                    detectDescList.add(detectDesc2);
                }
            }

        }

        return detectDescList;
    }

    /**
     * Returns true only for HTTP 200 within the 2-second connect and read timeouts. Any
     * IOException gives false, and the connection is disconnected in every case.
     */
    public final boolean isDescConnectAble(String detectDesc) {
        HttpURLConnection httpURLConnection = null;
        int code = 0;
        try {

            URL url = new URL(detectDesc);

            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(2000);
            httpURLConnection.setReadTimeout(2000);
            httpURLConnection.connect();

            code = httpURLConnection.getResponseCode();

            if (code == 200) {
                return true;
            } else {
                return false;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

    }

    /**
     * Compares against the description URLs of devices DlnaDevs already knows, so devices found
     * after the list was built are still skipped.
     */
    public final boolean isDescUrlInList(String detectDesc) {
        List<Client> curDevList = DlnaDevs.getInst().devs();
        if (curDevList == null || DlnaDevs.getInst().devs().size() == 0)
            return false;

        for (Client dev : DlnaDevs.getInst().devs()) {
            String devDesUrl = dev.getDevDesUrl();
            if (devDesUrl.equals(detectDesc)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Splits on runs of whitespace and takes the first column as the address; lines with fewer
     * than six columns yield null.
     */
    public final String parseLine(String line) {
        String[] split = line.split("\\s+");
        if (split.length < 6) {
            return null;
        }
        String ipStr = split[0];
        return ipStr;
    }

    /**
     * Returns early unless the state is idle, config enables detection, the connection is Wi-Fi
     * and its address is IPv4.
     */
    public void startDetectRender() {

        if (mDetectState != DetectSate.IDLE) {
            LogEx.i("", " startDetectRender is running not need start ");
            return;
        }

        if (!SupportApiBu.api().orange().multiscreen().support_dev_detect) {
            LogEx.i("", " multiscreen not support dev detect");
            return;
        }

        ConnectivityMgr.ConnectivityType connType = ConnectivityMgr.getInst().getCurrentConnectivity();
        if (!(ConnectivityMgr.ConnectivityType.WIFI == connType)) {
            return;
        }

        String wifiAddress = ConnectivityMgr.getInst().getIPAddress(ConnectivityMgr.ConnectivityType.WIFI);

        if (false == StrUtil.isIPv4Address(wifiAddress)) {
            return;
        }

        ArrayList<String> detectDescList = new ArrayList<String>();

        if (SupportApiBu.api().orange().multiscreen().support_arp_detect) {
            detectDescList = getArpDescList(detectDescList);
        }

        detectDescList = getDetectDescList(detectDescList, wifiAddress);

        if (detectDescList.size() == 0)
            return;

        // remove already known devs
        if (null != DlnaDevs.getInst().devs() && DlnaDevs.getInst().devs().size() > 0) {
            for (Client dev : DlnaDevs.getInst().devs()) {
                if (detectDescList.contains(dev.getDevDesUrl())) {
                    detectDescList.remove(dev.getDevDesUrl());
                }
            }
        }

        try {
            // The state is set before submitting, so a second call made while this run is queued
            // or running returns at the first check.
            mDetectState = DetectSate.RUN;
            singleExecutorService.submit(new DetectRunnable(detectDescList));
        } catch (Exception e) {
            // ignore
        }

    }

    /**
     * Inner class, so the worker shares the enclosing instance's state and helper methods.
     */
    public class DetectRunnable implements Runnable {

        public ArrayList<String> mDescUrlList = null;

        public DetectRunnable(ArrayList<String> descUrlList) {
            mDescUrlList = descUrlList;
        }

        public void run() {

            // An empty list still has to reset the state, or later calls to startDetectRender
            // would never start again.
            if (mDescUrlList == null || mDescUrlList.size() == 0) {
                mDetectState = DetectSate.IDLE;
                return;
            }

            for (String descUrl : mDescUrlList) {

                // Checked again here because a device may have been discovered while earlier URLs
                // were being probed.
                if (true == isDescUrlInList(descUrl)) {
                    continue;
                }

                boolean connect = isDescConnectAble(descUrl);
                if (connect) {

                    List<String> searchDescList = new ArrayList<String>();
                    searchDescList.add(descUrl);
                    // Each reachable URL is reported separately, tagged with the RCS discovery
                    // source.
                    DlnaDevs.getInst().searchDevDesUrl(DlnaPublic.DlnaDiscoverSource.RCS, searchDescList);
                }
            }
            // Reached only after every URL has been tried, which lets the next startDetectRender
            // run.
            mDetectState = DetectSate.IDLE;
        }
    }

}
