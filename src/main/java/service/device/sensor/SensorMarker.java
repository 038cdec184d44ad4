/*
 * Declares no methods and defines no behaviour of its own.
 */
package service.device.sensor;

public interface SensorMarker {
}
