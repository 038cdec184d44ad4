/*
 * Runs a media editing screen. It feeds the session's project into a compositing player that draws
 * on a texture view, sizes the preview to the project's aspect ratio, and shows editor modules as
 * fragments inside container views. Subclasses supply the layout and the lifecycle hooks.
 * getContainView must be called before create, because create finds every view through the layout
 * it inflates. The page lifecycle methods notify the player before calling the matching hook, and
 * destroy runs the hook first, then releases the media editor, the player and the modules.
 */
package com.taobao.taopai.container.edit;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentManager;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.AspectRatioBinding;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.session.SessionBootstrap;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.taopai.container.edit.base.Size;
import com.taobao.taopai.container.edit.comprovider.CompositorContext;
import com.taobao.taopai.container.edit.comprovider.DefaultVideoSupply;
import com.taobao.taopai.container.edit.impl.BuildInModuleFactory;
import com.taobao.taopai.container.edit.module.EditorModuleManager;
import com.taobao.taopai.container.edit.module.show.ModuleShowGroup;
import com.taobao.taopai.container.edit.module.show.fragment.EditorFragment;
import com.taobao.taopai.container.edit.module.show.fragment.EmptyFragment;
import com.taobao.taopai.container.edit.module.show.fragment.FragmentEditorModule;
import com.taobao.taopai.custom.CustomManager;
import com.taobao.taopai.graphics.TextureViewSurfaceHolder;
import com.taobao.taopai.media.MediaPlayer2;

import java.util.List;

public abstract class BaseEditorContainer{
    public final ActivityCallback mActivityCallback;
    public final SessionClient mSessionClient;
    public final TaopaiParams mTaopaoParameters;
    /**
     * Used only in initSessison, to create the player.
     */
    private final SessionBootstrap mSessionBootstrap;
    public final EditorModuleManager mModuleManager;
    public AspectRatioBinding mBindingAspectRatio;
    private final FragmentManager mFragmentManager;
    private Activity mActivity;
    private View mPreviewContainerView;
    private View mContainView;
    /**
     * Null until create, so the lifecycle methods skip the player when called before it.
     */
    private CompositingPlayerWrap mCompositingPlayer;
    private MediaEditorManager mMediaEditorManager;
    private View mBtnPlay;
    /**
     * Read by setAspectRatio; updateOrientation changes it and lays out the preview again.
     */
    public int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Stores the parameters in the CustomManager singleton and loads the module config before any
     * view exists. Views, the player and the media editor are built later, in create.
     */
    public BaseEditorContainer(Activity activity, FragmentManager fragmentManager, SessionClient sessionClient, TaopaiParams taopaiParams, SessionBootstrap sessionBootstrap, ActivityCallback activityCallback) {
        mActivityCallback = activityCallback;
        mSessionClient = sessionClient;
        mTaopaoParameters = taopaiParams;
        mSessionBootstrap = sessionBootstrap;
        CustomManager.getInstance().setTaopaiParameters(mTaopaoParameters);
        mModuleManager = new EditorModuleManager();
        mModuleManager.addModuleFactory(new BuildInModuleFactory());
        // 载入模块配置
        mModuleManager.loadConfig(activity);
        mFragmentManager = fragmentManager;
        mActivity = activity;
    }

    /**
     * Ignores the state arguments and sets the button's activated state from whether the player is
     * actually playing, not from the target state that the click handler toggles.
     */
    private void doPlayStateChanged(MediaPlayer2 player, int newState, int oldState) {
        if (mCompositingPlayer == null) {
            return;
        }
        boolean playing = mCompositingPlayer.getPlayer().isPlaying();
        mBtnPlay.setActivated(playing);
    }

    /**
     * Forces the PUBLISH sub-mission and creates the player on the shared texture view. The aspect
     * ratio binding must exist before setAspectRatio runs, because that method reads its view.
     */
    private void initSessison() {
        SessionClient sessionClient = mSessionClient;
        sessionClient.setSubMission(SubMission.PUBLISH);
        Project project = sessionClient.getProject();
        mPreviewContainerView = findViewById(R.id.ly_taopai_preview_overlay_container);
        mBindingAspectRatio = new AspectRatioBinding(mPreviewContainerView);
        TextureView shareView = (TextureView) findViewById(R.id.taopai_share_surface);
        TextureViewSurfaceHolder shareHolder = new TextureViewSurfaceHolder(shareView);
        // 主动设置SurfaceTexture大小为视频尺寸，不随View大小变化
        shareHolder.setFixedSize(project.getWidth(), project.getHeight());
        mCompositingPlayer = new CompositingPlayerWrap(mSessionBootstrap.createPlayer(sessionClient, shareHolder));
        setAspectRatio(ProjectCompat.getAspectRatio(project));
        mCompositingPlayer.getPlayer().setProject(project);
    }

    /**
     * A tap flips the requested (target) playing state rather than the current one, so a tap
     * during startup reverses the request. The button's look follows the real state through
     * doPlayStateChanged.
     */
    private void initView() {
        mBtnPlay = findViewById(R.id.taopai_editor_playback_btn);
        mBtnPlay.setActivated(false);
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompositingPlayer != null) {
                    boolean playing = mCompositingPlayer.getPlayer().isTargetPlaying();
                    mCompositingPlayer.getPlayer().setTargetPlaying(!playing);
                }
            }
        });
    }

    /**
     * A landscape screen, or a screen whose width/height ratio equals exactly the constant while
     * the video is portrait, gets a column 9:16 wide, centred. For example, a 1920x1080 screen
     * gives width 9*1080/16 = 607 and left margin (1920-607)/2 = 656. Portrait gets full width
     * with no margin.
     */
    private void setAspectRatio(float aspectRatio) {
        View view = mBindingAspectRatio.getView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        int screenW = ScreenUtils.getScreenWidth(mActivity);
        int screenH = ScreenUtils.getScreenHeight(mActivity);

        // Float equality is exact, so only a screen ratio that evaluates to this very value
        // matches.
        boolean checkAspect = ((float) screenW) / (float) (screenH) == 0.88709676F && aspectRatio < 1;
        // If the orientation is neither landscape nor portrait and the check fails, the width and
        // left margin stay as they were.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE || checkAspect) {
            params.width = 9 * screenH / 16;
            params.leftMargin = (screenW - params.width) / 2;
        } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = screenW;
            params.leftMargin = 0;
        }

        // Ratios wider than square, and exactly square, get a top margin from resources and top
        // gravity. Exactly 0.75 gets top gravity only. Any other ratio keeps its previous margin
        // and gravity.
        if (aspectRatio > 1) {
            params.topMargin = mActivity.getResources().getDimensionPixelOffset(R.dimen.taopai_share_video_16_9_margin_top);
            mBindingAspectRatio.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        } else if (aspectRatio == 1) {
            params.topMargin = mActivity.getResources().getDimensionPixelOffset(R.dimen.taopai_share_video_1_1_margin_top);
            mBindingAspectRatio.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        } else if (aspectRatio == 0.75f) {
            //3:4 ratio
            mBindingAspectRatio.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        }
        view.setLayoutParams(params);
        mBindingAspectRatio.setAspectRatio(aspectRatio);
    }

    /**
     * The order matters. initSessison builds the player that DefaultVideoSupply wraps, the media
     * editor must exist before the module manager receives it, and onCreate runs last so
     * subclasses see a fully wired editor.
     */
    public final void create() {
        initSessison();
        DefaultVideoSupply compositionSupply = new DefaultVideoSupply(mCompositingPlayer);
        CompositorContext ctx = new CompositorContext();
        ctx.setSupply(compositionSupply);
        mMediaEditorManager = new MediaEditorManager(mSessionClient, mSessionClient.getProject(), ctx);
        mModuleManager.setMediaEditManager(mMediaEditorManager, mTaopaoParameters);
        mCompositingPlayer.addOnStateChangedCallback(this::doPlayStateChanged);
        initView();
        onCreate();
    }

    /**
     * Both factories bind the group to this container's module manager and fragment manager.
     */
    public final ModuleShowGroup createOverlayModuleShowGroup(@IdRes int containerViewId) {
        return new OverlayModuleShowGroup(containerViewId);
    }

    public final ModuleShowGroup createReplaceModuleShowGroup(@IdRes int containerViewId) {
        return new ReplaceModuleShowGroup(containerViewId);
    }

    /**
     * onDestroy runs first, so subclasses still have the player and editor while they clean up.
     * The module manager and the customizer are released even if create never ran.
     */
    public final void destroy() {
        onDestroy();
        if (mMediaEditorManager != null) {
            mMediaEditorManager.destroy();
        }
        if (mCompositingPlayer != null) {
            mCompositingPlayer.getPlayer().close();
            mCompositingPlayer.removeOnStateChangedCallback(this::doPlayStateChanged);
        }
        // 销毁编辑模块资源
        mModuleManager.destroy();
        CustomManager.getInstance().destoryCustomizer();
    }

    /**
     * The cast is unchecked: a wrong target type fails with ClassCastException where the result is
     * used. Before getContainView has inflated the layout, this throws NullPointerException.
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        return (T) mContainView.findViewById(id);
    }

    public final Activity getActivity() {
        return mActivity;
    }

    /**
     * Inflates through the subclass only on the first call; later calls return the same view.
     */
    public final View getContainView() {
        if (mContainView == null) {
            mContainView = onCreateContainView(LayoutInflater.from(mActivity));
        }
        return mContainView;
    }

    public final List<EditorModuleManager.ModuleGroupDescriptor> getModuleGroupDescriptors(String group) {
        return mModuleManager.getModuleGroupItems(group);
    }

    public final View getPreviewContainerView() {
        return mPreviewContainerView;
    }

    /**
     * Unlike getContainView, returns null if the layout has not been inflated yet.
     */
    public final View getRootContainerView() {
        return mContainView;
    }

    /**
     * Reads the current project on each call, so a change to the project size shows up here.
     */
    public final Size getVideoSize() {
        Project project = mSessionClient.getProject();
        return new Size(project.getWidth(), project.getHeight());
    }

    /**
     * rollback true discards the module's edits; false commits them.
     */
    public final void moduleEditDone(EditorModuleManager.ModuleGroupDescriptor item, boolean rollback) {
        if (rollback) {
            mModuleManager.moduleRollback(item);
        } else {
            mModuleManager.moduleCommit(item);
        }
    }

    /**
     * pause, resume, start and stop all notify the player before the subclass hook.
     */
    public final void pause() {
        if (mCompositingPlayer != null) {
            mCompositingPlayer.getPlayer().onPagePause();
        }
        onPause();
    }

    public final void resume() {
        if (mCompositingPlayer != null) {
            mCompositingPlayer.getPlayer().onPageResume();
        }
        onResume();
    }

    public final void start() {
        if (mCompositingPlayer != null) {
            mCompositingPlayer.getPlayer().onPageStart();
        }
        onStart();
    }

    public final void stop() {
        if (mCompositingPlayer != null) {
            mCompositingPlayer.getPlayer().onPageStop();
        }
        onStop();
    }

    /**
     * Must run after create, because setAspectRatio uses the binding made in initSessison.
     */
    public void updateOrientation(int orientation) {
        mOrientation = orientation;
        setAspectRatio(ProjectCompat.getAspectRatio(mSessionClient.getProject()));
    }

    /**
     * By default the container does not consume the back press.
     */
    public boolean backPressed() {
        return false;
    }

    public abstract void onCreate();

    /**
     * Called once, from getContainView.
     */
    public abstract View onCreateContainView(LayoutInflater inflater);

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();

    /**
     * Calls back into the hosting activity.
     */
    public interface ActivityCallback {

        void finish();

        void gotoMergeActivity();

        void openSelectCover();
    }

    /**
     * Shows a module's fragment in a container over the preview and only toggles that container's
     * visibility. Playback and the container's size are left unchanged.
     */
    public final class OverlayModuleShowGroup extends ModuleShowGroup {

        private final int mContainerViewId;

        private OverlayModuleShowGroup(@IdRes int containerViewId) {
            super(mModuleManager);
            mContainerViewId = containerViewId;
        }

        @Override
        public void doHide(String name, FragmentEditorModule module) {
            FragmentManager fm = mFragmentManager;
            EditorFragment fragment = module.getFragment();
            // Removes the fragment and then hides its container.
            fm.beginTransaction().remove(fragment).commit();
            BaseEditorContainer.this.findViewById(mContainerViewId).setVisibility(View.GONE);
        }

        @Override
        public boolean doShow(int w, int h, String name, FragmentEditorModule module) {
            EditorFragment fragment = module.getFragment();
            // 检查是否能够支持预览窗口展示编辑
            if (fragment == null) {
                return false;
            }
            BaseEditorContainer.this.findViewById(mContainerViewId).setVisibility(View.VISIBLE);
            FragmentManager fm = mFragmentManager;
            fm.beginTransaction().replace(mContainerViewId, fragment).commit();
            return true;
        }
    }

    /**
     * Shows a module's fragment in a container resized for it. On hide it swaps in an empty
     * fragment instead of removing one, resumes playback, and reports show and hide, with size and
     * duration, to the listener.
     */
    public final class ReplaceModuleShowGroup extends ModuleShowGroup {

        private final int mContainerViewId;
        private final EmptyFragment mHideFragment;
        /**
         * Size from the most recent doShow, passed along on hide; null if doHide runs before any
         * show.
         */
        private Size mSize;

        private ReplaceModuleShowGroup(@IdRes int containerViewId) {
            super(mModuleManager);
            mContainerViewId = containerViewId;
            mHideFragment = new EmptyFragment();
        }

        /**
         * Full width and one third of the height. For example, 1080x1920 gives 1080x640.
         */
        private Size getDefaultSize(int w, int h) {
            return new Size(w, h / 3);
        }

        @Override
        public void doHide(String name, FragmentEditorModule module) {
            FragmentManager fm = mFragmentManager;
            fm.beginTransaction()
                    .replace(mContainerViewId, mHideFragment)
                    .disallowAddToBackStack()
                    .commit();
            mBtnPlay.setVisibility(View.GONE);
            // Hiding a module always restarts playback and hides the play button.
            mCompositingPlayer.getPlayer().setTargetPlaying(true);
            mModuleShowListener.onModuleHide(name, mSize, module.getHideDuration());
        }

        @Override
        public boolean doShow(int w, int h, String name, FragmentEditorModule module) {
            EditorFragment fragment = module.getFragment();
            // 检查是否能够支持预览窗口展示编辑
            if (fragment == null) {
                return false;
            }
            // The module's own size wins; the default is used only when the module returns null.
            Size size = module.getCandidateSize(w, h);
            if (size == null) {
                size = getDefaultSize(w, h);
            }
            mSize = size;
            // 整理布局
            View view = BaseEditorContainer.this.findViewById(mContainerViewId);
            // Changes the existing layout params in place instead of setting new ones on the view.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = size.height;
            params.width = size.width;

            FragmentManager fm = mFragmentManager;
            fm.beginTransaction()
                    .replace(mContainerViewId, fragment)
                    .disallowAddToBackStack()
                    .commit();
            BaseEditorContainer.this.findViewById(mContainerViewId).setVisibility(View.VISIBLE);
            mModuleShowListener.onModuleShow(name, size, module.getEnterDuration());
            // The play button is visible only while a module is shown in this group.
            mBtnPlay.setVisibility(View.VISIBLE);
            return true;
        }
    }
}
