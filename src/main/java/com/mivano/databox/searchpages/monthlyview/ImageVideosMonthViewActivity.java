/*
 * Shows a full-screen, month-ordered grid of images and videos for one search query. Another
 * activity starts it through open, which passes the query and an album flag as intent extras.
 * onCreate reads those extras, builds the action bar and places the monthly fragment in
 * frame_container. The more button shows a filter bottom sheet. Its all, images-only or
 * videos-only choice comes back through the callback methods, which drop any no-results page,
 * forward the choice to the monthly fragment and switch the button icon; when the fragment reports
 * no results, a no-results page is added on top in the same container.
 */
package com.mivano.databox.searchpages.monthlyview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics;
import com.mivano.common.activity.BaseActivity;
import com.mivano.common.activity.BaseUIActivity;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.spm.SpmUtil;
import com.mivano.common.util.ImmersiveStatusBarUtil;
import com.mivano.common.util.dark.DarkThemeManager;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.search.SearchQuery;
import com.mivano.databox.searchpages.R;
import com.mivano.databox.searchpages.noresults.NoSearchResultsFragment;
import com.mivano.databox.uikit.actionbar.HomeActionBarButton;

import java.io.Serializable;

/**
 * 以月视图的次序显示所有的照片和视频
 */

public class ImageVideosMonthViewActivity extends BaseActivity
        implements ImagesVideosMonthlyFragment.ImagesVideosMonthlyCallback, MonthlyViewFilterBottomSheetDialogFragment.IMonthlyViewFilterBottomSheetCallback {
    /**
     * Extra keys shared by open and onCreate; onCreate reads the query back with
     * getSerializableExtra.
     */
    public static final String INTENT_SEARCH_QUERY = "intent_search_query";
    public static final String INTENT_IS_ALBUM = "intent_is_album";
    public static final float MARGIN_HORIZONTAL_DP = 100;

    public SearchQuery mSearchQuery;
    public boolean mIsAlbum;


    //ActionBar
    public View mActionBar;
    public View mBtBack;
    public HomeActionBarButton mBtMore;
    public TextView mTitle;
    public TextView mSubTitle;

    public ImagesVideosMonthlyFragment mMonthlyViewFragment;
    /**
     * Non-null only while a no-results page is shown; hideNoResultsFragment relies on this to skip
     * the removal.
     */
    public Fragment mNoResultsFragment;

    public MonthlyViewFilterBottomSheetDialogFragment mFilterDialog;

    public static void open(Activity a, SearchQuery searchQuery, boolean isAlbum) {
        // An inactive calling activity or a null query stops here with a trace, and nothing is
        // started.
        if(!DeviceUtilKt.isActivityActive(a) || searchQuery == null) {
            TraceUtil.trace("[NavUtil]nav2MonthViewSearchResultsActivity param error");
            return;
        }
        Intent it = new Intent(a, ImageVideosMonthViewActivity.class);
        it.putExtra(INTENT_SEARCH_QUERY, searchQuery);
        it.putExtra(INTENT_IS_ALBUM, isAlbum);
        a.startActivity(it);
        // The screen slides up on entry; onActionBarBackPressed pairs this with slide_out_down on
        // exit.
        a.overridePendingTransition(R.anim.slide_in_up, R.anim.keep_off_black_anim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SpmUtil.startAutoExposure(this);
        // The layout must be set before initActionBar looks up its views by id.
        setContentView(R.layout.activity_search_month_view);
        if(Build.VERSION.SDK_INT >= Build. VERSION_CODES.P){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //允许使用短出口区域
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        Serializable param = getIntent().getSerializableExtra(INTENT_SEARCH_QUERY);
        // Only a SearchQuery value is taken from the extra; anything else leaves mSearchQuery
        // untouched.
        if(param instanceof SearchQuery) {
            mSearchQuery = (SearchQuery) param;
        }
        mIsAlbum = getIntent().getBooleanExtra(INTENT_IS_ALBUM, false);
        // Created once so that every tap on the more button reuses this same dialog instance.
        mFilterDialog = MonthlyViewFilterBottomSheetDialogFragment.newInstance(0);

        // Order matters: initActionBar puts mSearchQuery's free text in the title, and
        // initFragment passes mSearchQuery and mIsAlbum on, so both run after the extras are read.
        showStatusBar();
        initActionBar();
        initFragment();
    }

    private void showStatusBar() {
        if (getWindow() == null) {
            return;
        }
        // With these flags the content extends under the status bar, which is why initActionBar
        // pushes the action bar down.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        //if we are not currently in dark mode
        if (!DarkThemeManager.isDarkMode()) {
            // The colour and helper calls below happen in light mode only; in dark mode all of
            // them are skipped.
            getWindow().setStatusBarColor(getResources().getColor(R.color.ui_group_secondary));
            //if we are on 6.0 or later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ImmersiveStatusBarUtil.setStatusBarModeFor6_0(getWindow(), true);
            }
            if (BaseUIActivity.isXiaomi()) {
                ImmersiveStatusBarUtil.setStatusBarFontForMiui(getWindow(), true);
            } else if (BaseUIActivity.isMeizu()) {
                ImmersiveStatusBarUtil.setStatusBarFontForMeizu(this, true);
            }
        }

    }

    private void initActionBar() {
        mActionBar = findViewById(R.id.rl_action_bar);
        mBtBack = findViewById(R.id.action_back);
        mBtMore = findViewById(R.id.action_button_more);
        mTitle = findViewById(R.id.file_preview_title);
        mSubTitle = findViewById(R.id.file_preview_subtitle);

        mSubTitle.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mActionBar.getLayoutParams();
        // A top margin equal to the status bar height keeps the action bar clear of the status bar
        // that the content now overlaps.
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        mActionBar.setLayoutParams(layoutParams);

        // Leaves twice the dp2px value of 100 dp free: if that value is 300 px on a display 1080
        // px wide, the title is capped at 1080 - 600 = 480 px.
        mTitle.setMaxWidth(DisplayMetrics.getwidthPixels(DeviceUtilKt.getDefaultDisplayMetric(this)) - DeviceUtilKt.dp2px(this, MARGIN_HORIZONTAL_DP) * 2);
        mTitle.setText(mSearchQuery.getFreeText());

        mBtMore.setOnClickListener((View v) -> {
            onActionBarMoreClick();
        });

        mBtBack.setOnClickListener((View v) -> {
            onActionBarBackPressed();
        });
    }

    private void onActionBarMoreClick(){
        // Skipped while the dialog is added, so the same fragment instance is never added twice.
        if(mFilterDialog != null && !mFilterDialog.isAdded()){
            FragmentManager fragMan = getSupportFragmentManager();
            FragmentTransaction transation = fragMan.beginTransaction();
            transation.add(mFilterDialog, "");
            // A synchronous commit makes isAdded true before this returns, so an immediate second
            // tap is caught by the check above; it is also allowed after the state has been saved.
            transation.commitNowAllowingStateLoss();
        }
    }

    private void initFragment() {
        mMonthlyViewFragment = ImagesVideosMonthlyFragment.newInstance(mSearchQuery, mIsAlbum);
        // replace removes whatever frame_container held before the monthly fragment goes in.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, mMonthlyViewFragment)
                .commit();
    }

    private int getStatusBarHeight() {
        return ImmersiveStatusBarUtil.getStatusBarHeight(this);
    }

    private void onActionBarBackPressed() {
        finish();
        overridePendingTransition(R.anim.keep_off_black_anim, R.anim.slide_out_down);
    }

    public void addNoResultsFrag(String textContent) {
        // add, not replace, stacks the no-results page over the monthly fragment, which stays in
        // place and shows again once this page is removed.
        mNoResultsFragment = NoSearchResultsFragment.newInstance(textContent, R.drawable.ic_gallery_core);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_container, mNoResultsFragment)
                .commit();
    }

    public final void hideNoResultsFragment() {
        if (mNoResultsFragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(mNoResultsFragment).commit();
        // Cleared so that later calls find nothing and return early.
        mNoResultsFragment = null;
    }

    @Override
    public void onAllVideosAndImagesSelected() {
        // Each filter choice first drops the no-results page, then forwards the choice only if the
        // monthly fragment exists.
        hideNoResultsFragment();
        if (mMonthlyViewFragment != null) {
            mMonthlyViewFragment.onAllVideosAndImagesSelected();
        }
        // The plain Menu icon marks the unfiltered state, while the videos-only and images-only
        // choices set MenuDot.
        mBtMore.setIcon(getString(R.string.Menu));
    }

    @Override
    public void onVideosOnlySelected() {
        hideNoResultsFragment();
        if (mMonthlyViewFragment != null) {
            mMonthlyViewFragment.onVideosOnlySelected();
        }
        mBtMore.setIcon(getString(R.string.MenuDot));
    }

    @Override
    public void onImagesOnlySelected() {
        hideNoResultsFragment();
        if (mMonthlyViewFragment != null) {
            mMonthlyViewFragment.onImagesOnlySelected();
        }
        mBtMore.setIcon(getString(R.string.MenuDot));
    }

    @Override
    public void onNoResults(String label) {
        // Reached from the monthly fragment through ImagesVideosMonthlyCallback.
        addNoResultsFrag(label);
    }
}
