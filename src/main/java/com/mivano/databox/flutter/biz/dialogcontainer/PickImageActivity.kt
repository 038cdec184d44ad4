/*
 * Opens the system image picker and copies the chosen image from its content URI into a temp file
 * in the cache directory. It then returns the file's path, plus the seed from the launching
 * intent, as the activity result and finishes. Control runs onCreate, then the picker, then
 * onActivityResult. From there it goes to saveImageToTempFile and, on success, to setPickResult,
 * then finish.
 */
package com.mivano.databox.flutter.biz.dialogcontainer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.mivano.common.activity.FlutterDialogContainerActivity

import java.io.File
import java.io.FileOutputStream

/**
 * 通过 startActivityForResult 启动图片选择器，并把选中的图片复制到缓存目录后返回其路径。
 */
class PickImageActivity : FlutterDialogContainerActivity() {

    /**
     * 暂停时取消该 activity 的转场动画。
     */
    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
    }

    /**
     * Read from the launching intent (0 if absent) and echoed back under the same key so the
     * caller can match the reply to its request.
     */
    private var seed = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        seed = intent.getLongExtra("intent_key_seed", 0)

        // Launches only on fresh creation; after recreation the pending picker result still
        // arrives, and launching again would stack a second picker.
        if (savedInstanceState == null) {
            val pick = Intent(Intent.ACTION_PICK, null)
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(pick, REQUEST_CODE_PICK_AVATAR)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancellation, another request code, a null URI or a failed copy leave no result set, so
        // the caller receives RESULT_CANCELED.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_AVATAR) {
            val imageUri = data?.data
            if (imageUri != null) {
                val saveFilePath = saveImageToTempFile(this, imageUri)
                if (saveFilePath != null) {
                    setPickResult(saveFilePath)
                }
            }
        }

        // Runs on every path, so the activity never outlives the picker.
        finish()
    }

    fun saveImageToTempFile(context: Context, imageUri: Uri): String? {
        val contentResolver = context.contentResolver

        var tempFile: File? = null
        try {
            val mimeType = contentResolver.getType(imageUri)
            // Maps the MIME type to an extension, e.g. image/jpeg gives jpg and a file such as
            // image_pick_avatar_123.jpg.
            val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

            tempFile = File.createTempFile(
                "image_pick_avatar_",
                ".$fileExtension",
                context.cacheDir
            )
            tempFile.deleteOnExit()

            val outputStream = FileOutputStream(tempFile)
            // Both nested use blocks close their streams even if copyTo throws.
            outputStream.use { outputStream2 ->
                contentResolver.openInputStream(imageUri)?.use { inputStream2 ->
                    inputStream2.copyTo(outputStream2)
                    outputStream2.flush()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception removes the partly written file and returns null, which makes
            // onActivityResult skip setPickResult.
            tempFile?.delete()
            return null
        }

        return tempFile?.absolutePath
    }

    fun setPickResult(filePath: String) {
        val intent = Intent()
        intent.putExtra(EXTRA_PATH, filePath)
        intent.putExtra("intent_key_seed", this.seed)
        // The caller reads the path under EXTRA_PATH and the seed under "intent_key_seed".
        setResult(RESULT_OK, intent)
    }

    companion object {
        const val EXTRA_PATH = "path"

        const val REQUEST_CODE_PICK_AVATAR = 10113
    }
}
