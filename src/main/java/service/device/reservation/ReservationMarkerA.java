/*
 * Declares no methods, so implementing it adds no obligations.
 */
package service.device.reservation;

public interface ReservationMarkerA {
}
