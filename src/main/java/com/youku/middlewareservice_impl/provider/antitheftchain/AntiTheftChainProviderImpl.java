/*
 * Builds a request for an anti-theft-chain key from the caller's app key, secret, context and two
 * values read from a map, then asks the client made by AntiTheftChainFactory for the key. The
 * middleware's client-type enum is translated to the library's own enum. Anything other than
 * External or Internal becomes Unknown. A failure from the library is printed and the method
 * returns null.
 */
package com.youku.middlewareservice_impl.provider.antitheftchain;

import android.content.Context;

import com.youku.antitheftchain.exception.AntiTheftChainException;
import com.youku.antitheftchain.interfaces.AntiTheftChainFactory;
import com.youku.antitheftchain.interfaces.AntiTheftChainParam;
import com.youku.middlewareservice.provider.antitheftchain.AntiTheftChainProvider;

import java.util.HashMap;

public class AntiTheftChainProviderImpl implements AntiTheftChainProvider {
    @Override
    public String getAntiTheftChainKey(AntiTheftChainClientType clientType, String appKey, String appSecret, Context appContext, HashMap hashMap) {
        AntiTheftChainParam mAuthInfo = new AntiTheftChainParam();
        mAuthInfo.setAuthCode(0);
        mAuthInfo.setAppSecret(appSecret);
        mAuthInfo.setAppKey(appKey);
        mAuthInfo.setContext(appContext);
        // String.valueOf turns a missing "utdid" or "vid" entry into the text "null" rather than a
        // null field; hashMap itself must not be null.
        mAuthInfo.setUtdid(String.valueOf(hashMap.get("utdid")));
        mAuthInfo.setVid(String.valueOf(hashMap.get("vid")));
        com.youku.antitheftchain.interfaces.AntiTheftChainClientType antiTheftChainclientType;
        if (clientType == AntiTheftChainClientType.External) {
            antiTheftChainclientType = com.youku.antitheftchain.interfaces.AntiTheftChainClientType.External;
        } else if (clientType == AntiTheftChainClientType.Internal) {
            antiTheftChainclientType = com.youku.antitheftchain.interfaces.AntiTheftChainClientType.Internal;
        } else {
            antiTheftChainclientType = com.youku.antitheftchain.interfaces.AntiTheftChainClientType.Unknown;
        }
        mAuthInfo.setClientType(antiTheftChainclientType);
        // Stays null when the library throws, so callers must handle a null key.
        String antiTheftChainKey = null;
        try {
            antiTheftChainKey = AntiTheftChainFactory.create().getAntiTheftChainKey(mAuthInfo);
        } catch (AntiTheftChainException e) {
            e.printStackTrace();
        }
        return antiTheftChainKey;
    }
}
