/*
 * Runs a full-screen camera screen that shows a live preview on a SurfaceView and takes a JPEG. It
 * supports tap-to-focus, a torch toggle and switching between cameras, and overlays time, weather,
 * user name and address text. Each shot is written to a file, and its path, the overlay strings
 * and a rotation degree are passed to picedit_activity; that screen's successful result becomes
 * this screen's result. onResume or surfaceCreated opens the camera through startPreview, and
 * onPause closes it through releaseCamera. Access to the shared CameraManager is synchronized on
 * it, and the surfaceReady, canFocus and canTakePicture flags decide when touch and shutter
 * handlers may use the camera.
 */
package com.alibaba.laiwang.photokit.picker.edit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.IOUtils;
import com.alibaba.laiwang.photokit.picker.edit.camera.CameraManager;
import com.alibaba.laiwang.photokit.picker.edit.view.RotableLinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import unnamed.AutoFocusManager;
import unnamed.DrawableRes;
import unnamed.FileNameUtils;
import unnamed.FocusRectView;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.TaggedLog;
import unnamed.MessageBuilder;
import unnamed.OrientationState;
import unnamed.CameraOpener;
import unnamed.ServiceLocator;
import unnamed.StringRes;
import unnamed.ScreenDensity;

@SuppressWarnings("deprecation")
public class CameraActivity extends Activity implements Camera.PreviewCallback,SurfaceHolder.Callback {
	public SurfaceView previewView;				/* 预览view */
	public SurfaceHolder previewHolder;		    /* SurfaceHolder */
	/**
	 * Set from the front_camera extra in onCreate; when true, cameraFacing starts at 1 instead of
	 * 0.
	 */
	public boolean isFrontCamera = false;			/* 当前是否为前置摄像头 */
	public boolean surfaceReady = false;			/* SurfaceView生命周期回调标识 */
	/**
	 * Camera id handed to CameraManager.requestedCameraId in startPreview; the switch button flips
	 * it between 0 and 1, and any value other than 0 adds the nonfacingback extra for the editor.
	 */
	public int cameraFacing = 0;					/* 当前选中的摄像头 */
	public String username;						/* 用户名 */
	public String address;							/* 地址 */
	public String time;							/* 时间 */
	public String dateWeather;						/* 日期和天气 */
	public ImageView flashButton;				    /* 切换闪光灯状态 */
	public ImageView alternateButton;			    /* 切换摄像头 */
	public ImageView takePhotoButton;				/* 拍照 */
	public FrameLayout regionLayout;

	public TextView yearView;						/* 拍照时间的天气和气温 */
	public TextView usernameView;					/* 用户名 */
	public TextView locationView;					/* 地址 */
	public TextView timeView;						/* 拍照时间 */
	public RotableLinearLayout infoLayout; 		/* 包裹时间天气和用户名的布局 */
	public RotableLinearLayout locationLayout;     /* 包裹地址的布局 */
	public View usernameLayout;					/* 用户名整体布局 */
	public View locationInfoLayout;
	public TextView cancelView;					/* 取消 */

	/**
	 * Snapped by the orientation listener to 0, 90, 180 or 270 and later used to compute the
	 * photo's rotation degree.
	 */
	public int deviceOrientation = 0;				/* 手机方向 */
	/**
	 * Sum of deviceOrientation and the display's rotation, modulo 360; pushed to OrientationState
	 * and to the two overlay layouts whenever it changes.
	 */
	public int displayRotation = 0;

	public OrientationEventListener orientationListener;
	public ScaleAnimation focusAnimation;
	public CameraManager cameraManager;
	public AutoFocusCallback autoFocusCallback;
	public Activity hostActivity;
	public float touchX;
	public float touchY;
	public FocusRectView focusRectView;
	/**
	 * Both flags are set at the end of startPreview and cleared first thing in releaseCamera, so
	 * touch and shutter handlers do nothing while the camera is closed or reopening.
	 */
	public boolean canFocus = false;				/* 当前是否可以对焦 */
	public boolean canTakePicture = false;			/* 当前是否可以拍照 */
	/**
	 * Captured from regionLayout in startPreview, so they are 0 if the layout has not been
	 * measured yet.
	 */
	public int screenWidth; 						/* regionLayout的宽度 */
	public int screenHeight; 						/* regionLayout的高度 */
	/**
	 * Becomes true once startPreview has chosen a preview size and resized the SurfaceView; only
	 * then are the size extras sent to the editor.
	 */
	public boolean surfaceResized = false;			/* surfaceView大小能否自适应调准比例 */
	public int surfaceWidth; 						/* surfaceView调整后的宽度 */
	public int surfaceHeight; 						/* surfaceView调整后的高度 */
	/**
	 * Sorts supported picture sizes from widest to narrowest before preview sizes are matched
	 * against them.
	 */
	public PreviewSizeComparator sizeComparator = new PreviewSizeComparator();

	public boolean i18nLogo;						/* i18的logo */
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			break;

		case Configuration.ORIENTATION_PORTRAIT:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutRes.camera_activity);

		Doraemon.init(getApplication());

		// A true front_camera extra selects camera id 1 before any camera is opened.
		isFrontCamera = getIntent().getBooleanExtra("front_camera", false);
		if (isFrontCamera) {
            cameraFacing = 1;
		}
		
		yearView = (TextView) this.findViewById(IdRes.camera_year);
		usernameView = (TextView) this.findViewById(IdRes.camera_username);
		locationView = (TextView) this.findViewById(IdRes.camera_location);
		timeView = (TextView) this.findViewById(IdRes.camera_time);
		infoLayout = (RotableLinearLayout) this.findViewById(IdRes.camera_info_lly);
		locationLayout = (RotableLinearLayout) this.findViewById(IdRes.camera_location_lly);
		usernameLayout = findViewById(IdRes.camera_username_lly);
		locationInfoLayout = findViewById(IdRes.camera_location_info_lly);
		regionLayout = (FrameLayout) findViewById(IdRes.camera_region);
		previewView = (SurfaceView) findViewById(IdRes.camera_glsurfaceview);
		// On ACTION_DOWN, saves the touch point, which the autofocus callback uses to place the
		// focus square, and starts a focus run. It always returns false, so the view does not
		// consume the gesture.
		previewView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchX = event.getX();
					touchY = event.getY();
					boolean autoFocus = true;
					Camera camera = cameraManager.camera;
					// Tapping is ignored until startPreview has finished and set canFocus.
					if (camera == null || !surfaceReady || !canFocus) {
						return false;
					}
					String currentFocusMode = "";
					try {
						Camera.Parameters params = camera.getParameters();
						currentFocusMode = params.getFocusMode();
					} catch (Throwable e) {
						e.printStackTrace();
					}
					autoFocus = false;
					// autoFocus is only called for these four focus modes. If reading the
					// parameters fails, currentFocusMode stays empty and no focus is requested.
					if (TextUtils.equals(currentFocusMode, "auto") || TextUtils.equals(currentFocusMode, "macro") || TextUtils.equals(currentFocusMode, "continuous-picture") || TextUtils.equals(currentFocusMode, "continuous-video")) {
					    autoFocus = true;
					}
					if (autoFocus) {
						try {
							cameraManager.camera.autoFocus(autoFocusCallback);
						} catch (Throwable e) {
							// Outside release mode a failed autoFocus call is rethrown so it shows
							// up; in release mode it is silently dropped.
							if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
								throw new RuntimeException(e);
							}
						}
					}
				}
				return false;
			}
		});

		alternateButton = (ImageView) findViewById(IdRes.camera_alternate);
		alternateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips between camera ids 0 and 1, closes the current camera, then reopens with
				// the new id. If the reopen fails, the error is logged and an open-error toast is
				// shown.
				if (cameraFacing == 0) {
					cameraFacing = 1;
				} else {
					cameraFacing = 0;
				}
				releaseCamera();
				synchronized (cameraManager) {
					cameraManager.requestedCameraId = cameraFacing; //  设置新的摄像头，在startPreview中生效
				}
				try {
					startPreview(previewHolder);
				} catch (Exception e) {
					e.printStackTrace();
					TaggedLog.error("camera", CommonUtils.getStackMsg(e));
					showOpenError();
				}
			}
		});

		flashButton = (ImageView) findViewById(IdRes.camera_flash);
		flashButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageView flashButtonRef = flashButton;
				Camera camera = cameraManager.camera;
				if (camera == null) {
					return;
				}
				try {
					// Preview is restarted first, and then the flash mode toggles between torch
					// and off, with the icon set to match. Any failure along the way shows a
					// flash-not-available toast instead.
					camera.startPreview();
					Camera.Parameters cp = camera.getParameters();

					if (cp.getFlashMode().equals(Parameters.FLASH_MODE_TORCH) ) {
						cp.setFlashMode(Parameters.FLASH_MODE_OFF);
						camera.setParameters(cp);
						flashButtonRef.setImageResource(DrawableRes.camera_flash_off);
					} else {
						cp.setFlashMode(Parameters.FLASH_MODE_TORCH);
						camera.setParameters(cp);
						flashButtonRef.setImageResource(DrawableRes.camera_flash_on);
					}
				} catch (Throwable e) {
					Toast.makeText(CameraActivity.this, CameraActivity.this.getApplication().getResources().getString(StringRes.dt_device_flash_not_available), Toast.LENGTH_SHORT).show();
				}
			}
		});

		takePhotoButton = (ImageView) findViewById(IdRes.camera_takephoto);
		takePhotoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// After the shot, resets the flash icon, computes the rotation degree, saves the
				// bytes and opens the editor. If saving fails, it restarts preview; in both cases
				// it allows the next capture again.
				Camera.PictureCallback shutterCallback = new Camera.PictureCallback() {

					@Override
					public void onPictureTaken(byte[] data, final Camera camera2) {
						flashButton.setImageResource(DrawableRes.camera_flash_off);

						// Swaps the side orientations: 0 and 180 stay as they are, 90 becomes 270
						// and 270 becomes 90.
						int realOrientation = (deviceOrientation % 180 == 0) ? deviceOrientation : (360 - deviceOrientation);
						int degree = 0;
						// Fallback degree table. For the front camera: 0→-90, 90→-180, 180→90,
						// 270→0. For the back camera, 90 plus the adjustment below: 0→90, 90→180,
						// 180→270, 270→0.
						if (cameraFacing != 0) {
							if (deviceOrientation == 0) {
								degree = -90;
							} else if (deviceOrientation == 90) {
								degree = -180;
							} else if (deviceOrientation == 180) {
								degree = 90;
							}
						} else {
							degree = 90;
						}
						
						/* 根据deviceOrientation判断改变degree的值 */
						if (cameraFacing == 0) {
							if (deviceOrientation == 90) {
								degree += 90;
							} else if (deviceOrientation == 180) {
								degree += 180;
							} else if (deviceOrientation == 270) {
								degree -= 90;
							}
						}
						
						// When the manager reports a camera orientation, it replaces the table
						// value. For example, orientation 90 with device orientation 90 gives
						// realOrientation 270 and degree (90+270)%360=0.
						Integer cameraOrientation = cameraManager == null ? null : cameraManager.cameraOrientation;
						if (cameraOrientation != null) {
							degree = (cameraOrientation + realOrientation) % 360;
						}

						if (data != null) {
							// Returns a Uri built from a plain file path, or null if neither the
							// photo directory nor the app files directory could be written.
							Uri uri = savePictureToContent(data);

							if (uri != null) {
								TaggedLog.debug("Pick", CommonUtils.getAppendString("CameraActivity onPictureTaken data length =>", data.length, " uri=>", uri.toString()));
								Intent intent = new Intent(CameraActivity.this, picedit_activity.class);
								intent.setData(uri);
								intent.putExtra("time", time);
								intent.putExtra("username", username);
								intent.putExtra("address", address);
								intent.putExtra("dateWeather", dateWeather);
								intent.putExtra("degree", degree);
								intent.putExtra("i18nlogo", i18nLogo);

								// The editor gets the overlay strings, the degree, the i18n logo
								// flag and, for a non-back camera, a nonfacingback marker.
								if (cameraFacing != 0) {
									intent.putExtra("nonfacingback", true);
								}		
								
								// 设置surfaceView大小
								if (surfaceResized) {
									intent.putExtra("surfaceview_resize", surfaceResized);
									intent.putExtra("surfaceview_width", surfaceWidth);
									intent.putExtra("surfaceview_height", surfaceHeight);
									intent.putExtra("display_height", screenHeight);
								}
								
								try {
									startActivityForResult(intent, 0);
									
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								// 设置可否拍照
								canTakePicture = true;
							} else {
								// If saving failed, no editor is opened, so preview is restarted
								// here for another attempt.
								try {
									camera2.startPreview();
								} catch (Exception e) {
									e.printStackTrace();
								}
								canTakePicture = true;
							}
						} else {
							TaggedLog.debug("Pick", "CameraActivity onPictureTaken is null!");
						}
					}
				};

				Camera camera = cameraManager.camera;
				// The capture runs only when the camera is open, the surface exists, and no
				// earlier shot is still pending.
				if (camera != null && canFocus && surfaceReady && canTakePicture) {
					try {
						camera.takePicture(null, null, shutterCallback);
						// Cleared right after the shutter to block a second capture. It is set
						// again once the photo is saved or its save fails, or by the next startPreview.
						canTakePicture = false;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		cancelView = (TextView) findViewById(IdRes.camera_cancel);
		cancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		previewHolder = previewView.getHolder();
		
		cameraManager = new CameraManager(this);
		hostActivity = this;
		
		// Turns raw sensor angles into a stable, snapped device orientation, adds the display
		// rotation, and turns the overlay layouts when the result changes.
		orientationListener = new OrientationEventListener(this) {
			
            @Override
            public void onOrientationChanged(int orien) {
                // ORIENTATION_UNKNOWN is reported when the device lies flat. The last orientation
                // is kept.
                if (orien == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }

                // 方向变化不足50度时保持原方向
                int diff = Math.abs(orien - deviceOrientation);
                // Hysteresis: the snapped value only changes when the new angle is at least 50
                // degrees from it, counting the shorter way round. With deviceOrientation 0, an
                // angle of 350 has a distance of 10, so 0 is kept.
                if (deviceOrientation == -1 || Math.min(diff, 360 - diff) >= 50) {
                    // Rounds to the nearest quarter turn. For example, 150 gives (150+45)/90*90 =
                    // 180, and 320 gives 365/90*90%360 = 0.
                    deviceOrientation = (orien + 45) / 90 * 90 % 360;
                }

                int degrees = deviceOrientation;
                // Adds the screen's own rotation so the overlay angle is measured against the
                // displayed content; ROTATION_0 adds nothing.
                switch (getWindowManager().getDefaultDisplay().getRotation()) {
                
                case Surface.ROTATION_90:
                    degrees += 90;
                    break;
                case Surface.ROTATION_180:
                    degrees += 180;
                    break;
                case Surface.ROTATION_270:
                    degrees += 270;
                    break;
                }

                degrees %= 360;
                if (displayRotation != degrees) {

                    displayRotation = degrees;
                    if (displayRotation == -1) {
                    	displayRotation = 0;
                    }
                                             
                    // The info layout turns by the degree and the location layout by its negative.
                    OrientationState.degree = displayRotation;                              
                    infoLayout.setChangDegree(OrientationState.degree); 
                    locationLayout.setChangDegree(-OrientationState.degree);
				}
			}
		};

		// On a successful focus, draws a 60dp square centred on the last touch point and plays the
		// shrink animation on it. Any earlier square is removed first, so at most one square is
		// shown at a time.
		autoFocusCallback = new AutoFocusCallback() {
					
					@Override
					public void onAutoFocus(boolean success, Camera camera) {
						if (success) {
							cameraManager.camera.setOneShotPreviewCallback(null);
							int x = (int) touchX;
							int y = (int) touchY;
							// Left and top are 30dp before the touch point, so the 60dp square is
							// centred on it.
							int left = x - ScreenDensity.dp2px(CameraActivity.this, 30.0F);
							int top = y - ScreenDensity.dp2px(CameraActivity.this, 30.0F);
							int wid = ScreenDensity.dp2px(CameraActivity.this, 60.0F);
							int hei = ScreenDensity.dp2px(CameraActivity.this, 60.0F);
							if (focusRectView != null) { 
								regionLayout.removeView(focusRectView);
								focusRectView = null;
							}

							FocusRectView fRectView = new FocusRectView(CameraActivity.this, left, top, wid, hei, Color.parseColor("#ffff0f"));
							focusRectView = fRectView;
							regionLayout.addView(focusRectView);
							focusRectView.startAnimation(focusAnimation);
						}
					}
				};

		// Shrinks from 120% to 100% around the view's centre over 500 ms.
		focusAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		focusAnimation.setDuration(500);

		Objects.requireNonNull(ServiceLocator.getInstance().getProvider());
		Intent intent = getIntent();	
		username = intent.getStringExtra("username");
		address = intent.getStringExtra("address");
		time = intent.getStringExtra("time");
		dateWeather = intent.getStringExtra("dateWeather");
		i18nLogo = intent.getBooleanExtra("i18nlogo", false);
		timeView.setText(time);
		yearView.setText(dateWeather);

		// An empty user name hides only its row, and an empty address hides only its row; when
		// both are empty, the whole location layout is hidden.
		if (TextUtils.isEmpty(username)) {
			usernameLayout.setVisibility(View.GONE);
		} else {
			usernameView.setText(username);
		}
		
		if (TextUtils.isEmpty(address)) {
			locationInfoLayout.setVisibility(View.GONE);
		} else {
			locationView.setText(address);
		}
		
		if (TextUtils.isEmpty(username) && TextUtils.isEmpty(address)) {
			locationLayout.setVisibility(View.GONE);
		}
		
		// i18n logo
		if (i18nLogo) {
			ImageView logo = (ImageView) findViewById(
					IdRes.iv_logo);
			logo.setImageResource(DrawableRes.camera_i18nlogo);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The orientation listener runs only when the system auto-rotate setting is on and the
		// device can report orientation.
		boolean autoRotate = Settings.System.getInt(this.getContentResolver(), 
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
		if (autoRotate && orientationListener.canDetectOrientation()) {
		    orientationListener.enable();
		}

		// If the surface survived, the camera reopens right away. Otherwise the holder callback is
		// registered, and surfaceCreated starts the preview once the surface exists.
		if (surfaceReady) {
			try {
				startPreview(previewHolder);
			} catch (Exception e) {
				e.printStackTrace();
				TaggedLog.error("camera", CommonUtils.getStackMsg(e));
				showOpenError();
			}
		} else {
			// 这里创建Callback
			previewHolder.addCallback(this);
			previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			previewView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// The listener is disabled and the camera released before the surface is touched, so no
		// handler sees a closed camera marked as usable.
		orientationListener.disable();

		releaseCamera();
		
		// Hiding the SurfaceView lets its surface go away; clearing surfaceReady makes the next
		// onResume go through the callback path again.
		if (surfaceReady) {
			previewView.getHolder().removeCallback(this);
			previewView.setVisibility(View.INVISIBLE);
			surfaceReady = false;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the editor (request code 0) is forwarded as this
		// activity's result, with the editor's data Uri, before finishing.
		if (resultCode == RESULT_OK && requestCode == 0) {
			Intent result = new Intent();
			result.setData(data.getData());
			setResult(RESULT_OK, result);
			finish();
		}

		// The focus square is cleared after any return from the editor, whatever the result.
		if (focusRectView != null) { 
			regionLayout.removeView(focusRectView);
			focusRectView = null;
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// surfaceReady is set before startPreview because startPreview returns early without it.
		// The guard keeps a second creation callback from opening the camera twice.
		if (!surfaceReady) {
			try {
				surfaceReady = true;
				startPreview(previewHolder);
			} catch (Exception e) {
				e.printStackTrace();
				showOpenError();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared here; the camera itself is closed by releaseCamera from
		// onPause.
		surfaceReady = false;
	}
	
	/**
	 * Opens the camera if needed, configures it, picks a preview and picture size, resizes the
	 * SurfaceView, starts preview and periodic autofocus, and then enables focusing and capture.
	 * It returns silently without a ready surface or a manager, and throws IOException if the
	 * camera cannot be opened.
	 */
	public final void startPreview(SurfaceHolder holder) throws Exception {
		if (!surfaceReady) {
			return;
		}
		final CameraManager cameraManager = this.cameraManager;
		if (cameraManager == null) {
			return;
		}

		// The id always comes from cameraFacing, so a switch takes effect even if
		// requestedCameraId was not updated.
		synchronized (cameraManager) {
			cameraManager.requestedCameraId = cameraFacing;
		}
		synchronized (cameraManager) {
			Camera localCamera = cameraManager.camera;
			if (localCamera == null) {
				// The camera is opened only when the manager holds none; an existing one is reused
				// and just rebound to the holder.
				localCamera = CameraOpener.open(cameraManager.requestedCameraId);
				if (localCamera == null) {
					throw new IOException();
				}
				cameraManager.camera = localCamera;
			}
			localCamera.setPreviewDisplay(holder);
			// Done once per manager: the camera parameters are read, and any pending requested
			// size is applied and then reset to 0.
			if(!cameraManager.initialized) {
				cameraManager.initialized = true;
				cameraManager.configManager.readParameters(localCamera);
				if(cameraManager.requestedWidth > 0 && cameraManager.requestedHeight > 0) {
					cameraManager.applyRequestedSize(cameraManager.requestedWidth, cameraManager.requestedHeight);
					cameraManager.requestedWidth = 0;
					cameraManager.requestedHeight = 0;
				}
			}
			// The current parameters are saved as a flattened string. If applying the full
			// configuration throws, they are restored and the reduced configuration (true) is
			// tried instead; if that also fails, only a warning is logged.
			Parameters currentParameters = localCamera.getParameters();
			String previewParameters = currentParameters == null ? null : currentParameters.flatten();
			try{
				cameraManager.configManager.applyParameters(localCamera, false);
			}catch (RuntimeException re) {
				Log.w("CameraManager", "Camera rejected parameters. Setting only minimal safe-mode parameters");
				if(previewParameters != null){
					Parameters param = localCamera.getParameters();
					param.unflatten(previewParameters);
					try{
						localCamera.setParameters(param);
						cameraManager.configManager.applyParameters(localCamera, true);
					}catch (RuntimeException re2){
						Log.w("CameraManager", "Camera rejected even safe-mode parameters! No configuration");
					}
				}
			}	
			
			if (cameraManager.context instanceof Activity) {
				Objects.requireNonNull(ServiceLocator.getInstance().getProvider());
			}
		}
		
		screenWidth = regionLayout.getWidth();
		screenHeight = regionLayout.getHeight();
		
		Camera camera = cameraManager.camera;
		Parameters params = camera.getParameters();

		List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
		List<Camera.Size> preSizes = params.getSupportedPictureSizes();
		android.hardware.Camera.Size propSize = null;

		// The target is 720x1280 when the region is shorter than 1280 pixels, and the region's own
		// size otherwise.
		int surfaceW = 720;
		int surfaceH = 1280;
		if (screenHeight < surfaceH) {
			surfaceW = 720;
			surfaceH = 1280;
		} else {
			surfaceW = screenWidth;
			surfaceH = screenHeight;
		}

		// Size matching runs only when both lists are non-empty; otherwise propSize stays null and
		// no size, resize or log step happens.
		if (preSizes != null && preSizes.size() > 0 && previewSizes != null && previewSizes.size() > 0) {
			// commonSizeList keeps this widest-first order, because the outer loop walks the
			// sorted picture sizes.
			Collections.sort(preSizes, sizeComparator);
			List<Camera.Size> commonSizeList = new ArrayList<Camera.Size>();
			for (Object presize : preSizes) {
				Camera.Size psize = (Camera.Size) presize;
				for (Object prevsize : previewSizes) {
					Camera.Size prsize = (Camera.Size) prevsize;
					if (psize.equals(prsize)) {
						commonSizeList.add(psize);
					}
				}
			}
			
			if (commonSizeList.size() > 0) {
				Camera.Size targetSize = null;
				int lastSetPreviewSize = Integer.MAX_VALUE;
				int delta = 0;
				
				for (Object object : commonSizeList) {
					Camera.Size size = (Camera.Size) object;
					if (size == null) {
						continue;
					} else if (surfaceW == size.height && surfaceH == size.width) {
						targetSize = size;
						break;
					} else {
						// The score is the product of both side gaps, and the first lowest score
						// wins. For example, 1920x1080 scores 360*640=230400, while 1280x960
						// scores 240*0=0 because one side matches.
						delta = Math.abs((size.height - surfaceW) * (size.width - surfaceH));
						if (delta < lastSetPreviewSize) {
							lastSetPreviewSize = delta;
							targetSize = size;
						}
					}
				}
				
				propSize = targetSize;
			} else {
				// No shared size: the first preview size is used for the preview.
				propSize = previewSizes.get(0);
			}
			
		}

		// The preview size is always set, but the picture size only when the same size is also a
		// supported picture size.
		if(propSize!=null) {
			params.setPreviewSize(propSize.width, propSize.height);
			if (preSizes.contains(propSize)) {
				params.setPictureSize(propSize.width, propSize.height);
			}
			camera.setParameters(params);
			
			//  调整surfaceview大小
			float screenRatio = (float) screenWidth / (float) screenHeight;
			// Both ratios are width over height in portrait terms. With a 1080x1920 region and a
			// 1280x960 size, 0.75 > 0.5625, so the height becomes 1920 and the width
			// 1920/1280*960=1440, wider than the region.
			float surfaceRatio = (float) propSize.height / (float) propSize.width;
			LayoutParams layoutParams = previewView.getLayoutParams();
			// When the size is at most as wide in proportion as the region, the width is fixed to
			// the region and the height scaled. For example, 1920x1080 in a 1080x1920 region gives
			// 1080x1920.
			if (surfaceRatio <= screenRatio) {
				layoutParams.width = screenWidth;
				layoutParams.height = (int) ((float) screenWidth / (float) propSize.height * propSize.width);
			} else {
				layoutParams.height = screenHeight;
				layoutParams.width = (int) ((float) screenHeight / (float) propSize.width * propSize.height);
			}

			surfaceResized = true;
			surfaceWidth = layoutParams.width;
			surfaceHeight = layoutParams.height;
			previewView.setLayoutParams(layoutParams);

			TaggedLog.debug("Pick", MessageBuilder.concat("getPropSize width=", String.valueOf(propSize.width), " height=", String.valueOf(propSize.height)));
		}
		
		// 开始预览并启动自动对焦
		synchronized (cameraManager) {
			System.currentTimeMillis();
			Camera previewCamera = cameraManager.camera;
			// Preview is started only if it is not already running. A new AutoFocusManager is
			// created, given the manager's interval when that is non-negative, and kicked off with
			// an immediate message 0.
			if (previewCamera != null && !cameraManager.previewing) {
				previewCamera.startPreview();
				System.currentTimeMillis();
				cameraManager.previewing = true;
				AutoFocusManager focusManager = new AutoFocusManager(cameraManager.context, cameraManager.camera);
				cameraManager.focusManager = focusManager;
				long focusInterval = cameraManager.focusInterval;
				if (focusInterval >= 0L) {
					focusManager.interval = focusInterval;
				}
				Handler focusHandler = focusManager.handler;
				if (focusHandler != null) {
					focusHandler.sendEmptyMessageDelayed(0, 0L);
				}
				cameraManager.focusManager.listener = null;
				System.currentTimeMillis();
			}
		}
		// A focus run is also requested right away, and only then are focusing and capture
		// enabled.
		cameraManager.setPreviewCallback(this);
		cameraManager.camera.autoFocus(autoFocusCallback);
		canFocus = true;
		canTakePicture = true;
	}
	
	/**
	 * Tears down in a fixed order: flags cleared, autofocus cancelled, preview callback removed,
	 * focus manager stopped, preview stopped, and camera released. Both the camera and cameraInfo
	 * are set to null, so startPreview opens it fresh next time.
	 */
	public final void releaseCamera() {
		CameraManager cameraManager = this.cameraManager;
		if (cameraManager == null) {
			return;
		}
		canFocus = false;
		canTakePicture = false;
        try {
            Camera c = cameraManager.camera;
            if(c != null) {
                c.cancelAutoFocus();
            }
        } catch (Throwable t) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException(t);
            }
        }
		
		// Removed before the camera is released, so no frame callback reaches a released camera.
		cameraManager.setPreviewCallback((Camera.PreviewCallback) null);
		synchronized (cameraManager) {
			if (cameraManager.focusManager != null) {
				cameraManager.focusManager.stop();
				cameraManager.focusManager = null;
			}
		}
		synchronized (cameraManager) {
			Camera localCamera = cameraManager.camera;
			if((localCamera != null) && (cameraManager.previewing)) {
				localCamera.stopPreview();
				cameraManager.previewing = false;
			}
		}
		synchronized(cameraManager){
			if(cameraManager.camera != null){
				cameraManager.camera.release();
				cameraManager.camera = null;
				cameraManager.cameraInfo = null;
			}
		}
	}
	
	/**
	 * Shows the open-error toast through hostActivity, which onCreate sets to this activity.
	 */
	public final void showOpenError() {
		Toast.makeText(hostActivity, StringRes.camera_open_confirm, Toast.LENGTH_SHORT).show();
	}

    @Override 
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

	/**
	 * Writes the JPEG bytes to a millisecond-named file in the photo directory. On an IOException
	 * it closes the stream and retries in getFilesDir(). The result is a Uri parsed from the
	 * absolute path; it is null when picData or the directory is null, or when both writes fail.
	 */
	private Uri savePictureToContent(byte[] picData) {
		Uri uri = null;
		if (picData != null) {
			Context context = this;
			File file = FileNameUtils.getPhotoDir(context);
			if (file != null) {
				// The name is the current time in milliseconds, so two saves in the same
				// millisecond would use the same file name.
				File photoFile = new File(file, System.currentTimeMillis() + ".jpg");
					FileOutputStream outStream = null;
					try {
						outStream = new FileOutputStream(photoFile);
						outStream.write(picData);
						uri = Uri.parse(photoFile.getAbsolutePath());
						
					} catch (IOException e) {
						// 写入失败时改存到应用私有目录
						try {
						    // The failed stream is closed before the fallback file is opened; the
						    // inner finally clears outStream so the outer close handles only what
						    // is left.
						    IOUtils.close(outStream);
						    File xxx = new File(context.getFilesDir(), System.currentTimeMillis() + ".jpg");
						    outStream = new FileOutputStream(xxx); 
	                        outStream.write(picData);
	                        uri = Uri.parse(xxx.getAbsolutePath());
	                    } catch (IOException e1) {
	                        String msg2 = MessageBuilder.concat("Utils IOException ", CommonUtils.getStackMsg(e1));
	                        TaggedLog.debug("Pick", msg2);
	                    } finally {
	                        IOUtils.close(outStream);
	                        outStream = null;
	                    }
					} finally {
						IOUtils.close(outStream);
					}
			}
		}

		return uri;
	}
	
	/**
	 * Orders sizes by width, widest first. Sizes with equal width compare as 0, so their height
	 * does not affect the order.
	 */
	public class PreviewSizeComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			Camera.Size size1 = (Camera.Size) o1;
			Camera.Size size2 = (Camera.Size) o2;
			// Returns 1 when size1 is narrower, which puts it after size2. For example, 1920 wide
			// sorts before 1280 wide.
			return size1.width != size2.width ? size1.width <= size2.width ? 1 : -1 : 0;
		}
	}
	
}
