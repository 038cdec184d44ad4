/*
 * Adapts the gesture SDK to the middleware provider interface. Gesture and run-status enums cross
 * the boundary as Object and are turned into fixed strings here. Dialog listeners are wrapped so
 * that SDK button callbacks reach the caller's listener. Settings and permission checks are passed
 * directly to the SDK's preference and utility helpers.
 */
package com.youku.middlewareservice_impl.provider.gesture;

import android.app.Dialog;
import android.content.Context;

import com.youku.gesture.GestureSDK;
import com.youku.gesture.acemodel.Gesture;
import com.youku.gesture.business.dialog.GestureAuthorityDialog;
import com.youku.gesture.business.dialog.GestureFullScreenGuideDialog;
import com.youku.gesture.business.dialog.GestureHalfScreenGuideDialog;
import com.youku.gesture.business.toast.GestureToast;
import com.youku.gesture.business.util.GestureGuideUtil;
import com.youku.gesture.business.util.GesturePreferenceHelper;
import com.youku.gesture.business.util.GestureUtil;
import com.youku.gesture.common.OnRunStatus;
import com.youku.middlewareservice.provider.gesture.GestureSDKProvider;

public class GestureSDKProviderImpl implements GestureSDKProvider {

    /**
     * Holds the SDK built by the most recent newInstance call; each new call replaces it.
     */
    public GestureSDK mGestureSDK;

    public boolean isDeviceSupport(Context context) {
        return GestureSDK.isDeviceSupport(context);
    }

    /**
     * Replaces mGestureSDK with a new SDK for the given context and string. The returned
     * IGestureSDK is an empty anonymous implementation that does not refer to that SDK.
     */
    public IGestureSDK newInstance(Context context, String str) {
        mGestureSDK = new GestureSDK(context, str);
        return new IGestureSDK() {
        };
    }

    /**
     * Returns the enum constant as Object so callers can pass it back to getGesture or
     * showGestureToast without seeing the SDK's types.
     */
    public Object gerGestureHand() {
        return Gesture.HAND;
    }

    public void showGestureToast(Object gesture, String text, Context context) {
        // The cast throws ClassCastException if the argument is not a Gesture; null passes the
        // cast unchanged.
        GestureToast.getInstance().show((Gesture) gesture, text, context);
    }

    /**
     * Matches by identity against four known constants. Any other value, including null, gives an
     * empty string.
     */
    public String getGesture(Object gesture) {
        if (gesture == Gesture.HAND) {
            return "HAND";
        }
        if (gesture == Gesture.OK) {
            return "OK";
        }
        if (gesture == Gesture.RIGHT) {
            return "RIGHT";
        }
        if (gesture == Gesture.LEFT) {
            return "LEFT";
        }
        return "";
    }

    /**
     * Any status not listed here, including null, is reported as "FAILED". So a new OnRunStatus
     * constant also shows as a failure until it is added here.
     */
    public String getOnRunStatus(Object status) {
        if (status == OnRunStatus.STOPPED) {
            return "STOPPED";
        }
        if (status == OnRunStatus.START_SUCCESS) {
            return "START_SUCCESS";
        }
        if (status == OnRunStatus.LOADING_SO_FILE) {
            return "LOADING_SO_FILE";
        }
        if (status == OnRunStatus.LOADING_MODEL_FILE) {
            return "LOADING_MODEL_FILE";
        }
        if (status == OnRunStatus.DEVICE_NOT_SUPPORT) {
            return "DEVICE_NOT_SUPPORT";
        }
        if (status == OnRunStatus.PERMISSION_NOT_GRANTED) {
            return "PERMISSION_NOT_GRANTED";
        }
        return "FAILED";
    }

    public void setGestureUserAgreementAuthorized(Context context, boolean authorized) {
        GesturePreferenceHelper.setGestureUserAgreementAuthorized(context, authorized);
    }

    public boolean canShowGestureStartTips(Context context) {
        return GestureUtil.canShowGestureStartTips(context);
    }

    public boolean getFullScreenGuideShown(Context context) {
        return GesturePreferenceHelper.getFullScreenGuideShown(context);
    }

    public boolean isCameraPermissionGranted(Context context) {
        return GestureUtil.isCameraPermissionGranted(context);
    }

    public boolean isStoragePermissionGranted(Context context) {
        return GestureUtil.isStoragePermissionGranted(context);
    }

    public boolean continueToHandleGesture(long timeStamp) {
        return GestureUtil.continueToHandleGesture(timeStamp);
    }

    public boolean getGestureUserAgreementAuthorized(Context context) {
        return GesturePreferenceHelper.getGestureUserAgreementAuthorized(context);
    }

    public boolean getGestureRecogniseSetting(Context context) {
        return GesturePreferenceHelper.getGestureRecogniseSetting(context);
    }

    /**
     * Returns the dialog the SDK shows. A null listener is allowed, and clicks are then ignored.
     */
    public Dialog showHalfScreenGuide(Context context, OnHalfScreenGuideDialogButtonClickListener listener) {
        return GestureGuideUtil.showHalfScreenGuide(context, new GestureHalfScreenGuideDialog.OnButtonClickListener() {
            @Override
            public void onCloseButtonClicked(Dialog dialog) {
                if (listener != null) {
                    listener.onCloseButtonClicked(dialog);
                }
            }

            @Override
            public void onOverButtonClicked(Dialog dialog) {
                // The SDK's "over" button is reported to the caller as onOpenButtonClicked, so the
                // callback names differ on each side.
                if (listener != null) {
                    listener.onOpenButtonClicked(dialog);
                }
            }
        });
    }

    public void setGestureRecogniseSetting(Context context, boolean on) {
        GesturePreferenceHelper.setGestureRecogniseSetting(context, on);
    }

    public void setFullScreenGuideShown(Context context, boolean shown) {
        GesturePreferenceHelper.setFullScreenGuideShown(context, shown);
    }

    /**
     * Unlike showHalfScreenGuide, no dialog is returned. Clicks reach the listener only if it is
     * non-null.
     */
    public void showFullScreenGuide(Context context, OnFullScreenGuideButtonClickListener listener) {
        GestureGuideUtil.showFullScreenGuide(context, new GestureFullScreenGuideDialog.OnButtonClickListener() {
            @Override
            public void onHideButtonClicked(Dialog dialog) {
                if (listener != null) {
                    listener.onHideButtonClicked(dialog);
                }
            }

            @Override
            public void onSetButtonClicked(Dialog dialog) {
                if (listener != null) {
                    listener.onSetButtonClicked(dialog);
                }
            }
        });
    }

    /**
     * Uses the interface's fully qualified name for its nested listener type. The wrapper forwards
     * the single button click only when a listener was given.
     */
    public void showAuthorityDialog(Context context, com.youku.middlewareservice.provider.gesture.GestureSDKProvider.OnAuthorityDialogButtonClickListener listener) {
        GestureGuideUtil.showAuthorityDialog(context, new GestureAuthorityDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked(Dialog dialog) {
                if (listener != null) {
                    listener.onButtonClicked(dialog);
                }
            }
        });
    }
}
