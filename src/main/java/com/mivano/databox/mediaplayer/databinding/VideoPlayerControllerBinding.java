/*
 * Holds typed references to the 57 child views of the video_player_controller layout, plus the
 * view they were found under, so player code can reach each control without its own lookups. bind
 * searches under a given view by resource id in a fixed order. It stops at the first id that
 * yields no view and throws with that id's resource name; otherwise it passes every reference to
 * the constructor, which stores them in public final fields. inflate adds the layout's views to a
 * parent and binds that same parent, which becomes the root. Each method first offers its call to
 * the static ISurgeon hook.
 */
package com.mivano.databox.mediaplayer.databinding;

import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

/**
 * video_player_controller.xml 布局的 ViewBinding 类
 */
public final class VideoPlayerControllerBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Static hook checked at the top of getRoot, inflate and bind. Because it is static, one value
     * applies to every binding instance at once. transient only matters to Java serialization and
     * plays no part in the lookups.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * The view passed to bind, stored unchanged and returned by getRoot. When the binding comes
     * from inflate, this is the parent ViewGroup the layout was added to, not a view created by
     * the inflation, so it may also contain views that are not part of this layout.
     */
    @androidx.annotation.NonNull
    public final android.view.View rootView;

    // Ad Banner
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.VideoAdBanner adBanner1;
    /**
     * Found by R.id.adBanner2, the third lookup in bind, right after adBanner1. The two share a
     * type, so in the constructor call only their argument positions keep them apart.
     */
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.VideoAdBanner adBanner2;
    /**
     * Found by R.id.trailBanner1, the 49th lookup. Like every field, it is assigned once in the
     * constructor and never reassigned, so pointing it at another view needs a new binding from
     * bind.
     */
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.VideoAdTrialBanner trailBanner1;
    /**
     * Found by R.id.trailBanner2, the 50th lookup, directly after trailBanner1, which has the same
     * type. A missing trailBanner2 is reported only when trailBanner1 and every earlier id were
     * found.
     */
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.VideoAdTrialBanner trailBanner2;

    // Auto Next Toast
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout autoNextToast;
    /**
     * Found by R.id.tvNextVideo, the 54th lookup. It is declared in this group but looked up near
     * the end, because bind follows the alphabetical parameter order, not the field order.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvNextVideo;
    /**
     * Found by R.id.tvTitle, the 56th lookup. bind assigns the found view to a TextViewMarquees
     * local, so a view with this id of some other class fails there with ClassCastException
     * instead of the missing-view message.
     */
    @androidx.annotation.NonNull
    public final com.mivano.databox.uikit.widgets.TextViewMarquees tvTitle;

    // Background Mask
    @androidx.annotation.NonNull
    public final android.widget.ImageView bgMask;

    // Bottom Bar
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bottomBar;
    /**
     * Found by R.id.bottom_menu_bar, whose snake_case id differs from the field name. Renaming
     * that id in the layout leaves the R.id.bottom_menu_bar reference in bind unresolved, so the
     * lookup must change with it.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bottomMenuBar;

    // Playback Controls
    @androidx.annotation.NonNull
    public final android.widget.ImageView btnBack;
    /**
     * Found by R.id.btnCast, the 10th lookup. bind searches for it after btnCapture even though it
     * is declared before it here, since lookups follow parameter order.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView btnCast;
    /**
     * Found by R.id.btnCapture, the 9th lookup. It and btnCast are both ImageView and sit next to
     * each other in the constructor, so swapping those two arguments in bind would still compile
     * and wire each field to the other control.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView btnCapture;
    /**
     * Found by R.id.btnFullScreen, the 11th lookup. In a layout that holds actionMore through
     * btnCast but lacks this id, the exception names btnFullScreen's resource, whatever else is
     * missing after it.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView btnFullScreen;
    /**
     * Found by R.id.btnLocal, the 12th lookup. It is typed TextView although it sits among
     * ImageView controls, so the layout element for this id must be a TextView or a subclass of
     * one.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView btnLocal;
    /**
     * Found by R.id.btnLock, the 13th lookup. The binding keeps this and every other reference
     * strongly for as long as the binding object itself is reachable.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView btnLock;
    /**
     * Found by R.id.play_debug_label, the 37th lookup, which runs only after the nested bind for
     * layoutOpBanner has returned. Anything thrown by that nested bind leaves bind before this id
     * is ever searched.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView playDebugLabel;
    /**
     * Found by R.id.btnNext, the 14th lookup. Its next-video companions ivNextVideo and
     * tvNextVideo are looked up much later, as 33rd and 54th.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView btnNext;
    /**
     * Found by R.id.ivNextVideo, the 33rd lookup, far from btnNext (14th) and tvNextVideo (54th)
     * because bind orders by name. A layout missing all three therefore reports btnNext, the first
     * of them reached.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivNextVideo;
    /**
     * Found by R.id.btnPip, the 15th lookup. If only this id is absent, control falls to the throw
     * with id equal to R.id.btnPip, and the message ends with that entry's full resource name in
     * the form package:id/btnPip.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView btnPip;
    /**
     * Found by R.id.btnPlayPause, the 16th lookup. bind checks only that a view with this id
     * exists under the root and can be assigned to ImageView. Its visibility, state and listeners
     * are neither checked nor set here.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView btnPlayPause;
    /**
     * Found by R.id.btnPlaylist, the 17th lookup. It is a TextView like btnQuality and btnSpeed,
     * which follow at 18th and 21st with the two retry views in between.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView btnPlaylist;
    /**
     * Found by R.id.btnQuality, the 18th lookup. Since btnPlaylist, btnQuality and the later
     * btnRetryTextView are all TextView, the compiler cannot catch a misordered argument among
     * them in bind's constructor call.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView btnQuality;
    /**
     * Found by R.id.btnSpeed, the 21st lookup, after btnRetry and btnRetryTextView, since
     * alphabetical order puts Retry before Speed.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView btnSpeed;

    // Retry Button
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout btnRetry;
    /**
     * Found by R.id.btnRetryTextView, the 20th lookup. bind searches for it under the root view,
     * not under btnRetry, so the lookup succeeds wherever this view sits in the layout and does
     * not require it to be inside that container.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView btnRetryTextView;

    // Cast Control
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.CastControlView castControlView;

    // Center Loading
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout centerLoading;

    // Change Brightness
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout changeBrightness;
    /**
     * Found by R.id.change_brightness_progress, the 25th lookup. Only its presence and ProgressBar
     * type are checked, so its range and current value are whatever the layout and later code give
     * it.
     */
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar changeBrightnessProgress;

    // Change Volume
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout changeVolume;
    /**
     * Found by R.id.change_volume_progress, the 27th lookup, one step after its sibling group
     * change_volume. A layout lacking both reports change_volume first.
     */
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar changeVolumeProgress;
    /**
     * Found by R.id.img_volume, the 32nd lookup. It is grouped with the volume views here but
     * looked up after gestureResponder and the three guide views because of name order.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView imgVolume;

    // Gesture Control
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.VideoPlayerGestureView gestureResponder;

    // Guide Views
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.GuideSuperCastView guideSuperCastView;
    /**
     * Found by R.id.guideSuperHDView, the 30th lookup. Its R constant is separate from
     * guideSuperHdInfoView's, so each id must exist in the layout on its own even though the names
     * are close.
     */
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.GuideSuperHDView guideSuperHDView;
    /**
     * Found by R.id.guideSuperHdInfoView, the 31st lookup. The field and id write Hd while the
     * type writes HD, so changes to the id must follow the field's spelling, not the class name's.
     */
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.GuideSuperHDInfoView guideSuperHdInfoView;

    // Placeholder & Screenshot
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPlaceholder;
    /**
     * Found by R.id.ivScreenShot, the 35th lookup, which runs before screenShotContainer (39th).
     * bind does not require the image to be inside that container.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivScreenShot;
    /**
     * Found by R.id.screenShotContainer, the 39th lookup. It is typed only as a LinearLayout, and
     * bind does not check which children it holds.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout screenShotContainer;

    // Op Banner
    @androidx.annotation.NonNull
    public final VideoPlayerOpBannerBinding layoutOpBanner;

    // Safe Area Container
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout safeAreaContainer;

    // Seek Bar
    @androidx.annotation.NonNull
    public final android.widget.SeekBar seekBar;

    // Trial Toast
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.FeatureTrialToast speedTrialVipToast;

    // Loading Views
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.StartLoadingView startLoadingView;
    /**
     * Found by R.id.superHDLoadingView, the 43rd lookup, directly after startLoadingView. A layout
     * missing both reports startLoadingView.
     */
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.SuperHDLoadingView superHDLoadingView;
    /**
     * Found by R.id.superHdStartingView, the 44th lookup. Like superHDLoadingView, it is matched
     * only by its own id constant, so the mixed HD and Hd spellings must stay exactly as written
     * in bind.
     */
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.SuperHdStartingView superHdStartingView;

    // Fast Forward Toast
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.FastForwardToast toastFastPlaying;
    /**
     * Found by R.id.toastSeeking, the 46th lookup, right after toastFastPlaying. It is typed as a
     * plain TextView, so any TextView subclass in the layout also fits the typed local in bind.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView toastSeeking;

    // Top Bar
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout topBar;
    /**
     * Found by R.id.topToastWrapper, the 48th lookup. tvContinuePositionToast is searched for from
     * the root, not from inside this wrapper, so bind does not check that the wrapper contains it.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout topToastWrapper;
    /**
     * Found by R.id.tvContinuePositionToast, the 52nd lookup and the first one after the
     * trialEndGuide nested bind.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvContinuePositionToast;

    // Quality Switch Toast
    @androidx.annotation.NonNull
    public final com.mivano.databox.mediaplayer.video.widget.VideoSwitchToast videoQualitySwitchToast;

    // Time Labels
    @androidx.annotation.NonNull
    public final android.widget.TextView tvPosition;
    /**
     * Found by R.id.tvDuration, the 53rd lookup, while tvPosition is the 55th with tvNextVideo
     * between them. The two time labels are therefore not adjacent in the constructor, and all
     * three are TextView, so argument order there needs care.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvDuration;

    // More Action Button
    @androidx.annotation.NonNull
    public final android.widget.ImageView actionMore;

    // Trial End Guide
    @androidx.annotation.NonNull
    public final LayoutVideoVipGuideBinding trialEndGuide;

    public VideoPlayerControllerBinding(@androidx.annotation.NonNull android.view.View rootView,
                                         @androidx.annotation.NonNull android.widget.ImageView actionMore,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.VideoAdBanner adBanner1,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.VideoAdBanner adBanner2,
                                         @androidx.annotation.NonNull android.widget.RelativeLayout autoNextToast,
                                         @androidx.annotation.NonNull android.widget.ImageView bgMask,
                                         @androidx.annotation.NonNull android.widget.LinearLayout bottomBar,
                                         @androidx.annotation.NonNull android.widget.LinearLayout bottomMenuBar,
                                         @androidx.annotation.NonNull android.widget.ImageView btnBack,
                                         @androidx.annotation.NonNull android.widget.ImageView btnCapture,
                                         @androidx.annotation.NonNull android.widget.ImageView btnCast,
                                         @androidx.annotation.NonNull android.widget.ImageView btnFullScreen,
                                         @androidx.annotation.NonNull android.widget.TextView btnLocal,
                                         @androidx.annotation.NonNull android.widget.ImageView btnLock,
                                         @androidx.annotation.NonNull android.widget.ImageView btnNext,
                                         @androidx.annotation.NonNull android.widget.ImageView btnPip,
                                         @androidx.annotation.NonNull android.widget.ImageView btnPlayPause,
                                         @androidx.annotation.NonNull android.widget.TextView btnPlaylist,
                                         @androidx.annotation.NonNull android.widget.TextView btnQuality,
                                         @androidx.annotation.NonNull android.widget.LinearLayout btnRetry,
                                         @androidx.annotation.NonNull android.widget.TextView btnRetryTextView,
                                         @androidx.annotation.NonNull android.widget.TextView btnSpeed,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.CastControlView castControlView,
                                         @androidx.annotation.NonNull android.widget.FrameLayout centerLoading,
                                         @androidx.annotation.NonNull android.widget.LinearLayout changeBrightness,
                                         @androidx.annotation.NonNull android.widget.ProgressBar changeBrightnessProgress,
                                         @androidx.annotation.NonNull android.widget.LinearLayout changeVolume,
                                         @androidx.annotation.NonNull android.widget.ProgressBar changeVolumeProgress,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.VideoPlayerGestureView gestureResponder,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.GuideSuperCastView guideSuperCastView,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.GuideSuperHDView guideSuperHDView,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.GuideSuperHDInfoView guideSuperHdInfoView,
                                         @androidx.annotation.NonNull android.widget.ImageView imgVolume,
                                         @androidx.annotation.NonNull android.widget.ImageView ivNextVideo,
                                         @androidx.annotation.NonNull android.widget.ImageView ivPlaceholder,
                                         @androidx.annotation.NonNull android.widget.ImageView ivScreenShot,
                                         @androidx.annotation.NonNull VideoPlayerOpBannerBinding layoutOpBanner,
                                         @androidx.annotation.NonNull android.widget.TextView playDebugLabel,
                                         @androidx.annotation.NonNull android.widget.RelativeLayout safeAreaContainer,
                                         @androidx.annotation.NonNull android.widget.LinearLayout screenShotContainer,
                                         @androidx.annotation.NonNull android.widget.SeekBar seekBar,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.FeatureTrialToast speedTrialVipToast,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.StartLoadingView startLoadingView,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.SuperHDLoadingView superHDLoadingView,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.SuperHdStartingView superHdStartingView,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.FastForwardToast toastFastPlaying,
                                         @androidx.annotation.NonNull android.widget.TextView toastSeeking,
                                         @androidx.annotation.NonNull android.widget.LinearLayout topBar,
                                         @androidx.annotation.NonNull android.widget.LinearLayout topToastWrapper,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.VideoAdTrialBanner trailBanner1,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.VideoAdTrialBanner trailBanner2,
                                         @androidx.annotation.NonNull LayoutVideoVipGuideBinding trialEndGuide,
                                         @androidx.annotation.NonNull android.widget.TextView tvContinuePositionToast,
                                         @androidx.annotation.NonNull android.widget.TextView tvDuration,
                                         @androidx.annotation.NonNull android.widget.TextView tvNextVideo,
                                         @androidx.annotation.NonNull android.widget.TextView tvPosition,
                                         @androidx.annotation.NonNull com.mivano.databox.uikit.widgets.TextViewMarquees tvTitle,
                                         @androidx.annotation.NonNull com.mivano.databox.mediaplayer.video.widget.VideoSwitchToast videoQualitySwitchToast
                                        ) {
        // Saved as passed. A binding made by inflate gets the parent here, while one made directly
        // by bind gets whatever view was bound.
        this.rootView = rootView;
        // Assignments follow the parameter order. Each final field must be assigned exactly once
        // in this constructor or compilation fails, so a forgotten assignment after adding a field
        // is caught at build time.
        this.actionMore = actionMore;
        this.adBanner1 = adBanner1;
        this.adBanner2 = adBanner2;
        this.autoNextToast = autoNextToast;
        this.bgMask = bgMask;
        this.bottomBar = bottomBar;
        this.bottomMenuBar = bottomMenuBar;
        this.btnBack = btnBack;
        this.btnCapture = btnCapture;
        this.btnCast = btnCast;
        this.btnFullScreen = btnFullScreen;
        this.btnLocal = btnLocal;
        this.btnLock = btnLock;
        this.btnNext = btnNext;
        this.btnPip = btnPip;
        this.btnPlayPause = btnPlayPause;
        this.btnPlaylist = btnPlaylist;
        this.btnQuality = btnQuality;
        this.btnRetry = btnRetry;
        this.btnRetryTextView = btnRetryTextView;
        this.btnSpeed = btnSpeed;
        this.castControlView = castControlView;
        this.centerLoading = centerLoading;
        this.changeBrightness = changeBrightness;
        this.changeBrightnessProgress = changeBrightnessProgress;
        this.changeVolume = changeVolume;
        this.changeVolumeProgress = changeVolumeProgress;
        this.gestureResponder = gestureResponder;
        this.guideSuperCastView = guideSuperCastView;
        this.guideSuperHDView = guideSuperHDView;
        this.guideSuperHdInfoView = guideSuperHdInfoView;
        this.imgVolume = imgVolume;
        this.ivNextVideo = ivNextVideo;
        this.ivPlaceholder = ivPlaceholder;
        this.ivScreenShot = ivScreenShot;
        // Stores the nested binding that bind built from the view with R.id.layout_op_banner.
        // Views inside that included layout are reached through this object, not through fields of
        // this class.
        this.layoutOpBanner = layoutOpBanner;
        this.playDebugLabel = playDebugLabel;
        this.safeAreaContainer = safeAreaContainer;
        this.screenShotContainer = screenShotContainer;
        this.seekBar = seekBar;
        this.speedTrialVipToast = speedTrialVipToast;
        this.startLoadingView = startLoadingView;
        this.superHDLoadingView = superHDLoadingView;
        this.superHdStartingView = superHdStartingView;
        this.toastFastPlaying = toastFastPlaying;
        this.toastSeeking = toastSeeking;
        this.topBar = topBar;
        this.topToastWrapper = topToastWrapper;
        this.trailBanner1 = trailBanner1;
        this.trailBanner2 = trailBanner2;
        // Stores the nested binding built from the R.id.trial_end_guide view, created the same way
        // as layoutOpBanner.
        this.trialEndGuide = trialEndGuide;
        this.tvContinuePositionToast = tvContinuePositionToast;
        this.tvDuration = tvDuration;
        this.tvNextVideo = tvNextVideo;
        this.tvPosition = tvPosition;
        this.tvTitle = tvTitle;
        // Last assignment. After it, every field refers to what the caller passed in, and nothing
        // in this class changes them later.
        this.videoQualitySwitchToast = videoQualitySwitchToast;
    }

    /**
     * Returns the root stored by the constructor unless the static hook takes the call. For a
     * binding made by inflate this is the parent given to inflate, not a view created from the
     * layout.
     */
    @Override
    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        // Reads the static hook once into a local, so the support check and the dispatch below use
        // the same object even if the field changes in between.
        ISurgeon surgeon = $surgeonFlag;
        // Asks InstrumentAPI whether the hook handles this method's key. Each of the three methods
        // passes its own fixed key string, and the same string goes to the dispatch on the next
        // line.
        if (InstrumentAPI.support(surgeon, "-1582780464")) {
            // Hands the call over with this binding as the only element of the argument array. The
            // result is cast to View, so a hook returning another type throws ClassCastException
            // here, and rootView is not read on this path.
            return (android.view.View) surgeon.surgeon$dispatch("-1582780464", new Object[]{this});
        }
        // Default path, returning the root given to the constructor. It is non-null as long as
        // callers respected the constructor's annotation.
        return rootView;
    }


    /**
     * Adds the layout's views to parent and binds parent, returning a binding whose root is
     * parent. If parent already holds views with these ids, for example from an earlier inflate
     * into the same parent, bind's lookups may resolve to those older views rather than to the new
     * ones.
     */
    @androidx.annotation.NonNull
    public static VideoPlayerControllerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.NonNull android.view.ViewGroup parent) {
        // Same one-time read of the static hook as in getRoot, so both uses below see one object.
        ISurgeon surgeon = $surgeonFlag;
        // Uses inflate's own key. When the hook accepts it, neither the null check nor the
        // inflation below runs.
        if (InstrumentAPI.support(surgeon, "-1394617680")) {
            // Passes inflater then parent, in that order, in the argument array, and returns the
            // hook's result cast to this binding type without inflating anything.
            return (VideoPlayerControllerBinding) surgeon.surgeon$dispatch("-1394617680", new Object[]{inflater, parent});
        }
        // Checked explicitly because the layout is attached to parent and parent is then bound.
        // The hook path above runs before this check, so a null parent reaches the hook unchecked.
        if (parent == null) {
            // The exception message is only the parameter name, unlike the resource-name message
            // bind produces.
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the inflated views to parent.
        // Its return value is ignored, because bind(parent) finds every view by id.
        inflater.inflate(R.layout.video_player_controller, parent);
        // Binds parent itself, so ids are searched among all of parent's descendants. A missing id
        // makes bind throw after the views have already been added to parent, and nothing here
        // removes them again.
        return bind(parent);
    }

    /**
     * Builds a binding over an existing view hierarchy by looking up 57 ids under view, then
     * constructing it with view as the root. Lookups run in alphabetical order of field name and
     * are nested, so each runs only when all before it succeeded; the first null ends the chain,
     * and control falls to the throw at the end. layout_op_banner and trial_end_guide are bound
     * through their own binding classes, whose bind calls are not wrapped here, so anything they
     * throw passes straight out.
     */
    @androidx.annotation.NonNull
    public static VideoPlayerControllerBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // One read of the static hook into a local, as in getRoot and inflate, so the check and
        // the dispatch agree.
        ISurgeon surgeon = $surgeonFlag;
        // Uses bind's own key, distinct from the keys used by getRoot and inflate.
        if (InstrumentAPI.support(surgeon, "-1474359463")) {
            // Forwards view as the single argument. When taken, this path skips all 57 lookups and
            // returns whatever the hook built, cast to this binding type.
            return (VideoPlayerControllerBinding) surgeon.surgeon$dispatch("-1474359463", new Object[]{view});
        }
        // Every child view is required; on the first missing one, id holds its resource id
        int id;
        // First lookup. When action_more is absent, id still holds R.id.action_more at the throw,
        // so the message names it whatever else is missing. For example, binding a view that holds
        // none of these ids reports action_more.
        id = R.id.action_more;
        android.widget.ImageView actionMore = ViewBindings.findChildViewById(view, id);
        if (actionMore != null) {
            // id is overwritten before every lookup, so at the throw it names the view that was
            // being searched. Here it moves from action_more to adBanner1.
            id = R.id.adBanner1;
            com.mivano.databox.mediaplayer.video.widget.VideoAdBanner adBanner1 = ViewBindings.findChildViewById(view, id);
            if (adBanner1 != null) {
                id = R.id.adBanner2;
                com.mivano.databox.mediaplayer.video.widget.VideoAdBanner adBanner2 = ViewBindings.findChildViewById(view, id);
                if (adBanner2 != null) {
                    // Fourth lookup, typed RelativeLayout. A view with this id of another class
                    // fails with ClassCastException on this assignment rather than falling through
                    // to the missing-view message.
                    id = R.id.autoNextToast;
                    android.widget.RelativeLayout autoNextToast = ViewBindings.findChildViewById(view, id);
                    if (autoNextToast != null) {
                        // Fifth lookup. Reached only when actionMore and the three views before it
                        // were all found, as with every nested step that follows.
                        id = R.id.bgMask;
                        android.widget.ImageView bgMask = ViewBindings.findChildViewById(view, id);
                        if (bgMask != null) {
                            id = R.id.bottomBar;
                            android.widget.LinearLayout bottomBar = ViewBindings.findChildViewById(view, id);
                            if (bottomBar != null) {
                                // Uses the snake_case id bottom_menu_bar while the local and field
                                // use camelCase. The message at the end shows the resource entry
                                // name, not the field name.
                                id = R.id.bottom_menu_bar;
                                android.widget.LinearLayout bottomMenuBar = ViewBindings.findChildViewById(view, id);
                                if (bottomMenuBar != null) {
                                    id = R.id.btnBack;
                                    android.widget.ImageView btnBack = ViewBindings.findChildViewById(view, id);
                                    if (btnBack != null) {
                                        id = R.id.btnCapture;
                                        android.widget.ImageView btnCapture = ViewBindings.findChildViewById(view, id);
                                        if (btnCapture != null) {
                                            id = R.id.btnCast;
                                            android.widget.ImageView btnCast = ViewBindings.findChildViewById(view, id);
                                            if (btnCast != null) {
                                                id = R.id.btnFullScreen;
                                                android.widget.ImageView btnFullScreen = ViewBindings.findChildViewById(view, id);
                                                if (btnFullScreen != null) {
                                                    // Twelfth lookup. The local is typed TextView, and
                                                    // the generic findChildViewById result is cast to
                                                    // that type at this assignment.
                                                    id = R.id.btnLocal;
                                                    android.widget.TextView btnLocal = ViewBindings.findChildViewById(view, id);
                                                    if (btnLocal != null) {
                                                        id = R.id.btnLock;
                                                        android.widget.ImageView btnLock = ViewBindings.findChildViewById(view, id);
                                                        if (btnLock != null) {
                                                            id = R.id.btnNext;
                                                            android.widget.ImageView btnNext = ViewBindings.findChildViewById(view, id);
                                                            if (btnNext != null) {
                                                                id = R.id.btnPip;
                                                                android.widget.ImageView btnPip = ViewBindings.findChildViewById(view, id);
                                                                if (btnPip != null) {
                                                                    id = R.id.btnPlayPause;
                                                                    android.widget.ImageView btnPlayPause = ViewBindings.findChildViewById(view, id);
                                                                    if (btnPlayPause != null) {
                                                                        id = R.id.btnPlaylist;
                                                                        android.widget.TextView btnPlaylist = ViewBindings.findChildViewById(view, id);
                                                                        if (btnPlaylist != null) {
                                                                            id = R.id.btnQuality;
                                                                            android.widget.TextView btnQuality = ViewBindings.findChildViewById(view, id);
                                                                            if (btnQuality != null) {
                                                                                // Retry container, the 19th lookup. Its inner text
                                                                                // view is searched next from the root view, not from
                                                                                // this container.
                                                                                id = R.id.btnRetry;
                                                                                android.widget.LinearLayout btnRetry = ViewBindings.findChildViewById(view, id);
                                                                                if (btnRetry != null) {
                                                                                    id = R.id.btnRetryTextView;
                                                                                    android.widget.TextView btnRetryTextView = ViewBindings.findChildViewById(view, id);
                                                                                    if (btnRetryTextView != null) {
                                                                                        id = R.id.btnSpeed;
                                                                                        android.widget.TextView btnSpeed = ViewBindings.findChildViewById(view, id);
                                                                                        if (btnSpeed != null) {
                                                                                            // 22nd lookup, for a project widget type. Only its
                                                                                            // presence and type matter here, and nothing about
                                                                                            // the widget is configured.
                                                                                            id = R.id.castControlView;
                                                                                            com.mivano.databox.mediaplayer.video.widget.CastControlView castControlView = ViewBindings.findChildViewById(view, id);
                                                                                            if (castControlView != null) {
                                                                                                id = R.id.centerLoading;
                                                                                                android.widget.FrameLayout centerLoading = ViewBindings.findChildViewById(view, id);
                                                                                                if (centerLoading != null) {
                                                                                                    // Start of the brightness pair. Container and
                                                                                                    // progress are looked up independently, so a layout
                                                                                                    // with the progress bar but no container still fails
                                                                                                    // here, naming change_brightness.
                                                                                                    id = R.id.change_brightness;
                                                                                                    android.widget.LinearLayout changeBrightness = ViewBindings.findChildViewById(view, id);
                                                                                                    if (changeBrightness != null) {
                                                                                                        id = R.id.change_brightness_progress;
                                                                                                        android.widget.ProgressBar changeBrightnessProgress = ViewBindings.findChildViewById(view, id);
                                                                                                        if (changeBrightnessProgress != null) {
                                                                                                            id = R.id.change_volume;
                                                                                                            android.widget.LinearLayout changeVolume = ViewBindings.findChildViewById(view, id);
                                                                                                            if (changeVolume != null) {
                                                                                                                id = R.id.change_volume_progress;
                                                                                                                android.widget.ProgressBar changeVolumeProgress = ViewBindings.findChildViewById(view, id);
                                                                                                                if (changeVolumeProgress != null) {
                                                                                                                    // 28th lookup. With 27 views already found, a
                                                                                                                    // missing gestureResponder still discards all of
                                                                                                                    // them and throws.
                                                                                                                    id = R.id.gestureResponder;
                                                                                                                    com.mivano.databox.mediaplayer.video.widget.VideoPlayerGestureView gestureResponder = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (gestureResponder != null) {
                                                                                                                        id = R.id.guideSuperCastView;
                                                                                                                        com.mivano.databox.mediaplayer.video.widget.GuideSuperCastView guideSuperCastView = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (guideSuperCastView != null) {
                                                                                                                            id = R.id.guideSuperHDView;
                                                                                                                            com.mivano.databox.mediaplayer.video.widget.GuideSuperHDView guideSuperHDView = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (guideSuperHDView != null) {
                                                                                                                                id = R.id.guideSuperHdInfoView;
                                                                                                                                com.mivano.databox.mediaplayer.video.widget.GuideSuperHDInfoView guideSuperHdInfoView = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (guideSuperHdInfoView != null) {
                                                                                                                                    // Snake_case id img_volume, looked up after the
                                                                                                                                    // three guide views because the parameters follow
                                                                                                                                    // alphabetical order.
                                                                                                                                    id = R.id.img_volume;
                                                                                                                                    android.widget.ImageView imgVolume = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (imgVolume != null) {
                                                                                                                                        id = R.id.ivNextVideo;
                                                                                                                                        android.widget.ImageView ivNextVideo = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (ivNextVideo != null) {
                                                                                                                                            id = R.id.ivPlaceholder;
                                                                                                                                            android.widget.ImageView ivPlaceholder = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (ivPlaceholder != null) {
                                                                                                                                                id = R.id.ivScreenShot;
                                                                                                                                                android.widget.ImageView ivScreenShot = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (ivScreenShot != null) {
                                                                                                                                                    // The included op banner is fetched as a plain View
                                                                                                                                                    // first, because its own binding class, not this
                                                                                                                                                    // one, resolves its inner views.
                                                                                                                                                    id = R.id.layout_op_banner;
                                                                                                                                                    android.view.View layoutOpBannerView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (layoutOpBannerView != null) {
                                                                                                                                                        // Binds the included view right away, before any
                                                                                                                                                        // later id is searched. Whatever
                                                                                                                                                        // VideoPlayerOpBannerBinding.bind throws leaves this
                                                                                                                                                        // method unchanged, and id does not describe that
                                                                                                                                                        // failure.
                                                                                                                                                        VideoPlayerOpBannerBinding layoutOpBanner = VideoPlayerOpBannerBinding.bind(layoutOpBannerView);
                                                                                                                                                        // Lookups resume on the outer view after the nested
                                                                                                                                                        // bind. id is set fresh here, so the value used by a
                                                                                                                                                        // later throw is unaffected by the nested step.
                                                                                                                                                        id = R.id.play_debug_label;
                                                                                                                                                        android.widget.TextView playDebugLabel = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (playDebugLabel != null) {
                                                                                                                                                            id = R.id.safeAreaContainer;
                                                                                                                                                            android.widget.RelativeLayout safeAreaContainer = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (safeAreaContainer != null) {
                                                                                                                                                                id = R.id.screenShotContainer;
                                                                                                                                                                android.widget.LinearLayout screenShotContainer = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (screenShotContainer != null) {
                                                                                                                                                                    id = R.id.seekBar;
                                                                                                                                                                    android.widget.SeekBar seekBar = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (seekBar != null) {
                                                                                                                                                                        // 41st lookup, using the snake_case id
                                                                                                                                                                        // speed_trial_vip_toast. The message for a missing
                                                                                                                                                                        // one uses this id's entry name, not
                                                                                                                                                                        // speedTrialVipToast.
                                                                                                                                                                        id = R.id.speed_trial_vip_toast;
                                                                                                                                                                        com.mivano.databox.mediaplayer.video.widget.FeatureTrialToast speedTrialVipToast = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (speedTrialVipToast != null) {
                                                                                                                                                                            id = R.id.startLoadingView;
                                                                                                                                                                            com.mivano.databox.mediaplayer.video.widget.StartLoadingView startLoadingView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (startLoadingView != null) {
                                                                                                                                                                                id = R.id.superHDLoadingView;
                                                                                                                                                                                com.mivano.databox.mediaplayer.video.widget.SuperHDLoadingView superHDLoadingView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (superHDLoadingView != null) {
                                                                                                                                                                                    id = R.id.superHdStartingView;
                                                                                                                                                                                    com.mivano.databox.mediaplayer.video.widget.SuperHdStartingView superHdStartingView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (superHdStartingView != null) {
                                                                                                                                                                                        // 45th lookup, for toastFastPlaying. toastSeeking
                                                                                                                                                                                        // follows immediately, so a layout missing both
                                                                                                                                                                                        // reports this one.
                                                                                                                                                                                        id = R.id.toastFastPlaying;
                                                                                                                                                                                        com.mivano.databox.mediaplayer.video.widget.FastForwardToast toastFastPlaying = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (toastFastPlaying != null) {
                                                                                                                                                                                            id = R.id.toastSeeking;
                                                                                                                                                                                            android.widget.TextView toastSeeking = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (toastSeeking != null) {
                                                                                                                                                                                                id = R.id.topBar;
                                                                                                                                                                                                android.widget.LinearLayout topBar = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (topBar != null) {
                                                                                                                                                                                                    id = R.id.topToastWrapper;
                                                                                                                                                                                                    android.widget.LinearLayout topToastWrapper = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (topToastWrapper != null) {
                                                                                                                                                                                                        // 49th lookup. trailBanner1 and trailBanner2 are the
                                                                                                                                                                                                        // same class, and only their distinct ids decide
                                                                                                                                                                                                        // which view goes to which field.
                                                                                                                                                                                                        id = R.id.trailBanner1;
                                                                                                                                                                                                        com.mivano.databox.mediaplayer.video.widget.VideoAdTrialBanner trailBanner1 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (trailBanner1 != null) {
                                                                                                                                                                                                            id = R.id.trailBanner2;
                                                                                                                                                                                                            com.mivano.databox.mediaplayer.video.widget.VideoAdTrialBanner trailBanner2 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if (trailBanner2 != null) {
                                                                                                                                                                                                                // The trial-end guide is another included layout,
                                                                                                                                                                                                                // fetched first as a plain View like
                                                                                                                                                                                                                // layout_op_banner.
                                                                                                                                                                                                                id = R.id.trial_end_guide;
                                                                                                                                                                                                                android.view.View trialEndGuideView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (trialEndGuideView != null) {
                                                                                                                                                                                                                    // Builds the nested guide binding before the
                                                                                                                                                                                                                    // remaining six lookups run. Any exception from
                                                                                                                                                                                                                    // LayoutVideoVipGuideBinding.bind passes out of this
                                                                                                                                                                                                                    // method unchanged.
                                                                                                                                                                                                                    LayoutVideoVipGuideBinding trialEndGuide = LayoutVideoVipGuideBinding.bind(trialEndGuideView);
                                                                                                                                                                                                                    // First outer lookup after the second nested bind,
                                                                                                                                                                                                                    // resetting id to an outer-layout constant.
                                                                                                                                                                                                                    id = R.id.tvContinuePositionToast;
                                                                                                                                                                                                                    android.widget.TextView tvContinuePositionToast = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                    if (tvContinuePositionToast != null) {
                                                                                                                                                                                                                        id = R.id.tvDuration;
                                                                                                                                                                                                                        android.widget.TextView tvDuration = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (tvDuration != null) {
                                                                                                                                                                                                                            id = R.id.tvNextVideo;
                                                                                                                                                                                                                            android.widget.TextView tvNextVideo = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                            if (tvNextVideo != null) {
                                                                                                                                                                                                                                id = R.id.tvPosition;
                                                                                                                                                                                                                                android.widget.TextView tvPosition = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (tvPosition != null) {
                                                                                                                                                                                                                                    id = R.id.tvTitle;
                                                                                                                                                                                                                                    com.mivano.databox.uikit.widgets.TextViewMarquees tvTitle = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                    if (tvTitle != null) {
                                                                                                                                                                                                                                        // 57th and last lookup. When it succeeds, every
                                                                                                                                                                                                                                        // local is non-null and the binding is constructed.
                                                                                                                                                                                                                                        id = R.id.video_quality_switch_toast;
                                                                                                                                                                                                                                        com.mivano.databox.mediaplayer.video.widget.VideoSwitchToast videoQualitySwitchToast = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                        if (videoQualitySwitchToast != null) {
                                                                                                                                                                                                                                            // Passes view as the root and the 57 locals
                                                                                                                                                                                                                                            // positionally. The order must match the
                                                                                                                                                                                                                                            // constructor's parameter list exactly, and
                                                                                                                                                                                                                                            // same-typed neighbours such as tvDuration,
                                                                                                                                                                                                                                            // tvNextVideo and tvPosition are not told apart by
                                                                                                                                                                                                                                            // the compiler.
                                                                                                                                                                                                                                            return new VideoPlayerControllerBinding(view,
                                                                                                                                                                                                                                                    actionMore,
                                                                                                                                                                                                                                                    adBanner1,
                                                                                                                                                                                                                                                    adBanner2,
                                                                                                                                                                                                                                                    autoNextToast,
                                                                                                                                                                                                                                                    bgMask,
                                                                                                                                                                                                                                                    bottomBar,
                                                                                                                                                                                                                                                    bottomMenuBar,
                                                                                                                                                                                                                                                    btnBack,
                                                                                                                                                                                                                                                    btnCapture,
                                                                                                                                                                                                                                                    btnCast,
                                                                                                                                                                                                                                                    btnFullScreen,
                                                                                                                                                                                                                                                    btnLocal,
                                                                                                                                                                                                                                                    btnLock,
                                                                                                                                                                                                                                                    btnNext,
                                                                                                                                                                                                                                                    btnPip,
                                                                                                                                                                                                                                                    btnPlayPause,
                                                                                                                                                                                                                                                    btnPlaylist,
                                                                                                                                                                                                                                                    btnQuality,
                                                                                                                                                                                                                                                    btnRetry,
                                                                                                                                                                                                                                                    btnRetryTextView,
                                                                                                                                                                                                                                                    btnSpeed,
                                                                                                                                                                                                                                                    castControlView,
                                                                                                                                                                                                                                                    centerLoading,
                                                                                                                                                                                                                                                    changeBrightness,
                                                                                                                                                                                                                                                    changeBrightnessProgress,
                                                                                                                                                                                                                                                    changeVolume,
                                                                                                                                                                                                                                                    changeVolumeProgress,
                                                                                                                                                                                                                                                    gestureResponder,
                                                                                                                                                                                                                                                    guideSuperCastView,
                                                                                                                                                                                                                                                    guideSuperHDView,
                                                                                                                                                                                                                                                    guideSuperHdInfoView,
                                                                                                                                                                                                                                                    imgVolume,
                                                                                                                                                                                                                                                    ivNextVideo,
                                                                                                                                                                                                                                                    ivPlaceholder,
                                                                                                                                                                                                                                                    ivScreenShot,
                                                                                                                                                                                                                                                    layoutOpBanner,
                                                                                                                                                                                                                                                    playDebugLabel,
                                                                                                                                                                                                                                                    safeAreaContainer,
                                                                                                                                                                                                                                                    screenShotContainer,
                                                                                                                                                                                                                                                    seekBar,
                                                                                                                                                                                                                                                    speedTrialVipToast,
                                                                                                                                                                                                                                                    startLoadingView,
                                                                                                                                                                                                                                                    superHDLoadingView,
                                                                                                                                                                                                                                                    superHdStartingView,
                                                                                                                                                                                                                                                    toastFastPlaying,
                                                                                                                                                                                                                                                    toastSeeking,
                                                                                                                                                                                                                                                    topBar,
                                                                                                                                                                                                                                                    topToastWrapper,
                                                                                                                                                                                                                                                    trailBanner1,
                                                                                                                                                                                                                                                    trailBanner2,
                                                                                                                                                                                                                                                    trialEndGuide,
                                                                                                                                                                                                                                                    tvContinuePositionToast,
                                                                                                                                                                                                                                                    tvDuration,
                                                                                                                                                                                                                                                    tvNextVideo,
                                                                                                                                                                                                                                                    tvPosition,
                                                                                                                                                                                                                                                    tvTitle,
                                                                                                                                                                                                                                                    videoQualitySwitchToast);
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
        // Reached only when some lookup returned null, since the one successful path returns
        // inside the nest. getResourceName turns id into the full resource name: if seekBar was
        // the first missing view, the text has the form package:id/seekBar.
        String missingId2 = view.getResources().getResourceName(id);
        // Fails with NullPointerException carrying the first missing name only. Views found before
        // it are dropped, and views missing after it are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
