// Stands in for the screen-cast messenger SDK's client (dradelor.sdk.support.messenger.client), not
// served: no UDP search runs here, so no device is ever found and no command reaches a TV.
package dradelor.sdk.support.messenger.client;

import android.content.Context;

import dradelor.sdk.support.messenger.client.bean.EsDevice;
import dradelor.sdk.support.messenger.client.core.EsCommand;

public class EsMessenger implements IEsMessenger {

    private static final EsMessenger INSTANCE = new EsMessenger();

    private MessengerCallback mCallback;

    public static EsMessenger get() {
        return INSTANCE;
    }

    @Override
    public void setMessengerCallback(MessengerCallback callback) {
        mCallback = callback;
    }

    @Override
    public void search(Context context) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void sendCommand(Context context, EsDevice device, EsCommand command) {
    }
}
