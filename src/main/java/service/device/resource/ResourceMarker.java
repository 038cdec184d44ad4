/*
 * Declares no methods, so any class can implement it freely.
 */
package service.device.resource;

public interface ResourceMarker {
}
