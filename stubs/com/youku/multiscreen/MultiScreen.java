// Stands in for the multiscreen SDK's native DLNA stack (com.youku.multiscreen.MultiScreen), not served:
// no UPnP stack runs here, so init and search report failure, no device is ever found and every
// asynchronous request ends in its callback's failure.
package com.youku.multiscreen;

import com.youku.multiscreen.callback.ActionCallback;
import com.youku.multiscreen.callback.CommonCmdCallback;
import com.youku.multiscreen.callback.GetMediaDurationCallback;
import com.youku.multiscreen.callback.GetMediaInfoCallback;
import com.youku.multiscreen.callback.GetTransportStateCallback;

import java.util.ArrayList;

public class MultiScreen {

    public static final int ERR_NO_STACK = -1;

    private static String sCurrentClient;
    private static String sGatewayIp;

    public static int init() {
        return ERR_NO_STACK;
    }

    public static int release() {
        return ERR_NO_STACK;
    }

    public static int search() {
        return ERR_NO_STACK;
    }

    public static void checkDeviceOnline() {
    }

    public static void downloadDeviceDesUrls(int source, String desUrlsJson) {
    }

    public static ArrayList<Client> getClients() {
        return new ArrayList<>();
    }

    public static void setCurrentClient(String devUuid) {
        sCurrentClient = devUuid;
    }

    public static void setGatewayIp(String ip) {
        sGatewayIp = ip;
    }

    public static void getMediaDurationAsync(GetMediaDurationCallback cb) {
        cb.failure(ERR_NO_STACK);
    }

    public static void getMediaInfoAsync(GetMediaInfoCallback cb) {
        cb.failure(ERR_NO_STACK);
    }

    public static void getTransportStateAsync(GetTransportStateCallback cb) {
        cb.failure(ERR_NO_STACK);
    }

    public static void stopAsync(ActionCallback cb) {
        cb.failure(ERR_NO_STACK);
    }

    public static void sendCommonCmd(String cmd, CommonCmdCallback cb) {
        cb.failure(ERR_NO_STACK);
    }
}
