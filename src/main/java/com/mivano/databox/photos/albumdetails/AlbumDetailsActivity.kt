/*
 * Hosts the detail screen of one album taken from the intent extra, adding either a shared-album
 * or a regular detail fragment to its container. It listens on the RxBus for photo-added events,
 * answering only when it is the most recently resumed instance, and for album-deleted events,
 * finishing itself when its own album is removed. The static start method builds the launching
 * intent, and both subscriptions are cleared in onDestroy.
 */
package com.mivano.databox.photos.albumdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivityAlbumDetailsBinding
import com.mivano.databox.photos.event.album.manualalbum.AlbumDeletedEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoAddedEvent
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.sharedalbum.SharedAlbumDetailsFragment
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

class AlbumDetailsActivity : BaseActivity() {
	
	private val binding by inflateViewBinding(ActivityAlbumDetailsBinding::inflate)
	private lateinit var albumDetails: AlbumListItem
	private var fragment: SpmManualFragment? = null
	
	private val disposables = CompositeDisposable()
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Without a readable album extra the screen closes at once, before the layout or listeners
		// are set up.
		val album = (intent?.getSerializableExtra(KEY_ALBUM) as? AlbumListItem) ?: run {
			finish()
			return
		}
		albumDetails = album
		
		setContentView(binding.root)
		
		// After recreation the fragment manager restores the fragment into the container, so a new
		// one is added only when none is found, avoiding a duplicate.
		fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? SpmManualFragment
		if (fragment == null) {
			fragment = if (album.isSharedAlbum) {
				SharedAlbumDetailsFragment.newInstance(album)
			} else {
				AlbumDetailsFragment.newInstance(album)
			}
			
			supportFragmentManager
				.beginTransaction()
				.add(binding.fragmentContainer.id, fragment!!)
				.commit()
		}
		
		disposables.addAll(
			RxBusUtil.listen(AlbumPhotoAddedEvent::class.java)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { event ->
					// Only the most recently resumed details screen reacts, so stacked screens do not all open one.
					if (activeInstance?.get() !== this@AlbumDetailsActivity) {
						return@subscribe
					}
					// A newly created album shows a toast and opens its details directly; for an
					// existing album the user must tap the popup to open them.
					if (event.isNewCreate) {
						CustomToast.showToast(
							this@AlbumDetailsActivity.getString(R.string.album_create_succ),
							this@AlbumDetailsActivity.getString(R.string.album_add_photo_succ_go_describe)
						)
						openAlbumDetails(event.album)
					} else {
						CustomToastPopupWindow.Builder(
							this,
						)
							.titleText(this.getString(R.string.album_add_photo_succ_go))
							.listener(object : CustomToastPopupWindow.OnToastClickListener {
								override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
									openAlbumDetails(event.album)
									return false
								}
							})
							.build()
							.show(this)
					}
				},
			RxBusUtil.listen(AlbumDeletedEvent::class.java)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { event ->
					val id = event.albumId
					// Compared with this screen's album id, so deleting a different album leaves
					// this screen open.
					if (id == albumDetails.albumId) {
						finish()
					}
				}
		)
	}
	
	/**
	 * 打开相册详情
	 */
	fun openAlbumDetails(album: AlbumListItem) {
		// Events arrive asynchronously, so a screen that is already closing does not launch
		// another.
		if (this.isDestroyed || this.isFinishing) {
			return
		}
		start(this, album)
	}
	
	override fun onResume() {
		super.onResume()
		// Set on every resume, so the screen in front is the one that answers photo-added events;
		// the weak reference does not keep a destroyed screen alive.
		activeInstance = WeakReference(this)
	}
	
	override fun onBackPressed() {
		val fragments = supportFragmentManager.fragments
		for (fm in fragments) {
			// The first fragment that handles back stops the loop; if none does, the default back
			// handling runs.
			if ((fm as? BaseFragment)?.onBackPressed() == true) {
				return
			}
		}
		super.onBackPressed()
	}
	
	override fun onDestroy() {
		// Disposes both subscriptions so the bus stops calling into a destroyed activity.
		disposables.clear()
		super.onDestroy()
	}
	
	companion object {
		const val KEY_ALBUM = "key_album"
		
		private var activeInstance: WeakReference<AlbumDetailsActivity>? = null
		
		@JvmStatic
		fun start(context: Context, album: AlbumListItem) {
			val intent = Intent(context, AlbumDetailsActivity::class.java)
			intent.putExtra(KEY_ALBUM, album)
			context.startActivity(intent)
		}
	}
}
