package unnamed;

/**
 * The common parameters every Holmes record of this app instance carries.
 */
public class HolmesCommonParam {
    public String uid;
    public String deviceId;
    public String osType;
    public String nick;
    public boolean isVip;
    public String appVersion;
    public String timezone;
    public String ua;
    public String clientIp;
}
