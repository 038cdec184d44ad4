// Stands in for the Agoo vendor push channels (org.android.agoo, not served): no vendor push service
// is here, so a channel registers nothing.

package org.android.agoo.assist;

import android.content.Context;

public interface AssistCallback {
    void onRegisterHuawei(Context context, String hwAppId);

    void onRegisterXiaomi(Context context, String xmAppId, String xmAppKey);

    void onRegisterOppo(Context context, String oppoAppKey, String oppoAppSecret);

    void onRegisterVivo(Context context);

    void onRegisterFlyme(Context context, String mzAppId, String mzAppKey);
}
