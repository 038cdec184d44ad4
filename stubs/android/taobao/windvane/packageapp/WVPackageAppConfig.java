// Stands in for the WindVane SDK (android.taobao.windvane, not served): the package-app
// configuration.
package android.taobao.windvane.packageapp;

public class WVPackageAppConfig {
}
