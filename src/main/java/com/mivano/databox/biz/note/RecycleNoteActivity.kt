/*
 * Hosts one RecycleNoteFragment in R.id.main_container and sends back presses to it. onCreate
 * first looks for a fragment already added under the "MainContainerActivity" tag. When the
 * activity is recreated, the restored fragment is reused, so a second copy is never stacked on it.
 * The activity finishes only when the fragment's onBackPressed returns false.
 */
package com.mivano.databox.biz.note

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.databox.uikit.activity.inflateViewBinding
import io.alicloud.databox.note.R
import io.alicloud.databox.note.databinding.ActivityNoteContainerBinding

class RecycleNoteActivity : BaseActivity() {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, RecycleNoteActivity::class.java))
        }
    }

    val binding by inflateViewBinding(ActivityNoteContainerBinding::inflate)
    private var recycleNoteFragment: RecycleNoteFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The tag must match the one passed to add below, or the lookup never finds the restored
        // fragment.
        recycleNoteFragment = supportFragmentManager.findFragmentByTag("MainContainerActivity") as? RecycleNoteFragment
        if (recycleNoteFragment != null) return
        recycleNoteFragment = RecycleNoteFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(
                R.id.main_container,
                recycleNoteFragment!!,
                "MainContainerActivity"
            ).show(recycleNoteFragment!!).commit()
    }

    override fun onBackPressed() {
        if (recycleNoteFragment != null && !recycleNoteFragment!!.onBackPressed()) {
            finish()
        }
    }
}
