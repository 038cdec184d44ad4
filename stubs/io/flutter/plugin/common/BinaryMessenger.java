// Stands in for the Flutter engine's binary messenger (io.flutter, not served): the link between
// platform channels and Dart. No engine runs here, so handlers are kept but no message arrives.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, Object handler);
}
