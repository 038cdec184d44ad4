// Stands in for the Flutter engine (io.flutter, not served): it holds the Dart executor that
// plugins open their channels on. No engine runs here.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
