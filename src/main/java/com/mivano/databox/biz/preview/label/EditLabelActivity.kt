/*
 * Shows one file's thumbnail and its labels, and lets the user remove labels. A launcher passes a
 * non-null FileObject as a serialized extra and expects a result. onCreate hands that object to an
 * activity-scoped EditLabelViewModel and builds an EditLabelAdapter that observes the view model's
 * labels. On back, if any removal succeeded, the edited file object is returned under
 * RESULT_FILE_LABEL.
 */
package com.mivano.databox.biz.preview.label

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.base.inflateViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.databinding.ActivityEditLabelBinding
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.DensityUtil
import unnamed.Logger

class EditLabelActivity : BaseActivity() {

    override fun getPageTrackId(): String = "smartdrive.b94129020"

    override fun getPageName2(): String = "page_albumfile_detail"

    private val activity: Activity = this

    private val binding by inflateViewBinding(ActivityEditLabelBinding::inflate)

    private lateinit var viewModel: EditLabelViewModel

    override fun onBackPressed() {
        // labelsChanged turns true only after a successful server update. Otherwise no result is
        // set, and the caller gets the default RESULT_CANCELED.
        if (viewModel.labelsChanged) {
            // labels changed , should update, Intent result
            val intent = Intent()
            // This is the object whose labels list removeLabel edits in place, so the extra
            // carries the remaining labels.
            intent.putExtra(RESULT_FILE_LABEL, viewModel.fileObject)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The launchers only send a non-null object. A missing extra would make this cast throw.
        val fileObject = intent.getSerializableExtra(EXTRA_FILE_OBJECT) as FileObject
        // The view model is scoped to this activity and outlives configuration changes.
        // loadFileObject runs on every onCreate, so the labels are reposted from the intent's
        // object each time.
        viewModel = ViewModelProvider(this).get(EditLabelViewModel::class.java)
        viewModel.loadFileObject(fileObject)

        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
        // Images and videos with no thumbnail fall back to thumbnailPath. Any other type keeps
        // thumbnail, even when it is null, and Glide then shows the error icon.
        val thumbnail = if (fileObject.thumbnail == null && fileObject is ImageFileObject) {
            fileObject.thumbnailPath
        } else if (fileObject.thumbnail == null && fileObject is VideoFileObject) {
            fileObject.thumbnailPath
        } else fileObject.thumbnail

        // The image is center-cropped first and then given 5dp corners, converted to pixels, so
        // the rounding applies to the final cropped shape.
        Glide.with(activity)
            .load(thumbnail)
            .transform(
                CenterCrop(), RoundedCorners(DensityUtil.dp2px(activity, 5f))
            )
            .error(fileObject.iconResId)
            .into(binding.previewImage)


        binding.labelRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter gets the view model to read labels and request removals, and the fileId only
        // for analytics parameters.
        binding.labelRecyclerView.adapter = EditLabelAdapter(activity, viewModel, fileObject.fileId)
    }

    companion object {
        private const val EXTRA_FILE_OBJECT = "extra_file_object"

        const val RESULT_FILE_LABEL = "result_file_label"

        /**
         * Both launchers share this helper, so the extra key and its serialized form stay the
         * same.
         */
        private fun createIntent(activity: Activity, fileObject: FileObject?): Intent {
            val i = Intent(activity, EditLabelActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_FILE_OBJECT, fileObject)
            i.putExtras(bundle)
            return i
        }

        @JvmStatic
        fun start(activity: Activity, fileObject: FileObject?, requestCode: Int) {
            // The screen starts only when the helper accepts the activity and a file is given.
            // Otherwise a warning is logged and no result will come back.
            if (DensityUtil.isActivityValid(activity) && fileObject != null) {
                val i = createIntent(activity, fileObject)
                activity.startActivityForResult(i, requestCode)
            } else {
                Logger.warn("[NavUtil]EditLabelActivity param error")
            }
        }

        @JvmStatic
        fun startFromFragment(fragment: Fragment, fileObject: FileObject?, requestCode: Int) {
            // Missing input returns silently here, with no log, unlike start.
            if (fragment.activity == null || fragment.isDetached || fileObject == null) {
                return
            }
            val act = fragment.requireActivity()
            val i = createIntent(act, fileObject)
            // Launching through the fragment sends the result to the fragment's onActivityResult
            // rather than the activity's.
            fragment.startActivityForResult(i, requestCode)
        }
    }
}
