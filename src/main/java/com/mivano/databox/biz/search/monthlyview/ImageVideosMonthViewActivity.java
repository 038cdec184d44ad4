/*
 * A full-screen screen that shows monthly-grouped image and video results for the free-text query
 * named in its intent extras. onCreate reads the extras, builds the filter sheet, styles the
 * window, sets up the action bar (which shows the query), then places ImagesVideosMonthlyFragment
 * in frame_container. The "more" button opens the filter sheet. The sheet's choices come back here
 * through FilterListener: each removes any no-results fragment, forwards the choice to the monthly
 * fragment and swaps the button icon. The fragment reports empty results through ResultListener,
 * and this activity answers by adding a NoSearchResultsFragment on top in the same container.
 */
package com.mivano.databox.biz.search.monthlyview;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.mivano.databox.R;
import com.mivano.databox.base.BaseUIActivity;
import com.mivano.databox.biz.BaseActivity;
import com.mivano.databox.biz.home.HomeActionBarButton;
import com.mivano.databox.biz.search.noresults.NoSearchResultsFragment;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.StatusBarHelper;

public class ImageVideosMonthViewActivity extends BaseActivity implements MonthlyViewFilterBottomSheetDialogFragment.FilterListener, ImagesVideosMonthlyFragment.ResultListener {

    /**
     * Keys for the intent extras read in onCreate; callers must use these to pass the query, the
     * initial media type and the album flag.
     */
    public static final String EXTRA_QUERY_FREE_TEXT = "intent_query_free_text";
    public static final String EXTRA_IS_VIDEO_INITIALLY = "intent_is_video_display_initially";

    public static final String EXTRA_IS_ALBUM = "intent_is_album";
    /**
     * The space reserved on each side of the title, in dp; initActionBar subtracts it twice from
     * the screen width.
     */
    private static final float titleMarginDp = 100.0f;


    private String queryText;
    private boolean isVideoInitially;
    private boolean isAlbum;

    // actionbar
    private View actionBarView;
    private View backButton;
    private HomeActionBarButton moreButton;
    private TextView titleView;
    private TextView subtitleView;

    private ImagesVideosMonthlyFragment monthlyFragment;
    private MonthlyViewFilterBottomSheetDialogFragment filterSheet;

    // keep reference in order to remove it when the user switches the filter type
    private Fragment resultFragment;

    /**
     * Used as the action bar's top margin, because the window is laid out underneath the status
     * bar.
     */
    private int getStatusBarHeight() {
        return StatusBarHelper.getStatusBarHeight(this);
    }


    /**
     * Does nothing when no no-results fragment is shown, so switching filters repeatedly is
     * harmless.
     */
    private void removeResultFragment() {
        if (resultFragment == null) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .remove(resultFragment)
                .commit();
        // Cleared so the next call sees no fragment and does nothing.
        resultFragment = null;
    }

    private void initActionBar() {

        actionBarView = findViewById(R.id.rl_action_bar);
        backButton = findViewById(R.id.action_back);
        moreButton = findViewById(R.id.action_button_more);
        titleView =  findViewById(R.id.file_preview_title);
        subtitleView = findViewById(R.id.file_preview_subtitle);

        subtitleView.setVisibility(View.GONE);

        // The cast requires that the action bar's parent uses margin layout params. The top margin
        // pushes the bar below the status bar, which covers the content because of the layout
        // flags set in setupWindowStyle.
        ViewGroup.MarginLayoutParams marginLayoutParams =  (ViewGroup.MarginLayoutParams)actionBarView.getLayoutParams();
        marginLayoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        actionBarView.setLayoutParams(marginLayoutParams);

        // For example, if 100dp converts to 300px on a screen 1080px wide, the title may be at
        // most 1080 - 600 = 480px wide.
        titleView.setMaxWidth(DensityUtil.getDisplayMetrics(this).widthPixels - 2 * DensityUtil.dpToPx(this, titleMarginDp));

        // queryText must already have been read from the intent, which onCreate does before
        // calling this method.
        titleView.setText(queryText);

        moreButton.setOnClickListener(this::onMoreClick);
        backButton.setOnClickListener(view -> onBackClick(view));


    }

    private void showMonthlyFragment() {
        // replace, not add, so the container starts with only the results fragment; a no-results
        // fragment is later added on top of it.
        monthlyFragment = ImagesVideosMonthlyFragment.newInstance(isAlbum,isVideoInitially);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container,monthlyFragment)
                .commit();
    }

    private void onMoreClick(View view) {
        showFilterSheet();
    }

    private void onBackClick(View view) {
        exitPage();
    }

    private void exitPage() {
        // overridePendingTransition runs after finish() so that the slide animation applies to
        // this exit.
        finish();

        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    private void showFilterSheet() {
        // The sheet is built in onCreate. The isAdded check stops a second tap from adding the
        // sheet again while it is still showing.
        if (filterSheet ==null || filterSheet.isAdded()){
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(filterSheet,"");
        // The empty tag identifies nothing. Committing synchronously makes isAdded() true at once,
        // so the check above sees the sheet even after a quick second tap; the commit is also
        // allowed after the state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    private void setupWindowStyle() {

        if (getWindow() == null) {
            return;
        }

        // Lets the content draw behind the status bar; initActionBar makes up for this with a top
        // margin.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );

        // The status bar colour and dark text are set only when ThemeHelper.j() returns false.
        if (!ThemeHelper.j()) {
            // for 状态栏文字颜色
            int color = getResources().getColor(R.color.ui_group_secondary);
            getWindow().setStatusBarColor(color);

            // API 23 (M) is the first version on which the platform helper for dark status bar
            // text applies.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                StatusBarHelper.setStatusBarTextDark(getWindow(), true);
            }

            // Only one of the two ROM-specific helpers runs, and type B is checked first.
            if (BaseUIActivity.isRomTypeB()) {
                StatusBarHelper.setStatusBarTextDarkRomTypeB(getWindow(), true);
            } else if (BaseUIActivity.isRomTypeA()) {
                StatusBarHelper.setStatusBarTextDarkRomTypeA(this, true);
            }
        }
    }

    // =================================================================
    // listener of bottom sheet
    // =================================================================

    @Override
    public void selectVideosOnly() {

        // Every filter callback follows the same three steps: remove the no-results fragment,
        // forward the choice to the results fragment, then update the icon. The dotted menu icon
        // marks a narrowed filter, and the plain one marks "all".
        removeResultFragment();

        if (monthlyFragment != null) {
            monthlyFragment.selectVideosOnly();
        }
        moreButton.setIcon(getString(R.string.MenuDot));
    }

    @Override
    public void selectAll() {
        removeResultFragment();
        if (monthlyFragment != null) {
            monthlyFragment.selectAll();
        }

        moreButton.setIcon(getString(R.string.Menu));
    }

    @Override
    public void onNoResults(boolean showingVideos, String query) {
        showNoResults(showingVideos, query);
    }

    public void showNoResults(boolean showingVideos, String query) {
        // The placeholder image depends on whether videos were being shown. The reference is kept
        // so that the next filter switch removes this fragment.
        resultFragment = NoSearchResultsFragment.newInstance(query, showingVideos ? R.drawable.ic_no_videos_results : R.drawable.ic_no_images_results);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_container, resultFragment)
                .commit();
    }

    // =================================================================
    // life cycle
    // =================================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for analytics before any content is set.
        AnalyticsTracker.register(this);

        setContentView(R.layout.activity_search_month_view);
        // On API 28 (P) and later, content may extend into a display cutout on the short edges,
        // which matches the full-screen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // queryText is null if the caller passed no query extra; both boolean extras default to
        // false.
        queryText = getIntent().getStringExtra(EXTRA_QUERY_FREE_TEXT);
        isVideoInitially = getIntent().getBooleanExtra(EXTRA_IS_VIDEO_INITIALLY,false);
        isAlbum = getIntent().getBooleanExtra(EXTRA_IS_ALBUM,false);

        // The sheet's first checked option matches the media type the results start with.
        filterSheet = MonthlyViewFilterBottomSheetDialogFragment.newInstance(isVideoInitially? MonthlyViewFilterBottomSheetDialogFragment.FILTER_VIDEOS_ONLY: MonthlyViewFilterBottomSheetDialogFragment.FILTER_IMAGES_ONLY);

        // The window is styled before initActionBar, whose margin assumes that content draws under
        // the status bar.
        setupWindowStyle();

        initActionBar();

        showMonthlyFragment();
    }

    @Override
    public void selectImagesOnly() {
        removeResultFragment();
        if (monthlyFragment != null) {
            monthlyFragment.selectImagesOnly();
        }

        moreButton.setIcon(getString(R.string.MenuDot));
    }
}
