/*
 * Wraps an Android MediaPlayer in a state machine that steers it toward a target made of two bits,
 * realized and playing, instead of taking direct start and stop calls. Public setters change the
 * target bits, priority, source or surface, then call doTransition. doTransition keeps asking
 * doTransitionStep for one platform action and the state it leads to, until the state stops
 * changing. Platform callbacks such as onPrepared, onCompletion and onSeekComplete resume that
 * loop from the state they reach. State notices, progress ticks and completions reach listeners
 * through a Handler bound to the constructing thread, and threadGuard requires the guarded setters
 * to run on that thread.
 */
package com.taobao.taopai.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import com.taobao.taopai.exception.CalledFromWrongThreadException;
import com.taobao.taopai.mediafw.impl.SeekingTimeEditor;
import com.taobao.taopai.util.ThreadCompat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.Logger;
import unnamed.MediaMetadataLoader;
import unnamed.MediaOutputPath;

public final class SimpleMediaPlayer extends MediaPlayer2
		implements Handler.Callback,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnInfoListener,
		MediaPlayer.OnErrorListener {

	private static final String TAG = "SimpleMediaPlayer";

	/**
	 * Ten hours in milliseconds (36,000,000); getDuration only logs a warning above this and still
	 * returns the value.
	 */
	private static final int MAX_DURATION_MILLIS = 10 * 60 * 60 * 1000;

	/**
	 * Delay in milliseconds between progress ticks while started, giving at most about 62 position
	 * updates per second.
	 */
	private static final int PROGRESS_INTERVAL = 16;

	/**
	 * Handler message codes, all handled in handleMessage on the handler's thread.
	 */
	private static final int WHAT_PROGRESS = 0;
	private static final int WHAT_PLAYBACK_STATE_CHANGED = 1;
	private static final int WHAT_NOP_SEEK_COMPLETE = 2;
	private static final int WHAT_COMPLETION = 3;

	public static final int STATE_IDLE = 0;
	public static final int STATE_INITIALIZED = 1;
	public static final int STATE_PREPARING = 2;
	public static final int STATE_PREPARED = 3;
	public static final int STATE_PAUSED = 4;
	public static final int STATE_STARTED = 5;
	public static final int STATE_STOPPED = 6;
	public static final int STATE_COMPLETED = 7;
	public static final int STATE_END = 8;
	public static final int STATE_ERROR = 9;

	/**
	 * target state attributes
	 */
	public static final int STATE_ATTRIB_BIT_REALIZED = (1 << 0);
	public static final int STATE_ATTRIB_BIT_PLAYING  = (1 << 1);

	/**
	 * Sentinel shared by pendingSeekPosition, seekPosition and lastProgress to mean that no value
	 * is held.
	 */
	private static final int INVALID_SEEK_POSITION = Integer.MIN_VALUE;

	/**
	 * internal player
	 */
	private final MediaPlayer mMediaPlayer;

	/**
	 * Bound to the constructing thread's looper; close sets it to null, and that null is the only
	 * marker isClosed checks.
	 */
	private Handler mHandler;

	/**
	 * One of the STATE_ constants; doTransition writes it once, when its loop settles, so
	 * intermediate steps are never reported to listeners.
	 */
	private int state = STATE_IDLE;

	private Surface mSurface;

	/**
	 * Set when a surface arrives during preparation, so onPrepared can apply it once preparation
	 * finishes.
	 */
	private boolean mSurfaceChanged;

	private MediaOutputPath dataSource;

	/**
	 * A negative value makes hasTargetStateAttrib report no bits, which tears the player down to
	 * idle whatever the target bits say.
	 */
	private int priorityLevel = 0;

	private boolean mLoop;

	private float playbackRate = 1.0f;

	/**
	 * Built lazily from playbackRate and reused; setPlaybackRate clears it so the next update
	 * rebuilds it with the new speed.
	 */
	private PlaybackParams playbackParams;

	private float volume = 1.0f;

	private boolean mute = false;

	/**
	 * Combination of STATE_ATTRIB_BIT_REALIZED and STATE_ATTRIB_BIT_PLAYING describing where
	 * doTransition should lead the player.
	 */
	private int targetStateAttribBits = 0;

	/**
	 * Seek requested while the state did not allow seeking; doTransitionStep issues it once a
	 * seekable state is reached.
	 */
	private int pendingSeekPosition = INVALID_SEEK_POSITION;

	/**
	 * Last clamped seek target, used by onSeekComplete and the fake seek completion to report the
	 * exact requested position.
	 */
	private int seekPosition = INVALID_SEEK_POSITION;

	/**
	 * Position last sent by doProgress, so an unchanged position is not reported twice.
	 */
	private int lastProgress = INVALID_SEEK_POSITION;

	/**
	 * warning: might be null
	 */
	private SeekingTimeEditor timeEditor;

	/**
	 * When true, doPrepare refuses to prepare until a surface has been set.
	 */
	private boolean videoMode;

	public SimpleMediaPlayer() {
		this(new MediaPlayer());
	}

	/**
	 * Registers itself for all six platform callbacks; the Handler created here binds to the
	 * calling thread, which then becomes the only thread the guarded setters accept.
	 */
	public SimpleMediaPlayer(MediaPlayer mediaPlayer) {
		mHandler = new Handler(this);
		mMediaPlayer = mediaPlayer;
		mMediaPlayer.setOnPreparedListener(this);
		mMediaPlayer.setOnCompletionListener(this);
		mMediaPlayer.setOnSeekCompleteListener(this);
		mMediaPlayer.setOnBufferingUpdateListener(this);
		mMediaPlayer.setOnInfoListener(this);
		mMediaPlayer.setOnErrorListener(this);
	}

	/**
	 * Sets the end state before dropping the handler, because isClosed turns true once the handler
	 * is null. Pending messages are then discarded, a valid surface is released, and the platform
	 * player is released last.
	 */
	public void close() {
		doSetState(STATE_END);
		if(null != mHandler) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if(null != mSurface && mSurface.isValid()) {
			mSurface.release();
			mSurface = null;
		}
		Logger.debug(TAG, "%x: release()", identity());
		mMediaPlayer.release();
	}

	/**
	 * Returns false and reports the error to listeners when the platform rejects the pause.
	 */
	private boolean doPause() {
		try {
			Logger.debug(TAG, "%x: pause()", identity());
			mMediaPlayer.pause();
		}
		catch(Exception e) {
			Logger.INSTANCE.logError(TAG, "", e);
			dispatchError(e);
			return false;
		}
		return true;
	}

	/**
	 * Playback parameters and the current surface are applied before prepareAsync. Success only
	 * means preparation began; its end arrives through onPrepared.
	 */
	private boolean doPrepare() {
		if(videoMode && null == mSurface) {
			Logger.error(TAG, "%x: doPrepare: no surface", identity());
			return false;
		}
		doUpdatePlaybackParams();
		doSetSurface(mSurface);
		try {
			Logger.debug(TAG, "%x: prepareAsync()", identity());
			mMediaPlayer.prepareAsync();
		}
		catch(Exception e) {
			Logger.INSTANCE.logError(TAG, "", e);
			return false;
		}
		return true;
	}

	/**
	 * Reschedules itself every PROGRESS_INTERVAL while started, so ticks stop on their own once
	 * the state leaves STATE_STARTED. The time editor sees each new position before listeners do.
	 */
	private void doProgress() {
		if(STATE_STARTED !=  state) {
			return;
		}
		mHandler.sendEmptyMessageDelayed(WHAT_PROGRESS, PROGRESS_INTERVAL);
		int progress = getCurrentPosition();
		if(progress == lastProgress) {
			return;
		}
		performTimeEdit(progress);
		lastProgress = progress;
		dispatchProgress(progress);
	}

	/**
	 * Failures are only logged; callers continue to idle regardless.
	 */
	private void doReset() {
		try {
			Logger.debug(TAG, "%x: reset()", identity());
			mMediaPlayer.reset();
		}
		catch(Exception e) {
			Logger.INSTANCE.logError(TAG, "", e);
		}
	}

	private void doSeek(int pos) {
		try {
			Logger.debug(TAG, "%x: seekTo(%d)", identity(), pos);
			mMediaPlayer.seekTo(pos);
		}
		catch(Exception e) {
			Logger.INSTANCE.logError(TAG, "", e);
		}
	}

	/**
	 * A file path takes precedence over a URI; with no source at all the step fails and the player
	 * stays idle.
	 */
	private boolean doSetDataSource() {
		if(null == dataSource) {
			return false;
		}
		try {
			Logger.debug(TAG, "%x: setSource()", identity());
			if(null != dataSource.file) {
				mMediaPlayer.setDataSource(dataSource.file.getAbsolutePath());
			}
			else if(null != dataSource.uri) {
				mMediaPlayer.setDataSource(
						dataSource.context,
						dataSource.uri);
			}
			return true;
		}
		catch(Exception e) {
			Logger.INSTANCE.logError(TAG, "", e);
			dispatchError(e);
			return false;
		}
	}

	/**
	 * Notifies listeners through a posted message, so they run after the current transition has
	 * finished; arg1 carries the new state and arg2 the previous one.
	 */
	private void doSetState(int newState) {
		int prevState = state;
		if(newState == prevState) {
			return;
		}
		state = newState;
		mHandler.obtainMessage(WHAT_PLAYBACK_STATE_CHANGED, newState, prevState).sendToTarget();
	}

	private void doSetSurface(@Nullable Surface s) {
		try {
			Logger.debug(TAG, "%x: setSurface(%s)", identity(), Objects.toString(s));
			mMediaPlayer.setSurface(s);
		}
		catch(Throwable e) {
			Logger.INSTANCE.logError(TAG, "failed to set surface", e);
		}
	}

	/**
	 * Volume is reapplied before each start so that earlier mute and volume changes take effect. A
	 * progress tick is scheduled only if none is queued, which avoids duplicate ticks.
	 */
	private boolean doStart() {
		guardedUpdateVolume();
		try {
			Logger.debug(TAG, "%x: start()", identity());
			mMediaPlayer.start();
		} catch (Exception e) {
			Logger.INSTANCE.logError(TAG, "", e);
			return false;
		}
		if(!mHandler.hasMessages(WHAT_PROGRESS)) {
			mHandler.sendEmptyMessageDelayed(WHAT_PROGRESS, PROGRESS_INTERVAL);
		}
		return true;
	}

	private boolean doStop() {
		try {
			Logger.debug(TAG, "%x: stop()", identity());
			mMediaPlayer.stop();
		} catch (Exception e) {
			Logger.INSTANCE.logError(TAG, "", e);
			dispatchError(e);
			return false;
		}
		return true;
	}

	private void doTransition() {
		doTransition(state);
	}

	/**
	 * The argument starts as the current state and is replaced by each step's result until a step
	 * returns its own input; the final state is then stored once. Example: idle with the realized
	 * bit and a source goes idle, initialized, preparing, and stops there to wait for onPrepared.
	 */
	private void doTransition(int target) {
		while(true) {
			int next = doTransitionStep(target);
			if(next == target) {
				if(state != target) {
					doSetState(target);
				}
				return;
			}
			Logger.debug(TAG, "doTransition %d -> %d", target, next);
			target = next;
		}
	}

	/**
	 * Performs at most one platform action for the given state and returns the state it leads to;
	 * returning the same state ends the loop in doTransition. Error and end states fall through
	 * the switch unchanged.
	 */
	private int doTransitionStep(int target) {
		if(isClosed()) {
			Exception e = new Exception();
			Logger.INSTANCE.logError(TAG, "attempting to operate on a dead MediaPlayer", e);
			return target;
		}
		// A deferred seek is issued as soon as the step's state allows seeking, before any start
		// in the same step.
		if(INVALID_SEEK_POSITION != pendingSeekPosition &&
				isSeekableInState(target)) {
			doSeek(pendingSeekPosition);
			pendingSeekPosition = INVALID_SEEK_POSITION;
		}
		switch(target) {
			case STATE_IDLE:
				if(hasTargetStateAttrib(STATE_ATTRIB_BIT_REALIZED) &&
						doSetDataSource()) {
					return STATE_INITIALIZED;
				}
				return target;
			case STATE_INITIALIZED:
				if(hasTargetStateAttrib(STATE_ATTRIB_BIT_REALIZED) &&
						doPrepare()) {
					return STATE_PREPARING;
				}
				return target;
			case STATE_PREPARING:
				return target;
			// Losing the realized bit stops the player. Otherwise it starts only if the playing
			// bit is set, and a failed start moves to the error state.
			case STATE_PREPARED:
			case STATE_PAUSED:
				if(!hasTargetStateAttrib(STATE_ATTRIB_BIT_REALIZED)) {
					if(doStop()) {
						return STATE_STOPPED;
					}
					return target;
				}
				if(!hasTargetStateAttrib(STATE_ATTRIB_BIT_PLAYING)) {
					return target;
				}
				if(doStart()) {
					return STATE_STARTED;
				}
				return STATE_ERROR;
			case STATE_STARTED:
				if(!hasTargetStateAttrib(STATE_ATTRIB_BIT_REALIZED)) {
					if(doStop()) {
						return STATE_STOPPED;
					}
					return target;
				}
				if(!hasTargetStateAttrib(STATE_ATTRIB_BIT_PLAYING)) {
					if(doPause()) {
						return STATE_PAUSED;
					}
					return STATE_ERROR;
				}
				return target;
			// Stopped can only be left by preparing again or by a reset. If preparation is not
			// wanted or fails, the reset returns the player to idle, where the next step may load
			// the source again.
			case STATE_STOPPED:
				if(hasTargetStateAttrib(STATE_ATTRIB_BIT_REALIZED) &&
						doPrepare()) {
					return STATE_PREPARING;
				}
				doReset();
				return STATE_IDLE;
			case STATE_COMPLETED:
				if(!hasTargetStateAttrib(STATE_ATTRIB_BIT_REALIZED)) {
					if(doStop()) {
						return STATE_STOPPED;
					}
					return target;
				}
				if(!hasTargetStateAttrib(STATE_ATTRIB_BIT_PLAYING)) {
					return target;
				}
				if(doStart()) {
					return STATE_STARTED;
				}
				return STATE_ERROR;
		}
		return target;
	}

	/**
	 * Playback parameters need API level 23 (M); on older versions the rate is stored but never
	 * applied.
	 */
	private void doUpdatePlaybackParams() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
			return ;
		}
		if(null == playbackParams) {
			playbackParams = new PlaybackParams();
			playbackParams.setSpeed(playbackRate);
		}
		try {
			Logger.debug(TAG, "%x: setPlaybackParams()", identity());
			mMediaPlayer.setPlaybackParams(playbackParams);
		}
		catch(Throwable e) {
			Logger.INSTANCE.logError(TAG, "failed to set playback params", e);
		}
	}

	/**
	 * Mute sends 0 without touching the stored volume, so unmuting restores the previous level.
	 */
	private void guardedUpdateVolume() {
		float vol;
		if(mute) {
			vol = 0;
		}
		else {
			vol = volume;
		}
		try {
			Logger.debug(TAG, "%x: setVolume(%.2f, %.2f)", identity(), vol, vol);
			mMediaPlayer.setVolume(vol, vol);
		}
		catch(Throwable e) {
			Logger.INSTANCE.logError(TAG, "failed to set volume", e);
		}
	}

	/**
	 * trim target state by priority
	 */
	private boolean hasTargetStateAttrib(int attrib) {
		// A negative priority hides every target bit. Otherwise every bit of attrib must be set:
		// with bits 3 and attrib 2, 3 & 2 = 2, so the result is true.
		if(priorityLevel < 0) {
			return false;
		}
		return attrib == (targetStateAttribBits & attrib);
	}

	private int identity() {
		return System.identityHashCode(this);
	}

	private boolean isClosed() {
		return null == mHandler;
	}

	/**
	 * Completion while paused only moves to completed; doTransition then restarts playback if both
	 * target bits are set.
	 */
	private void onCompletionInPausedState() {
		performTimeEditOnCompletion();
		postDispatchCompletion();
		// doTransition() might change state
		doTransition(STATE_COMPLETED);
	}

	/**
	 * Before anything else the state is set to paused without a notice, and the full duration is
	 * reported as final progress. Looping then restarts playback; otherwise the playing bit is
	 * cleared so the completed state does not start again by itself.
	 */
	private void onCompletionInStartedState() {
		state = STATE_PAUSED;
		dispatchProgress(getDuration());
		int newState;
		performTimeEditOnCompletion();
		if(mLoop) {
			// the state could have changed at this point
			if(doStart()) {
				newState = STATE_STARTED;
			}
			else {
				newState = STATE_ERROR;
			}
		}
		else {
			// If the state was changed during the steps above, that state is kept instead of
			// completed.
			if(STATE_PAUSED == state) {
				targetStateAttribBits &= ~STATE_ATTRIB_BIT_PLAYING;
				newState = STATE_COMPLETED;
			}
			else {
				newState = state;
			}
		}
		postDispatchCompletion();
		// the state could have changed at this point
		// doTransition() respects state changing
		doTransition(newState);
	}

	/**
	 * Stands in for onSeekComplete when the requested position already matched, and reports
	 * progress only if the position still equals the target.
	 */
	private void onFakeSeekComplete() {
		if(!isSeekableInState(state)) {
			Logger.error(TAG, "onFakeSeekComplete ignored in non seekable state: %d", state);
			return;
		}
		int pos = getCurrentPosition();
		if(pos == seekPosition) {
			dispatchProgress(seekPosition);
		}
		dispatchSeekComplete();
	}

	/**
	 * Defers the seek and returns false when the state does not allow seeking. Otherwise the
	 * target is clamped to the duration: with a 5000 ms clip, 7000 becomes 5000 and -20 becomes 0.
	 * A target equal to the current position posts a fake completion instead of calling the
	 * platform, and any earlier fake completion is removed first so only one fires.
	 */
	private boolean performSeek(int pos) {
		if(!isSeekableInState(state)) {
			pendingSeekPosition = pos;
			return false;
		}
		mHandler.removeMessages(WHAT_NOP_SEEK_COMPLETE);
		seekPosition = MathUtils.clamp(pos, 0, getDuration());
		if(seekPosition == getCurrentPosition()) {
			mHandler.obtainMessage(WHAT_NOP_SEEK_COMPLETE).sendToTarget();
		}
		else {
			doSeek(seekPosition);
		}

		return true;
	}

	/**
	 * Converts the position to microseconds for the time editor (1500 ms becomes 1,500,000) and
	 * turns its seek time back into milliseconds by dividing by 1000.
	 */
	private void performTimeEdit(int pos) {
		if(null == timeEditor) {
			return;
		}
		if(!isSeekableInState(state)) {
			return;
		}
		if(INVALID_SEEK_POSITION != pendingSeekPosition) {
			// corresponding onSeekComplete might be not already received
			return;
		}
		long pts = TimeUnit.MILLISECONDS.toMicros(pos);
		int result = timeEditor.feedSample(pts, 0);
		switch(result) {
			case 1:
				// seek
				performSeek((int)(timeEditor.getSeekTime() / 1000));
				break;
			case 2:
				// drop
				Logger.error(TAG, "time edit: drop action ignored: pts=%d", pts);
				break;
		}
	}

	/**
	 * At end of stream the time editor may ask for a seek, and only result 1 is acted on.
	 */
	private void performTimeEditOnCompletion() {
		if(null == timeEditor) {
			return;
		}
		if(!isSeekableInState(state)) {
			return;
		}
		if(INVALID_SEEK_POSITION != pendingSeekPosition) {
			// corresponding onSeekComplete might be not already received
			return;
		}
		int pos = getCurrentPosition();
		long pts = TimeUnit.MILLISECONDS.toMicros(pos);
		int result = timeEditor.feedEndOfStream(pts);
		if(result == 1) {
			performSeek((int)(timeEditor.getSeekTime() / 1000));
		}
	}

	private void postDispatchCompletion() {
		mHandler.sendEmptyMessage(WHAT_COMPLETION);
	}

	/**
	 * Resets the platform player before moving to idle so a new source can be set in any state; a
	 * null source leaves the player idle.
	 */
	private void setSourceInternal(MediaOutputPath src) {
		threadGuard();
		if(isClosed()) {
			return;
		}
		dataSource = src;
		doReset();
		doTransition(STATE_IDLE);
	}

	/**
	 * A closed player skips the check, so calls after close return quietly instead of throwing.
	 */
	private void threadGuard() {
		if(isClosed()) {
			return;
		}
		if(!ThreadCompat.isCurrentThread(mHandler)) {
			throw new CalledFromWrongThreadException();
		}
	}

	/**
	 * After completion the full duration is returned instead of the platform position; a closed
	 * player or a platform failure yields 0.
	 */
	public int getCurrentPosition() {
		if(isClosed()) {
			return 0;
		}
		if(STATE_COMPLETED == state) {
			return getDuration();
		}
		try {
			return mMediaPlayer.getCurrentPosition();
		}
		catch(Exception e) {
			Logger.INSTANCE.logError(TAG, "", e);
			return 0;
		}
	}

	/**
	 * Before metadata is available, reads the duration from the source with a
	 * MediaMetadataRetriever, which is slow. A missing source, missing key or parse failure gives
	 * 0, and negative values are returned as 0.
	 */
	@Override
	public int getDuration() {
		if(isClosed()) {
			return 0;
		}
		int dur;
		if(hasMetadataInState(state)) {
			dur = mMediaPlayer.getDuration();
		}
		else {
			Logger.warn(TAG, "accessing duration when the player is not ready");
			// extreme slow method to get duration
			if(null == dataSource) {
				dur = 0;
			}
			else {
				long duration = 0;
				try {
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					try {
						MediaMetadataLoader.applySource(retriever, dataSource);
						duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
					}
					finally {
						retriever.release();
					}
				}
				catch(Exception e) {
					// ignore
				}
				dur = (int) duration;
			}
		}
		if(dur < 0) {
			return 0;
		}
		if(dur > MAX_DURATION_MILLIS) {
			Logger.warn(TAG, "duration is too large %d", dur);
		}
		return dur;
	}

	public float getPlaybackRate() {
		return playbackRate;
	}

	public int getState() {
		return state;
	}

	@Override
	public int getVideoHeight() {
		return mMediaPlayer.getVideoHeight();
	}

	@Override
	public int getVideoWidth() {
		return mMediaPlayer.getVideoWidth();
	}

	/**
	 * Runs on the handler's thread, where progress ticks, state notices, fake seek completions and
	 * completions all arrive; it returns false in every case.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case WHAT_PROGRESS:
				doProgress();
				break;
			case WHAT_PLAYBACK_STATE_CHANGED:
				dispatchStateChanged(msg.arg1, msg.arg2);
				break;
			case WHAT_NOP_SEEK_COMPLETE:
				onFakeSeekComplete();
				break;
			case WHAT_COMPLETION:
				if(isClosed()) {
					// the player has been closed
					// ignore this completion event
				}
				else {
					dispatchCompletion();
				}
				break;

		}
		return false;
	}

	@Override
	public boolean hasMetadata() {
		return hasMetadataInState(state);
	}

	/**
	 * Stopped has metadata but cannot be seeked, which is the only difference from
	 * isSeekableInState.
	 */
	public static final boolean hasMetadataInState(int state) {
		return STATE_PREPARED == state
				|| STATE_PAUSED == state
				|| STATE_STARTED == state
				|| STATE_STOPPED == state
				|| STATE_COMPLETED == state;
	}

	public static final boolean isSeekableInState(int state) {
		return STATE_PREPARED == state
				|| STATE_PAUSED == state
				|| STATE_STARTED == state
				|| STATE_COMPLETED == state;
	}

	@Override
	public boolean isCompleted() {
		return STATE_COMPLETED == state;
	}

	@Override
	public boolean isPlaying() {
		return STATE_STARTED == state;
	}

	@Override
	public boolean isTargetPlaying() {
		return hasTargetStateAttrib(STATE_ATTRIB_BIT_PLAYING);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.debug(TAG, "%x: onCompletion state=%d", identity(), state);
		switch(state) {
			case STATE_PAUSED:
				onCompletionInPausedState();
				break;
			case STATE_STARTED:
				onCompletionInStartedState();
				break;
			default:
				Logger.warn(TAG, "onCompletion unexpected");
		}
	}

	/**
	 * Returning true tells the platform the error was handled, so it does not follow with
	 * onCompletion; the state itself is left unchanged here.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.warn(TAG, "%x: onError: %d %d", identity(), what, extra);
		dispatchError(what, extra);
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	/**
	 * Resumes the transition loop from prepared, which starts playback at once if both target bits
	 * are set.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger.debug(TAG, "%x: onPrepared state=%d", identity(), state);
		if(STATE_PREPARING !=  state) {
			Logger.info(TAG, "unexpected prepared event");
			return;
		}
		// apply the surface that was set while preparing
		if(mSurfaceChanged) {
			doSetSurface(mSurface);
			mSurfaceChanged = false;
		}
		doTransition(STATE_PREPARED);
	}

	/**
	 * Ignored unless a seek target was recorded and the state allows seeking. A seek from
	 * completed moves back to paused because the position has left the end, and while started the
	 * next progress tick reports the new position.
	 */
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Logger.debug(TAG, "%x: onSeekComplete state=%d position=%d vs %d",
				identity(),
				state, seekPosition, getCurrentPosition());
		if(!isSeekableInState(state) || INVALID_SEEK_POSITION == seekPosition) {
			Logger.info(TAG, "seek complete ignored");
			return;
		}
		switch (state) {
			case STATE_PREPARED:
			case STATE_PAUSED:
				// guarantee proper seekbar position
				dispatchProgress(seekPosition);
				break;
			case STATE_STARTED:
				break;
			case STATE_COMPLETED:
				state = STATE_PAUSED; // not accurate? it's up to decoder
				dispatchProgress(seekPosition);
				break;
		}
		dispatchSeekComplete();
	}

	/**
	 * With a time editor, the position is mapped through getSampleTime in microseconds and back to
	 * milliseconds. The result tells whether the seek was issued now or deferred.
	 */
	@Override
	public boolean seekTo(int pos) {
		if(isClosed()) {
			Logger.warn(TAG, "seekTo called on a dead player");
			return false;
		}
		if(null != timeEditor) {
			pos = (int)(timeEditor.getSampleTime(pos * 1000L) / 1000);
		}
		return performSeek(pos);
	}

	public void setLoop(boolean loop) {
		mLoop = loop;
	}

	public void setMute(boolean muted) {
		threadGuard();
		if(isClosed()) {
			return;
		}
		mute = muted;
		guardedUpdateVolume();
	}

	/**
	 * Not thread-guarded and applied at once in any state; the stored rate is also used by the
	 * next preparation.
	 */
	public void setPlaybackRate(float v) {
		if(playbackRate == v) {
			return;
		}
		playbackRate = v;
		playbackParams = null;
		doUpdatePlaybackParams();
	}

	/**
	 * Unlike the other guarded setters it does not return early when closed; doTransitionStep then
	 * logs and changes nothing.
	 */
	@Override
	public void setPriority(int priority) {
		threadGuard();
		priorityLevel = priority;
		doTransition();
	}

	public void setSource(@Nullable String path) {
		MediaOutputPath src;
		if(null == path) {
			src = null;
		}
		else {
			src = new MediaOutputPath(path);
		}
		setSourceInternal(src);
	}

	public void setSource(@Nullable Context context, @Nullable Uri uri) {
		MediaOutputPath src;
		if(null == context || null == uri) {
			src = null;
		}
		else {
			src = new MediaOutputPath(context, uri);
		}
		setSourceInternal(src);
	}

	/**
	 * The surface is stored even after close. Before preparation doPrepare applies it, during
	 * preparation it waits for onPrepared, and in other states it is set at once. The transition
	 * runs afterwards because video mode may have been waiting for a surface.
	 */
	public void setSurface(Surface surface) {
		threadGuard();
		mSurface = surface;
		if(isClosed()) {
			return;
		}
		switch(state) {
			case STATE_IDLE:
			case STATE_INITIALIZED:
				break;
			case STATE_PREPARING:
				mSurfaceChanged = true;
				break;
			case STATE_STOPPED:
				// the surface is applied again by doPrepare()
				break;
			default:
				doSetSurface(surface);
		}
		doTransition();
	}

	/**
	 * Only changes the target; the actual start or pause happens in doTransition, or later when
	 * onPrepared arrives.
	 */
	@Override
	public void setTargetPlaying(boolean play) {
		threadGuard();
		if(play) {
			targetStateAttribBits |= STATE_ATTRIB_BIT_PLAYING;
		}
		else {
			targetStateAttribBits &= ~STATE_ATTRIB_BIT_PLAYING;
		}
		doTransition();
	}

	/**
	 * Clearing the bit stops the player and resets it to idle; setting it loads and prepares the
	 * source.
	 */
	@Override
	public void setTargetRealized(boolean realized) {
		threadGuard();
		if(realized) {
			targetStateAttribBits |= STATE_ATTRIB_BIT_REALIZED;
		}
		else {
			targetStateAttribBits &= ~STATE_ATTRIB_BIT_REALIZED;
		}
		doTransition();
	}

	/**
	 * Takes effect on the next seek or progress tick; null turns position mapping off.
	 */
	public void setTimeEditor(SeekingTimeEditor timeEditor) {
		this.timeEditor = timeEditor;
	}

	public void setVideoMode(boolean enabled) {
		videoMode = enabled;
	}

	public void setVolume(float v) {
		threadGuard();
		if(isClosed()) {
			return;
		}
		volume = v;
		guardedUpdateVolume();
	}
}
