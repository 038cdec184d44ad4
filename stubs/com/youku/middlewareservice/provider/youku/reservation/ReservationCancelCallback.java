// Stands in for the Youku middleware's reservation callback, not served: its provider takes it and calls no member of it.
package com.youku.middlewareservice.provider.youku.reservation;

public interface ReservationCancelCallback {
}
