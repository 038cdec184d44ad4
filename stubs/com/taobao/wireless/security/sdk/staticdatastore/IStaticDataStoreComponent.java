// Stands in for the security guard SDK's static data store (com.taobao.wireless.security.sdk),
// which Maven Central doesn't serve: the app keys it holds, by index.
package com.taobao.wireless.security.sdk.staticdatastore;

public interface IStaticDataStoreComponent {
    String getAppKeyByIndex(int index);
}
