// Stands in for the Youku player SDK's remote logger (com.youku.media.arch.instruments.utils), not
// served: log lines go to the adapter the app sets, and nowhere without one.
package com.youku.media.arch.instruments.utils;

public class RemoteLogger {

    public interface RemoteAdapter {
        void log(String tag, String message);
    }

    private static volatile RemoteAdapter sAdapter;

    public static void setRemoteAdapter(RemoteAdapter adapter) {
        sAdapter = adapter;
    }

    public static void log(String tag, String message) {
        RemoteAdapter adapter = sAdapter;
        if (adapter != null) {
            adapter.log(tag, message);
        }
    }
}
