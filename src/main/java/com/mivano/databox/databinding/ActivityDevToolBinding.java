/*
 * Connects the views of the activity_dev_tool layout to typed fields, so a screen can reach each
 * control without doing its own lookups. The static inflate methods turn the layout resource into
 * a view tree and hand it to bind. bind looks up every required child by resource id, stops at the
 * first one it cannot find, and otherwise passes all of them to the constructor. The constructor
 * only stores references and does no lookup or checking of its own. Each public method first asks
 * InstrumentAPI whether the shared static $surgeonFlag handler takes over that method's key; if
 * so, the handler's result is returned in place of the normal path.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * activity_dev_tool.xml 生成的ViewBinding类
 */
public final class ActivityDevToolBinding implements ViewBinding {
    /**
     * Shared by all instances and by the static factories. Each method passes it, with its own
     * fixed key string, to InstrumentAPI.support, and only when that returns true is the call
     * routed to surgeon$dispatch on this object. Being transient keeps it out of Java
     * serialization.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Root of the inflated tree and the value getRoot returns. bind obtains it by casting the view
     * it was given, so the layout's top-level element must be a NestedScrollView.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final Button btAppIcon;

    @NonNull
    public final Button btInstantRun;

    @NonNull
    public final Button btVoiceRecordingEnd;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final Button btnCrash;

    @NonNull
    public final Button btnFlutterDebug;

    @NonNull
    public final Button btDeviceIdNew;

    @NonNull
    public final Button btnClearUser;

    @NonNull
    public final Button btnJniCrash;

    @NonNull
    public final Button btnLoadCrash;

    @NonNull
    public final Button btVoiceRecording;

    @NonNull
    public final Button btnClearCache;

    @NonNull
    public final Button btAccessToken;

    /**
     * Typed as the AppCompat checkbox, so the cbKillApp and cbPatchType views in the layout must
     * be AppCompatCheckBox or a subclass, or the assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox cbKillApp;

    @NonNull
    public final AppCompatCheckBox cbPatchType;

    @NonNull
    public final EditText etBaseVersion;

    @NonNull
    public final EditText etCrash;

    @NonNull
    public final EditText etCrashIndex;

    @NonNull
    public final EditText etDeviceId;

    @NonNull
    public final EditText etIconIndex;

    @NonNull
    public final EditText etPatchVersion;

    /**
     * Container views typed as LinearLayout, so the matching layout elements must be LinearLayout
     * or a subclass for bind to succeed.
     */
    @NonNull
    public final LinearLayout layoutIcons;

    @NonNull
    public final LinearLayout layoutInstantRun;

    @NonNull
    public final RadioButton rbEnvPreRelease;

    @NonNull
    public final RadioButton rbEnvRelease;

    @NonNull
    public final RadioButton rbLoginClose;

    @NonNull
    public final RadioButton rbLoginLong;

    @NonNull
    public final RadioButton rbLoginRandom;

    @NonNull
    public final RadioButton rbLoginShort;

    @NonNull
    public final RadioGroup rgEnvMode;

    @NonNull
    public final RadioGroup rgLoginMode;

    /**
     * These are the platform android.widget.Switch class, so the switch_player_uc and
     * switch_reader elements must be that class or a subclass.
     */
    @NonNull
    public final Switch switchPlayerUc;

    @NonNull
    public final Switch switchReader;

    @NonNull
    public final TextView tvCurrentIcon;

    @NonNull
    public final TextView tvVoiceText;

    @NonNull
    public final LinearLayout voiceLayout;

    @NonNull
    public final LinearLayout voiceTextLayout;

    @NonNull
    public final Button toAlbumSyncActivity;

    @NonNull
    public final RadioButton rbNightMode;

    @NonNull
    public final RadioGroup rgDarkMode;

    @NonNull
    public final RadioButton rbLightMode;

    @NonNull
    public final RadioButton rbFollowSysDarkMode;

    @NonNull
    public final TextView tvLocalAlbumInfo;

    @NonNull
    public final Button btnDebugUrl;

    /**
     * The only text field typed as the material TextInputEditText instead of plain EditText. The
     * et_debug_url view must be that class or a subclass, otherwise bind throws a
     * ClassCastException.
     */
    @NonNull
    public final TextInputEditText etDebugUrl;

    public ActivityDevToolBinding(@NonNull NestedScrollView rootView, @NonNull Button btAccessToken,
            @NonNull Button btAppIcon, @NonNull Button btDeviceIdNew, @NonNull Button btInstantRun,
            @NonNull Button btVoiceRecording, @NonNull Button btVoiceRecordingEnd, @NonNull Button btnAdd,
            @NonNull Button btnClearCache, @NonNull Button btnClearUser, @NonNull Button btnCrash,
            @NonNull Button btnDebugUrl, @NonNull Button btnFlutterDebug, @NonNull Button btnJniCrash,
            @NonNull Button btnLoadCrash, @NonNull AppCompatCheckBox cbKillApp, @NonNull AppCompatCheckBox cbPatchType,
            @NonNull EditText etBaseVersion, @NonNull EditText etCrash, @NonNull EditText etCrashIndex,
            @NonNull TextInputEditText etDebugUrl, @NonNull EditText etDeviceId, @NonNull EditText etIconIndex,
            @NonNull EditText etPatchVersion, @NonNull LinearLayout layoutIcons, @NonNull LinearLayout layoutInstantRun,
            @NonNull RadioButton rbEnvPreRelease, @NonNull RadioButton rbEnvRelease,
            @NonNull RadioButton rbFollowSysDarkMode, @NonNull RadioButton rbLightMode,
            @NonNull RadioButton rbLoginClose, @NonNull RadioButton rbLoginLong, @NonNull RadioButton rbLoginRandom,
            @NonNull RadioButton rbLoginShort, @NonNull RadioButton rbNightMode, @NonNull RadioGroup rgDarkMode,
            @NonNull RadioGroup rgEnvMode, @NonNull RadioGroup rgLoginMode, @NonNull Switch switchPlayerUc,
            @NonNull Switch switchReader, @NonNull Button toAlbumSyncActivity, @NonNull TextView tvCurrentIcon,
            @NonNull TextView tvLocalAlbumInfo, @NonNull TextView tvVoiceText, @NonNull LinearLayout voiceLayout,
            @NonNull LinearLayout voiceTextLayout) {
        // Fields are final, so a binding always refers to the tree it was built from. Re-inflating
        // the layout needs a new binding from bind, not an update of this one.
        this.rootView = rootView;
        this.btAppIcon = btAppIcon;
        this.btInstantRun = btInstantRun;
        this.btVoiceRecordingEnd = btVoiceRecordingEnd;
        this.btnAdd = btnAdd;
        this.btnCrash = btnCrash;
        this.btnFlutterDebug = btnFlutterDebug;
        this.btDeviceIdNew = btDeviceIdNew;
        this.btnClearUser = btnClearUser;
        this.btnJniCrash = btnJniCrash;
        this.btnLoadCrash = btnLoadCrash;
        this.btVoiceRecording = btVoiceRecording;
        this.btnClearCache = btnClearCache;
        this.btAccessToken = btAccessToken;
        this.cbKillApp = cbKillApp;
        this.cbPatchType = cbPatchType;
        this.etBaseVersion = etBaseVersion;
        this.etCrash = etCrash;
        this.etCrashIndex = etCrashIndex;
        this.etDeviceId = etDeviceId;
        this.etIconIndex = etIconIndex;
        this.etPatchVersion = etPatchVersion;
        this.layoutIcons = layoutIcons;
        this.layoutInstantRun = layoutInstantRun;
        this.rbEnvPreRelease = rbEnvPreRelease;
        this.rbEnvRelease = rbEnvRelease;
        this.rbLoginClose = rbLoginClose;
        this.rbLoginLong = rbLoginLong;
        this.rbLoginRandom = rbLoginRandom;
        this.rbLoginShort = rbLoginShort;
        this.rgEnvMode = rgEnvMode;
        this.rgLoginMode = rgLoginMode;
        this.switchPlayerUc = switchPlayerUc;
        this.switchReader = switchReader;
        this.tvCurrentIcon = tvCurrentIcon;
        this.tvVoiceText = tvVoiceText;
        this.voiceLayout = voiceLayout;
        this.voiceTextLayout = voiceTextLayout;
        this.toAlbumSyncActivity = toAlbumSyncActivity;
        this.rbNightMode = rbNightMode;
        this.rgDarkMode = rgDarkMode;
        this.rbLightMode = rbLightMode;
        this.rbFollowSysDarkMode = rbFollowSysDarkMode;
        this.tvLocalAlbumInfo = tvLocalAlbumInfo;
        this.btnDebugUrl = btnDebugUrl;
        this.etDebugUrl = etDebugUrl;
    }

    /**
     * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll container
     * without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When support returns true, the handler's Object result is cast back to the declared
        // return type. A handler returning any other type causes a ClassCastException at this
        // cast.
        if (InstrumentAPI.support(surgeon, "467188550")) {
            return (NestedScrollView) surgeon.surgeon$dispatch("467188550", new Object[]{this});
        }
        // Default path: the same root that was passed to the constructor.
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false). The root gets no layout params from a
     * container and is not attached anywhere, so the caller must place it.
     */
    @NonNull
    public static ActivityDevToolBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "36840112")) {
            return (ActivityDevToolBinding) surgeon.surgeon$dispatch("36840112", new Object[]{inflater});
        }
        // If this method is not taken over, the three-argument overload still runs its own
        // interception check with its own key.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: attachToParent true requires a non-null parent, because parent.addView is
     * called on it.
     */
    @NonNull
    public static ActivityDevToolBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-420710655")) {
            return (ActivityDevToolBinding) surgeon.surgeon$dispatch("-420710655",
                    new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is always false here. LayoutInflater would otherwise return the parent
        // instead of the layout's own root, which bind needs. The parent is still passed so the
        // inflater can build layout params for the root; attaching, when wanted, is done by the
        // explicit addView below.
        View root = inflater.inflate(R.layout.activity_dev_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required child is missing, the exception is thrown
        // with the root already attached to the parent.
        return bind(root);
    }

    /**
     * Works on any tree inflated elsewhere, as long as rootView is the layout's NestedScrollView
     * root and every required id exists somewhere below it.
     */
    @NonNull
    public static ActivityDevToolBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1790719718")) {
            return (ActivityDevToolBinding) surgeon.surgeon$dispatch("-1790719718", new Object[]{rootView});
        }
        // Declared outside the labelled block so that after a break it still holds the id that
        // failed, which the code after the block turns into the error message.
        int id;
        // Leaves the block with the id of the first view that could not be found
        missingId:
        {
            // Lookups run in this fixed order, which differs from the field order. When several
            // views are absent, the one reported is the first absent in this sequence: missing
            // both btAppIcon and btnAdd reports btAppIcon.
            id = R.id.btAccessToken;
            Button btAccessToken = ViewBindings.findChildViewById(rootView, id);
            if (btAccessToken == null) {
                break missingId;
            }

            id = R.id.btAppIcon;
            Button btAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (btAppIcon == null) {
                break missingId;
            }

            id = R.id.btDeviceIdNew;
            Button btDeviceIdNew = ViewBindings.findChildViewById(rootView, id);
            if (btDeviceIdNew == null) {
                break missingId;
            }

            id = R.id.btInstantRun;
            Button btInstantRun = ViewBindings.findChildViewById(rootView, id);
            if (btInstantRun == null) {
                break missingId;
            }

            id = R.id.btVoiceRecording;
            Button btVoiceRecording = ViewBindings.findChildViewById(rootView, id);
            if (btVoiceRecording == null) {
                break missingId;
            }

            id = R.id.btVoiceRecordingEnd;
            Button btVoiceRecordingEnd = ViewBindings.findChildViewById(rootView, id);
            if (btVoiceRecordingEnd == null) {
                break missingId;
            }

            id = R.id.btnAdd;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            // The R.id constant must match the id written in the layout, here in snake_case, while
            // the field uses the camelCase form. Renaming an id in the layout therefore changes
            // which constant this line needs.
            id = R.id.btn_clear_cache;
            Button btnClearCache = ViewBindings.findChildViewById(rootView, id);
            if (btnClearCache == null) {
                break missingId;
            }

            id = R.id.btn_clear_user;
            Button btnClearUser = ViewBindings.findChildViewById(rootView, id);
            if (btnClearUser == null) {
                break missingId;
            }

            id = R.id.btnCrash;
            Button btnCrash = ViewBindings.findChildViewById(rootView, id);
            if (btnCrash == null) {
                break missingId;
            }

            id = R.id.btn_debug_url;
            Button btnDebugUrl = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugUrl == null) {
                break missingId;
            }

            id = R.id.btn_flutter_debug;
            Button btnFlutterDebug = ViewBindings.findChildViewById(rootView, id);
            if (btnFlutterDebug == null) {
                break missingId;
            }

            id = R.id.btnJniCrash;
            Button btnJniCrash = ViewBindings.findChildViewById(rootView, id);
            if (btnJniCrash == null) {
                break missingId;
            }

            id = R.id.btnLoadCrash;
            Button btnLoadCrash = ViewBindings.findChildViewById(rootView, id);
            if (btnLoadCrash == null) {
                break missingId;
            }

            id = R.id.cbKillApp;
            AppCompatCheckBox cbKillApp = ViewBindings.findChildViewById(rootView, id);
            if (cbKillApp == null) {
                break missingId;
            }

            id = R.id.cbPatchType;
            AppCompatCheckBox cbPatchType = ViewBindings.findChildViewById(rootView, id);
            if (cbPatchType == null) {
                break missingId;
            }

            id = R.id.etBaseVersion;
            EditText etBaseVersion = ViewBindings.findChildViewById(rootView, id);
            if (etBaseVersion == null) {
                break missingId;
            }

            id = R.id.etCrash;
            EditText etCrash = ViewBindings.findChildViewById(rootView, id);
            if (etCrash == null) {
                break missingId;
            }

            id = R.id.etCrashIndex;
            EditText etCrashIndex = ViewBindings.findChildViewById(rootView, id);
            if (etCrashIndex == null) {
                break missingId;
            }

            id = R.id.et_debug_url;
            // findChildViewById is generic, so the assignment performs the cast. A different
            // widget class under this id throws ClassCastException before the null check is
            // reached.
            TextInputEditText etDebugUrl = ViewBindings.findChildViewById(rootView, id);
            if (etDebugUrl == null) {
                break missingId;
            }

            id = R.id.etDeviceId;
            EditText etDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceId == null) {
                break missingId;
            }

            id = R.id.etIconIndex;
            EditText etIconIndex = ViewBindings.findChildViewById(rootView, id);
            if (etIconIndex == null) {
                break missingId;
            }

            id = R.id.etPatchVersion;
            EditText etPatchVersion = ViewBindings.findChildViewById(rootView, id);
            if (etPatchVersion == null) {
                break missingId;
            }

            id = R.id.layoutIcons;
            LinearLayout layoutIcons = ViewBindings.findChildViewById(rootView, id);
            if (layoutIcons == null) {
                break missingId;
            }

            id = R.id.layoutInstantRun;
            LinearLayout layoutInstantRun = ViewBindings.findChildViewById(rootView, id);
            if (layoutInstantRun == null) {
                break missingId;
            }

            id = R.id.rbEnvPreRelease;
            RadioButton rbEnvPreRelease = ViewBindings.findChildViewById(rootView, id);
            if (rbEnvPreRelease == null) {
                break missingId;
            }

            id = R.id.rbEnvRelease;
            RadioButton rbEnvRelease = ViewBindings.findChildViewById(rootView, id);
            if (rbEnvRelease == null) {
                break missingId;
            }

            id = R.id.rb_follow_sys_dark_mode;
            RadioButton rbFollowSysDarkMode = ViewBindings.findChildViewById(rootView, id);
            if (rbFollowSysDarkMode == null) {
                break missingId;
            }

            id = R.id.rb_light_mode;
            RadioButton rbLightMode = ViewBindings.findChildViewById(rootView, id);
            if (rbLightMode == null) {
                break missingId;
            }

            id = R.id.rbLoginClose;
            RadioButton rbLoginClose = ViewBindings.findChildViewById(rootView, id);
            if (rbLoginClose == null) {
                break missingId;
            }

            id = R.id.rbLoginLong;
            RadioButton rbLoginLong = ViewBindings.findChildViewById(rootView, id);
            if (rbLoginLong == null) {
                break missingId;
            }

            id = R.id.rbLoginRandom;
            RadioButton rbLoginRandom = ViewBindings.findChildViewById(rootView, id);
            if (rbLoginRandom == null) {
                break missingId;
            }

            id = R.id.rbLoginShort;
            RadioButton rbLoginShort = ViewBindings.findChildViewById(rootView, id);
            if (rbLoginShort == null) {
                break missingId;
            }

            id = R.id.rb_night_mode;
            RadioButton rbNightMode = ViewBindings.findChildViewById(rootView, id);
            if (rbNightMode == null) {
                break missingId;
            }

            id = R.id.rg_dark_mode;
            // Groups are looked up independently of their RadioButtons. bind only checks that each
            // id exists somewhere below rootView, not that each button sits inside its group.
            RadioGroup rgDarkMode = ViewBindings.findChildViewById(rootView, id);
            if (rgDarkMode == null) {
                break missingId;
            }

            id = R.id.rgEnvMode;
            RadioGroup rgEnvMode = ViewBindings.findChildViewById(rootView, id);
            if (rgEnvMode == null) {
                break missingId;
            }

            id = R.id.rgLoginMode;
            RadioGroup rgLoginMode = ViewBindings.findChildViewById(rootView, id);
            if (rgLoginMode == null) {
                break missingId;
            }

            id = R.id.switch_player_uc;
            Switch switchPlayerUc = ViewBindings.findChildViewById(rootView, id);
            if (switchPlayerUc == null) {
                break missingId;
            }

            id = R.id.switch_reader;
            Switch switchReader = ViewBindings.findChildViewById(rootView, id);
            if (switchReader == null) {
                break missingId;
            }

            id = R.id.toAlbumSyncActivity;
            Button toAlbumSyncActivity = ViewBindings.findChildViewById(rootView, id);
            if (toAlbumSyncActivity == null) {
                break missingId;
            }

            id = R.id.tvCurrentIcon;
            TextView tvCurrentIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentIcon == null) {
                break missingId;
            }

            id = R.id.tvLocalAlbumInfo;
            TextView tvLocalAlbumInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalAlbumInfo == null) {
                break missingId;
            }

            id = R.id.tvVoiceText;
            TextView tvVoiceText = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceText == null) {
                break missingId;
            }

            id = R.id.voiceLayout;
            LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceLayout == null) {
                break missingId;
            }

            id = R.id.voiceTextLayout;
            LinearLayout voiceTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceTextLayout == null) {
                break missingId;
            }

            // Reached only when all 45 lookups succeeded. The cast of rootView happens only here,
            // so a root that is not a NestedScrollView, with every child present, fails with
            // ClassCastException at this point rather than earlier.
            return new ActivityDevToolBinding((NestedScrollView) rootView, btAccessToken, btAppIcon,
                    btDeviceIdNew, btInstantRun, btVoiceRecording, btVoiceRecordingEnd, btnAdd, btnClearCache,
                    btnClearUser, btnCrash, btnDebugUrl, btnFlutterDebug, btnJniCrash, btnLoadCrash,
                    cbKillApp, cbPatchType, etBaseVersion, etCrash, etCrashIndex, etDebugUrl,
                    etDeviceId, etIconIndex, etPatchVersion, layoutIcons, layoutInstantRun,
                    rbEnvPreRelease, rbEnvRelease, rbFollowSysDarkMode, rbLightMode,
                    rbLoginClose, rbLoginLong, rbLoginRandom, rbLoginShort, rbNightMode, rgDarkMode,
                    rgEnvMode, rgLoginMode, switchPlayerUc, switchReader, toAlbumSyncActivity,
                    tvCurrentIcon, tvLocalAlbumInfo, tvVoiceText, voiceLayout, voiceTextLayout);
        }
        // Turns the numeric id back into its full resource name of the form package:id/entry. For
        // example, a missing clear-cache button yields a name ending in id/btn_clear_cache.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding. The message carries the readable resource name rather than the
        // raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
