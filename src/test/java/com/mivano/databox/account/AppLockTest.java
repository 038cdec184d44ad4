/*
 * Tests the app lock in two ways: a pattern set on PatternSettingActivity and then checked on
 * ScreenAuthActivity, and a fingerprint lock passed through Robolectric's biometric shadows. Each
 * test signs in, writes the settings that turn on the launch lock, and calls checkForegroundLocker
 * as when the app returns. It then builds the started lock screen and checks that
 * checkIsAppLockOpen turns true only once the lock is passed. The main looper's clock is moved on
 * between steps so that delayed work runs.
 */
package com.mivano.databox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.account.auth.UserAuthManager;
import com.mivano.databox.account.authentication.AppLaunchUserAuthScreenLockerControl;
import com.mivano.databox.account.authentication.AuthenticationMode;
import com.mivano.databox.account.authentication.PatternSettingActivity;
import com.mivano.databox.account.authentication.ScreenAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.time.Duration;

/** The app lock: a pattern set in the settings, then asked for when the app comes back. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /**
     * Cells are numbered 0 to 8 row by row, so this stroke crosses the top row and then runs down
     * the right column.
     */
    private static final int[] PATTERN = {0, 1, 2, 5, 8};

    @Test
    public void aPatternLockIsSetThenUnlocksTheAppOnlyWhenDrawnRight() {
        MainActivity main = AppRun.signIn();
        // The settings page's "pattern lock" switch (AccountMethodCallHandler).
        PatternSettingActivity.launch(main, AuthenticationMode.SETTING, 7L, PatternSettingActivity.REQUEST_CODE_PATTERN_SETTING);
        // Robolectric records the launch for a result instead of starting it; its intent is used
        // to build the setting screen.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        PatternSettingActivity setting = Robolectric.buildActivity(PatternSettingActivity.class, asked.intent).setup().get();
        PatternLockerView pad = setting.findViewById(R.id.patternLockerView);
        // The first stroke only asks for the pattern again, and the second, identical stroke saves
        // it.
        draw(pad, PATTERN);
        assertEquals(setting.getString(R.string.pattern_setting_hint_redraw), text(setting, R.id.tvMessage));
        draw(pad, PATTERN);
        assertEquals(setting.getString(R.string.pattern_setting_hint_setting_success), text(setting, R.id.tvMessage));
        // Two seconds on the looper's clock let the delayed finish run, which sets the result
        // checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(setting.isFinishing());
        assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra(PatternSettingActivity.RESULT_KEY_SUCCESS, false));
        // The settings page's "lock on app launch" switch.
        UserAuthManager.getUserAuthSceneManager().updateAppLaunchUserAuth(true);

        // The app comes back to the foreground: the lock screen.
        AppLaunchUserAuthScreenLockerControl.makeDefault().checkForegroundLocker(main);
        ScreenAuthActivity lock = AppRun.started(main, ScreenAuthActivity.class);
        PatternLockerView lockPad = lock.findViewById(R.id.patternLockerView);
        // A wrong stroke runs down the left column and then to the bottom middle. It shows the
        // error and leaves the screen open and the lock shut.
        draw(lockPad, 0, 3, 6, 7);
        assertEquals(lock.getString(R.string.pattern_setting_hint_error), text(lock, R.id.tvPatternMessage));
        assertFalse(lock.isFinishing());
        assertFalse(AppLaunchUserAuthScreenLockerControl.checkIsAppLockOpen());
        // The clock moves on after the error so that its delayed work has run before the right
        // pattern is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        draw(lockPad, PATTERN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(lock.isFinishing());
        assertTrue(AppLaunchUserAuthScreenLockerControl.checkIsAppLockOpen());
    }

    @Test
    public void aFingerprintLockUnlocksTheAppWithTheFinger() {
        MainActivity main = AppRun.signIn();
        // The device's sensor, with a finger enrolled.
        ShadowBiometricManager sensor = Shadow.extract(main.getSystemService(BiometricManager.class));
        // The sensor reports that it can authenticate and that a strong biometric is available.
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // What the settings page's fingerprint lock and "lock on app launch" switches keep.
        UserAuthManager.getUserAuthFingerprintManager().setScreenLocker();
        UserAuthManager.getUserAuthSceneManager().updateAppLaunchUserAuth(true);

        AppLaunchUserAuthScreenLockerControl.makeDefault().checkForegroundLocker(main);
        ScreenAuthActivity lock = AppRun.started(main, ScreenAuthActivity.class);
        // Either layout counts, since the screen may lead with the fingerprint view or the pattern
        // view.
        assertTrue(lock.findViewById(R.id.layoutFingerprint).isShown() || lock.findViewById(R.id.layoutPattern).isShown());
        assertFalse(AppLaunchUserAuthScreenLockerControl.checkIsAppLockOpen());
        // Completes the current prompt session successfully; the idle then lets its callback close
        // the lock screen.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppRun.idle();
        assertTrue(lock.isFinishing());
        assertTrue(AppLaunchUserAuthScreenLockerControl.checkIsAppLockOpen());
    }

    /** A finger drawn across the pad's cells, in order. */
    static void draw(PatternLockerView pad, int... cells) {
        // The pad is measured and laid out at 800x800 px, so cell positions are fixed. Each cell's
        // point is (column*3 + 1.5) * 100 across and (row*3 + 1.5) * 100 down; for cell 5 that is
        // (750, 450).
        pad.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 800, 800);
        float unit = 800 / 8f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = (cells[i] % 3 * 3 + 1.5f) * unit;
            float y = (cells[i] / 3 * 3 + 1.5f) * unit;
            // Event times rise by 1 ms per cell. The first event is a DOWN and each later one a
            // MOVE, so the stroke reads as one continuous drag.
            pad.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The UP comes after the last MOVE and ends the stroke. Its position is not used to pick a
        // cell here.
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + cells.length, MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.idle();
    }

    static String text(Activity activity, int id) {
        // Casts without a check, so the id must belong to a TextView on that screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
