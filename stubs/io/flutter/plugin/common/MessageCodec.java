// Stands in for the Flutter engine's message codec type (io.flutter, not served): no messages are
// encoded here, since no Flutter engine runs.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
