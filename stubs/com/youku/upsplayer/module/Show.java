// Stands in for the Youku UPS answer's show (com.youku.upsplayer.module), not served: the fields its readers take.
package com.youku.upsplayer.module;

public class Show {
    public String encodeid;
    public String title;
    public String show_thumburl;
    public String show_thumburl_big_jpg;
    public String show_vthumburl_big_jpg;
    public String stage;
    public String copyright;
}
