// Stand-in for the member SDK's account-binding service, which Maven Central doesn't serve.
package com.ali.user.open.ucc;

import com.ali.user.open.core.callback.MemberCallback;

public interface UccService {
    interface UccDataProvider {
        void getUserToken(String site, MemberCallback<String> callback);
    }

    void setUccDataProvider(UccDataProvider provider);
}
