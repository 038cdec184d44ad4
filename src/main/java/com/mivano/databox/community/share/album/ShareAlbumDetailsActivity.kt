/*
 * Shows a received shared album and lets the user save it to their own albums. The start method
 * packs the album, share token and receive response into an Intent, and onCreate reads them back.
 * onCreate then wires the save button, subscribes to two bus events and attaches the details
 * fragment once. The save button calls the fragment's saveToAlbum. Results return as
 * AlbumPhotoAddedEvent or AlbumPhotoChangeEvent, which either show a success dialog once the
 * screen is resumed or pass an async task to the view model. Both subscriptions share one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.mivano.databox.community.share.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.BaseFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoAddedEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoChangeEvent
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.receive.databinding.ActivityShareAlbumDetailsBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ShareAlbumDetailsActivity: BaseActivity() {
    companion object {
        const val KEY_ALBUM = "key_album"
        const val KEY_SHARE_TOKEN_OBJECT = "key_share_token_object"
        const val KEY_SHARE_RECEIVE_RESPONSE = "key_share_receive_response"

        @JvmStatic
        fun start(
            context: Context,
            album: AlbumListItem,
            shareTokenObject: ShareTokenObject,
            shareReceiveResponse: ShareReceiveResponse,
        ) {
            // onCreate reads these extras with getSerializableExtra and a safe cast, so a value
            // that does not come back as the expected type makes the screen finish.
            val intent = Intent(context, ShareAlbumDetailsActivity::class.java)
            intent.putExtra(KEY_ALBUM, album)
            intent.putExtra(KEY_SHARE_TOKEN_OBJECT, shareTokenObject)
            intent.putExtra(KEY_SHARE_RECEIVE_RESPONSE, shareReceiveResponse)
            context.startActivity(intent)
        }
    }

    private val binding by inflateViewBinding(ActivityShareAlbumDetailsBinding::inflate)

    private val viewModel by viewModels<AlbumShareViewModel>()

    private val disposables = CompositeDisposable()

    private lateinit var albumDetails: AlbumListItem
    private var fragment: ShareAlbumDetailsFragment? = null

    /**
     * Stays null until onCreate reads it from the receive response; the page arguments and the
     * save-success click report both send it as share_id.
     */
    private var mShareId: String? = null


    override fun getPageSpmCnt(): String = "smartdrive.b27544979"

    override fun getPageName(): String = "Page_sharing_file"

    /**
     * The page arguments report the same spm-cnt as getPageSpmCnt, plus the share id and a fixed
     * album source.
     */
    override fun getPageArgs(): MutableMap<String, String> {
        return mutableMapOf(
            "spm-cnt" to getPageSpmCnt(),
            "share_id" to mShareId.orEmpty(),
            "from_source" to "album"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each guard returns finish() before setContentView, so a missing or wrongly typed extra
        // leaves the screen with no layout, no subscriptions and no fragment.
        albumDetails = intent?.getSerializableExtra(KEY_ALBUM) as? AlbumListItem ?: return finish()
        val shareReceiveResponse = intent?.getSerializableExtra(KEY_SHARE_RECEIVE_RESPONSE) as? ShareReceiveResponse ?: return finish()
        // A receive response that has no shareId also closes the screen, even when the other
        // extras are present.
        mShareId = shareReceiveResponse.shareId ?: return finish()
        val shareTokenObject = intent?.getSerializableExtra(KEY_SHARE_TOKEN_OBJECT) as? ShareTokenObject ?: return finish()

        setContentView(binding.root)
        initView(shareReceiveResponse)

        disposables.addAll(
            RxBusUtil.listen(AlbumPhotoAddedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val sTokenObject = event.shareTokenObject ?: return@subscribe
                    // A null task id takes the direct-success branch below; a present one is
                    // handed to the view model together with the event's share token.
                    val asyncTaskId = event.asyncTaskId
                    val couponResponse: CouponResponse? = event.couponResponse

                    SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_save_to_album_success", mapOf(
                        "share_id" to mShareId,
                        "from_source" to "album",
                        "album_id" to event.album.albumId,
                        "user_id" to AccountModuleApi.getInstance().getUserId(),
                        "utdid" to getUserDeviceManger(this).getUtdId()
                    ))
                    if (asyncTaskId == null) {
                        // Only the null-task branch requests a remote album refresh before it
                        // shows the dialog.
                        AlbumDataSourceManager.tryFetchRemoteAlbumDataWhenOnResume()
                        // launchWhenResumed holds the dialog back until the activity is resumed,
                        // so no fragment transaction runs while the screen is in the background. A
                        // null punishedFileCount is passed as 0.
                        lifecycleScope.launchWhenResumed {
                            // show success dialog
                            ShareAlbumSuccessFragment.newInstance(event.album, viewModel.punishedFileCount.value ?: 0, couponResponse)
                                .show(supportFragmentManager, ShareAlbumSuccessFragment::class.java.simpleName)
                        }
                    } else {
                        // The dialog for this path is not shown here; it depends on what the view
                        // model does with the task.
                        viewModel.queryShareAsyncTask(asyncTaskId, sTokenObject.shareToken, event.album, couponResponse)
                    }
                },
            RxBusUtil.listen(AlbumPhotoChangeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val album = event.shareToAlbum ?: return@subscribe
                    // Events that have no shareToAlbum return early and show nothing.
                    lifecycleScope.launchWhenResumed {
                        ShareAlbumSuccessFragment.newInstance(album, viewModel.punishedFileCount.value ?: 0, event.couponResponse)
                            .show(supportFragmentManager, ShareAlbumSuccessFragment::class.java.simpleName)
                    }
                },
        )

        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up first to avoid adding a second copy.
        fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? ShareAlbumDetailsFragment
        if (fragment == null) {
            fragment = ShareAlbumDetailsFragment.newInstance(albumDetails, shareTokenObject, shareReceiveResponse)
            supportFragmentManager
                .beginTransaction()
                .add(binding.fragmentContainer.id, fragment!!)
                .commit()
        }
    }

    private fun initView(shareReceiveResponse: ShareReceiveResponse) {
        with(binding) {
            RxUtil.setOnShakeProofClickListener(btnSave) {
                // If the fragment is still null, the click does nothing.
                fragment?.saveToAlbum()
            }
            // The default label stays in place when the response gives no button text or an empty
            // one.
            shareReceiveResponse.saveButton?.text?.takeIf { it.isNotEmpty() }?.let {
                tvSave.text = it
            }
        }
    }

    override fun onDestroy() {
        // Clearing disposes both bus subscriptions, so no further events reach this destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }

    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        // The first BaseFragment that consumes the back press stops it here; the default behaviour
        // runs only when no fragment handles it.
        supportFragmentManager.fragments.forEach {
            if ((it as? BaseFragment)?.onBackPressed() == true) {
                return
            }
        }

        super.onBackPressed()
    }
}
