// Stands in for the WindVane SDK (android.taobao.windvane, not served): the server environment.
package android.taobao.windvane.config;

public enum EnvEnum {
    ONLINE, PRE, DAILY
}
