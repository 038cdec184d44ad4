// Stands in for the security guard SDK's flow-control component
// (com.alibaba.wireless.security.open.middletier.fc); only the members the app calls.
package com.alibaba.wireless.security.open.middletier.fc;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;

import java.util.HashMap;

public interface IFCComponent {

    enum ResponseHeaderType {
        KVL, KVO
    }

    void setUp(Context context, HashMap<Object, Object> params) throws SecException;

    boolean needFCProcessOrNot(int responseCode, HashMap<String, String> headers, ResponseHeaderType type)
            throws SecException;

    void processFCContent(int responseCode, HashMap<Object, Object> headers, IFCActionCallback callback,
                          ResponseHeaderType type) throws SecException;

    String getFCPluginVersion() throws SecException;
}
