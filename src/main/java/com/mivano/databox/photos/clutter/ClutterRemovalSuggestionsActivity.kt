/*
 * Shows clutter-removal suggestions as four entries: backed-up images, screenshots, text images
 * and duplicated photos, each with an item count and, for backed-up and duplicated entries, a
 * total size. Backed-up items come from a LiveData in BackedUpClutterRemovalViewModel, screenshot
 * and text counts from one DataProvider request, and duplicate data from
 * CleanDuplicatedPhotoViewModel, which is asked again on every onResume. Bus events posted from
 * the list screens trigger reloads, and those subscriptions live in one CompositeDisposable
 * disposed in onDestroy. Every entry click is reported through trackClick before opening its list
 * screen.
 */
package com.mivano.databox.photos.clutter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.clutter.duplicatedphoto.CleanDuplicatedPhotoActivity
import com.mivano.databox.photos.clutter.duplicatedphoto.CleanDuplicatedPhotoViewModel
import com.mivano.databox.photos.databinding.ActivityClutterRemovalSuggestionsBinding
import com.mivano.databox.photos.event.clutter.BackedUpClutterRemovalActionEvent
import com.mivano.databox.photos.event.clutter.ClutterRemovalActionEvent
import com.mivano.databox.photos.event.clutter.ScreenshotsTextsClutterRemovalActionEvent
import com.mivano.databox.photos.event.clutter.ScreenshotsTextsClutterRemovalDeferActionEvent
import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountResponse
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.library.util.RxBusUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ClutterRemovalSuggestionsActivity : BaseActivity() {
    private val bindingDelegate = inflateViewBinding(ActivityClutterRemovalSuggestionsBinding::inflate)
    val binding get() = bindingDelegate.value
    private val mBackedUpViewModelDelegate = viewModels<BackedUpClutterRemovalViewModel>()
    private val mBackedUpViewModel by mBackedUpViewModelDelegate
    private val viewModelDelegate = viewModels<CleanDuplicatedPhotoViewModel>()
    val viewModel by viewModelDelegate
    /**
     * Holds both bus subscriptions from initSubscriptions so that onDestroy can cancel them
     * together, including a reload still waiting out its delay.
     */
    private val mSubscriptions = CompositeDisposable()

    override fun getPageName() = "Page_clutter_removal"
    override fun getPageSpmCnt() = "smartdrive.b44047756"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        initSubscriptions()
    }

    private fun initViews() {
        binding.ivClose.setOnClickWithTracking { onBackPressed() }
        initAlreadyBackedUpFiles()
        initScreenshotsAndTextImages()
        initDuplicatedImages()

        // LiveData delivers to observers registered in onCreate only once the activity is started,
        // so this initial hide runs first and a later non-empty list can still show the entry.
        binding.backedUpImages.isVisible = false
    }

    fun initAlreadyBackedUpFiles() {
        // An empty list hides the entry; otherwise the subtitle carries the item count and the
        // size is the sum of each item's toFileObject().size, so items of 1, 2 and 3 MB show a
        // count of 3 and a formatted 6 MB.
        mBackedUpViewModel.backedUpItemsLiveData.observe(this) {
            if (it.isEmpty()) {
                binding.backedUpImages.isVisible = false
            } else {
                binding.backedUpImages.isVisible = true
                binding.backedUpImages.setSubtitle(getString(R.string.discovery_section_item_info, it.size))
                val totalSize = it.sumOf { it.toFileObject().size }
                binding.backedUpImages.setSize(SizeUtil.getFormatSize(totalSize.toDouble()), false)
            }
        }

        // Hide the backed-up entry without local media permission
        if (!PermissionRequestHelper.hasLocalMediaPermission()) {
            binding.backedUpImages.isVisible = false
        }

        RxUtil.setOnShakeProofClickListener(binding.backedUpImages) {
            trackClick("Button-click_backedup")
            BackedUpClutterMultiSelectListActivity.navigate(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume so the duplicate entry, updated by the observer in
        // initDuplicatedImagesCacheSize, reflects deletions made in CleanDuplicatedPhotoActivity.
        viewModel.getDuplicatedPhotoInfo()
    }

    fun initScreenshotsAndTextImages() {
        val request = ClutterRemovalItemsCountRequest()
        request.driveId = AlbumBackupManager.getInstance().driveId
        // The request is scoped to the drive id from AlbumBackupManager; a null response leaves
        // both entries as they were, while an error hides both.
        DataProvider.getInstance().getClutterRemovalItemsCount(request,
                object : AbstractApiEventListener<ClutterRemovalItemsCountResponse>() {
                    override fun onDataReceived(response: ClutterRemovalItemsCountResponse?) {
                        if (response != null) {
                            // Each count is handled on its own, so screenshots = 5 and texts = 0
                            // shows only the screenshots entry with 5 in its subtitle.
                            if (response.screenshots > 0) {
                                binding.screenshotsImages.setSubtitle(getString(R.string.discovery_section_item_info, response.screenshots))
                                binding.screenshotsImages.isVisible = true
                            } else {
                                binding.screenshotsImages.isVisible = false
                            }

                            if (response.texts > 0) {
                                binding.textImages.setSubtitle(getString(R.string.discovery_section_item_info, response.texts))
                                binding.textImages.isVisible = true
                            } else {
                                binding.textImages.isVisible = false
                            }
                        }
                    }

                    override fun onException(code: String?, reason: String?) {
                        super.onException(code, reason)
                        binding.textImages.isVisible = false
                        binding.screenshotsImages.isVisible = false
                    }
                })

        // This method is also rerun by bus events, so the request is sent again and these click
        // listeners are set again on the same views.
        RxUtil.setOnShakeProofClickListener(binding.screenshotsImages) {
            trackClick("Button-click_screenshot")
            ScreenshotsTextsClutterMultiSelectListActivity.navigateScreenshots(this)
        }
        RxUtil.setOnShakeProofClickListener(binding.textImages) {
            trackClick("Button-click_text_photo")
            ScreenshotsTextsClutterMultiSelectListActivity.navigateTexts(this)
        }
    }

    fun initDuplicatedImages() {
        initDuplicatedImagesCacheSize()

        RxUtil.setOnShakeProofClickListener(binding.duplicatedImages) {
            trackClick("Button-click_album_duppic")
            CleanDuplicatedPhotoActivity.navigate(this)
        }
    }

    fun initDuplicatedImagesCacheSize() {
        viewModel.getDuplicatedPhotoInfoData().observe(this) {
            // With zero or negative groups the size text is hidden, yet the subtitle below is
            // still set, so a count of 0 is shown rather than hiding the entry.
            if (it.totalGroupCount <= 0) {
                binding.duplicatedImages.setSizeTextVisibility(false)
            } else {
                binding.duplicatedImages.setSizeTextVisibility(true)
                binding.duplicatedImages.setSize(SizeUtil.getFormatSize(it.totalSize.toDouble()), false)
            }

            binding.duplicatedImages.setSubtitle(getString(R.string.clutter_duplicated_photo_count, it.totalGroupCount))
        }
    }

    private fun initSubscriptions() {
        mSubscriptions.addAll(
                RxBusUtil.listen(ClutterRemovalActionEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    when (it) {
                        is BackedUpClutterRemovalActionEvent -> {
                            // Reload the backed up images.
                            mBackedUpViewModel.loadBackedUpImages()
                        }

                        is ScreenshotsTextsClutterRemovalActionEvent -> {
                            // Reload the screenshots and text images.
                            initScreenshotsAndTextImages()
                        }
                    }
                }) {
                    ExceptionUtil.report(it);
                }, RxBusUtil.listen(ScreenshotsTextsClutterRemovalDeferActionEvent::class.java).delay(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    initScreenshotsAndTextImages()
                }) {
                    ExceptionUtil.report(it);
                }
        )
    }

    fun trackClick(ctlName: String) {
        // Click events carry the page's spm code and name with no extra parameters.
        SpmUtil.click(getPageSpmCnt(), getPageName(), ctlName, emptyMap())
    }

    override fun onDestroy() {
        // Disposing before super stops a pending delayed reload or a late bus event from updating
        // views of a destroyed activity.
        mSubscriptions.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use ClutterRemovalSuggestionsActivity.navigate without going
         * through Companion.
         */
        @JvmStatic
        fun navigate(context: Context) {
            context.startActivity(Intent(context, ClutterRemovalSuggestionsActivity::class.java))
        }
    }
}
