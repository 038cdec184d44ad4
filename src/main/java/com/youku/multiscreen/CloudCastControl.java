/*
 * Sends cloud-cast playback commands through CloudMultiScreenCmdMgr and answers status queries
 * from it. Each command is built with CloudCastCmdInfo.CmdInfoBuilder and passed to sendCmd, which
 * resolves the target client from deviceUuid on every send. Seek, pause, play and start also
 * record position or play state in PlaybackState. For five seconds after such a change,
 * getPosition and getTransportState report the local value instead of the backend's, so a query
 * made right after a command shows its effect. startPlay resets that local state before storing
 * the new start position, and it also records the start command's index with the manager.
 */
package com.youku.multiscreen;

import com.youku.multiscreen.callback.ActionCallback;
import com.youku.multiscreen.callback.CommonCmdCallback;
import com.youku.multiscreen.callback.GetCurrentPositionCallback;
import com.youku.multiscreen.callback.GetMediaInfoCallback;
import com.youku.multiscreen.callback.GetTransportStateCallback;
import com.youku.multiscreen.callback.GetVolumeCallback;
import com.youku.multiscreen.mtop.CloudCastCmdInfo;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;

/**
 * Static facade for cloud casting. While CloudMultiScreenCmdMgr is not initialized, commands are
 * dropped and their callbacks get failure(-1).
 */
public class CloudCastControl {
    /**
     * Target device for every command. setDeviceUuid, startPlay (when given a client) and
     * DlnaOpenPlatform write it, and sendCmd reads it on each send.
     */
    public static String deviceUuid;

    /**
     * Always returns 0.
     */
    public static int setDeviceUuid(String deviceUuid) {
        CloudCastControl.deviceUuid = deviceUuid;
        return 0;
    }

    public static void setVolume(int volume, final ActionCallback callback) {
        CloudCastCmdInfo.CmdInfoBuilder builder = new CloudCastCmdInfo.CmdInfoBuilder();

        builder.setCmd("volume");

        builder.setVolume(volume);

        sendCmd(builder.build());

        notifySent(callback);
    }

    public static void seek(long whereInMs, final ActionCallback callback) {
        CloudCastCmdInfo.CmdInfoBuilder builder = new CloudCastCmdInfo.CmdInfoBuilder();

        builder.setCmd("seek");

        // The backend gets whole seconds and the local state keeps milliseconds, so a seek to
        // 12345 ms sends 12 and stores 12345.
        builder.setPosition(whereInMs / 1000);

        sendCmd(builder.build());

        PlaybackState.getInstance().setPosition(whereInMs);

        notifySent(callback);
    }

    /**
     * Unlike the other commands, startPlay hands the callback to the manager's start call instead
     * of notifySent. When the manager is not initialized, the callback gets failure(-1), but the
     * command is still built and then dropped by sendCmd.
     */
    public static void startPlay(Client client, String path, String metaData, long position,
            long broadcastDelayInMs, final ActionCallback callback) {
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            CloudMultiScreenCmdMgr.getInstance().start(callback);
        } else if (null != callback) {
            callback.failure(-1);
        }

        // The reset comes before setPosition, so the fresh position timestamp belongs to the new
        // start position. getPosition then reports that position for five seconds.
        PlaybackState.getInstance().reset();

        PlaybackState.getInstance().setPosition(position);

        CloudCastCmdInfo.CmdInfoBuilder builder = new CloudCastCmdInfo.CmdInfoBuilder();

        builder.setCmd("start");

        builder.setUrl(path);

        builder.setMetaData(metaData);

        builder.setPosition(position / 1000);

        CloudCastCmdInfo cmdInfo = builder.build();

        if (CloudMultiScreenCmdMgr.isInitialized()) {
            CloudMultiScreenCmdMgr.getInstance().setStartCmdIndex(cmdInfo.cmdIndex);
        }

        // The uuid has to be updated before sendCmd, because sendCmd looks up the client from it.
        if (client != null) {
            deviceUuid = client.getDeviceUuid();
        }

        sendCmd(cmdInfo);
    }

    public static void pause(final ActionCallback callback) {
        CloudCastCmdInfo.CmdInfoBuilder builder = new CloudCastCmdInfo.CmdInfoBuilder();

        builder.setCmd("pause");

        sendCmd(builder.build());

        // For the next five seconds, getTransportState reports PAUSED_PLAYBACK without asking the
        // backend.
        PlaybackState.getInstance().pause();

        notifySent(callback);
    }

    /**
     * Always reports success. The result is 0 when the local position is stale and the manager is
     * not initialized.
     */
    public static void getPosition(final GetCurrentPositionCallback callback) {
        long position = 0;

        // a recently set local position takes precedence over the backend value
        if (PlaybackState.getInstance().isPositionFresh()) {
            position = PlaybackState.getInstance().getPosition();
        } else if (CloudMultiScreenCmdMgr.isInitialized()) {
            position = CloudMultiScreenCmdMgr.getInstance().getPosition();
        }

        callback.success(position);
    }

    public static void getMediaInfo(GetMediaInfoCallback callback) {
        MediaInfo info = null;

        // Fails with -1 when the manager is not initialized or has no media info.
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            info = CloudMultiScreenCmdMgr.getInstance().getMediaInfo();
        }

        if (info != null) {
            callback.success(info.trackUri, info.trackMeta, info.trackDuration);
        } else {
            callback.failure(-1);
        }
    }

    public static void getTransportState(GetTransportStateCallback callback) {
        String state = null;

        // a recently changed local state takes precedence over the backend value
        if (PlaybackState.getInstance().isStateFresh()) {
            state = PlaybackState.getInstance().isPlaying() ? "PLAYING"
                    : "PAUSED_PLAYBACK";
        } else if (CloudMultiScreenCmdMgr.isInitialized()) {
            state = CloudMultiScreenCmdMgr.getInstance().getStatus();
        }

        if (state != null) {
            callback.success(state);
        } else {
            callback.failure(-1);
        }
    }

    public static void getVolume(GetVolumeCallback callback) {
        MediaInfo info = null;

        if (CloudMultiScreenCmdMgr.isInitialized()) {
            info = CloudMultiScreenCmdMgr.getInstance().getMediaInfo();
        }

        if (info != null) {
            // The long volume is narrowed to int for the callback.
            callback.success((int)info.volume);
        } else {
            callback.failure(-1);
        }
    }

    /**
     * Commands are dropped without any notice while the manager is not initialized. Otherwise the
     * client is set again from deviceUuid before each send, so a changed uuid takes effect on the
     * next command.
     */
    public static void sendCmd(CloudCastCmdInfo info) {
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            CloudMultiScreenCmdMgr.getInstance().setClient(
                    DlnaApiBu.api().devs().getDevByUuidIf(deviceUuid));
            CloudMultiScreenCmdMgr.getInstance().sendData(info);
        }
    }

    /**
     * Commands get no reply of their own, so success only means the command went to the backend.
     */
    private static void notifySent(ActionCallback callback) {
        if (null != callback) {
            if (CloudMultiScreenCmdMgr.isInitialized()) {
                callback.success();
            } else {
                callback.failure(-1);
            }
        }
    }

    public static void sendCommonCmd(String json, CommonCmdCallback callback) {
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            // The callback is registered only when the manager is initialized. Otherwise the
            // command is dropped by sendCmd, and nothing reports back to the callback.
            CloudMultiScreenCmdMgr.getInstance().setCommonCmdCallback(callback);
        }

        CloudCastCmdInfo.CmdInfoBuilder builder = new CloudCastCmdInfo.CmdInfoBuilder();

        builder.setCmd("common");

        builder.setCommon(json);

        sendCmd(builder.build());
    }

    public static void play(final ActionCallback callback) {
        CloudCastCmdInfo.CmdInfoBuilder builder = new CloudCastCmdInfo.CmdInfoBuilder();

        builder.setCmd("play");

        sendCmd(builder.build());

        PlaybackState.getInstance().resume();

        notifySent(callback);
    }

    public static void stop(final ActionCallback callback) {
        CloudCastCmdInfo.CmdInfoBuilder builder = new CloudCastCmdInfo.CmdInfoBuilder();

        builder.setCmd("stop");

        sendCmd(builder.build());

        // The manager is stopped only after the stop command has been handed to it.
        if (CloudMultiScreenCmdMgr.isInitialized()) {
            CloudMultiScreenCmdMgr.getInstance().stop();
        }

        notifySent(callback);
    }

}
