// Stands in for the Doraemon SDK's message helper (com.alibaba.doraemon, not served): messages made by
// obtainMessage tell the registered listeners when they are made and before and after they run.
package com.alibaba.doraemon.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageUtils {

    public interface MessageLifeCycleListener {
        void onMessageSend(Message message);

        void onMessageBeforeExe(Message message);

        void onMessageAfterExe(Message message);

        void onMessageRecycled(Message message);
    }

    private static final List<MessageLifeCycleListener> sListeners = new CopyOnWriteArrayList<>();

    private static Handler sMainHandler;

    public static void regMessageExeListener(MessageLifeCycleListener listener) {
        if (listener != null) {
            sListeners.add(listener);
        }
    }

    /**
     * A message whose callback runs r; the handler that sends it becomes its target.
     */
    public static Message obtainMessage(final Runnable r) {
        final Message[] holder = new Message[1];
        Message message = Message.obtain(mainHandler(), new Runnable() {
            @Override
            public void run() {
                Message self = holder[0];
                for (MessageLifeCycleListener listener : sListeners) {
                    listener.onMessageBeforeExe(self);
                }
                try {
                    r.run();
                } finally {
                    for (MessageLifeCycleListener listener : sListeners) {
                        listener.onMessageAfterExe(self);
                    }
                }
            }
        });
        holder[0] = message;
        for (MessageLifeCycleListener listener : sListeners) {
            listener.onMessageSend(message);
        }
        return message;
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
