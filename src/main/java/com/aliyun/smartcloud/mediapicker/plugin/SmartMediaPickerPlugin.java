/*
 * Bridges a Flutter method channel to native media picking: pickImages opens the Matisse gallery
 * and takePhoto starts a camera capture, and each answers later from onActivityResult. Only one
 * such request may be pending at a time; it is held in pickResultWrapper until handleResule
 * replies with a list of source and thumbnail paths and clears it. Thumbnails are cached as JPEG
 * files in a private .thumbnails directory. They are taken from MediaStore when the picked URI
 * carries an id, decoded from the file otherwise, and then rotated by EXIF orientation. Replies go
 * through a wrapper that posts them to the main thread.
 */
package com.aliyun.smartcloud.mediapicker.plugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;
import io.flutter.plugin.common.PluginRegistry.Registrar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SmartMediaPickerPlugin
 */
public class SmartMediaPickerPlugin implements MethodCallHandler, ActivityResultListener {

  /**
   * Request codes let onActivityResult tell picker results (48) from camera results (49).
   */
  static final int REQ_MEDIA_CODE = 48;

  static final int REQ_TAKE_PHOTO = 49;

  /**
   * Lowercase extensions that isImage treats as pictures; anything else, including these names in
   * capitals, is handled as video.
   */
  static Set<String> imageType = new HashSet<>();

  Activity activity;
  /**
   * Selection cap passed to Matisse; it stays 9 until a pickImages call overwrites it.
   */
  int maxCount = 9;
  /**
   * Pending Flutter reply; non-null means a pick or capture is under way, and each reply path sets
   * it back to null.
   */
  MethodResultWrapper pickResultWrapper = null;
  MethodResultWrapper grantResultWrapper = null;
  /**
   * Created by takePhoto and read again when the camera returns, to find the captured photo's URI
   * and file path.
   */
  MediaStoreCompat mediaStoreCompat;
  File thumbnailsDir;

  static {
    imageType.add("jpg");
    imageType.add("jpeg");
    imageType.add("png");
    imageType.add("gif");
    imageType.add("bmp");
    imageType.add("webp");
  }

  SmartMediaPickerPlugin(Activity activity) {
    this.activity = activity;
    // Thumbnail cache under the app's private files directory, created when the plugin is
    // constructed if it is not already there.
    this.thumbnailsDir = new File(activity.getFilesDir(), ".thumbnails");
    if (!thumbnailsDir.exists()) {
      thumbnailsDir.mkdirs();
    }
  }

  /**
   * Plugin registration.
   */
  public static void registerWith(Registrar registrar) {
    // The channel name must equal the one used on the Dart side, or calls never arrive.
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "com.mivano.com/smart_media_picker");
    SmartMediaPickerPlugin plugin = new SmartMediaPickerPlugin(registrar.activity());
    channel.setMethodCallHandler(plugin);
    // Without this listener the picker and camera results would never reach onActivityResult.
    registrar.addActivityResultListener(plugin);
  }

  @Override
  public void onMethodCall(MethodCall call, Result result) {
    Log.d("onMethodCall", "method = " + call.method + ", arguments=" + call.arguments);
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else if (call.method.equals("pickImages")) {

      // A second pickImages or takePhoto while one is pending is refused at once, so the first
      // caller's reply is not replaced.
      if (pickResultWrapper != null) {
        result.error("400", "pick image is already active", null);
        return;
      }
      this.pickResultWrapper = new MethodResultWrapper(result);
      // The arguments must be a map whose maxCount value is an Integer.
      maxCount = ((HashMap<String, Integer>) call.arguments).get("maxCount");
      pickMedia();
    } else if (call.method.equals("takePhoto")) {
      if (pickResultWrapper != null) {
        result.error("400", "pick image is already active", null);
        return;
      }
      this.pickResultWrapper = new MethodResultWrapper(result);
      takePhoto();
    } else if (call.method.equals("exportMedia")) {
      // These two methods answer immediately without touching any file.
      result.success(true);
    } else if (call.method.equals("generateThumbnail")) {
      result.success(null);
    } else {
      result.notImplemented();
    }
  }

  void pickMedia() {
    // Offers every MIME type with in-picker capture off; the selection returns to onActivityResult
    // under REQ_MEDIA_CODE.
    Matisse.from(activity)
            .choose(MimeType.ofAll(), false)
            .theme(R.style.Matisse_Dracula)
            .maxSelectable(maxCount)
            .thumbnailScale(0.85f)
            .imageEngine(new GlideEngine())
            .capture(false)
            .forResult(REQ_MEDIA_CODE);
  }


  void takePhoto() {
    // A fresh helper per capture, so getCurrentPhotoUri and getCurrentPhotoPath later refer to
    // this photo.
    mediaStoreCompat = new MediaStoreCompat(activity);
    mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, "com.aliyun.smartcloud.mediapicker"));
    mediaStoreCompat.dispatchCaptureIntent(activity, REQ_TAKE_PHOTO);
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    //pick media
    if (REQ_MEDIA_CODE == requestCode) {
      // Matisse returns parallel URI and path lists, which handleResule matches by index; a cancel
      // or missing data replies with a not select error instead.
      if (Activity.RESULT_OK == resultCode && data != null) {
        handleResule(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
      } else if (pickResultWrapper != null) {
        pickResultWrapper.error("400", "not select", null);
        pickResultWrapper = null;
      }
      // Only the picker branch reports the result as handled; the camera branch falls through to
      // false even after replying.
      return true;
    }

    //take photo
    if (REQ_TAKE_PHOTO == requestCode) {

      if (Activity.RESULT_OK == resultCode) {
        try {
          // The single captured photo is wrapped in one-element lists so it shares the picker's
          // thumbnail and reply path.
          ArrayList<Uri> uriArrayList = new ArrayList<>();
          ArrayList<String> pathArrayList = new ArrayList<>();
          Uri uri = mediaStoreCompat.getCurrentPhotoUri();
          String path = mediaStoreCompat.getCurrentPhotoPath();
          uriArrayList.add(uri);
          pathArrayList.add(path);
          handleResule(uriArrayList, pathArrayList);
        } catch (Exception e) {
          // Any failure here still answers the pending call, so Flutter is not left waiting.
          e.printStackTrace();
          if (pickResultWrapper != null) {
            pickResultWrapper.error("400", "not select", null);
            pickResultWrapper = null;
          }
        }
      } else if (pickResultWrapper != null) {
        pickResultWrapper.error("400", "not select", null);
        pickResultWrapper = null;
      }

    }

    return false;
  }

  /**
   * Maps EXIF orientation to a rotation: 3 gives 180, 6 gives 90 and 8 gives 270. Every other
   * value, or a file whose EXIF cannot be read, gives 0.
   */
  private static int _getBitmapDegree(String path) {
    int degree = 0;

    try {
      ExifInterface exif = new ExifInterface(path);
      int orientation = exif.getAttributeInt("Orientation", 1);
      switch(orientation) {
        case 3:
          degree = 180;
          break;
        case 6:
          degree = 90;
          break;
        case 8:
          degree = 270;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return degree;
  }

  /**
   * Rotates about the centre and recycles the input, so callers must use only the returned bitmap.
   * With degree 0 or a null bitmap, the input comes back untouched.
   */
  private static Bitmap _rotateBitmap(Bitmap bitmap, int degree) {
    if (degree != 0 && bitmap != null) {
      Matrix matrix = new Matrix();
      matrix.setRotate((float)degree, (float)(bitmap.getWidth() / 2), (float)(bitmap.getHeight() / 2));
      Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      bitmap.recycle();
      return rotated;
    }

    return bitmap;
  }

  /**
   * Decodes once with inJustDecodeBounds to read only the size, then samples by the larger integer
   * ratio: 4000x3000 into 256x256 gives ratios 15 and 11, so inSampleSize is 15. A missing file or
   * a non-positive target returns null. An image smaller than the target gives ratio 0, which the
   * decoder treats as 1.
   */
  private static Bitmap _createImageThumbnail(String path, int width, int height) {
    if (!new File(path).exists()) {
      return null;
    } else if (width > 0 && height > 0) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);

      int widthRatio = options.outWidth / width;
      int heightRatio = options.outHeight / height;
      options.inJustDecodeBounds = false;
      if (widthRatio >= heightRatio) {
        options.inSampleSize = widthRatio;
      } else {
        options.inSampleSize = heightRatio;
      }
      return BitmapFactory.decodeFile(path, options);
    } else {
      return null;
    }
  }

  /**
   * Returns the text between the last slash and the last dot, so /a/b/photo.jpg gives photo;
   * without a slash or a dot it returns null.
   */
  private static String _getFileName(String path) {
    int slashIndex = path.lastIndexOf("/");
    int dotIndex = path.lastIndexOf(".");
    if (slashIndex != -1 && dotIndex != -1) {
      return path.substring(slashIndex + 1, dotIndex);
    }
    return null;
  }

  /**
   * Builds one map per source whose file exists, so the reply list may be shorter than the input.
   */
  private void handleResule(List<Uri> uriArrayList, List<String> pathArrayList) {
    List list = new ArrayList();

    for (int i = 0; i < uriArrayList.size(); i++) {
      Uri uri = uriArrayList.get(i);
      String path = pathArrayList.get(i);
      //判断源文件存在
      File originFile = new File(path);
      if (originFile.exists() == false) continue;

      long theId = -1;
      File thumbFile = null;
      try {
        // A content URI ending in a numeric id, such as .../media/42, yields 42. Any other URI
        // throws and leaves theId at -1, which selects the file-based branch below.
        theId = ContentUris.parseId(uri);
      } catch (Exception e) {
        ;
      }

      try {
        Log.d("-->>> ", "" + theId);
        // Names the cache file after the MediaStore id when there is one (_42.jpg), else after the
        // file name (_photo.jpg). An existing file is reused without being regenerated.
        thumbFile = new File(thumbnailsDir, "_"
                + (theId != -1 ? theId + "" : _getFileName(path))
                + ".jpg");
        if (!thumbFile.exists()) {
          Bitmap bitmap = null;
          if (theId == -1) {
            if (isImage(path)) {
              bitmap = _createImageThumbnail(path, 256, 256);
            } else {
              bitmap = ThumbnailUtils.createVideoThumbnail(path, 3);
            }
          } else {
            ContentResolver contentResolver = activity.getContentResolver();
            if (isImage(path)) {
              bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, theId, 3, null);

            } else {
              bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, theId, 3, null);
            }

          }

          if (bitmap != null) {
            // Rotates by the source's EXIF orientation, then writes the result as a quality-100
            // JPEG; the stream is closed even if compress fails.
            int degree = _getBitmapDegree(path);
            Bitmap rotated = _rotateBitmap(bitmap, degree);
            //将缩略图输出到文件中
            FileOutputStream fos = new FileOutputStream(thumbFile);
            try {
              rotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
              fos.flush();
            } finally {
              fos.close();
            }
          }
        }
      } catch (Exception e) {
        // A failure only loses this item's thumbnail; the item is still reported below.
        Log.d("-->>>", "read id failed");
        e.printStackTrace();
      }


      // An empty string, not null, tells Flutter that no thumbnail file exists.
      String thumbPath = "";
      if (thumbFile != null) {
        if (thumbFile.exists()) {
          thumbPath = thumbFile.getAbsolutePath();
        }
      }

      Map<String, String> uploadModel = new HashMap<>();
      uploadModel.put("relativePath", path);
      uploadModel.put("relativeThumbnailPath", thumbPath);
      list.add(uploadModel);
    }

    // Replies once and clears the slot so the next pickImages or takePhoto is accepted.
    if (pickResultWrapper != null) {
      pickResultWrapper.success(list);
      pickResultWrapper = null;
    }
  }

  boolean isImage(String filePath) {
    // Takes the text after the last dot; a path with no dot is compared whole, so it is not
    // treated as an image.
    String[] items = filePath.split("\\.");
    String fileExtension = items[items.length - 1];
    if (imageType.contains(fileExtension)) {
      return true;
    }

    return false;
  }

  /**
   * Posts each reply to the main looper, so any thread can answer and Flutter still receives the
   * reply on the main thread.
   */
  private static class MethodResultWrapper implements Result {

    private Result methodResult;
    private Handler handler;

    MethodResultWrapper(Result result) {
      methodResult = result;
      handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void success(final Object result) {
      handler.post(
              new Runnable() {
                @Override
                public void run() {
                  methodResult.success(result);
                }
              });
    }

    @Override
    public void error(final String errorCode, final String errorMessage, final Object errorDetails) {
      handler.post(
              new Runnable() {
                @Override
                public void run() {
                  methodResult.error(errorCode, errorMessage, errorDetails);
                }
              });
    }

    @Override
    public void notImplemented() {
      handler.post(
              new Runnable() {
                @Override
                public void run() {
                  methodResult.notImplemented();
                }
              });
    }
  }

}
