package service.device.reservation;

import android.content.Intent;

/**
 * Mirrors Android's activity-result and permission-result callbacks, each keyed by request code.
 */
public interface ReservationListener {

    void onRequestActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
