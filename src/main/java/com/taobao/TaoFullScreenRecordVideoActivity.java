/*
 * Full-screen activity that records a video as a series of clips from the legacy Camera API and an
 * AudioRecord, then hands the finished clips to a background save task. onCreate reads limits and
 * camera facing from intent extras, rejects devices it considers too weak, and wires the views.
 * Surface creation and onResume open the camera and start the preview, which also creates the
 * TaoMediaRecorder and its frame, encoder and audio helpers. Touches on the record button call
 * startRecording, which opens a new clip in recordSession and starts encoding, and pauseRecording,
 * which files that clip as finished. The fields recording, touchDown, longPressed and segmentIndex
 * are shared by these paths, and startRecording needs startPreview to have run first so the
 * recorder helpers exist.
 */
package com.taobao;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.av.logic.media.TaoMediaRecorder;
import com.taobao.av.ui.view.AutoFocusAnimationView;
import com.taobao.av.ui.view.NewDialog;
import com.taobao.av.ui.view.recordline.VideoBean;
import com.taobao.media.MediaEncoderMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import unnamed.TimelineController;
import unnamed.PreviewSizeComparator;
import unnamed.CameraUtils;
import unnamed.VideoFileUtils;
import unnamed.RecorderLog;
import unnamed.CpuDirFilter;
import unnamed.DeviceConfig;
import unnamed.VideoSaveTask;
import unnamed.EncoderThread;
import unnamed.FocusCallbackListener;
import unnamed.AudioCapture;
import unnamed.ColorRes;
import unnamed.HideNoticeTask;
import unnamed.RecordConfig;
import unnamed.DrawableRes;
import unnamed.RecorderHolder;
import unnamed.IdRes;
import unnamed.PreviewCallbackHandler;
import unnamed.LayoutRes;
import unnamed.StringRes;
import unnamed.CircularProgressDrawable;
import unnamed.SizeChangeFrameLayout;
import unnamed.RecordSession;

/**
 * Serves as the click listener for the back, camera-switch, delete and OK buttons, and as the size
 * listener of the camera frame so the preview surface can be resized to the preview aspect ratio.
 */
public class TaoFullScreenRecordVideoActivity extends Activity
                                             implements View.OnClickListener, SizeChangeFrameLayout.SizeChangeListener
{
  public static  final int ZERO = 0;

  /**
   * Limits in milliseconds, compared against wall-clock clip durations. onCreate clamps them from
   * the extras and copies them into recordSession.
   */
  public int            maxDuration;
  public int            minDuration;
  /**
   * Copied into the recorder's config in startPreview and from there passed to
   * MediaEncoderMgr.Init.
   */
  public int            quality;
  public Camera         camera;
  public TaoMediaRecorder mediaRecorder;
  /**
   * Index for Camera.open. It is picked by facing in onCreate and changed by the camera-switch
   * button.
   */
  public int cameraId;
  /**
   * Camera预览分辨率
   */
  public int previewWidth;
  public int previewHeight;
  /**
   * Read from the "mode" extra. 2 selects single-segment mode. Both 1 and 2 turn off the delayed
   * long-press start and blank the record button label.
   */
  public int recordScene;

  /**
   * Set only by the surface callback. startPreview does nothing while it is false.
   */
  public boolean surfaceReady;
  public final SurfaceHolder.Callback surfaceCallback;
  /**
   * Holds the finished clips, the clip being captured, total duration and listeners. The timeline,
   * time text and delete/OK buttons all follow it.
   */
  public RecordSession    recordSession;
  public View             dialogView;
  public ImageView backButton;
  public ImageView rotateButton;
  public CheckBox okCheckBox;
  public CheckBox deleteCheckBox;
  public TextView recordText;
  /**
   * 1 when maxDuration is at least 15000 ms. In that mode a quick tap also starts recording on
   * release, and the next touch down pauses it. With 0, only holding the button records.
   */
  public int  holdToRecord;
  public TextView recordTimeText;
  /**
   * timeFormatter appends into this builder, so updateTimeText clears it before each format.
   */
  public StringBuilder    timeBuilder;
  public Formatter        timeFormatter;
  public ImageView recordButton;
  /**
   * True from the end of startRecording until pauseRecording or releaseCamera. While true, onClick
   * and confirmQuit do nothing.
   */
  public boolean recording;
  /**
   * Number embedded in the temp file name of the next clip. It goes up on each pause and down on
   * each deletion, so a re-recorded clip reuses the deleted clip's name.
   */
  public int segmentIndex;
  /**
   * Tracks one touch gesture on the record button. longPressed is set only when the delayed
   * runnable actually started recording.
   */
  public boolean touchDown;
  public boolean longPressed;
  public TimelineController timelineController;

  /**
   * Created in onCreate on the main thread and set to null in onDestroy. Every post checks it for
   * null.
   */
  public Handler handler;
  public Runnable longPressRunnable;
  public final View.OnTouchListener recordTouchListener;
  /**
   * 0 until both the first audio and the first video frame of the clip are captured. After that it
   * holds the wall-clock start used to measure the clip.
   */
  public long recordStartTime;

  public Runnable progressUpdater;
  public CircularProgressDrawable progressDrawable;
  public ImageView progressImage;
  public TextView progressText;
  public View limitNoticeView;
  /**
   * Created lazily on the first tap-to-focus and reused afterwards.
   */
  public AutoFocusAnimationView focusView;

  /**
   * Sets the defaults used when no extras are given and builds the listeners. The handler does not
   * exist yet, so every runnable checks it before posting.
   */
  public TaoFullScreenRecordVideoActivity()
  {
    this.quality = 1;
    this.maxDuration = 60000;
    this.minDuration = 3000;
    this.holdToRecord = 0;
    this.recording = false;
    this.cameraId = 0;
    this.previewWidth = 640;
    this.previewHeight = 480;
    this.recordScene = 0;
    this.surfaceReady = false;
    this.surfaceCallback = new SurfaceHolder.Callback()
    {
      public void surfaceCreated(SurfaceHolder holder)
      {
        // Whichever of surfaceCreated and onResume runs last, with the camera open and the surface
        // ready, is the call that actually starts the preview.
        TaoFullScreenRecordVideoActivity.this.surfaceReady = true;
        TaoFullScreenRecordVideoActivity.this.startPreview();
      }

      // The camera release is posted rather than done inline. It is skipped if the activity is
      // finishing, because onPause already releases the camera.
      public void surfaceDestroyed(SurfaceHolder holder)
      {
        TaoFullScreenRecordVideoActivity.this.surfaceReady = false;
        if (TaoFullScreenRecordVideoActivity.this.handler != null)
        {
          TaoFullScreenRecordVideoActivity.this
              .handler.post(new Runnable() {
            public void run() {
              if (!TaoFullScreenRecordVideoActivity.this.isFinishing())
                TaoFullScreenRecordVideoActivity.this.releaseCamera();
            }
          });
        }
      }

      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
      {
      }
    };
    this.segmentIndex = 0;

    this.touchDown = false; this.longPressed = false;

    // Runs 25 ms after a touch down. It starts only when nothing is recording and the audio
    // capture exists and is idle, meaning the previous clip's audio thread has finished.
    this.longPressRunnable = new Runnable()
    {
      public void run()
      {
        if ((!TaoFullScreenRecordVideoActivity.this.recording) &&
          (TaoFullScreenRecordVideoActivity.this.mediaRecorder != null) &&
          (TaoFullScreenRecordVideoActivity.this.mediaRecorder.audioCapture != null) &&
          (TaoFullScreenRecordVideoActivity.this.mediaRecorder.audioCapture.idle))
        {
          TaoFullScreenRecordVideoActivity.this.longPressed = true;
          TaoFullScreenRecordVideoActivity.startRecording(TaoFullScreenRecordVideoActivity.this);
        }
      }
    };

    // Implements both gestures on the record button. Holding records until release. In
    // holdToRecord mode a short tap starts recording on release, and the next touch down pauses
    // it.
    this.recordTouchListener = new View.OnTouchListener()
    {
      public boolean onTouch(View v, MotionEvent event)
      {
        switch (event.getActionMasked())
        {
          // ACTION_DOWN.
          case 0:
            if (!TaoFullScreenRecordVideoActivity.this.touchDown)
            {
              // This is a tap-mode recording already running, so this touch only pauses it.
              // touchDown stays false, so the matching release does nothing.
              if ((TaoFullScreenRecordVideoActivity.this.recording) && (1 == TaoFullScreenRecordVideoActivity.this.holdToRecord))
              {
                TaoFullScreenRecordVideoActivity.this.pauseRecording();
                return true;
              }
              TaoFullScreenRecordVideoActivity.this.touchDown = true;
            }

            // Scenes 1 and 2 never post the long-press start, so there recording can only begin by
            // a tap in holdToRecord mode.
            if ((TaoFullScreenRecordVideoActivity.this.recordScene != 1) && (TaoFullScreenRecordVideoActivity.this.recordScene != 2) &&
              (TaoFullScreenRecordVideoActivity.this.handler != null)) {
              TaoFullScreenRecordVideoActivity.this
                .handler.postDelayed(TaoFullScreenRecordVideoActivity.this.longPressRunnable, 25L);
            }
            break;
          // ACTION_UP and ACTION_CANCEL.
          case 1:
          case 3:
            if (TaoFullScreenRecordVideoActivity.this.touchDown)
            {
              if (TaoFullScreenRecordVideoActivity.this.handler != null) {
                // Removing the pending runnable means a release within 25 ms never reaches the
                // long-press start.
                TaoFullScreenRecordVideoActivity.this
                  .handler.removeCallbacks(TaoFullScreenRecordVideoActivity.this.longPressRunnable);
              }
              // A held press ends its recording on release. A short tap starts recording instead,
              // but only in holdToRecord mode and only when the audio capture is idle.
              if (TaoFullScreenRecordVideoActivity.this.longPressed)
              {
                if (TaoFullScreenRecordVideoActivity.this.recording)
                  TaoFullScreenRecordVideoActivity.this.pauseRecording();
              }
              else
              {
                if ((!TaoFullScreenRecordVideoActivity.this.recording) && (TaoFullScreenRecordVideoActivity.this.mediaRecorder != null) &&
                  (TaoFullScreenRecordVideoActivity.this.mediaRecorder.audioCapture != null) && (TaoFullScreenRecordVideoActivity.this.mediaRecorder.audioCapture.idle) && (1 == TaoFullScreenRecordVideoActivity.this.holdToRecord))
                {
                  TaoFullScreenRecordVideoActivity.startRecording(TaoFullScreenRecordVideoActivity.this);
                }
              }
            }
            // Both flags are cleared on every release so the next gesture starts fresh.
            TaoFullScreenRecordVideoActivity.this.touchDown = false;
            TaoFullScreenRecordVideoActivity.this.longPressed = false;
        }
        // The touch is always consumed, so the button gets no click or long-click handling.
        return true;
      }
    };

    this.recordStartTime = 0L;

    // Polls every 25 ms while a clip is recording. It writes the elapsed time into the current
    // clip, refreshes the time text and stops the clip at the session maximum.
    this.progressUpdater = new Runnable() {
      public void run() {
        if (TaoFullScreenRecordVideoActivity.this.mediaRecorder == null) {
          return;
        }
        // Timing starts only after both audio and video have delivered a first frame, so encoder
        // start-up delay is not counted in the clip length.
        if ((TaoFullScreenRecordVideoActivity.this.recordStartTime == 0L) && (
          (TaoFullScreenRecordVideoActivity.this.mediaRecorder.audioCapture == null) || (!TaoFullScreenRecordVideoActivity.this.mediaRecorder.audioCapture.firstFrameCaptured) || (TaoFullScreenRecordVideoActivity.this.mediaRecorder.previewCallbackHandler == null) || (!TaoFullScreenRecordVideoActivity.this.mediaRecorder.previewCallbackHandler.firstFrameCaptured)))
        {
          if (TaoFullScreenRecordVideoActivity.this.handler != null) {
            TaoFullScreenRecordVideoActivity.this
              .handler.postDelayed(this, 25L);
          }
          return;
        }
        // Set once per clip. startRecording resets it to 0.
        if (TaoFullScreenRecordVideoActivity.this.recordStartTime == 0L)
          TaoFullScreenRecordVideoActivity.this.recordStartTime = System.currentTimeMillis();
        RecordSession session = TaoFullScreenRecordVideoActivity.this.recordSession;
        long duration = System.currentTimeMillis() - TaoFullScreenRecordVideoActivity.this.recordStartTime;
        VideoBean curr = session.currentClip; curr.duration = duration; session.notifyClipUpdated(curr);

        TaoFullScreenRecordVideoActivity.this.updateTimeText();

        // Once the session maximum is reached, the loop is not re-posted and the clip is filed by
        // pauseRecording.
        if (TaoFullScreenRecordVideoActivity.this.recordSession.isMaxDurationReached())
        {
          TaoFullScreenRecordVideoActivity.this.recording = false;
          TaoFullScreenRecordVideoActivity.this.pauseRecording();
        }
        else if (TaoFullScreenRecordVideoActivity.this.handler != null)
        {
          TaoFullScreenRecordVideoActivity.this
            .handler.postDelayed(this, 25L);
        }
      }
    };

    // Ignores every focus change. It exists so focus can be requested in onCreate and abandoned in
    // onDestroy.
    this.audioFocusListener = new AudioManager.OnAudioFocusChangeListener()
    {
      public void onAudioFocusChange(int focusChange)
      {
      }
    };
  }

  /**
   * Configures the window, reads the extras, checks device support, wires every view and listener,
   * then asks for audio and storage permissions. The camera itself is opened later, in onResume.
   */
  public void onCreate(Bundle savedInstanceState) {
    // Must run before setContentView.
    super.requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(LayoutRes.taorecorder_activity_recorder_fullscreen);

    // Any exception while reading extras keeps the defaults set in the constructor.
    try
    {
      Bundle extras = getIntent().getExtras();
      if (extras != null)
      {
        this.quality = extras.getInt("quality", 1);

        this.recordScene = extras.getInt("mode", 0);
        int defaultMinDuration;
        // Single-segment mode ignores the duration extras: the minimum is 1 s, there is
        // effectively no maximum, and the timeline view is hidden further down.
        if (isSingleSegmentMode())
        {
          int minimum = 1000;

          this.minDuration = minimum;
          this.maxDuration = 2147483647;
          //加一个同时也要停用时间线
        }
        else {
          // The minimum is raised to 1000 ms when needed. For example, an extra of 500 becomes
          // 1000.
          defaultMinDuration = extras.getInt("minDuration", 3000);
          if (defaultMinDuration <= 1000)
            this.minDuration = 1000;
          else {
            this.minDuration = defaultMinDuration;
          }
          // The maximum is kept within minDuration..180000 and then increased by 100. For example,
          // 60000 becomes 60100, and 2000 with a 3000 minimum becomes 3100.
          int defaultMaxDuration = extras.getInt("maxDuration", 60000);
          if (defaultMaxDuration < this.minDuration)
            defaultMaxDuration = this.minDuration;
          else if (defaultMaxDuration > 180000) {
            defaultMaxDuration = 180000;
          }
          this.maxDuration = (defaultMaxDuration + 100);
        }
        // The defaultMinDuration variable is reused here for the requested camera facing (0 back,
        // 1 front in Camera.CameraInfo). The index of the first camera reporting that facing
        // becomes cameraId; otherwise cameraId stays 0.
        defaultMinDuration = extras.getInt("cameraPosition", 0);
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCams = Camera.getNumberOfCameras();
        for (int i = 0; i < numCams; i++)
        {
          Camera.getCameraInfo(i, info);
          if (info.facing != defaultMinDuration)
            continue;
          this.cameraId = i;
          break;
        }
      }
    }
    catch (Exception e)
    {
      RecorderLog.log("failed get duration");
    }

    // The device is rejected unless the ABI contains armeabi-v7a, the model is not one of the
    // listed ones, there are at least two CPU entries, total memory is at least 800 MB, and
    // external storage is mounted.
    boolean bNOTsupport = false;
    String cpuAbi = Build.CPU_ABI;
    String model = Build.MODEL;
    if (TextUtils.isEmpty(cpuAbi) || !cpuAbi.contains("armeabi-v7a"))
    {
      bNOTsupport = true;
    } else if (!TextUtils.isEmpty(model) && ((model.equals("ZTE U930")) || (model.contains("GT-S7568")) || (model.contains("HUAWEI C8816"))))
    {
      bNOTsupport = true;
    } else {
      int numCores = 0;

      try
      {
        File cpuDir = new File("/sys/devices/system/cpu/");

        // If listing the CPU directory fails, the count falls back to 1, which alone marks the
        // device unsupported.
        numCores = cpuDir.listFiles(new CpuDirFilter()).length;
      } catch (Exception e) {
        e.printStackTrace();
        numCores = 1;
      }

      // Memory is read only when there are at least two cores. Otherwise it stays 0, which also
      // fails the 800 MB test.
      long MEMORY_SIZE = 0L;

      if (numCores >= 2) {
        ActivityManager mgr = (ActivityManager)getApplicationContext().getSystemService("activity");
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (mgr != null) {
          mgr.getMemoryInfo(info);
        }

        // totalMem is in bytes and is converted to MiB. For example, 2147483648 becomes 2048.
        MEMORY_SIZE = info.totalMem / 1048576L;
      }

      bNOTsupport = (MEMORY_SIZE < 800L) || (numCores < 2);

      bNOTsupport = (bNOTsupport) || (!Environment.getExternalStorageState().equals("mounted"));
    }
    // On an unsupported device the rest of onCreate is skipped after finish().
    if (bNOTsupport)
    {
      Toast.makeText(this, getString(StringRes.taorecorder_notsupport), Toast.LENGTH_SHORT).show();

      finish();
      return;
    }

    // With the defaults, 60100 ms gives holdToRecord = 1. A 3000 ms extra with the default minimum
    // gives 3100 ms and therefore 0. Single-segment mode always gives 1.
    if (this.maxDuration >= 15000)
      this.holdToRecord = 1;
    else {
      this.holdToRecord = 0;
    }
    // Bound to the main looper, because onCreate runs on the UI thread. All runnables posted here
    // touch views.
    this.handler = new Handler();

    ((SizeChangeFrameLayout)findViewById(IdRes.camera_frame)).setOnSizeChangedListener(this);

    this.surfaceView = ((SurfaceView)findViewById(IdRes.camera_view));

    // A touch on the preview focuses there and returns false, so the event is not consumed.
    this.surfaceView.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          TaoFullScreenRecordVideoActivity.this.focusAt(event.getX(), event.getY());
        }
        return false;
      }
    });
    this.surfaceHolder = this.surfaceView.getHolder();
    this.surfaceHolder.addCallback(this.surfaceCallback);
    // Push buffers are required for camera preview on older Android versions and are ignored on
    // newer ones.
    this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    this.audioManager = ((AudioManager)getApplication().getSystemService("audio"));
    this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    this.backButton = ((ImageView)findViewById(IdRes.iv_back));
    this.backButton.setOnClickListener(this);

    this.rotateButton = ((ImageView)findViewById(IdRes.iv_camerarotate));
    this.rotateButton.setOnClickListener(this);

    // The session gets the clamped limits. singleSegment tells it that only one clip is expected.
    this.recordSession = new RecordSession();
    this.recordSession.maxDuration = this.maxDuration;
    this.recordSession.minDuration = this.minDuration;
    this.recordSession.singleSegment = isSingleSegmentMode();

    RecordSession recordSession = this.recordSession;
    RecordSession.RecordSessionListener listener = new RecordSession.RecordSessionListener()
    {
      // When told about a null clip and no clips are left, the delete, OK and time controls are
      // hidden just as deleteLastSegment hides them.
      public void onClipChanged(RecordSession session, VideoBean clip)
      {
        if ((clip == null) &&
          (!TaoFullScreenRecordVideoActivity.this.recordSession
          .hasClips())) {
          TaoFullScreenRecordVideoActivity.this.deleteCheckBox.setEnabled(false);
          TaoFullScreenRecordVideoActivity.this.deleteCheckBox.setVisibility(View.GONE);
          TaoFullScreenRecordVideoActivity.this.okCheckBox.setVisibility(View.GONE);
          TaoFullScreenRecordVideoActivity.this.recordTimeText.setVisibility(View.GONE);
          TaoFullScreenRecordVideoActivity.this.updateTimeText();
        }
      }

      public void onClipStarted(RecordSession session, VideoBean clip)
      {
      }
    };
    recordSession.listeners.add(listener);

    // The timeline view draws the session's clips. It is hidden in single-segment mode.
    this.timelineController = new TimelineController(findViewById(IdRes.record_timeline), this.recordSession);

    TimelineController tc = this.timelineController; tc.clipDrawable = tc.timelineView
        .getResources().getDrawable(DrawableRes.dingding_timeline_clip_selector);

    if (isSingleSegmentMode()) {
      View timelineView = this.timelineController.timelineView;
      if (timelineView != null) {
        timelineView.setVisibility(View.GONE);
      }
    }
    this.deleteCheckBox = ((CheckBox)findViewById(IdRes.btn_delete_last_clip));
    this.deleteCheckBox.setOnClickListener(this);

    ImageView recordButtonBg = (ImageView)findViewById(IdRes.iv_Recorderbg);
    this.recordButton = ((ImageView)findViewById(IdRes.iv_Recorder));
    this.recordButton.setOnTouchListener(this.recordTouchListener);
    this.recordText = ((TextView)findViewById(IdRes.iv_Recorder_text));
    if ((this.recordScene == 1) || (this.recordScene == 2)) {
      this.recordText.setText("");
    }
    this.okCheckBox = ((CheckBox)findViewById(IdRes.iv_ok));
    this.okCheckBox.setOnClickListener(this);
    this.dialogView = findViewById(IdRes.view_dialog);
    // Converts 2 dp to pixels with rounding. For example, a density of 3.0 gives 6.5, truncated to
    // 6.
    int strokeWidth = (int)(getResources().getDisplayMetrics().density * 2.0F + 0.5F);

    this.progressDrawable = new CircularProgressDrawable(-1, strokeWidth);
    this.progressImage = ((ImageView)findViewById(IdRes.taorecorder_uik_circularProgress));
    this.progressText = ((TextView)findViewById(IdRes.taorecorder_uik_progressText));
    this.progressImage.setImageDrawable(this.progressDrawable);
    this.progressText.setText(getString(StringRes.taorecorder_doing));

    this.recordTimeText = ((TextView)findViewById(IdRes.tv_recordtime));

    this.timeBuilder = new StringBuilder();
    this.timeFormatter = new Formatter(this.timeBuilder, Locale.getDefault());

    // A tap on the controller area cancels a pending delete selection without deleting anything.
    findViewById(IdRes.rl_recorder_controller)
        .setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        TaoFullScreenRecordVideoActivity.this.deleteCheckBox.setChecked(false);
      }
    });
    // Audio is requested first (code 124). Storage (code 123) is requested here only if audio is
    // already granted; otherwise it is requested after the audio result arrives.
    if (Build.VERSION.SDK_INT >= 23)
    {
      if (checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
        String[] permissions = new String[1];
        permissions[0] = "android.permission.RECORD_AUDIO";
        requestPermissions(permissions, 124);
      } else if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
        String[] permissions = new String[1];
        permissions[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
        requestPermissions(permissions, 123);
      }
    }

    this.limitNoticeView = findViewById(IdRes.iv_notice_recordlimit);
  }

  public void onStop()
  {
    super.onStop();
  }

  /**
   * Resizes the preview surface to the preview aspect ratio whenever the camera frame changes
   * size.
   */
  public void onSizeChanged(View view, int width, int height, int oldWidth, int oldHeight)
  {
    if (this.surfaceView == null) {
      return;
    }

    // previewWidth/previewHeight is the landscape preview ratio. The surface fills the frame
    // height and gets height / ratio as width: a 640x480 preview in a 1920-high frame gives 1440.
    float ratio = (float) this.previewWidth / this.previewHeight;

    // Guards against a zero ratio, which would make the width division meaningless.
    if (Math.signum(ratio) == 0.0F) {
      return;
    }
    final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.surfaceView.getLayoutParams();

    if (params == null) {
      return;
    }

    params.gravity = Gravity.TOP | Gravity.LEFT;
    params.width = (int)(height / ratio);
    params.height = height;
    params.setMargins(0, 0, 0, 0);

    // Posting applies the new params on a later main-loop turn instead of inside the size
    // callback. The surfaceView is checked again at that point.
    if (this.handler != null)
      this.handler.post(new Runnable() {
        public void run() {
          if (TaoFullScreenRecordVideoActivity.this.surfaceView != null) {
            TaoFullScreenRecordVideoActivity.this.surfaceView
              .setLayoutParams(params);
          }
        }
      });
    else
        this.surfaceView.setLayoutParams(params);
  }

  /**
   * The camera is opened first so startPreview has a camera. The preview only starts here if the
   * surface already exists; otherwise surfaceCreated starts it.
   */
  public void onResume()
  {
    super.onResume();
    openCamera();

    startPreview();
  }

  /**
   * A running clip is filed into the session before the camera is released, so it survives the
   * pause.
   */
  public void onPause()
  {
    super.onPause();

    if (this.recording) {
      pauseRecording();
    }
    releaseCamera();
  }

  /**
   * Clearing and nulling the handler drops the pending progress and long-press runnables and stops
   * later posts. An error broadcast with code "2002" is sent locally on every destroy.
   */
  public void onDestroy() {
    if (this.audioManager != null) {
      this.audioManager.abandonAudioFocus(this.audioFocusListener);
    }
    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
      this.handler = null;
    }

    Intent intent = new Intent("com.taobao.taorecorder.action.error_action");
    intent.putExtra("errorCode", "2002");
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    if (this.surfaceHolder != null) {
      this.surfaceHolder.removeCallback(this.surfaceCallback);
    }
    super.onDestroy();
  }

  /**
   * Every button is ignored while a clip is recording.
   */
  public void onClick(View view)
  {
    if (this.recording) {
      return;
    }

    int id = view.getId();

    if (id == IdRes.iv_back) {
      confirmQuit();
    } else if (id == IdRes.iv_camerarotate) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      int cameraNums = Camera.getNumberOfCameras();
      Camera.getCameraInfo(this.cameraId, info);
      int currentFacing = info.facing;
      // Switches to the first camera facing the other way: from a back camera to a front camera
      // (CAMERA_FACING_FRONT), otherwise to a back camera (CAMERA_FACING_BACK). If none is found
      // nothing changes. The current camera is released before the other is opened.
      for (int i = 0; i < cameraNums; i++) {
        Camera.getCameraInfo(i, info);
        if (currentFacing == Camera.CameraInfo.CAMERA_FACING_BACK)
        {
          if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT)
            continue;
          if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
          }
          this.cameraId = i;
          openCamera();
          startPreview();
          return;
        }

        if (info.facing != Camera.CameraInfo.CAMERA_FACING_BACK) continue;

        if (this.camera != null) {
          this.camera.stopPreview();
          this.camera.release();
          this.camera = null;
        }
        this.cameraId = i;
        openCamera();
        startPreview();

        return;
      }
    } else if (id == IdRes.btn_delete_last_clip) {
      // Delete is a two-step action. The first tap checks the box, marks the last clip as selected
      // and turns the label red. The second tap unchecks it, deletes the clip and restores the
      // label.
      if (this.deleteCheckBox.isChecked())
      {
        this.recordSession.setLastClipSelected(true);

        if (this.deleteCheckBox != null) {
          this.deleteCheckBox.setText(getString(StringRes
            .dt_video_record_record_delete));
          this.deleteCheckBox.setTextColor(getResources().getColor(
            ColorRes.dingding_color_red_normal));
        }
      } else {
        deleteLastSegment();

        resetDeleteCheckBox();
      }
    } else if (id == IdRes.iv_ok) {
      RecordSession session = this.recordSession;
      // Long enough: save in the background; otherwise point at the minimum length on the timeline
      if (session.getTotalDuration() >= session.minDuration) {
        if ((this.dialogView != null) && (!this.dialogView.isShown())) {
          this.progressDrawable.start();
          this.dialogView.setVisibility(View.VISIBLE);
        }
        // Saving runs on a new thread while the progress dialog is shown. While that dialog is
        // visible, onKeyDown swallows the back key.
        new Thread(new VideoSaveTask(this)).start();
      } else if (!this.limitNoticeView.isShown()) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int noticeWidth = this.limitNoticeView.getWidth();
        // Places the notice at the minimum-length position across the screen width. For example,
        // 1080 * 3000 / 60100 ≈ 53.9, minus half of an 80 px notice gives about 13.9.
        this.limitNoticeView.setX((float)(screenWidth * session.minDuration) / session.maxDuration - noticeWidth / 2);
        this.limitNoticeView.setVisibility(View.VISIBLE);
        // HideNoticeTask hides the notice after 2 s. The isShown check stops repeated taps from
        // stacking notices.
        this.limitNoticeView.postDelayed(new HideNoticeTask(this), 2000L);
      }
    }
  }

  /**
   * Back never leaves directly. It is swallowed while the save dialog is visible, and otherwise
   * goes through the same confirmation as the back button.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if ((this.dialogView != null) && (this.dialogView.isShown())) {
        return true;
      }
      confirmQuit();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * With no clips, the activity simply finishes. Otherwise a dialog offers three choices: cancel,
   * restart (drop all clips and delete the output directory), or quit (delete the directory and
   * finish).
   */
  public final void confirmQuit() {
    if (this.recording) {
      return;
    }
    if (this.recordSession.clips.isEmpty())
    {
      RecorderLog.log("video record quit for empty");
      finish();
      return;
    }
    final Dialog dialog = new NewDialog(this);

    String clearText = getString(StringRes.dingding_dlg_record_quit_cancel);
    ((NewDialog)dialog).cancelButton.setText(clearText);
    String backupText = getString(StringRes.dingding_dlg_record_quit_restart);
    ((NewDialog)dialog).restartButton.setText(backupText);
    String installText = getString(StringRes.dingding_dlg_record_quit_confirm);
    ((NewDialog)dialog).confirmButton.setText(installText);
    String msgText = getString(StringRes.dingding_dlg_record_quit_message);
    ((NewDialog)dialog).messageText.setText(msgText);

    View.OnClickListener clickListener = new View.OnClickListener()
    {
      public void onClick(View v)
      {
        dialog.dismiss();
      }
    };
    ((NewDialog)dialog).cancelButton.setOnClickListener(clickListener);
    clickListener = new View.OnClickListener()
    {
      public void onClick(View v) {
        dialog.dismiss();

        // Restart empties the clip list, recomputes the total and notifies listeners with a null
        // clip before re-enabling the record button.
        TaoFullScreenRecordVideoActivity.this
          .recordSession.clips.clear();
        TaoFullScreenRecordVideoActivity.this
          .recordSession.updateDuration();
        TaoFullScreenRecordVideoActivity.this
          .recordSession.notifyClipDeleted(null);
        TaoFullScreenRecordVideoActivity.this.enableRecordButton();

        VideoFileUtils.deleteDir(TaoFullScreenRecordVideoActivity.this.mediaRecorder.getOutputDir());

        RecorderLog.log("video record quit and restart");
      }
    };
    ((NewDialog)dialog).restartButton.setOnClickListener(clickListener);
    clickListener = new View.OnClickListener()
    {
      public void onClick(View v)
      {
        dialog.dismiss();

        VideoFileUtils.deleteDir(TaoFullScreenRecordVideoActivity.this.mediaRecorder.getOutputDir());
        TaoFullScreenRecordVideoActivity.this.finish();

        RecorderLog.log("video record quit");
      }
    };
    ((NewDialog)dialog).confirmButton.setOnClickListener(clickListener);
    dialog.show();
  }

  /**
   * Denials only show a toast, and recording is still allowed to proceed. After the audio answer,
   * storage is requested if it is not yet granted.
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results)
  {
    switch (requestCode)
    {
      case 123:
        if (results.length > 0 && results[0] != PackageManager.PERMISSION_GRANTED)
          Toast.makeText(
          this, getString(StringRes.taorecorder_write_sdcard_permission_deny), Toast.LENGTH_LONG).show();
        break;
      case 124:
        if (results.length > 0 && results[0] != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(
            this, getString(StringRes.taorecorder_audio_permission_deny), Toast.LENGTH_LONG).show();
        }
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
          requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 123);
        }
        break;
    }
    super.onRequestPermissionsResult(requestCode, permissions, results);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // RESULT_OK closes the recorder. RESULT_CANCELED with data forwards that data as this
    // activity's RESULT_OK result.
    if (102 == requestCode)
    {
      if (RESULT_OK == resultCode)
      {
        finish();
      } else if ((resultCode == RESULT_CANCELED) && (data != null)) {
        Bundle bundle = data.getExtras();
        if (bundle != null)
        {
          bundle.getString("pub_title_key");
        }

        setResult(RESULT_OK, data);
      }
    }
  }

  /**
   * Restores the delete label and its white color after a pending deletion is cancelled or carried
   * out.
   */
  public final void resetDeleteCheckBox()
  {
    if (this.deleteCheckBox != null) {
      this.deleteCheckBox.setText(getString(StringRes.
        dt_video_record_record_delete));
      this.deleteCheckBox.setTextColor(getResources().getColor(
        android.R.color.white));
    }
  }

  /**
   * Shows the total in whole seconds followed by a double quote. For example, 12500 ms becomes
   * 12". Negative totals, or totals at or above maxDuration, leave the previous text.
   */
  public final void updateTimeText()
  {
    int time = this.recordSession.getTotalDuration();
    if ((time < 0) || (time >= this.maxDuration)) return;
    {
      this.timeBuilder.setLength(0);
      String timeStr = this.timeFormatter.format("%d\"", new Object[] { Integer.valueOf(time / 1000) }).toString();
      this.recordTimeText.setText(timeStr);
    }
  }

  /**
   * Static entry point for both touch paths. It opens a new CAPTURING clip, starts the progress
   * poll, initialises the native encoder for the clip's size and rotation, and ensures an encoder
   * thread and an audio thread are running.
   */
  public static void startRecording(TaoFullScreenRecordVideoActivity act)
  {
    // When the session forbids more recording, the button is disabled and nothing else happens.
    if (act.recordSession.isRecordDisabled())
    {
      act.disableRecordButton();
      act.recording = false;

      return;
    }

    if (act.recordTimeText.getVisibility() != View.VISIBLE) {
      act.recordTimeText.setVisibility(View.VISIBLE);
    }

    if (act.isSingleSegmentMode()) {
      act.okCheckBox.setVisibility(View.GONE);
    }

    act.backButton.setAlpha(0.5F);
    act.rotateButton.setAlpha(0.5F);
    act.recordButton.setBackgroundResource(DrawableRes.dingding_record_ovalbg_pressed);
    act.recordText.setVisibility(View.GONE);
    act.deleteCheckBox.setChecked(false);
    act.resetDeleteCheckBox();

    act.recordSession.setLastClipSelected(false);

    // The new clip's path uses the current segmentIndex, which pauseRecording raises only after
    // the clip is filed. For example, the first clip is temp_0.mp4.
    VideoBean segment = new VideoBean();

    segment.path = (act.mediaRecorder.getOutputDir() + File.separator + act.nextSegmentFileName());

    RecordSession session = act.recordSession;
    session.currentClip = segment;
    segment.state = VideoBean.State.CAPTURING;
    for (RecordSession.RecordSessionListener l : session.listeners) {
      l.onClipStarted(session, segment);
    }

    // Resetting the start time makes progressUpdater wait again for the first audio and video
    // frames of this clip.
    act.recordStartTime = 0L;
    if (act.handler != null) {
      act.handler.post(act.progressUpdater);
    }
    act.mediaRecorder.setOutputFileName(act.nextSegmentFileName());

    int su = 0; TaoMediaRecorder rc = act.mediaRecorder;

    RecorderHolder h = rc.recorderHolder; TaoMediaRecorder r = h.recorder; RecordConfig c = r.recordConfig;

    int rotation = r.rotation;
    // For 90 or 270 rotation, width and height are passed swapped along with the rotation. Samples
    // are 8 bit when audioFormat is ENCODING_PCM_8BIT, else 16 bit.
    if ((rotation == 90) || (rotation == 270)) {
      MediaEncoderMgr.Init(r.outputPath, c.sampleRate, c.getChannelCount(), c.audioFormat != AudioFormat.ENCODING_PCM_8BIT ? 16 : 8, c
        .videoHeight, c.videoWidth, 3, c.frameRate, c.quality, false, h.recorder.rotation);
    }
    else
    {
      MediaEncoderMgr.Init(r.outputPath, c.sampleRate, c.getChannelCount(), c.audioFormat != AudioFormat.ENCODING_PCM_8BIT ? 16 : 8, c
          .videoWidth, c.videoHeight, 3, c.frameRate, c.quality);
    }

    // Under the callback handler's lock, the encoder thread is replaced if it is missing, has no
    // handler or looper, or has died. The first-frame flag is cleared so progressUpdater waits for
    // new video.
    PreviewCallbackHandler cb = rc.previewCallbackHandler; synchronized (cb) {
      if ((cb.encoderThread == null) || (cb.encoderThread.handler == null) || (cb.encoderThread.getLooper() == null) || (!cb.encoderThread.isAlive()))
      {
        cb.encoderThread = new EncoderThread("recorderThread", cb);
        cb.firstFrameCaptured = false;
        cb.encoderThread.handler
            .sendEmptyMessageDelayed(1, 300L);
      }
    }

    // Audio starts only when the capture is idle. An existing AudioRecord is reused; otherwise one
    // is built with the minimum buffer size for the configured rate, channels and format.
    AudioCapture ac = rc.audioCapture; synchronized (ac) {
      if (ac.idle) {
        if (ac.audioRecord == null) {
          RecordConfig cfg = ac.recorder.recordConfig;
          ac.bufferSize = AudioRecord.getMinBufferSize(cfg.sampleRate, cfg.channelConfig, cfg.audioFormat);
          try {
            ac.audioRecord = new AudioRecord(cfg.audioSource, cfg.sampleRate, cfg.channelConfig, cfg.audioFormat, ac.bufferSize);

            ac.audioRecord.getChannelCount();

            ac.audioRecord.startRecording();
          }
          catch (Exception e) {
            // On failure the half-built AudioRecord is released and dropped, so the next attempt
            // builds a new one.
            RecorderLog.log("startRecording failed, error=" + e.getMessage());
            try {
              if (ac.audioRecord != null)
                ac.audioRecord.release();
            }
            catch (Exception e1) {
            }
            ac.audioRecord = null;
            su = -1;
          }
        }
        // When the record is not actually in the recording state, the start counts as failed. On
        // success, the capture is marked busy and its reading loop starts on its own thread.
        if (su == 0) {
          int state = ac.audioRecord.getRecordingState();
          // Any state other than RECORDSTATE_RECORDING counts as a failure.
          if (state != AudioRecord.RECORDSTATE_RECORDING) {
            RecorderLog.log("recordingState=" + state);
            su = -1;
          } else {
            ac.firstFrameCaptured = false;
            ac.recording = true;

            ac.idle = false;
            new Thread(ac.new AudioRecordRunnable()).start();
          }
        }
      }
    }

    // An audio failure only shows a toast. The clip is still treated as recording below.
    if (su == -1) {
      Toast.makeText(act,
        act.getString(StringRes.dingding_audio_record_failed), Toast.LENGTH_LONG).show();
    }

    act.recording = true;
  }

  /**
   * For example, segmentIndex 2 gives temp_2.mp4 inside the recorder's output directory.
   */
  public final String nextSegmentFileName()
  {
    return "temp_" + this.segmentIndex + ".mp4";
  }

  /**
   * Removes the newest clip from the list and deletes its file, then updates the total and the
   * listeners. Stepping segmentIndex back lets the next clip reuse that name: after temp_0 is
   * recorded and deleted, the next clip is written to temp_0 again.
   */
  public final void deleteLastSegment()
  {
    RecordSession recordSession = this.recordSession; VideoBean b = null;
    if (!recordSession.clips.isEmpty())
    {
      b = (VideoBean)recordSession.clips.get(recordSession.clips.size() - 1);
      recordSession.clips.remove(recordSession.clips.size() - 1);
      VideoFileUtils.deleteFile(b.path);
      recordSession.updateDuration();
      recordSession.notifyClipDeleted(b);
    }

    this.segmentIndex -= 1;

    // Once no clips remain, delete, OK and the time counter are hidden until the next pause shows
    // them again.
    if (!this.recordSession.hasClips()) {
      this.deleteCheckBox.setEnabled(false);
      this.deleteCheckBox.setVisibility(View.GONE);
      this.okCheckBox.setVisibility(View.GONE);
      this.recordTimeText.setVisibility(View.GONE);
    }

    updateTimeText();
    enableRecordButton();
  }

  public final boolean isSingleSegmentMode()
  {
    boolean x = false;
    if (this.recordScene == 2) x = true;
    return x;
  }

  /**
   * Ends the current clip. The UI returns to idle, the clip is copied into a READY entry in the
   * session, polling stops, the file index advances and the recorder stops. Very short clips are
   * then removed.
   */
  public final void pauseRecording()
  {
    this.backButton.setAlpha(1.0F);
    this.rotateButton.setAlpha(1.0F);
    this.recordButton.setBackgroundResource(DrawableRes.dingding_record_ovalbg);
    this.recordText.setVisibility(View.VISIBLE);

    if (this.recordSession.currentClip != null) {
      RecordSession s = this.recordSession; long ms = s.currentClip.duration;
      // The copied duration is whatever progressUpdater last wrote into the clip.
      if (ms >= 0L) {
        RecordSession session = this.recordSession;
        VideoBean video = new VideoBean();
        video.path = session.currentClip.path;
        video.duration = session.currentClip.duration;
        video.state = VideoBean.State.READY;
        session.clips.add(video);

        session.currentClip = null;

        session.updateDuration();
        session.notifyClipUpdated(video);
      }
    }
    if (this.handler != null) {
      this.handler.removeCallbacks(this.progressUpdater);
    }

    this.segmentIndex += 1;
    this.mediaRecorder.stop();

    // Clips of 200 ms or less are discarded
    if ((this.recordSession.getLastClipDuration() >= 0L) && (this.recordSession.getLastClipDuration() <= 200L))
    {
      deleteLastSegment();
    }

    // Single-segment mode shows only OK, never delete.
    if (this.recordSession.hasClips()) {
      if (!isSingleSegmentMode()) {
        this.deleteCheckBox.setEnabled(true);
        this.deleteCheckBox.setVisibility(View.VISIBLE);
      }
      this.okCheckBox.setVisibility(View.VISIBLE);
    }

    this.recording = false;

    // Checked after the clip is filed, so reaching the session limit leaves the record button
    // disabled.
    if (this.recordSession.isRecordDisabled())
      disableRecordButton();
  }

  /**
   * Both toggles check the current enabled state, so repeated calls are no-ops.
   */
  public final void enableRecordButton()
  {
    if (!this.recordButton.isEnabled()) {
      this.recordButton.setAlpha(1.0F);
      this.recordButton.setEnabled(true);
      this.recordText.setVisibility(View.VISIBLE);
    }
  }

  public final void disableRecordButton()
  {
    if (this.recordButton.isEnabled()) {
      this.recordButton.setAlpha(0.5F);
      this.recordButton.setEnabled(false);
      this.recordText.setVisibility(View.GONE);
    }
  }

  /**
   * Focuses and meters at a touch point, then plays the focus animation there. If the camera
   * parameters fail, the error is logged and the animation still plays.
   */
  public final void focusAt(float x, float y)
  {
    if (this.camera == null) {
      return;
    }

    int focusRadius = 100;
    int screenWidth;

    WindowManager windowManager = getWindowManager();
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    screenWidth = metrics.widthPixels;
    int screenHeight = metrics.heightPixels;

    // Map the touch point to the camera's -1000..1000 area coordinates
    int left = (int)Math.max(x * 2000.0F / screenWidth - 1000.0F - focusRadius, -1000.0F);
    // For example, on a 1080-wide screen x = 540 maps to 0, giving left -100 and right 100, while
    // x = 0 gives -1100, which is clamped to -1000.
    int top = (int)Math.max(y * 2000.0F / screenHeight - 1000.0F - focusRadius, -1000.0F);
    int right = (int)Math.min(x * 2000.0F / screenWidth - 1000.0F + focusRadius, 1000.0F);
    int bottom = (int)Math.min(y * 2000.0F / screenHeight - 1000.0F + focusRadius, 1000.0F);

    Rect targetFocusRect = new Rect(left, top, right, bottom);

    try
    {
      Camera.Parameters parameters = this.camera.getParameters();

      // Focus areas are applied in auto mode. If the camera is already in auto mode, a pending
      // focus is cancelled before a new one starts.
      if (!parameters.getFocusMode().equals("auto"))
      {
        parameters.setFocusMode("auto");
      } else {
        this.camera.cancelAutoFocus();
      }

      CameraUtils.setFocusArea(parameters, targetFocusRect);

      Camera.Area focusArea = new Camera.Area(targetFocusRect, 100);

      // Metering uses the same rectangle, with weight 100, but only on cameras that report at
      // least one metering area.
      if (parameters.getMaxNumMeteringAreas() >= 1)
        parameters.setMeteringAreas(Arrays.asList(new Camera.Area[] { focusArea }));
      this.camera.setParameters(parameters);
      // The preview is restarted before autoFocus. FocusCallbackListener receives the result.
      this.camera.startPreview();
      this.camera.autoFocus(new FocusCallbackListener(this));
    } catch (Throwable e) {
      RecorderLog.log("autoFocusToTouchArea failed, error=" + e.getMessage());
    }

    // Added once over the content with wrap-content size and then reused for later taps.
    if (this.focusView == null) {
      this.focusView = new AutoFocusAnimationView(this);
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

      addContentView(this.focusView, params);
    }

    AutoFocusAnimationView view = this.focusView; view.focusX = x; view.focusY = y;
    view.animation.reset();
    view.animation.start();
    view.setVisibility(View.VISIBLE);
    view.invalidate();
  }

  /**
   * Opens the selected camera and applies preview size, a centered focus area, a continuous focus
   * mode and the display orientation. Any failure shows the permission-denied toast and finishes
   * the activity.
   */
  public final void openCamera()
  {
    String str_errorMsg = getString(StringRes.taorecorder_camera_permission_deny);
    int cameraId = this.cameraId;
    Camera _tmpCamera = null;
    try
    {
      _tmpCamera = Camera.open(cameraId);
    } catch (Throwable e) {
      _tmpCamera = null;
    }

    this.camera = _tmpCamera;

    if (this.camera == null) {
      RecorderLog.log("open camera failed");
      Toast.makeText(this, str_errorMsg, Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    try
    {
      Camera.Parameters adjustParameters = this.camera.getParameters();

      setupPreviewSize(adjustParameters);
      CameraUtils.setFocusArea(adjustParameters, new Rect(-100, -100, 100, 100));

      boolean found = false;
      // Models containing an entry of the blacklist keep the camera's default focus mode.
      for (String model : DeviceConfig.focusModeBlacklist) {
        if ((TextUtils.isEmpty(Build.MODEL)) || (!Build.MODEL.contains(model)))
          continue;
        found = true;
        break;
      }
      if (!found) {
        String defaultFocusMode = null;
        List focusModes = adjustParameters.getSupportedFocusModes();
        // The first supported mode in this order is used: continuous video, then continuous
        // picture, then auto.
        String[] expectFocusModes = { "continuous-video", "continuous-picture", "auto" };

        for (int i = 0; i < expectFocusModes.length; i++) {
          if (focusModes.contains(expectFocusModes[i])) {
            defaultFocusMode = expectFocusModes[i];
            break;
          }
        }

        if (defaultFocusMode != null) {
          adjustParameters.setFocusMode(defaultFocusMode);
        }
      }

      CameraUtils.setDisplayOrientation((Activity) this, this.cameraId, this.camera);

      this.camera.setParameters(adjustParameters);
    } catch (RuntimeException e) {
      RecorderLog.log("initCamera failed, exception=" + e.getMessage());
      Toast.makeText(this, str_errorMsg, Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  /**
   * Keeps preview sizes that are at least 640x360, have both sides divisible by 16 and are not
   * square. These are sorted by PreviewSizeComparator and the first is taken. For example,
   * 1280x720 passes but 1920x1080 does not, since 1080 % 16 = 8.
   */
  public final void setupPreviewSize(Camera.Parameters adjustParameters)
  {
    List<Camera.Size> size = adjustParameters.getSupportedPreviewSizes();
    List finalSizeList = new ArrayList();

    if (size != null) {
      int width = 640;
      int height = 360;
      for (Camera.Size s : size) {
        if ((s.width < width) || (s.width % 16 != 0) || (s.height < height) || (s.height % 16 != 0) || (s.height == s.width))
        {
          continue;
        }
        finalSizeList.add(s);
      }
    }

    Camera.Size[] arrayPreviewSize = (Camera.Size[])finalSizeList.toArray(new Camera.Size[0]);

    Arrays.sort(arrayPreviewSize, new PreviewSizeComparator());

    Camera.Size finalSize = null;
    // With no size passing the filter, the camera's current preview size is kept.
    if (arrayPreviewSize.length == 0) {
      finalSize = adjustParameters.getPreviewSize();
    }
    else {
      finalSize = arrayPreviewSize[0];
    }
    // These fields drive the surface aspect ratio and, on each startPreview, the recorder's video
    // size.
    this.previewWidth = finalSize.width;
    this.previewHeight = finalSize.height;
    RecorderLog.log("setupPreviewSize width=" + this.previewWidth + ", height=" + this.previewHeight);
    adjustParameters.setPreviewSize(finalSize.width, finalSize.height);
  }

  /**
   * Starts the preview once both the camera and the surface exist. It then makes sure the recorder
   * and its helpers exist and are sized and oriented for the current camera. A failed preview
   * start returns silently.
   */
  public final void startPreview()
  {
    if (this.camera == null) return;
    if (!this.surfaceReady) return;
    try {
      this.camera.setPreviewDisplay(this.surfaceHolder);
      this.camera.startPreview();
    } catch (Exception ex) {
      return;
    }
    try {
      Camera.Parameters params = this.camera.getParameters();

      // In auto mode one focus pass runs at start. The continuous modes chosen in openCamera need
      // no call.
      if ("auto".equals(params.getFocusMode()))
        this.camera.autoFocus(null);
    } catch (Exception e) {
      RecorderLog.log("failed auto focus, exception=" + e.getMessage());
    }
    // The recorder is created once per activity. Its video size follows the current preview size
    // and is updated after a camera switch.
    if (this.mediaRecorder == null) {
      this.mediaRecorder = new TaoMediaRecorder(this);
      // Audio is taken from the default source.
      RecordConfig config = this.mediaRecorder.recordConfig; config.audioSource = MediaRecorder.AudioSource.DEFAULT;

      this.mediaRecorder.recordConfig.quality = this.quality;

    }
    this.mediaRecorder.recordConfig.videoWidth = this.previewWidth;
    this.mediaRecorder.recordConfig.videoHeight = this.previewHeight;

    TaoMediaRecorder cameraPreviewHolder = this.mediaRecorder;
    Camera camera = this.camera; if (cameraPreviewHolder.previewCallbackHandler == null) {
      cameraPreviewHolder.previewCallbackHandler = new PreviewCallbackHandler(cameraPreviewHolder);
    }
    if (camera != null) {
      // The single buffer is allocated for the current preview size and handed back to the camera
      // on each start; 640x480 gives 460800 bytes. Frames reach the handler only through this
      // buffered callback.
      // NV21 frame: width * height * 3 / 2 bytes
      int frameSize = this.previewWidth * this.previewHeight * 3 / 2;
      if ((cameraPreviewHolder.previewBuffer == null) || (cameraPreviewHolder.previewBuffer.length != frameSize))
      {
        cameraPreviewHolder.previewBuffer = new byte[frameSize];
      }

      camera.addCallbackBuffer(cameraPreviewHolder.previewBuffer);
      camera.setPreviewCallbackWithBuffer(cameraPreviewHolder.previewCallbackHandler);
    }

    // Recomputed on each start so a camera switch gives the recorder the new camera's orientation.
    this.mediaRecorder.setupOrientation(this, this.cameraId);

    // startRecording reads these three helpers directly, so they must exist before the first touch
    // on the record button.
    try {
      TaoMediaRecorder recorder = this.mediaRecorder;

      if (recorder.recorderHolder == null) {
        recorder.recorderHolder = new RecorderHolder(recorder);
      }

      if (recorder.previewCallbackHandler == null) {
        recorder.previewCallbackHandler = new PreviewCallbackHandler(recorder);
      }

      if (recorder.audioCapture == null)
        recorder.audioCapture = new AudioCapture(recorder);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Stops the recorder and clears recording, then detaches preview frames and releases the camera.
   * Errors from the camera calls are only logged.
   */
  public final void releaseCamera()
  {
    if (this.mediaRecorder != null) {
      this.mediaRecorder.stop();
      this.recording = false;
    }
    try
    {
      if (this.camera != null) {
        this.camera.setPreviewCallback(null);
        this.camera.stopPreview();
        this.camera.lock();
        this.camera.release();
        this.camera = null;
      }
    } catch (Exception ex) {
      RecorderLog.log("stopPreview failed, exception=" + ex.getMessage());
    }
  }

  public SurfaceHolder surfaceHolder;
  public SurfaceView surfaceView;

  public AudioManager audioManager;
  public final AudioManager.OnAudioFocusChangeListener audioFocusListener;
}
