package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.widgets.PayWallRelativeLayout;
import com.mivano.databox.mediaplayer.R;
import com.mivano.databox.uikit.widgets.DrawableTextView;

public final class VideoPlayerSpeedPanelBinding implements ViewBinding {
    /**
     * Static and shared by all four methods; each method pairs it with a key string of its own
     * when calling InstrumentAPI.support.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * The panel's root, cast to FrameLayout in bind only after every child lookup has succeeded.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * LSpeedItem125 through LSpeedItem400 are five DrawableTextView fields bound from ids of the
     * same names. bind casts each one to DrawableTextView, so the layout must declare that class
     * or a subclass at those ids.
     */
    @NonNull
    public final DrawableTextView LSpeedItem125;

    @NonNull
    public final DrawableTextView LSpeedItem150;

    @NonNull
    public final DrawableTextView LSpeedItem200;

    @NonNull
    public final DrawableTextView LSpeedItem300;

    @NonNull
    public final DrawableTextView LSpeedItem400;

    /**
     * Bound from R.id.itemSpeedLongPress and cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout itemSpeedLongPress;

    /**
     * ivSpeed200Check, ivSpeed300Check and ivSpeed400Check are looked up by ids of the same names
     * and cast to ImageView.
     */
    @NonNull
    public final ImageView ivSpeed200Check;

    @NonNull
    public final ImageView ivSpeed300Check;

    @NonNull
    public final ImageView ivSpeed400Check;

    /**
     * llBack, llLongpress and llNormal come from the snake_case ids ll_back, ll_longpress and
     * ll_normal. Field and id names differ, so searching the layout requires the id form.
     */
    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llLongpress;

    @NonNull
    public final LinearLayout llNormal;

    /**
     * scrollView and scrollView2 are two independent ScrollView lookups by R.id.scrollView and
     * R.id.scrollView2; finding one says nothing about the other.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ScrollView scrollView2;

    /**
     * speedItem075 to speedItem150 are DrawableTextView, while speedItem200, speedItem300 and
     * speedItem400 below are LinearLayout. Changing one of these types in the layout means
     * changing the field, the constructor parameter and the cast in bind together.
     */
    @NonNull
    public final DrawableTextView speedItem075;

    @NonNull
    public final DrawableTextView speedItem100;

    @NonNull
    public final DrawableTextView speedItem125;

    @NonNull
    public final DrawableTextView speedItem150;

    @NonNull
    public final LinearLayout speedItem200;

    /**
     * The three per-item PayWallRelativeLayout fields are bound from speed_item_200_paywall,
     * speed_item_300_paywall and speed_item_400_paywall, not from ids that match their field
     * names.
     */
    @NonNull
    public final PayWallRelativeLayout speedItem200Paywall;

    @NonNull
    public final LinearLayout speedItem300;

    @NonNull
    public final PayWallRelativeLayout speedItem300Paywall;

    @NonNull
    public final LinearLayout speedItem400;

    @NonNull
    public final PayWallRelativeLayout speedItem400Paywall;

    /**
     * Bound from R.id.speed_longPress_paywall, with mixed case in the id itself.
     */
    @NonNull
    public final PayWallRelativeLayout speedLongPressPaywall;

    /**
     * Bound from the id R.id.textView and cast to plain TextView.
     */
    @NonNull
    public final TextView textView;

    /**
     * tvLongPressTitle comes from tv_longPress_title and tvPanelTitle from tv_panel_title.
     */
    @NonNull
    public final TextView tvLongPressTitle;

    @NonNull
    public final TextView tvPanelTitle;

    /**
     * tvSpeed2, tvSpeed3 and tvSpeed4 are looked up last, in that order. A layout that lacks
     * several views reports the earliest one in bind's order, not these.
     */
    @NonNull
    public final TextView tvSpeed2;

    @NonNull
    public final TextView tvSpeed3;

    @NonNull
    public final TextView tvSpeed4;

    /**
     * Stores each argument unchanged, with no null checks of its own; bind passes only views it
     * has found. Many neighbouring parameters share a type, such as five DrawableTextViews in a
     * row and then three ImageViews. Swapping two of them compiles and silently binds the wrong
     * view, so the argument order in bind must match this list.
     */
    public VideoPlayerSpeedPanelBinding(@NonNull FrameLayout rootView,
                                        @NonNull DrawableTextView LSpeedItem125, @NonNull DrawableTextView LSpeedItem150, @NonNull DrawableTextView LSpeedItem200, @NonNull DrawableTextView LSpeedItem300, @NonNull DrawableTextView LSpeedItem400,
                                        @NonNull LinearLayout itemSpeedLongPress,
                                        @NonNull ImageView ivSpeed200Check, @NonNull ImageView ivSpeed300Check, @NonNull ImageView ivSpeed400Check,
                                        @NonNull LinearLayout llBack, @NonNull LinearLayout llLongpress, @NonNull LinearLayout llNormal, @NonNull ScrollView scrollView,
                                        @NonNull ScrollView scrollView2, @NonNull DrawableTextView speedItem075, @NonNull DrawableTextView speedItem100, @NonNull DrawableTextView speedItem125, @NonNull DrawableTextView speedItem150,
                                        @NonNull LinearLayout speedItem200, @NonNull PayWallRelativeLayout speedItem200Paywall, @NonNull LinearLayout speedItem300, @NonNull PayWallRelativeLayout speedItem300Paywall,
                                        @NonNull LinearLayout speedItem400, @NonNull PayWallRelativeLayout speedItem400Paywall, @NonNull PayWallRelativeLayout speedLongPressPaywall, @NonNull TextView textView,
                                        @NonNull TextView tvLongPressTitle, @NonNull TextView tvPanelTitle, @NonNull TextView tvSpeed2, @NonNull TextView tvSpeed3, @NonNull TextView tvSpeed4) {
        this.rootView = rootView;
        this.LSpeedItem125 = LSpeedItem125;
        this.LSpeedItem150 = LSpeedItem150;
        this.LSpeedItem200 = LSpeedItem200;
        this.LSpeedItem300 = LSpeedItem300;
        this.LSpeedItem400 = LSpeedItem400;
        this.itemSpeedLongPress = itemSpeedLongPress;
        this.ivSpeed200Check = ivSpeed200Check;
        this.ivSpeed300Check = ivSpeed300Check;
        this.ivSpeed400Check = ivSpeed400Check;
        this.llBack = llBack;
        this.llLongpress = llLongpress;
        this.llNormal = llNormal;
        this.scrollView = scrollView;
        this.scrollView2 = scrollView2;
        this.speedItem075 = speedItem075;
        this.speedItem100 = speedItem100;
        this.speedItem125 = speedItem125;
        this.speedItem150 = speedItem150;
        this.speedItem200 = speedItem200;
        this.speedItem200Paywall = speedItem200Paywall;
        this.speedItem300 = speedItem300;
        this.speedItem300Paywall = speedItem300Paywall;
        this.speedItem400 = speedItem400;
        this.speedItem400Paywall = speedItem400Paywall;
        this.speedLongPressPaywall = speedLongPressPaywall;
        this.textView = textView;
        this.tvLongPressTitle = tvLongPressTitle;
        this.tvPanelTitle = tvPanelTitle;
        this.tvSpeed2 = tvSpeed2;
        this.tvSpeed3 = tvSpeed3;
        this.tvSpeed4 = tvSpeed4;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // With a dispatch active, whatever surgeon$dispatch returns is cast to FrameLayout; a
        // different class would throw ClassCastException here.
        if (InstrumentAPI.support($surgeonFlag, "1392597420")) {
            return (FrameLayout) $surgeonFlag.surgeon$dispatch("1392597420", new Object[]{this});
        } else {
            // Returns the root rather than any child, so adding this view to a container shows the
            // whole panel.
            return rootView;
        }
    }

    @NonNull
    public static VideoPlayerSpeedPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Otherwise this equals inflate(inflater, null, false): the root gets no layout params
        // from a parent and is attached nowhere.
        if (InstrumentAPI.support($surgeonFlag, "-412276045")) {
            return (VideoPlayerSpeedPanelBinding) $surgeonFlag.surgeon$dispatch("-412276045", new Object[]{inflater});
        } else {
            return inflate(inflater, null, false);
        }
    }

    @NonNull
    public static VideoPlayerSpeedPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "1953839008")) {
            return (VideoPlayerSpeedPanelBinding) $surgeonFlag.surgeon$dispatch("1953839008", new Object[]{inflater, parent, attachToParent});
        } else {
            // attachToRoot is always false here. When attachToParent is true, the root is added
            // afterwards with addView, and parent must then be non-null or addView throws
            // NullPointerException. Passing a parent with attachToParent false still lets
            // LayoutInflater build layout params from it.
            View root = inflater.inflate(R.layout.video_player_speed_panel, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            // bind runs after any addView, so a failed lookup throws with the root already
            // attached to parent.
            return bind(root);
        }
    }

    @NonNull
    public static VideoPlayerSpeedPanelBinding bind(@NonNull View rootView) {
        // Assigned only after a lookup fails; the failing id itself is tracked in id below.
        String missingId;
        if (InstrumentAPI.support($surgeonFlag, "2088144889")) {
            return (VideoPlayerSpeedPanelBinding) $surgeonFlag.surgeon$dispatch("2088144889", new Object[]{rootView});
        }
        // Each step stores the next id in id before calling findChildViewById, then goes one level
        // deeper only on a non-null result. The first null falls straight through to the throw
        // with id still set. Example: if LSpeedItem125 and LSpeedItem150 are found but
        // LSpeedItem200 is not, id is R.id.LSpeedItem200 at the throw.
        int id = R.id.LSpeedItem125;
        DrawableTextView LSpeedItem125 = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
        if (LSpeedItem125 != null) {
            id = R.id.LSpeedItem150;
            DrawableTextView LSpeedItem150 = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
            if (LSpeedItem150 != null) {
                id = R.id.LSpeedItem200;
                DrawableTextView LSpeedItem200 = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
                if (LSpeedItem200 != null) {
                    id = R.id.LSpeedItem300;
                    DrawableTextView LSpeedItem300 = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
                    if (LSpeedItem300 != null) {
                        id = R.id.LSpeedItem400;
                        DrawableTextView LSpeedItem400 = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
                        if (LSpeedItem400 != null) {
                            // The casts now move from DrawableTextView to LinearLayout and then
                            // ImageView. Each cast must match the class the layout declares at
                            // that id, or a ClassCastException replaces the missing-view error.
                            id = R.id.itemSpeedLongPress;
                            LinearLayout itemSpeedLongPress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (itemSpeedLongPress != null) {
                                id = R.id.ivSpeed200Check;
                                ImageView ivSpeed200Check = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivSpeed200Check != null) {
                                    id = R.id.ivSpeed300Check;
                                    ImageView ivSpeed300Check = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivSpeed300Check != null) {
                                        id = R.id.ivSpeed400Check;
                                        ImageView ivSpeed400Check = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivSpeed400Check != null) {
                                            // A null here means all nine earlier lookups
                                            // succeeded, so the message names ll_back.
                                            id = R.id.ll_back;
                                            LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (llBack != null) {
                                                id = R.id.ll_longpress;
                                                LinearLayout llLongpress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (llLongpress != null) {
                                                    id = R.id.ll_normal;
                                                    LinearLayout llNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (llNormal != null) {
                                                        id = R.id.scrollView;
                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                        if (scrollView != null) {
                                                            id = R.id.scrollView2;
                                                            ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                            if (scrollView2 != null) {
                                                                // The speedItem group starts here and keeps its own
                                                                // order: 075, 100, 125 and 150 first, then the rows
                                                                // and paywalls for 200, 300 and 400.
                                                                id = R.id.speedItem075;
                                                                DrawableTextView speedItem075 = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (speedItem075 != null) {
                                                                    id = R.id.speedItem100;
                                                                    DrawableTextView speedItem100 = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (speedItem100 != null) {
                                                                        id = R.id.speedItem125;
                                                                        DrawableTextView speedItem125 = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (speedItem125 != null) {
                                                                            id = R.id.speedItem150;
                                                                            DrawableTextView speedItem150 = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (speedItem150 != null) {
                                                                                id = R.id.speedItem200;
                                                                                LinearLayout speedItem200 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (speedItem200 != null) {
                                                                                    // Each 200, 300 and 400 row is checked before its
                                                                                    // paywall view. A layout missing both a row and its
                                                                                    // paywall therefore reports the row's id.
                                                                                    id = R.id.speed_item_200_paywall;
                                                                                    PayWallRelativeLayout speedItem200Paywall = (PayWallRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (speedItem200Paywall != null) {
                                                                                        id = R.id.speedItem300;
                                                                                        LinearLayout speedItem300 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (speedItem300 != null) {
                                                                                            id = R.id.speed_item_300_paywall;
                                                                                            PayWallRelativeLayout speedItem300Paywall = (PayWallRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (speedItem300Paywall != null) {
                                                                                                id = R.id.speedItem400;
                                                                                                LinearLayout speedItem400 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (speedItem400 != null) {
                                                                                                    id = R.id.speed_item_400_paywall;
                                                                                                    PayWallRelativeLayout speedItem400Paywall = (PayWallRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (speedItem400Paywall != null) {
                                                                                                        // The long-press paywall is checked after all three
                                                                                                        // per-item paywalls, even though its field sits with
                                                                                                        // them in the class.
                                                                                                        id = R.id.speed_longPress_paywall;
                                                                                                        PayWallRelativeLayout speedLongPressPaywall = (PayWallRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (speedLongPressPaywall != null) {
                                                                                                            id = R.id.textView;
                                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textView != null) {
                                                                                                                id = R.id.tv_longPress_title;
                                                                                                                TextView tvLongPressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvLongPressTitle != null) {
                                                                                                                    // ViewBindings.findChildViewById searches the root's
                                                                                                                    // children rather than the root itself. An id set
                                                                                                                    // only on the root FrameLayout is therefore never
                                                                                                                    // matched; tv_panel_title must be on a descendant.
                                                                                                                    id = R.id.tv_panel_title;
                                                                                                                    TextView tvPanelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvPanelTitle != null) {
                                                                                                                        id = R.id.tvSpeed2;
                                                                                                                        TextView tvSpeed2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvSpeed2 != null) {
                                                                                                                            id = R.id.tvSpeed3;
                                                                                                                            TextView tvSpeed3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvSpeed3 != null) {
                                                                                                                                id = R.id.tvSpeed4;
                                                                                                                                TextView tvSpeed4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvSpeed4 != null) {
                                                                                                                                    // Reached only when all 31 lookups succeed. The
                                                                                                                                    // FrameLayout cast happens at this point, so a root
                                                                                                                                    // of another class fails with ClassCastException
                                                                                                                                    // only after every child has been found.
                                                                                                                                    return new VideoPlayerSpeedPanelBinding((FrameLayout) rootView,
                                                                                                                                            LSpeedItem125, LSpeedItem150, LSpeedItem200, LSpeedItem300, LSpeedItem400,
                                                                                                                                            itemSpeedLongPress,
                                                                                                                                            ivSpeed200Check, ivSpeed300Check, ivSpeed400Check,
                                                                                                                                            llBack, llLongpress, llNormal, scrollView,
                                                                                                                                            scrollView2, speedItem075, speedItem100, speedItem125,
                                                                                                                                            speedItem150, speedItem200, speedItem200Paywall, speedItem300,
                                                                                                                                            speedItem300Paywall, speedItem400, speedItem400Paywall, speedLongPressPaywall,
                                                                                                                                            textView, tvLongPressTitle, tvPanelTitle, tvSpeed2,
                                                                                                                                            tvSpeed3, tvSpeed4);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its full package:type/entry name, which is
        // appended to the fixed message. The thrown type is NullPointerException, so a handler
        // that catches another exception type will not see it.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
