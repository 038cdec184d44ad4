// Stands in for the Youku follow SDK (com.youku.phone.interactions), not served: the result of a follow change.
package com.youku.phone.interactions;

public interface IFollowCallBack {
    void onSuccess(String result);

    void onFail(int code, String msg);
}
