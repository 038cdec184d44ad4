/*
 * Screen for picking background music. On create it injects a DataService and builds a two-page
 * pager of TPSelectMusicFragment instances (recommended, then favourites) plus a four-column
 * category grid, then requests the category list. The first returned category feeds the first page
 * and tab title. Tapping a grid category routes to another page under request code 5, and an OK
 * result from it is forwarded to this activity's caller before finishing. Playback through the
 * MusicPlayManager singleton is stopped on page switches, listened to only between onResume and
 * onPause, and released on destroy.
 */
package com.taobao.taopai.business.music2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taobao.taopai.business.DaggerDownloadableContentComponent;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.ShareBaseActivity;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.music.IAudioPlayListener;
import com.taobao.taopai.business.music.MusicPlayManager;
import com.taobao.taopai.business.music2.adapter.MusicCategoryAdapter;
import com.taobao.taopai.business.music2.adapter.MusicFragmentAdapter;
import com.taobao.taopai.business.music2.adapter.OnCategorySelectListener;
import com.taobao.taopai.business.music2.request.category.MusicCategoryModel;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.ut.MusicPageTracker;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.taopai.business.util.TPUTUtil;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class TPSelectMusicActivity extends ShareBaseActivity {

    private MusicCategoryAdapter mCategoryAdapter;
    private TextView mTypeTipTextView;
    private TPSelectMusicFragment mMusicFragment;
    private TPSelectMusicFragment mLikeFragment;
    @Inject
    public DataService mDataService;

    private RecyclerView mCategoryList;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView mCloseBtn;
    private Context mContext;
    private TaopaiParams params;


    /**
     * Index of the visible pager page (0 recommended, 1 favourites), kept by onPageSelected and
     * read by onResume.
     */
    private int mCurrentPositon = 0;


    private CompositeDisposable disposable;
    /**
     * Callers read the chosen music from the returned intent under "music_info"; gives null when
     * the extra is absent.
     */
    public static MusicInfo getSelectedMusic(Intent data) {
        return (MusicInfo) data.getSerializableExtra("music_info");
    }

    /**
     * Reads the category name under "selected_category_name"; null when absent.
     */
    public static String getSelectedCategoryName(Intent data) {
        return (String) data.getSerializableExtra("selected_category_name");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection and the disposable container are set up before requestData, which needs both.
        // The component gets a fresh TaopaiParams rather than the ones read from the intent below.
        DaggerDownloadableContentComponent.builder()
                .setContext(this)
                .setParams(new TaopaiParams())
                .get().inject(this);
        disposable = new CompositeDisposable();
        mContext = this;
        super.onCreate(savedInstanceState);
        if (null != getIntent()) {
            // params stays null if the intent lacks this extra, and is passed on to the trackers
            // as is.
            params = (TaopaiParams) getIntent().getSerializableExtra("taopai_enter_param");
        }
        // Views must exist before requestData, because its callbacks write to the category
        // adapter, the first fragment and the tab layout.
        setContentView(R.layout.taopai_select_music_activity);
        initViews();
        initListeners();
        requestData();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending category request; the response handler also checks isDisposed.
        disposable.dispose();
        MusicPlayManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Detaching while paused keeps audioComplete from touching the fragments when the screen
        // is not shown.
        MusicPlayManager.getInstance().setAudioPlayListener(null);
        MusicPageTracker.TRACKER.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicPageTracker.TRACKER.onActivityResume(this, params);
        // Only the visible page is refreshed, chosen by mCurrentPositon.
        if (mCurrentPositon == 0) {
            if (mMusicFragment != null) {
                mMusicFragment.refreshData();
            }
        } else {
            if (mLikeFragment != null) {
                mLikeFragment.refreshData();
            }
        }
        MusicPlayManager.getInstance().setAudioPlayListener(mAudioPlayListener);
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Playback is stopped before the newly shown page is refreshed. Position 0 is the
            // recommended list, and any other position is the favourites list.
            stopPlayer();
            if (position == 0) {
                mMusicFragment.refreshData();
            } else {
                mLikeFragment.refreshData();
            }
            mCurrentPositon = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private void initListeners() {
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initViews() {
        mCloseBtn = findViewById(R.id.btnClose);
        mCategoryList = findViewById(R.id.music_category);
        mTabLayout = findViewById(R.id.music_tabs);

        // Category grid of four columns with 5dp spacing between cells.
        GridLayoutManager mManager = new GridLayoutManager(this, 4);
        mCategoryList.setLayoutManager(mManager);
        mCategoryList.addItemDecoration(new CategoryDecoration(ScreenUtils.dpToPx(this,5.0f)));

        mTypeTipTextView = findViewById(R.id.music_type_tip);
        mTypeTipTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mCategoryAdapter = new MusicCategoryAdapter();
        mCategoryAdapter.setSelectedListener(mCategorySelected);
        mCategoryList.setAdapter(mCategoryAdapter);

        mViewPager = findViewById(R.id.music_viewpager);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // Adapter order fixes page indices: mMusicFragment is 0 and mLikeFragment is 1, matching
        // the checks in onResume and onPageSelected and the tab titles.
        MusicFragmentAdapter _sectionsPagerAdapter = new MusicFragmentAdapter(getSupportFragmentManager());
        mMusicFragment = new TPSelectMusicFragment();
        mMusicFragment.setArguments(getIntent().getExtras());
        mMusicFragment.setLike(false);
        mLikeFragment = new TPSelectMusicFragment();
        mLikeFragment.setArguments(getIntent().getExtras());
        mLikeFragment.setLike(true);
        _sectionsPagerAdapter.addFragment(mMusicFragment);
        _sectionsPagerAdapter.addFragment(mLikeFragment);
        mViewPager.setAdapter(_sectionsPagerAdapter);
        // A limit of 2 keeps both pages alive, so switching does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorHeight(4);
        mTabLayout.setTabTextColors(Color.parseColor("#80ffffff"), Color.WHITE);
        // Titles are set after setupWithViewPager, which creates the tabs. Tab 0's title is
        // replaced once categories load.
        mTabLayout.getTabAt(0).setText("推荐歌曲");
        mTabLayout.getTabAt(1).setText("我的收藏");
    }

    private void requestData() {
        // Requests the category list with argument 1. The subscription joins disposable so
        // onDestroy cancels it.
        Disposable missionJob = mDataService.getMusic2CategoryList(1)
                .subscribe(this::onMusicCategoryListResponse, this::onMusicCategoryListFailure);
        disposable.add(missionJob);
    }

    private void onMusicCategoryListResponse(MusicCategoryModel response) {
        // Ignores a response arriving after the activity was destroyed.
        if (disposable.isDisposed()) {
            return;
        }
        if (response.result.size() > 0) {
            // The first category feeds the first tab; the rest are shown in the category grid.
            int firstCategoryId = response.result.get(0).tag;
            String firstCategoryName = response.result.get(0).name;
            List<MusicCategoryModel.CategoryInfo> temp = response.result;
            if (temp.size() > 1) {
                temp.remove(0);
            }
            mCategoryAdapter.updateData(response.result);
            mMusicFragment.setCategory(firstCategoryId);
            mTabLayout.getTabAt(0).setText(firstCategoryName + "歌曲");
        } else {
            // An empty result is treated as a failure with no throwable, showing the same toast.
            onMusicCategoryListFailure(null);
        }
    }

    private void onMusicCategoryListFailure(Throwable tr) {
        onRequestFailure();
    }

    private void onRequestFailure() {
        Toast.makeText(this, R.string.tp_loaddata_error_tip, Toast.LENGTH_SHORT).show();
    }

    private OnCategorySelectListener mCategorySelected = new OnCategorySelectListener() {
        @Override
        public void categorySelected(int position, MusicCategoryModel.CategoryInfo categoryInfo) {
            // Routes to the category page with its name and tag, using request code 5, which
            // onActivityResult matches.
            Bundle bundle = new Bundle();
            bundle.putString("name", categoryInfo.name);
            bundle.putSerializable("categoryId", categoryInfo.tag);
            TPControllerManager.getInstance(TPSelectMusicActivity.this).nextTo("http://h5.m.taobao.com/taopai/other_music.html", bundle, 5);

            TPUTUtil.SelectMusic.musicTypeClick(categoryInfo.name, params);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data from request code 5 closes this screen, passing that
        // data on unchanged as this activity's result. Other results leave the user here.
        if (null != data && resultCode == Activity.RESULT_OK && 5 == requestCode) {
            setResult(Activity.RESULT_OK, data);
            finish();


        }
    }

    /**
     * Only completion is acted on. Both fragments reset their play state because either may hold
     * the track that finished.
     */
    private IAudioPlayListener mAudioPlayListener = new IAudioPlayListener() {
        @Override
        public void audioPlay(int resId) {
        }

        @Override
        public void audioPause(int resId) {

        }

        @Override
        public void audioProgress(int resId, int percent) {
        }

        @Override
        public void audioPrepared(int resId) {

        }

        @Override
        public void audioReleased(int resId) {

        }
        @Override
        public void audioReset(int resId) {

        }

        @Override
        public void audioComplete(int resId) {
            mMusicFragment.resetPlayState();
            mLikeFragment.resetPlayState();
        }
    };


    private void stopPlayer() {
        // Resets the player only when something is playing.
        if (MusicPlayManager.getInstance().isPlaying()) {
            MusicPlayManager.getInstance().resetVideo();
        }
    }
}
