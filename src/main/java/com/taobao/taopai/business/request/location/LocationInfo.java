package com.taobao.taopai.business.request.location;

import java.io.Serializable;

/**
 * A place picked for a post: its id, name, address, city and coordinates, as the location
 * service gives them (numbers as text).
 */
public class LocationInfo implements Serializable {
    public String id;
    public String name;
    public String address;
    public String cityName;
    public String cityCode;
    public String latitude;
    public String longitude;
}
