// Stands in for the screen-cast messenger SDK's client interface (dradelor.sdk.support.messenger.client),
// not served: search, commands and the callback that reports devices and events.
package dradelor.sdk.support.messenger.client;

import android.content.Context;

import dradelor.sdk.support.messenger.client.bean.EsDevice;
import dradelor.sdk.support.messenger.client.bean.EsEvent;
import dradelor.sdk.support.messenger.client.core.EsCommand;

public interface IEsMessenger {

    void setMessengerCallback(MessengerCallback callback);

    void search(Context context);

    void stop();

    void sendCommand(Context context, EsDevice device, EsCommand command);

    interface MessengerCallback {
        void onFindDevice(EsDevice device);

        void onReceiveEvent(EsEvent event);
    }
}
