// Stand-in for WindVane's network adapter of its web view, which Maven Central doesn't serve: the
// adapter a WindVane web view routes its requests through (none here).
package android.taobao.windvane.extra.uc;

public class AliNetworkAdapter {
}
