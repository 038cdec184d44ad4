/*
 * Handles the "sd_filepicker" method channel. An "openFilePicker" call starts an external file
 * picker, and the reply is sent later from onActivityResult as one map per picked path, holding
 * its file name, full path and a JPEG thumbnail path. The pending reply is kept in pickResult, so
 * only one pick can be open at a time, and the field is cleared after each reply. Image and video
 * thumbnails come from MediaStore when the path has a matching row; otherwise they are decoded
 * from the file itself. They are then rotated by EXIF orientation and written into a private
 * ".thumbnails" folder, which serves as a cache across picks.
 */
package com.mivano.databox.sd_filepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.renranex.filepicker.config.FilePickerManager;

/** FilepickerPlugin */
public class SdFilepickerPlugin implements MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {

  /**
   * Request code passed to forResult; onActivityResult handles only results carrying this code and
   * leaves every other code to other listeners.
   */
  private static final int REQ_CODE = 145;
  /**
   * Reply for the open "openFilePicker" call. It is non-null only while a pick is pending and is
   * set back to null right after it is answered.
   */
  private MethodChannel.Result pickResult = null;
  /**
   * Extensions are compared exactly as split from the path, so matching is case-sensitive: "a.JPG"
   * is neither an image nor a video and gets an empty thumbnail path.
   */
  private static Set<String> imageType = new HashSet<>();
  private static Set<String> videoType = new HashSet<>();

  static {
    imageType.add("jpg");
    imageType.add("jpeg");
    imageType.add("png");
    imageType.add("gif");
    imageType.add("bmp");
    imageType.add("webp");

    videoType.add("mp4");
    videoType.add("mkv");
    videoType.add("mov");
    videoType.add("mpg");
    videoType.add("mpeg");
    videoType.add("3gp");
    videoType.add("3gpp");
    videoType.add("3g2");
    videoType.add("3gpp2");
    videoType.add("webm");
    videoType.add("rmvb");
    videoType.add("ts");
    videoType.add("asf");
    videoType.add("avi");
    videoType.add("f4v");
    videoType.add("flv");
    videoType.add("swf");
    videoType.add("vob");
    videoType.add("wmv");
    videoType.add("m4v");
  }
  private File thumbnailsDir;

  private Activity activity;
  private SdFilepickerPlugin(Activity activity) {
    this.activity = activity;

    // Cache folder under the app's private files directory; it is created once here so that later
    // thumbnail writes have a parent directory.
    thumbnailsDir = new File(activity.getFilesDir(), ".thumbnails");
    if(!thumbnailsDir.exists()){
      thumbnailsDir.mkdirs();
    }
  }

  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "sd_filepicker");
    final SdFilepickerPlugin pickerInstance = new SdFilepickerPlugin(registrar.activity());
    channel.setMethodCallHandler(pickerInstance);
    registrar.addActivityResultListener(pickerInstance);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else if (call.method.equals("openFilePicker")) {
      // A second call while a pick is pending is refused with code "400", and the first call's
      // reply is kept.
      if (pickResult != null) {
        result.error("400","pick image is already active", null);
        return;
      }
      // The reply is held until the picker activity returns, so onMethodCall returns without
      // answering.
      pickResult = result;
      pickFile();
    } else {
      result.notImplemented();
    }
  }

  void pickFile() {
    FilePickerManager.INSTANCE.from(activity)
            .setTheme(R.style.FilePickerThemeCrane)
            .forResult(REQ_CODE);
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (REQ_CODE == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        List<String> paths = FilePickerManager.INSTANCE.obtainData();
        // A null or empty pick becomes an empty list, so the Dart side gets an empty list rather
        // than null on RESULT_OK.
        if (paths == null || paths.isEmpty()) {
          paths = new ArrayList<>();
        }
        getThumbnail(paths);
      } else if(pickResult != null) {
        pickResult.success(null);
        pickResult = null;
      }
      // Returning true marks this request code as consumed by this listener.
      return true;
    }
    return false;
  }

  private void getThumbnail(List<String> paths) {
    List<Map<String, String>> results = new ArrayList<>();
    int length = paths.size();
    File resolveFile = null;
    for (int i = 0; i < length; i++) {
      String path = paths.get(i);
      resolveFile = null;
      if (isImage(path)) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = {path};
        Cursor cursor = activity.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

        // -1 means no usable MediaStore row. The cache name then falls back to the file's base
        // name, and the thumbnail is decoded from the file instead.
        long thumbId = -1;
        int dataIdx, idIdx = 0;
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
          idIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
          dataIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
          thumbId = cursor.getInt(idIdx);
          // The row is used only if its stored path equals the picked path exactly; otherwise the
          // code falls back as if no row existed.
          if (!cursor.getString(dataIdx).equals(path)) {
            thumbId = -1;
          }
          cursor.close();
        }
        if(cursor != null){
          cursor.close();
        }

        try {
          // Cache key example: a MediaStore id of 42 gives "_42.jpg", while "/sdcard/DCIM/a.jpg"
          // with no row gives "_a.jpg".
          resolveFile = new File(thumbnailsDir, "_" + (thumbId != -1 ? thumbId : getFileName(path)) + ".jpg");
          // An existing cache file is reused as is, so a thumbnail is generated only once per key.
          if (!resolveFile.exists()) {
            Bitmap bitmap = null;
            if (thumbId == -1) {
              //使用createImageThumbnail方法实现生成缩略图
              bitmap = createImageThumbnail(path, 256, 256);
            } else {
              bitmap = MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(), thumbId, MediaStore.Images.Thumbnails.MICRO_KIND, null);
            }
            if (bitmap != null) {
              // The rotation is read from the original file, not the thumbnail, and is 0 when no
              // EXIF rotation is found.
              int degree = _getBitmapDegree(path);
              Bitmap scale = _rotateBitmap(bitmap, degree);

              // JPEG at quality 100; on a failed write the stream is closed and the partial file
              // removed.
              _writeJpeg(scale, resolveFile);
            }
          }
        } catch (Exception e) {
          // Any failure is only logged. The path is still returned below, with an empty thumbnail
          // path if no file was written.
          e.printStackTrace();
        }
      } else if(isVideo(path)){

        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.Media.DATA + " = ?";
        String[] selectionArgs = {path};
        Cursor cursor = activity.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

        long thumbId = -1;
        int dataIdx, idIdx = 0;
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
          idIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
          dataIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
          thumbId = cursor.getInt(idIdx);
          if (!cursor.getString(dataIdx).equals(path)) {
            thumbId = -1;
          }
          cursor.close();
        }
        if(cursor != null){
          cursor.close();
        }

        try {
          resolveFile = new File(thumbnailsDir, "_" + (thumbId != -1 ? thumbId : getFileName(path)) + ".jpg");
          if (!resolveFile.exists()) {
            Bitmap bitmap = null;
            if (thumbId == -1) {
              //使用createVideoThumbnail方法实现生成缩略图
              bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
            } else {
              bitmap = MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(), thumbId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
            }
            if (bitmap != null) {
              int degree = _getBitmapDegree(path);
              Bitmap scale = _rotateBitmap(bitmap, degree);

              _writeJpeg(scale, resolveFile);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // Name after the last '/'; a path with no '/' is returned whole.
      String filename = path.substring(path.lastIndexOf("/") + 1);
      Map<String, String> m = new HashMap<>();
      m.put("originalFilename", filename);
      m.put("relativePath", path);
      // An empty string rather than null when no thumbnail file exists.
      m.put("relativeThumbnailPath", resolveFile != null && resolveFile.exists() ? resolveFile.getAbsolutePath() : "");
      results.add(m);
    }

    // The reply is sent once with all entries in pick order, then cleared so a new pick can start.
    if(this.pickResult != null) {
      this.pickResult.success(results);
      this.pickResult = null;
    }
  }

  private static void _writeJpeg(Bitmap bitmap, File file) throws IOException {
    FileOutputStream out = new FileOutputStream(file);
    boolean written = false;
    try {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
      out.close();
      // Set only after close succeeds. Any exception from compress, flush or close deletes the
      // file in the finally block and then reaches the caller's catch.
      written = true;
    } finally {
      if (!written) {
        try {
          out.close();
        } catch (IOException ignored) {
        }
        file.delete();
      }
    }
  }

  private boolean isImage(String file){
    // Takes the text after the last dot; a path without a dot is compared whole and does not
    // match.
    String[] cache = file.split("\\.");
    String dot = cache[cache.length - 1];
    return imageType.contains(dot);
  }

  private boolean isVideo(String file){
    String[] cache = file.split("\\.");
    String dot = cache[cache.length - 1];
    return videoType.contains(dot);
  }

  /**
   * 获取文件名（不包括后缀）
   */
  private static String getFileName(String filePath) {
    // Example: "/a/b.c.jpg" gives "b.c". It returns null when the path has no '/' or no '.'.
    int begin = filePath.lastIndexOf("/");
    int end = filePath.lastIndexOf(".");
    if (begin != -1 && end != -1) {
      return filePath.substring(begin + 1, end);
    }
    return null;
  }

  /**
   * 获取图片文件缩略图
   *
   * @param videoPath 文件路径
   * @param width     指定输出缩略图的宽度
   * @param height    指定输出缩略图的高度
   * @return 按比例缩小的图片缩略图
   */
  private static Bitmap createImageThumbnail(String videoPath, int width, int height) {
    File file = new File(videoPath);
    // A missing file or a non-positive target size gives null, so the caller writes no thumbnail.
    if(!file.exists()){
      return null;
    }
    if(width > 0 && height > 0) {
      final BitmapFactory.Options options = new BitmapFactory.Options();
      // Set inJustDecodeBounds to true so we don't actually load the Bitmap, but only get its dimension.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(videoPath, options);

      // Example: a 4000x3000 image with a 256x256 target gives h = 11 and w = 15, so the sample
      // size is 15. An image smaller than the target gives 0, which the decoder treats as 1 and so
      // decodes at full size.
      int h = options.outHeight / height;
      int w = options.outWidth / width;
      options.inJustDecodeBounds = false;
      // 把计算所得的 inSampleSize 赋值给本对象的inSampleSize属性
      options.inSampleSize = (w > h ? w : h);

      // The second decode runs with inJustDecodeBounds off, so it loads pixels at the reduced
      // size.
      return BitmapFactory.decodeFile(videoPath, options);
    } else {
      return null;
    }

  }

  /**
   * 获取图片角度
   */
  private static int _getBitmapDegree(String path) {
    // 保存旋转角度
    int degree = 0;
    // Orientations not listed in the switch, such as flips, and any IOException while reading all
    // leave the degree at 0.
    try {
      // 读取当前图片的EXIF信息
      ExifInterface exifInterface = new ExifInterface(path);
      // 获取当前图片在竖直方向上的旋转的角度：ExifInterface.ORIENTATION_NORMAL,旋转角度为 0
      int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
              ExifInterface.ORIENTATION_NORMAL);
      // 确定当前旋转的角度
      switch (orientation) {
        // 旋转90度
        case ExifInterface.ORIENTATION_ROTATE_90:
          degree = 90;
          break;
        // 旋转180度
        case ExifInterface.ORIENTATION_ROTATE_180:
          degree = 180;
          break;
        // 旋转270度
        case ExifInterface.ORIENTATION_ROTATE_270:
          degree = 270;
          break;
        // 不旋转
        case ExifInterface.ORIENTATION_UNDEFINED:
          degree = 0;
          break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return degree;
  }

  /**
   * 平面旋转指定角度的图片，以平面中心点为原点
   * @param src Bitmap对象：要旋转的图片
   * @param degree int：旋转角度
   * @return bmp：旋转后的图片
   */
  private static Bitmap _rotateBitmap(Bitmap src, int degree) {
    // Matrix：矩阵
    Matrix matrix;
    if (degree != 0 && src != null) {
      matrix = new Matrix();
      // 确定要旋转的值，以当前图片的中点为原点
      matrix.setRotate(degree, src.getWidth() >> 1, src.getHeight() >> 1);
      // 得到新的图像
      Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
      // 释放origin资源
      src.recycle();
      // 返回新的图像
      return bmp;
    }
    // For 0 degrees or a null source, the same object is returned unchanged.
    return src;
  }

  /**
   * Integer division truncates at each step. Examples: 1536 bytes gives "1KB", and 5242880 bytes
   * gives "5.0MB". From 1024 MB upward, hundredths are derived from whole megabytes: 1536 MB gives
   * 150, shown as "1.50GB", and 1100 MB gives 107, shown as "1.07GB".
   */
  public static String getPrintSize(long size) {
    if (size < 1024) {
      return String.valueOf(size) + "B";
    } else {
      size /= 1024;
    }
    if (size < 1024) {
      return String.valueOf(size) + "KB";
    } else {
      size /= 1024;
    }
    if (size < 1024) {
      size = size * 100;
      return String.valueOf((size / 100)) + "." + String.valueOf((size % 100)) + "MB";
    } else {
      size = size * 100 / 1024;
      return String.valueOf((size / 100)) + "." + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "GB";
    }
  }
}
