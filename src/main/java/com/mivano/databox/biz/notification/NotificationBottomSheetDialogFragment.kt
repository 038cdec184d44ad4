/*
 * Shows a notification as a bottom sheet dialog whose image, title, description, action button and
 * close button are all driven by fragment arguments. create packs the values into a Bundle.
 * onCreateDialog builds and sizes the sheet, stores its BottomSheetBehavior, then calls bindViews,
 * which reads the Bundle back and hands each part to bindCloseButton, bindContent or
 * bindActionButton. Closing through the close button sets the behavior to hidden, and a sheet
 * callback then cancels the dialog. A host activity or parent fragment that implements
 * OnNotificationBottomSheetDialogListener is picked up in onAttach.
 */
package com.mivano.databox.biz.notification

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.DensityUtil
import unnamed.Logger
import kotlin.math.roundToInt

class NotificationBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val TAG: String = "NotificationBottomSheetDialogFragment"

        private const val KEY_SHOW_HEAD_CLOSE = "show_head_close"
        private const val KEY_IMAGE_URL = "image_url"
        private const val KEY_IMAGE_ID = "image_id"
        private const val KEY_TITLE = "title"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_ACTION = "action"
        private const val KEY_ACTION_URL = "action_url"

        /**
         * Null optional values are left out of the Bundle, so later reads give null and their
         * views are hidden; actionUrl is stored even when it is null. For example, create(false,
         * title = "T", action = "OK") gives no image, no description and a hidden close button.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            showTitleClose: Boolean,
            image: String? = null,
            imageId: Int? = null,
            title: String,
            description: String? = null,
            action: String,
            actionUrl: String? = null,
        ): NotificationBottomSheetDialogFragment {
            val args = Bundle()
            args.putBoolean(KEY_SHOW_HEAD_CLOSE, showTitleClose)
            image?.let { args.putString(KEY_IMAGE_URL, it) }
            imageId?.let { args.putInt(KEY_IMAGE_ID, it) }
            args.putString(KEY_TITLE, title)
            description?.let { args.putString(KEY_DESCRIPTION, it) }
            args.putString(KEY_ACTION, action)
            args.putString(KEY_ACTION_URL, actionUrl)
            return NotificationBottomSheetDialogFragment().apply {
                arguments = args
            }
        }

        private const val DIALOG_HEIGHT_RATIO = .75f
        private const val MARGIN_DP = 12f
    }

    /**
     * Assigned in onCreateDialog before bindViews sets any click handler, so hideSheet is only
     * reachable once this is set.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    private fun hideSheet() {
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private var listener: OnNotificationBottomSheetDialogListener? = null
    /**
     * The host activity wins when both it and the parent fragment implement the listener. If
     * neither does, listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnNotificationBottomSheetDialogListener) {
            listener = context
        } else if (parentFragment is OnNotificationBottomSheetDialogListener) {
            listener = parentFragment as OnNotificationBottomSheetDialogListener
        }
    }

    private fun bindCloseButton(viewClose: View, showHeadClose: Boolean?) {
        // This is null only when the fragment has no arguments. In that case the close view keeps
        // its layout-defined visibility and gets no click handler.
        if (showHeadClose == null) {
            return
        }
        if (showHeadClose) {
            viewClose.visibility = View.VISIBLE
            viewClose.setOnClickListener {
                hideSheet()
            }
        } else {
            viewClose.visibility = View.GONE
        }
    }

    private fun bindContent(
        ivImage: ImageView,
        image: String?,
        imageId: Int?,
        tvTitle: TextView,
        title: String?,
        tvDescription: TextView,
        description: String?,
    ) {
        // The order of preference is a URL loaded through Glide, then a drawable id, and otherwise
        // the image is hidden.
        image?.let {
            ivImage.visibility = View.VISIBLE
            Glide.with(this).load(it).into(ivImage)
        } ?: run {
            // A missing id reads back from the Bundle as 0, so the positive check sends it to the
            // hidden branch.
            imageId?.takeIf {
                it > 0
            }?.let {
                ivImage.visibility = View.VISIBLE
                ivImage.setImageDrawable(ivImage.context.getDrawable(it))
            } ?: run {
                ivImage.visibility = View.GONE
            }
        }

        title?.let {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = it
        } ?: run {
            tvTitle.visibility = View.GONE
        }

        description?.let {
            tvDescription.visibility = View.VISIBLE
            tvDescription.text = it
        } ?: run {
            tvDescription.visibility = View.GONE
        }
    }

    private fun bindActionButton(tvAction: TextView, action: String?, actionUrl: String?) {
        action?.let {
            tvAction.visibility = View.VISIBLE
            tvAction.text = it
            tvAction.setOnClickListener {
                Logger.log(TAG, "click action")
                // The listener is only read here; it is not notified.
                listener
            }
        } ?: run {
            tvAction.visibility = View.GONE
        }
    }

    private fun bindViews(
        rootView: View,
        arguments: Bundle?,
    ) {
        val viewClose = rootView.findViewById<View>(R.id.ivClose)
        // getBoolean gives false for a missing key, so only a null Bundle makes this null.
        val showHeadClose = arguments?.getBoolean(KEY_SHOW_HEAD_CLOSE)
        bindCloseButton(viewClose, showHeadClose)

        val ivImage = rootView.findViewById<ImageView>(R.id.ivImage)
        val image = arguments?.getString(KEY_IMAGE_URL)
        val imageId = arguments?.getInt(KEY_IMAGE_ID)
        val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle)
        val title = arguments?.getString(KEY_TITLE)
        val tvDescription = rootView.findViewById<TextView>(R.id.tvDescription)
        val description = arguments?.getString(KEY_DESCRIPTION)
        bindContent(ivImage, image, imageId, tvTitle, title, tvDescription, description)

        val tvAction = rootView.findViewById<TextView>(R.id.tvAction)
        val action = arguments?.getString(KEY_ACTION)
        val actionUrl = arguments?.getString(KEY_ACTION_URL)
        bindActionButton(tvAction, action, actionUrl)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity
            ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val rootView: View = View.inflate(activity, R.layout.fragment_notification_dialog, null)

        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
        )
        val margin = DensityUtil.dp2px(activity, MARGIN_DP)
        params.leftMargin = margin
        params.rightMargin = margin
        params.bottomMargin = margin
        dialog.setContentView(rootView, params)

        // Here the height comes from the screen height: a 2400-pixel-tall display gives a
        // 1800-pixel sheet.
        val height = (DensityUtil.getDisplayMetrics(activity).heightPixels * DIALOG_HEIGHT_RATIO).roundToInt()
        // The container exists only after setContentView above. Its transparent background makes
        // the margin area around rootView see-through.
        val parent = rootView.parent as FrameLayout
        parent.setBackgroundResource(android.R.color.transparent)
        mBottomSheetBehavior = BottomSheetBehavior.from(parent)
        mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // A swipe down or any hideSheet call ends here, turning the hidden sheet into a
                // cancelled dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.cancel()
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {
            }
        })
        parent.layoutParams.height = height
        // Reassigning the params makes the new height take effect. Matching peekHeight opens the
        // sheet at that full height.
        parent.layoutParams = parent.layoutParams
        mBottomSheetBehavior.peekHeight = height

        // Runs last because the close button's handler calls hideSheet, which needs
        // mBottomSheetBehavior to be set.
        bindViews(rootView, arguments)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity or parent fragment so that onAttach can store it as
     * listener.
     */
    interface OnNotificationBottomSheetDialogListener {
        fun shouldDismiss(): Boolean
    }
}
