package com.mivano.databox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivano.accountserver.AccountServer;
import com.mivano.common.develop.DevEnvManagerImpl;
import com.mivano.databox.account.login.LoginActivity;
import com.mivano.databox.launcher.splash.PrivacyPolicyTipsDialogFragment;
import com.mivano.databox.launcher.splash.SplashActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the app as a user meets it, against the drive server's stand-in on this machine. The app
 * reads its server's address once, so one server serves the whole test run; each sign-in starts
 * from an empty account.
 */
public final class AppRun {

    private static AccountServer server;

    private AppRun() {
    }

    /** The drive server's stand-in, started once, the app's rpc hosts pointed at it. */
    public static synchronized AccountServer server() {
        if (server == null) {
            try {
                server = AccountServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(DevEnvManagerImpl.PROPERTY_RPC_BASE_URL, server.getBaseUrl());
        }
        return server;
    }

    /** The launcher screen, its privacy consent agreed to: the sign-in screen that it opens. */
    public static LoginActivity agreeToPrivacyPolicy(SplashActivity splash) {
        Fragment consent = splash.getSupportFragmentManager().getFragments().get(0);
        assertTrue(consent instanceof PrivacyPolicyTipsDialogFragment);
        ((PrivacyPolicyTipsDialogFragment) consent).requireDialog().getWindow().getDecorView()
                .findViewById(R.id.positiveButton).performClick();
        idle();
        return started(splash, LoginActivity.class);
    }

    /**
     * From the launcher icon to the main screen: agree, sign in (the stand-in's test user). The
     * app's settings and session live on between the tests of one run, as in one process: a later
     * test's launcher screen may skip the consent, or the sign-in.
     */
    public static MainActivity signIn() {
        server().reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        if (!splash.getSupportFragmentManager().getFragments().isEmpty()) {
            return started(agreeToPrivacyPolicy(splash), MainActivity.class);
        }
        Activity next = startedOneOf(splash, LoginActivity.class, MainActivity.class);
        return next instanceof MainActivity ? (MainActivity) next : started(next, MainActivity.class);
    }

    /**
     * Signs out as the settings' sign-out does, and waits until the app is signed out. A sign-out
     * asked while the app is still storing the sign-in is dropped by the app, so it is asked again.
     */
    public static void signOut(Activity activity) {
        int[] tries = new int[1];
        waitFor("signed out", () -> {
            if (tries[0]++ % 40 == 0 && com.mivano.databox.exchanger.moduleinterface.AccountModuleApi.getInstance().isLogin()) {
                com.mivano.databox.exchanger.moduleinterface.AccountModuleApi.getInstance().logout(activity);
            }
            return !com.mivano.databox.exchanger.moduleinterface.AccountModuleApi.getInstance().isLogin();
        });
    }

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 30 s) for the app's threads and its server calls until done holds. */
    public static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 600; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("waited 30 s for: " + what);
    }

    /** The screen of that type that from starts (waiting for it), created and resumed. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        return type.cast(startedOneOf(from, type));
    }

    /**
     * The screen of that type that from starts for that link (waiting for it), created and resumed.
     * Robolectric keeps one queue of started screens for the whole app, and keeps the screens that
     * the app has finished: the sign-out's own sign-in screen, or a main screen that a sign-in
     * screen left from an earlier sign-in opens as it signs in again, may come first. Screens
     * without the link are passed over.
     */
    public static <T extends Activity> T started(Activity from, Class<T> type, Uri link) {
        return type.cast(startedOneOf(from, next -> link.equals(next.getData()), type));
    }

    /** The first screen of one of these types that from starts (waiting for it), created and resumed. */
    @SafeVarargs
    public static Activity startedOneOf(Activity from, Class<? extends Activity>... types) {
        return startedOneOf(from, next -> true, types);
    }

    /** As startedOneOf, of the started screens that wanted accepts. */
    @SafeVarargs
    private static Activity startedOneOf(Activity from, Predicate<Intent> wanted, Class<? extends Activity>... types) {
        Intent[] found = new Intent[1];
        Class<?>[] type = new Class<?>[1];
        waitFor(types[0].getSimpleName() + " to be started", () -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                for (Class<?> candidate : types) {
                    if (next.getComponent() != null && candidate.getName().equals(next.getComponent().getClassName())
                            && wanted.test(next)) {
                        found[0] = next;
                        type[0] = candidate;
                    }
                }
            }
            return found[0] != null;
        });
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) type[0], found[0]).setup().get();
        idle();
        return activity;
    }

    /** The view of that id in the activity's window, waiting until it shows. */
    public static View shown(FragmentActivity activity, int id) {
        View[] view = new View[1];
        waitFor("view " + activity.getResources().getResourceEntryName(id), () -> {
            view[0] = activity.getWindow().getDecorView().findViewById(id);
            return view[0] != null && view[0].isShown();
        });
        return view[0];
    }
}
