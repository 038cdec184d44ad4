package com.taobao.taopai.business.module.music;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.music2.request.list.MusicInfo;

import java.util.Locale;

/**
 * Lets the user pick where the background music starts: plays the music from the chosen point and,
 * on confirm, hands the music back with that part in its musicAttr (milliseconds: it plays from
 * scroll in the file, over in..out of the timeline).
 */
public class TPMusicDialogFragment extends DialogFragment {

    private static final String TAG = "TPMusicDialogFragment";

    /**
     * The argument holding the {@link MusicInfo} to play.
     */
    public static final String TP_MUSIC_MUSIC_INFO = "tp_music_music_info";

    public interface TpMusicFragmentCallback {
        /**
         * @param selectedMusic the music, its musicAttr set to the chosen part
         * @param extra         the arguments the dialog was shown with
         */
        void onMusicSelected(MusicInfo selectedMusic, Bundle extra);
    }

    private TpMusicFragmentCallback mCallback;

    private MusicInfo mMusicInfo;

    private MediaPlayer mPlayer;

    private SeekBar mStartBar;

    private TextView mStartText;

    public void registerTpMusicFragment(TpMusicFragmentCallback callback) {
        mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taopai_music_dialog_fragment, container, false);
        Bundle args = getArguments();
        mMusicInfo = args == null ? null : (MusicInfo) args.getSerializable(TP_MUSIC_MUSIC_INFO);

        TextView name = view.findViewById(R.id.taopai_music_dialog_name);
        mStartBar = view.findViewById(R.id.taopai_music_dialog_start);
        mStartText = view.findViewById(R.id.taopai_music_dialog_start_time);
        if (mMusicInfo != null) {
            name.setText(mMusicInfo.name);
        }
        mStartBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showStartTime(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    mPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
        view.findViewById(R.id.taopai_music_dialog_confirm).setOnClickListener(v -> onConfirm());
        showStartTime(0);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        startPlayer();
    }

    @Override
    public void onStop() {
        releasePlayer();
        super.onStop();
    }

    /**
     * Plays the music's file from the chosen start, in a loop. A music without a playable file
     * leaves the start at 0.
     */
    private void startPlayer() {
        if (mMusicInfo == null || mMusicInfo.filePath == null || mPlayer != null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(mMusicInfo.filePath);
            player.setLooping(true);
            player.prepare();
            mStartBar.setMax(Math.max(player.getDuration(), 0));
            player.seekTo(mStartBar.getProgress());
            player.start();
            mPlayer = player;
        } catch (Exception e) {
            Log.e(TAG, "music preview failed", e);
            player.release();
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void showStartTime(int millis) {
        int seconds = millis / 1000;
        mStartText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    private void onConfirm() {
        if (mMusicInfo != null) {
            int scroll = mStartBar.getProgress();
            MusicInfo.MusicAttr attr = new MusicInfo.MusicAttr();
            attr.scroll = scroll;
            attr.in = 0;
            attr.out = mStartBar.getMax() - scroll;
            mMusicInfo.musicAttr = attr;
            if (mCallback != null) {
                mCallback.onMusicSelected(mMusicInfo, getArguments());
            }
        }
        dismiss();
    }
}
