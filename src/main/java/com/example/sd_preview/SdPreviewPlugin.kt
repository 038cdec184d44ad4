/*
 * Opens a local file in another app for a Flutter caller through an ACTION_VIEW intent. A
 * "preview.file" call stores its path, MIME type and reply in the _last fields. If the permission
 * manager reports storage read access, the call is answered at once. Otherwise it waits for
 * onRequestPermissionsResult with the matching request code to answer or fail it. registerWith
 * must run first because previewFile uses the registrar it stores, and a later call overwrites any
 * stored one.
 */
package com.example.sd_preview

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.io.File

/**
 * SdPreviewPlugin
 */
public class SdPreviewPlugin : MethodChannel.MethodCallHandler, PluginRegistry.RequestPermissionsResultListener {
  /**
   * Lets the permission check and request be swapped through permissionManager without changing
   * the call flow.
   */
  interface PermissionManager {
    fun isPermissionsGranted(permissionNames: Array<String>): Boolean
    fun askForPermissions(permissionNames: Array<String>, requestCode: Int)
  }
  private class PermissionManagerImpl : PermissionManager {

    override fun askForPermissions(permissionNames: Array<String>, requestCode: Int) {
    }

    override fun isPermissionsGranted(permissionNames: Array<String>): Boolean {
      return false
    }

  }

  internal var permissionManager: PermissionManager = PermissionManagerImpl()
  /**
   * Passed to askForPermissions and compared in onRequestPermissionsResult, so the stored call
   * only resumes for this plugin's own request.
   */
  val REQ_GRANT_CODE = 0x1024;

  companion object {
    /**
     * Set by registerWith; previewFile force-unwraps it on API 24 and above, so it must be set
     * before any preview.
     */
    var _registrar: PluginRegistry.Registrar? = null;
    var _extToMime: Map<String, String> = mapOf(
            "jpeg" to "image/jpeg",
            "png" to "image/png",
            "jpg" to "image/jpeg",
            "heic" to "image/heic",
            "gif" to "image/gif",
            "bmp" to "image/bmp",
            "webp" to "image/webp",
            "tiff" to "image/tiff",

            "doc" to "application/msword",
            "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "wps" to "application/vnd.ms-works",
            "xlsx" to "application/vnd.ms-excel",
            "csv" to "text/csv",
            "xml" to "text/xml",
            "numbers" to "application/x-iwork-numbers-sffnumbers",
            "pdf" to "application/pdf",
            "zip" to "application/zip",
            "gzip" to "application/x-gzip",
            "rar" to "application/x-rar-compressed",
            "txt" to "text/plain",
            "pages" to "application/x-iwork-pages-sffpages",
            "md" to "text/markdown",
            "html" to "text/html",
            "ppt" to "application/vnd.ms-powerpoint",
            "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",

            "mp4" to "video/mp4",
            "mkv" to "video/x-matroska",
            "flv" to "video/x-flv",
            "vob" to "video/mpeg",
            "rmvb" to "video/rmvb",
            "rm" to "application/vnd.rn-realmedia",
            "wmv" to "video/x-ms-wmv",
            "avi" to "video/x-msvideo",
            "mov" to "video/quicktime",

            "mp3" to "audio/mpeg",
            "wav" to "audio/x-wav",
            "m4a" to "audio/m4a",
    )


    @JvmStatic
    fun registerWith(registrar: PluginRegistry.Registrar) {
      _registrar = registrar;
      // The Dart side must use this same channel name.
      val channel = MethodChannel(registrar.messenger(), "com.mivano.smartdrive/sd_preview")
      val plugin = SdPreviewPlugin()
      channel.setMethodCallHandler(plugin)
      // The same instance handles permission results, so it can answer the call it stored in
      // onMethodCall.
      registrar.addRequestPermissionsResultListener(plugin)
    }
  }

  /**
   * The one pending call, kept between the permission request and its result and cleared once
   * answered.
   */
  var _lastPath: String? = null
  var _lastMime: String? = null
  var _lastResult: MethodChannel.Result? = null

  fun previewFile(path: String?, mime: String?): Boolean {
    // A missing or empty value returns false, which _previewForLastCall reports as a "400" error.
    if (path.isNullOrEmpty() || mime.isNullOrEmpty()) {
      return false;
    }
    var uri: Uri?;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      uri = FileProvider.getUriForFile(_registrar!!.activeContext(),
              "com.example.sd_preview.fileProvider",
              java.io.File(path))
    } else {
      uri = android.net.Uri.fromFile(java.io.File(path))
    }
    val intent = Intent()
    // Lets the receiving app read the content URI without holding storage permission itself.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.action = "android.intent.action.VIEW"
    intent.setDataAndType(uri, mime)
    _registrar?.activeContext()?.startActivity(intent)
    return true;
  }


  /**
   * Nothing happens unless a path and reply are stored. Clearing them afterwards stops a later
   * permission callback from answering the same call twice.
   */
  fun _previewForLastCall() {
    if (_lastPath != null && _lastResult != null) {
      if (previewFile(_lastPath, _lastMime)) {
        _lastResult?.success(true);
      } else {
        _lastResult?.error("400", "is not support the path = ${_lastPath}", null);
      }
      _lastResult = null;
      _lastMime = null;
      _lastPath = null;
    }
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    if (call.method == "getPlatformVersion") {
      result.success("Android ${android.os.Build.VERSION.RELEASE}");
    } else if (call.method == "preview.file") {
      val arguments = call.arguments as HashMap<String, String>;
      if (arguments == null) {
        result.error("arguments cannot be null", "", null);
        return;
      }
      var _path = arguments["path"];
      val _mime = arguments["mime"];

      _lastPath = _path;
      _lastMime = _mime;
      _lastResult = result;

      val permissionArray = arrayOf("android.permission.READ_EXTERNAL_STORAGE");
      // The reply stays stored and is answered later from onRequestPermissionsResult.
      if (!permissionManager.isPermissionsGranted(permissionArray)) {
        permissionManager.askForPermissions(permissionArray, REQ_GRANT_CODE);
        return;
      }

      _previewForLastCall();
    } else {
      result.notImplemented()
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permission: Array<String>?, grantResults: IntArray?): Boolean {
    // Only the first entry is checked, matching the single permission asked for.
    val granted = grantResults!!.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    if (requestCode == REQ_GRANT_CODE) {
      if (granted) {

        _previewForLastCall()
      } else {
        // A denial still answers the stored call, then clears it like _previewForLastCall does.
        _lastResult?.error("PERMISSION_DENIED", "storage permission denied", null);
        _lastResult = null;
        _lastMime = null;
        _lastPath = null;
      }
    }
    // false 让其它目录下的handle继续执行
    return false;
  }
}
