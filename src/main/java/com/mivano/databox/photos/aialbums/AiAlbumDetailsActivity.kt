/*
 * Shows the details screen for one AI album: the model arrives serialized in the launching Intent
 * and is handed to an AiAlbumDetailsFragment in the layout's fragment container. The screen
 * finishes itself when an AlbumDeletedEvent with the same album id arrives on the RxBus, through a
 * subscription that onDestroy clears.
 */
package com.mivano.databox.photos.aialbums

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.databinding.ActivityAlbumDetailsBinding
import com.mivano.databox.photos.event.album.manualalbum.AlbumDeletedEvent
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel
import com.mivano.databox.uikit.activity.inflateViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AiAlbumDetailsActivity : BaseActivity() {
    companion object {
        const val KEY_ALBUM = "key_album"

        @JvmStatic
        fun start(context: Context, album: AiAlbumModel) {
            val intent = Intent(context, AiAlbumDetailsActivity::class.java)
            // The model goes in as a Serializable extra under KEY_ALBUM, which onCreate reads back
            // with getSerializableExtra.
            intent.putExtra(KEY_ALBUM, album)
            context.startActivity(intent)
        }
    }

    val binding: ActivityAlbumDetailsBinding by inflateViewBinding(ActivityAlbumDetailsBinding::inflate)

    private lateinit var albumDetails: AiAlbumModel
    private val disposables = CompositeDisposable()
    private var fragment: SpmManualFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent?.getSerializableExtra(KEY_ALBUM) as? AiAlbumModel).let {
            if (it == null) {
                finish()
                return
            } else {
                albumDetails = it
            }
        }
        setContentView(binding.root)
        // After a configuration change the FragmentManager has already restored the fragment in
        // this container, so a new one is added only when none is found, keeping a single details
        // fragment.
        fragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? SpmManualFragment
        if (fragment == null) {
            fragment = AiAlbumDetailsFragment.newInstance(albumDetails)
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, fragment!!)
                .commit()
        }
        disposables.addAll(
            RxBusUtil.listen(AlbumDeletedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
                    if (event.albumId == albumDetails.id) {
                        finish()
                    }
                })
    }

    override fun onBackPressed() {
        val childFragments = supportFragmentManager.fragments
        for (fragment in childFragments) {
            // Each fragment is offered the back press in turn, and the first BaseFragment that
            // reports it handled it stops the default back handling.
            if ((fragment as? BaseFragment)?.onBackPressed() == true) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
