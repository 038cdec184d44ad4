/*
 * Loads the music for one tab, either the liked list or one category, through an injected
 * DataService, and keeps the result in a field. Injection happens in onAttach, so refreshData
 * returns without loading when called before that. The category path is an Rx job tracked for
 * disposal in onDestroy; the liked path uses a callback listener that is not tracked.
 */
package com.taobao.taopai.business.music2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.taobao.taopai.business.DaggerDownloadableContentComponent;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.music.MusicPlayManager;
import com.taobao.taopai.business.music2.request.list.MusicListLikeModel;
import com.taobao.taopai.business.music2.request.list.MusicListTagModel;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.dlc.DownloadableContentCatalog;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import mtopsdk.mtop.domain.MtopResponse;
import io.reactivex.disposables.CompositeDisposable;

/**
 * One tab of the music selection screen: the music of one category, or the user's liked music.
 */
public class TPSelectMusicFragment extends Fragment {

    @Inject
    public DownloadableContentCatalog catalog;

    @Inject
    public DataService mDataService;

    /**
     * Chooses which list refreshData loads; false by default, meaning the category list.
     */
    private boolean mLike;

    private int mCategoryId;

    private MusicListTagModel mCategoryMusic;

    private MusicListLikeModel mLikeMusic;

    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        TaopaiParams params = null;
        Bundle args = getArguments();
        if (args != null) {
            // Entry parameters come from the arguments; without them a default TaopaiParams is
            // injected.
            params = (TaopaiParams) args.getSerializable("taopai_enter_param");
        }
        // Injected before super.onAttach, so the fields are set before any later lifecycle step
        // reads them.
        DaggerDownloadableContentComponent.builder()
                .setContext(context)
                .setParams(params != null ? params : new TaopaiParams())
                .get().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    public void setLike(boolean like) {
        mLike = like;
    }

    public void setCategory(int categoryId) {
        mCategoryId = categoryId;
        // Setting a category reloads at once, while setLike only stores the flag, so setLike must
        // come before setCategory or refreshData to take effect.
        refreshData();
    }

    /**
     * Loads the first page of this tab's music again.
     */
    public void refreshData() {
        if (mDataService == null) {
            return;
        }
        if (mLike) {
            mDataService.getMusicLikeItemList(new MtopRequestListener<MusicListLikeModel>() {
                @Override
                public void onSuccess(MusicListLikeModel data) {
                    mLikeMusic = data;
                }

                @Override
                public void onFailure(MtopResponse response) {
                }
            }, 1, 1);
        } else {
            // Errors are swallowed, leaving the previous mCategoryMusic in place.
            Disposable job = mDataService.getMusic2ItemList(mCategoryId, 1, 1)
                    .subscribe(data -> mCategoryMusic = data, tr -> { });
            disposable.add(job);
        }
    }

    /**
     * The track played from this tab has ended or was stopped: stop the preview.
     */
    public void resetPlayState() {
        // Guarded so that no audioReset event fires when nothing is playing.
        if (MusicPlayManager.getInstance().isPlaying()) {
            MusicPlayManager.getInstance().resetVideo();
        }
    }
}
