// Stands in for the address-search SDK (com.taobao.lifeservice, not served): only the picked
// address's data, which the video's publish info copies.
package com.taobao.lifeservice.addrsearch;

public class DeliverAddressProvider {

    public static class ArriveAddressInfo {
        public String name;
        public String address;
        public String lon;
        public String lat;
        public String cityCode;
    }
}
