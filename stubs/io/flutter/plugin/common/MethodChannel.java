// Stands in for the Flutter engine's method channel (io.flutter, not served): the reply a method
// call handler gives back to Dart.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
