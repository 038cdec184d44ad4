/*
 * Previews the session's recorded clips in a thumbnail list backed by a VideoListModel over the
 * project, with a player drawing the selected clip onto a SurfaceView and an optional delete
 * button. Selecting in the model fires a property callback that points the player at that track,
 * and deleting removes the selected clip from the model. Leaving through the exit button or the
 * back key returns RESULT_OK with the raw indices of the tracks still in the project, which
 * callers read with getSelection. The player is created in onCreate, follows each lifecycle step
 * and is closed in onDestroy.
 */
package com.taobao.taopai.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.edit.AspectRatioBinding;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.record.ClipListAdapter;
import com.taobao.taopai.business.record.VideoListModel;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.view.SimpleDividerItemDecoration;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.VideoTrack;

import unnamed.CompositingPlayer;
import unnamed.Thumbnailer;
import unnamed.DomNode;
import unnamed.NodeList;

public class LivePreviewActivity extends BaseActivity {
    private static final String TAG = "LivePreview";
    /**
     * commitAndFinish and getSelection must use the same key for the result to round-trip.
     */
    private static final String KEY_SELECTION = "selection";

    private SurfaceView svPreview;
    private TextView removeVideo;
    private VideoListModel videoListModel;
    private CompositingPlayer compositingPlayer;
    private AspectRatioBinding bindingAspectRatio;
    private Thumbnailer thumbnailer;
    /**
     * Read from the HIDE_DELETE_BUTTON extra in onCreate; false when the extra is absent.
     */
    private boolean mIsHideDeleteButton = false;

    /**
     * Walks the video track group's children in order and stores each track's raw index. For
     * example, if tracks with raw indices 0 and 2 remain, the result is {0, 2}; with no tracks it
     * is an empty array. Each child is cast to Track, so any other node type throws
     * ClassCastException.
     */
    private void commitAndFinish() {
        NodeList<? extends DomNode> childNodes = ProjectCompat.getVideoTrackGroup(session.getProject()).getChildNodes();
        int length = childNodes.getLength();
        int[] selection = new int[length];
        for (int i = 0; i < length; ++i) {
            Track childNode = (Track) childNodes.item(i);
            selection[i] = ProjectCompat.getRawIndex(childNode);
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTION, selection);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns null when the intent carries no such extra, as Intent.getIntArrayExtra does.
     */
    public static int[] getSelection(Intent intent) {
        return intent.getIntArrayExtra(KEY_SELECTION);
    }

    /**
     * Same as newIntent(context, false), so the delete button stays visible.
     */
    public static Intent newIntent(Context context) {
        return newIntent(context, false);
    }

    public static Intent newIntent(Context context, boolean isHideDeleteButton) {
        return new Intent(context, LivePreviewActivity.class).putExtra("HIDE_DELETE_BUTTON", isHideDeleteButton);
    }

    /**
     * Does nothing when no item is selected (a negative index) or the model has no current track;
     * otherwise the player gets the whole project plus the track to show.
     */
    private void onItemSelected() {
        if (videoListModel.getCurrentIndex() < 0) {
            return;
        }
        VideoTrack currentItem = videoListModel.getCurrentItem();
        if (currentItem == null) {
            return;
        }
        compositingPlayer.setProject(session.getProject(), currentItem);
    }

    /**
     * Only property id 13 leads to onItemSelected; every other id is ignored.
     */
    private final Observable.OnPropertyChangedCallback onPropertyChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            switch (propertyId) {
                case 13:
                    onItemSelected();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        commitAndFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // session and bootstrap come from the BaseActivity hierarchy; the usage hint is set before
        // the player and thumbnailer are made from the session.
        super.onCreate(savedInstanceState);
        session.setUsageHint(SessionUsage.VIDEO_PREVIEW);
        setContentView(R.layout.taopai_activity_live_preview);
        mIsHideDeleteButton = getIntent().getBooleanExtra("HIDE_DELETE_BUTTON", false);
        View parent = findViewById(R.id.taopai_preview_surface_parent);
        bindingAspectRatio = new AspectRatioBinding(parent);
        this.svPreview = findViewById(R.id.taopai_preview_surface);
        RecyclerView recyclerView = findViewById(R.id.taopai_thumb_list);
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(32);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.taopai_icon_preview_thumb_sep, getTheme());
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(drawable));
        // The player is created before the broken-session check, so onDestroy still has a player
        // to close when the activity finishes early below.
        compositingPlayer = bootstrap.createPlayer(session, svPreview.getHolder());
        compositingPlayer.setShardMask(-131073);
        // A broken session ends the activity here, leaving videoListModel and thumbnailer unset.
        if (session.isBroken()) {
            finish();
            return;
        }
        Project project = session.getProject();
        this.bindingAspectRatio.setAspectRatio(ProjectCompat.getAspectRatio(project));
        VideoListModel videoListModel = new VideoListModel(project);
        this.videoListModel = videoListModel;
        this.thumbnailer = bootstrap.createThumbnailer(session);
        recyclerView.setAdapter(new ClipListAdapter(videoListModel, thumbnailer));
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitAndFinish();
            }
        });
        removeVideo = findViewById(R.id.btn_remove_item);
        removeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TPUTUtil.onVideoRecordingPreviewDeleteSelectedClip();
                videoListModel.removeSelected();
            }
        });
        // Registered before selectLast so that the selection it makes can reach onItemSelected.
        videoListModel.addOnPropertyChangedCallback(onPropertyChanged);
        videoListModel.selectLast();
        int itemCount = videoListModel.getItemCount();
        if (1 == itemCount) {
            // select callback is not triggered
            onItemSelected();
        }
        // GONE also frees the button's layout space; its click listener remains attached.
        if (mIsHideDeleteButton) {
            removeVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositingPlayer.close();
    }

    @Override
    public void onPause() {
        // The player is paused and stopped before the superclass call, and started and resumed
        // after it, so it is wrapped inside the activity's own transitions.
        compositingPlayer.onPagePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        compositingPlayer.onPageResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        compositingPlayer.onPageStart();
    }

    @Override
    public void onStop() {
        compositingPlayer.onPageStop();
        super.onStop();
    }
}
