/*
 * Declares the remote-so service: a readiness check, a start that reports the installed name to a
 * listener, and stop.
 */
package com.yunos.tvhelper.support.api;

public class RemoteSoPublic {

    public interface IOnRemoteSoInstalledListener {
        void onRemoteSoInstalled(String name);
    }

    public interface IRemoteSo {
        boolean isSoReady();

        void start(String name, IOnRemoteSoInstalledListener listener);

        void stop();
    }
}
