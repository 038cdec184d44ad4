// Stands in for the Youku home CMS's AIDL service, not served: the calls its users make.
package com.youku.phone.homecms.utils;

public interface IHomeCMSAidlInterface {
    boolean checkInNav(int homeId, int matrixNum);

    boolean checkInNavByChannelKey(String channelKey);
}
