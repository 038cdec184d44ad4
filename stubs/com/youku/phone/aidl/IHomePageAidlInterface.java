// Stands in for the Youku home page's AIDL service, not served: the call its users make.
package com.youku.phone.aidl;

public interface IHomePageAidlInterface {
    void showBubbleTip();
}
