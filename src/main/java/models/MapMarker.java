/*
 * Stores each marker value as given, with no checks: any string, including null, and any count or
 * coordinate is accepted. Fields that were never set read as null, 0 or 0.0f.
 */
package models;

/**
 * One album placed on the map: its place name (the marker title), photo count, cover URL and
 * position.
 */
public class MapMarker {
    private String title;
    private int count;
    private String cover;
    /**
     * A float holds about seven significant digits, so a latitude of 31.230416 keeps roughly five
     * decimal places.
     */
    private float latitude;
    private float longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
