// Stands in for vivo's app-HDR callback interface (a system AIDL), not served: the binder type the HDR manager calls back on.
package hdr.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface AppHdrCallBack extends IInterface {
    void sendResult(Bundle bundle);

    abstract class Stub extends Binder implements AppHdrCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
