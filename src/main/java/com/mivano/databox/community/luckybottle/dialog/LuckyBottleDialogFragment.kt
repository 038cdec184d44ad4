/*
 * Shows the files of one share on a card. newInstance puts the share id, title, flip flag and
 * source into the arguments. onViewCreated wires the buttons, observes the view model, resolves
 * the save-to folder and loads the share. With the flip flag, the card back shows first while a
 * CardBackCountDown, given this fragment and an end three seconds away, runs; the public
 * refreshCardBackCountDown and flopBackAnimatorSetStart update the seconds and turn the card. The
 * view model's live data pick the loading, error, empty or item layout and the folder label. View
 * all, save all and choose folder hand off to ShareReceiveManager.
 */
package com.mivano.databox.community.luckybottle.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.mivano.common.activity.LaunchHost
import com.mivano.databox.community.share.receive.ShareReceiveManager
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.DialogLuckyBottleBinding
import com.mivano.databox.receive.databinding.ItemGridLuckyBottleBinding
import com.mivano.databox.receive.databinding.ItemListLuckyBottleBinding
import com.mivano.common.spm.SpmEntity
import kotlinx.coroutines.launch

/**
 * The lucky bottle card: the files of one share, shown on the card front after the card back has
 * counted down and flipped (or at once without the flip), with actions to view them all or save
 * them to a folder.
 */
class LuckyBottleDialogFragment : DialogFragment(), LaunchHost {

    /**
     * Called from onDismiss, so it fires however the dialog closes: close button, view all or a
     * finished save.
     */
    interface OnLuckyBottleDialogClickListener {
        fun onDismiss()
    }

    companion object {
        private const val KEY_SHARE_ID = "key_share_id"
        private const val KEY_BOTTLE_NAME = "key_bottle_name"
        private const val KEY_IS_FLOP_ANIMATION = "key_is_flop_animation"
        private const val KEY_BOTTLE_FROM = "key_bottle_from"

        /**
         * Request code of the folder picker.
         */
        private const val REQUEST_CODE_CHOOSE_FOLDER = 100

        /**
         * How long the card back counts down before it flips.
         */
        private const val CARD_BACK_COUNT_DOWN_MILLIS = 3000L

        /**
         * Each half of the flip takes this long, so a full turn lasts 600 ms.
         */
        private const val FLOP_DURATION_MILLIS = 300L

        @JvmStatic
        fun newInstance(
            shareId: String,
            bottleName: String,
            isFlopAnimation: Boolean,
            bottleFrom: String
        ): LuckyBottleDialogFragment {
            // Values go into the arguments, so they are read back from there instead of from
            // fields.
            return LuckyBottleDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SHARE_ID, shareId)
                    putString(KEY_BOTTLE_NAME, bottleName)
                    putBoolean(KEY_IS_FLOP_ANIMATION, isFlopAnimation)
                    putString(KEY_BOTTLE_FROM, bottleFrom)
                }
            }
        }
    }

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: DialogLuckyBottleBinding
        private set

    private val mViewModel: LuckyBottleDialogViewModel by ViewModelLazy(
        LuckyBottleDialogViewModel::class,
        ViewModelStoreProducer(FragmentProducer(this)),
        { ViewModelProvider.NewInstanceFactory() }
    )

    /**
     * Held only by this instance; it is not saved with the arguments.
     */
    private var mListener: OnLuckyBottleDialogClickListener? = null

    /**
     * Kept so onDestroyView can remove its pending callbacks.
     */
    private var mCountDown: CardBackCountDown? = null

    /**
     * An empty string when the arguments lack the id.
     */
    private val shareId: String
        get() = arguments?.getString(KEY_SHARE_ID).orEmpty()

    fun setListener(listener: OnLuckyBottleDialogClickListener?) {
        mListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLuckyBottleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = arguments?.getString(KEY_BOTTLE_NAME)
        // The state-loss variant also works after the activity has saved its state.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // The error view's button retries the same load.
        binding.tvLuckBottleItemsErrorButton.setOnClickListener { load() }
        binding.llViewAll.setOnClickListener { viewAll() }
        binding.tvSaveAll.setOnClickListener { saveAll() }
        binding.llSaveTo.setOnClickListener { chooseFolder() }
        bindViewModel()
        // Shows a loading label first, then resolves the last-used or default folder.
        loadSaveToView()

        if (arguments?.getBoolean(KEY_IS_FLOP_ANIMATION) == true) {
            binding.cardBack.isVisible = true
            binding.cardFront.isVisible = false
            // The countdown ends at an absolute time, 3000 ms from now, and run() starts it at
            // once.
            mCountDown = CardBackCountDown(System.currentTimeMillis() + CARD_BACK_COUNT_DOWN_MILLIS, this).also {
                it.run()
            }
        } else {
            binding.cardBack.isVisible = false
            binding.cardFront.isVisible = true
        }
        // Loading runs in both branches, so the files load while the card back is counting down.
        load()
    }

    override fun onDestroyView() {
        // Removes the countdown if it is pending on the text view, so it cannot touch binding
        // after the view is gone.
        mCountDown?.let { binding.tvCardBackCountdown.removeCallbacks(it) }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.onDismiss()
    }

    private fun load() {
        // No request is made without an activity.
        val activity = activity ?: return
        mViewModel.getShareByAnonymous(activity, shareId)
    }

    private fun bindViewModel() {
        // Loading shows only for NoDataStatus.LOADING, and the error view for any LoadErrorStatus.
        // Any other result hides both banners and leaves the item layouts to the list observer.
        mViewModel.loadResultLiveData.observe(viewLifecycleOwner) { result ->
            showItemsState(loading = result == LoadResult.NoDataStatus.LOADING, error = result is LoadResult.LoadErrorStatus)
        }
        mViewModel.luckyBottleItemListLiveData.observe(viewLifecycleOwner) { list ->
            bindItems(list.orEmpty())
        }
        mViewModel.lastSaveFileObjectResultLiveData.observe(viewLifecycleOwner) { fileObject ->
            // A missing or trashed last folder falls back to the default receive folder.
            if (fileObject != null && !fileObject.isTrashed) {
                // From here, saveAll and chooseFolder use the view model's target folder instead
                // of the default.
                mViewModel.isUseDefaultReceiveFolder = false
                binding.tvSaveToFolder.text = fileObject.name
            } else {
                setDefaultSaveTo()
            }
        }
    }

    private fun showItemsState(loading: Boolean, error: Boolean) {
        binding.llLuckBottleItemsLoading.isVisible = loading
        binding.llLuckBottleItemsError.isVisible = error
        // Hides every item layout and the actions during loading or error, so items from an
        // earlier load don't show under the banner.
        if (loading || error) {
            binding.llLuckBottleItemsEmpty.isVisible = false
            binding.llLuckBottleItemsForOne.isVisible = false
            binding.llLuckBottleItemsForTwo.isVisible = false
            binding.llLuckBottleItemsForThree.isVisible = false
            binding.llAction.isVisible = false
        }
    }

    private fun bindItems(list: List<LuckyBottleItemInfo>) {
        // Clears both banners; exactly one of the empty, one, two or three layouts then shows.
        showItemsState(loading = false, error = false)
        binding.llLuckBottleItemsEmpty.isVisible = list.isEmpty()
        binding.llLuckBottleItemsForOne.isVisible = list.size == 1
        binding.llLuckBottleItemsForTwo.isVisible = list.size == 2
        // Three or more items use the list rows and show only the first three, so five files show
        // items 0 to 2.
        binding.llLuckBottleItemsForThree.isVisible = list.size >= 3
        // No actions are offered for an empty share.
        binding.llAction.isVisible = list.isNotEmpty()
        when {
            list.size == 1 -> bindGridItem(binding.llLuckyBottleOneItem1, list[0])
            list.size == 2 -> {
                bindGridItem(binding.llLuckyBottleTwoItem1, list[0])
                bindGridItem(binding.llLuckyBottleTwoItem2, list[1])
            }
            list.size >= 3 -> {
                bindListItem(binding.llLuckyBottleThreeItem1, list[0])
                bindListItem(binding.llLuckyBottleThreeItem2, list[1])
                bindListItem(binding.llLuckyBottleThreeItem3, list[2])
            }
        }
    }

    private fun bindGridItem(item: ItemGridLuckyBottleBinding, info: LuckyBottleItemInfo) {
        item.tvLuckyBottleItemTitle.text = info.fileName
        item.tvLuckyBottleItemSubtitle.text = formatSize(info)
        loadThumbnail(item.ivLuckyBottleItem, item.ivPlay, info)
    }

    private fun bindListItem(item: ItemListLuckyBottleBinding, info: LuckyBottleItemInfo) {
        item.tvLuckyBottleItemTitle.text = info.fileName
        item.tvLuckyBottleItemSubtitle.text = formatSize(info)
        loadThumbnail(item.ivLuckyBottleItem, item.ivPlay, info)
    }

    private fun formatSize(info: LuckyBottleItemInfo): String {
        // Empty when the fragment is detached or the item has no size.
        val context = context ?: return ""
        return info.size?.let { Formatter.formatShortFileSize(context, it) }.orEmpty()
    }

    private fun loadThumbnail(imageView: android.widget.ImageView, ivPlay: android.widget.ImageView, info: LuckyBottleItemInfo) {
        // The play icon starts hidden, and LuckyBottleItemTarget, which receives it, decides
        // whether to show it.
        ivPlay.isVisible = false
        // The icon for the file's extension is used as Glide's error image and is also handed to
        // the target.
        val iconResId = FileTypeDetector.fillFileType(info.fileExtension).getFileIconResId()
        Glide.with(imageView)
            .load(info.thumbnail)
            .error(iconResId)
            .into(LuckyBottleItemTarget(imageView, info, ivPlay, iconResId))
    }

    /**
     * Shows the seconds left on the card back.
     */
    fun refreshCardBackCountDown(seconds: Int) {
        // Written as a bare number, for example 3, then 2, then 1.
        binding.tvCardBackCountdown.text = seconds.toString()
    }

    /**
     * Turns the card back away and the card front in.
     */
    fun flopBackAnimatorSetStart() {
        val back = binding.cardBack
        val front = binding.cardFront
        // The back turns from 0 to 90 degrees, edge-on and so invisible.
        val backOut = ObjectAnimator.ofFloat(back, View.ROTATION_Y, 0f, 90f).setDuration(FLOP_DURATION_MILLIS)
        // The front starts edge-on at -90 degrees and turns flat, so the card looks like one
        // continuous flip.
        val frontIn = ObjectAnimator.ofFloat(front, View.ROTATION_Y, -90f, 0f).setDuration(FLOP_DURATION_MILLIS)
        backOut.addListener(object : android.animation.AnimatorListenerAdapter() {
            // Visibility swaps at the midpoint, while both faces are edge-on, so the switch is not
            // seen.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                back.isVisible = false
                front.isVisible = true
            }
        })
        AnimatorSet().apply {
            // Played one after the other, so the front only turns in after the back has vanished.
            playSequentially(backOut, frontIn)
            start()
        }
    }

    private fun loadSaveToView() {
        binding.llSaveTo.isVisible = true
        // A placeholder until the last folder is confirmed or the default is set.
        binding.tvSaveToFolder.text = getString(R.string.share_receive_loading)
        val driveId = mViewModel.currentDriveId
        // The last save folder is stored per drive, so the view model's current drive picks it.
        val preFileId = ShareReceiveSharedPreferences.loadNullableShareReceivePathId(driveId)
        // When nothing was saved before, the default receive folder is used without a lookup.
        if (preFileId.isNullOrEmpty()) {
            setDefaultSaveTo()
        } else {
            lifecycleScope.launch {
                // The result comes back through lastSaveFileObjectResultLiveData, observed in
                // bindViewModel.
                mViewModel.getLastSaveFileObject(preFileId)
            }
        }
    }

    private fun setDefaultSaveTo() {
        // Falling back also resets the drive to the default drive, not just the folder.
        mViewModel.currentDriveId = mViewModel.defaultDriveId
        mViewModel.isUseDefaultReceiveFolder = true
        binding.tvSaveToFolder.text = getString(R.string.special_folder_come_from_public_share)
    }

    private fun viewAll() {
        val activity = activity ?: return
        // Opens the full share page, then closes the dialog.
        ShareReceiveManager.launch(activity, shareId)
        dismissAllowingStateLoss()
    }

    private fun saveAll() {
        if (mViewModel.isUseDefaultReceiveFolder) {
            // Passes no folder id or name while the default receive folder is in use.
            startCopy(mViewModel.currentDriveId, null, null)
        } else {
            // If the view model has no target folder, null id and name are passed as in the
            // default case.
            val folder: FileObject? = mViewModel.getTargetFolderFileObject()
            startCopy(mViewModel.currentDriveId, folder?.fileId, folder?.name)
        }
    }

    private fun chooseFolder() {
        val activity = activity ?: return
        // No current folder is passed while the default is in use.
        val folderId = if (mViewModel.isUseDefaultReceiveFolder) null else mViewModel.getTargetFolderFileObject()?.fileId
        lifecycleScope.launch {
            // The dialog is dismissed from the callback given to chooseFolder.
            ShareReceiveManager.chooseFolder(activity, this@LuckyBottleDialogFragment, shareId, null, mViewModel.currentDriveId, folderId) {
                dismissAllowingStateLoss()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes and results that carry no data.
        if (requestCode != REQUEST_CODE_CHOOSE_FOLDER || data == null) return
        // Needs both the folder id and the name; a missing drive id becomes an empty string.
        if (data.hasExtra("result_selected_folder_id") && data.hasExtra("result_selected_folder_name")) {
            startCopy(
                data.getStringExtra("result_selected_folder_drive_id").orEmpty(),
                data.getStringExtra("result_selected_folder_id").orEmpty(),
                data.getStringExtra("result_selected_folder_name").orEmpty()
            )
        } else {
            // A picker result without id and name only shows an invalid-parameter toast.
            CustomToast.showToast(R.string.system_invalid_parameter)
        }
    }

    private fun startCopy(targetDriveId: String, targetFolderId: String?, targetFolderName: String?) {
        val activity = activity ?: return
        ShareReceiveManager.getTokenAndCopy(
            activity,
            shareId,
            null,
            targetDriveId,
            targetFolderId,
            targetFolderName,
            SpmEntity("", "", "")
        ) {
            // The dialog closes from the copy's callback, not right after the call.
            dismissAllowingStateLoss()
        }
    }
}
