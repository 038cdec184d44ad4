/*
 * Lets the navigation preprocessors named in config rewrite a URL before it is used. The URL is
 * wrapped in an Intent bound to the app's package. Each class listed under navPreProcessors is
 * created by reflection and may change the intent's data. The intent's final data string is
 * returned.
 */
package com.youku.middlewareservice_impl.provider.support;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.youku.middlewareservice.provider.support.ConfigProvider;
import com.youku.middlewareservice.provider.support.DataFilterProvider;
import com.youku.middlewareservice.provider.app.AppKeyProvider;

import com.taobao.android.nav.Nav;

import org.joor.Reflect;

public class DataFilterProviderImpl implements DataFilterProvider {

    @Deprecated
    @Override
    public void filter(Object o) {

    }

    @Override
    public String hijackUrl(String url) {
        String[] currentHijackers = ConfigProvider.getStringArray("navPreProcessors", new String[0]);
        Intent intent = new Intent();
        intent.setPackage(AppKeyProvider.getPackageName());
        intent.setData(Uri.parse(url));
        if(currentHijackers.length > 0) {
            // each configured preprocessor may rewrite the intent; stop at the first one that rejects it
            for (int i = 0; i < currentHijackers.length; i++) {
                // A name that cannot be loaded, created, cast or run is skipped without notice,
                // and the loop goes on to the next one.
                try {
                    Nav.NavPreprocessor preprocessor = (Nav.NavPreprocessor) Reflect.on(currentHijackers[i]).create().get();
                    if (!preprocessor.beforeNavTo(intent)) {
                        break;
                    }
                } catch (Throwable throwable)
                {}
            }
        }
        // With no preprocessors configured, or none that changed the data, this string equals the
        // original URL.
        String result = intent.getDataString();
        Log.e("hijackUrl","origin="+url+"result="+result);
        if(TextUtils.equals(url,result)){
            return url;
        }else{
            return result;
        }
    }

}
