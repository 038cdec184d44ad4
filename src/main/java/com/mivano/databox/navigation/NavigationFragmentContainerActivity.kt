/*
 * Hosts one dialog or bottom sheet inside an activity with no content layout of its own, picking
 * which one from the TYPE stored in the launching intent. Static launchers in the companion put a
 * TYPE and its extras into an explicit intent. onCreate reads them back, checks the required
 * extras and either shows the UI through a manager or module API or finishes at once. A fragment
 * lifecycle callback finishes the activity when a fragment it hosts is destroyed, so closing the
 * shown fragment also closes the activity. The callback is registered in onCreate and removed in
 * onDestroy.
 */
package com.mivano.databox.navigation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.mivano.common.activity.fixOrientation
import com.mivano.common.activity.isTranslucentOrFloating
import com.mivano.databox.R
import com.mivano.databox.community.share.receive.ShareReceiveManager
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.ShareSource
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.welfare.ShareVipTaskBottomFragment

/**
 * Each TYPE branch in onCreate reads only the extras that its own launcher wrote, so a launcher
 * and its branch must change together.
 */
class NavigationFragmentContainerActivity : AppCompatActivity() {

    /**
     * Every launcher starts this same activity, and the value under KEY_DIALOG_TYPE decides which
     * branch of onCreate runs.
     */
    companion object {

        /**
         * These keys are used both to write extras here and to read them in onCreate, so renaming
         * one side alone drops that value.
         */
        const val KEY_DIALOG_TYPE = "key_dialog_type"
        const val KEY_SHARE_ID = "key_share_id"
        const val KEY_SHARE_PWD = "key_share_pwd"
        const val KEY_SHARE_STRING = "key_share_string"
        const val KEY_SHARE_TAG = "key_share_tag"
        const val KEY_NAME = "key_name"
        const val KEY_SHOW_COVER = "key_show_cover"
        const val KEY_FROM = "key_from"
        const val KEY_SCENE = "key_scene"
        const val KEY_TAG = "key_tag"

        @JvmStatic
        fun openShareReceiveDialogFragment(context: Context, shareId: String, sharePwd: String?) {
            val intent = Intent(context, NavigationFragmentContainerActivity::class.java)
            // An enum is Serializable, so this resolves to the Serializable overload, and onCreate
            // reads it back with getSerializableExtra.
            intent.putExtra(KEY_DIALOG_TYPE, TYPE.SHARE_RECEIVE)
            intent.putExtra(KEY_SHARE_ID, shareId)
            // sharePwd may be null, and onCreate passes it on unchecked, while shareId must be
            // non-empty or the activity shows a toast and finishes.
            intent.putExtra(KEY_SHARE_PWD, sharePwd)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openSharePrivacyReceiveDialogFragment(context: Context, shareId: String, sharePwd: String?) {
            val intent = Intent(context, NavigationFragmentContainerActivity::class.java)
            intent.putExtra(KEY_DIALOG_TYPE, TYPE.SHARE_PRIVACY_RECEIVE)
            intent.putExtra(KEY_SHARE_ID, shareId)
            intent.putExtra(KEY_SHARE_PWD, sharePwd)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openShareTaskDialogFragment(context: Context, shareString: String, shareTag: String? = null) {
            val intent = Intent(context, NavigationFragmentContainerActivity::class.java)
            intent.putExtra(KEY_DIALOG_TYPE, TYPE.SHARE_TASK)
            intent.putExtra(KEY_SHARE_STRING, shareString)
            // With the default null tag, getStringExtra in onCreate returns null for
            // KEY_SHARE_TAG.
            intent.putExtra(KEY_SHARE_TAG, shareTag)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openShareLuckyBottleDialogFragment(context: Context, shareId: String, name: String?, isShowCover: Boolean, from: String) {
            val intent = Intent(context, NavigationFragmentContainerActivity::class.java)
            intent.putExtra(KEY_DIALOG_TYPE, TYPE.SHARE_LUCKY_BOTTLE)
            intent.putExtra(KEY_SHARE_ID, shareId)
            intent.putExtra(KEY_NAME, name)
            // Read back with a default of false, so an intent without this extra hides the cover.
            intent.putExtra(KEY_SHOW_COVER, isShowCover)
            intent.putExtra(KEY_FROM, from)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openShareReceiveSuccessDialog(context: Context, tag: String?) {
            val intent = Intent(context, NavigationFragmentContainerActivity::class.java)
            intent.putExtra(KEY_DIALOG_TYPE, TYPE.SHARE_RECEIVE_SUCCESS)
            intent.putExtra(KEY_TAG, tag)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openBusinessBottomFragment(context: Context, scene : String?) {
            val intent = Intent(context, NavigationFragmentContainerActivity::class.java)
            intent.putExtra(KEY_DIALOG_TYPE, TYPE.BUSINESS)
            intent.putExtra(KEY_SCENE, scene)
            context.startActivity(intent)
        }
    }

    enum class TYPE {
        SHARE_RECEIVE,
        SHARE_PRIVACY_RECEIVE,
        SHARE_TASK,
        SHARE_LUCKY_BOTTLE,
        SHARE_RECEIVE_SUCCESS,
        BUSINESS,
    }

    /**
     * Finishes the activity whenever a fragment directly in supportFragmentManager is destroyed,
     * because once its dialog is gone this activity has nothing left to show.
     */
    private val fragmentLifecycle = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on API 26 and only when the activity's theme is translucent or floating.
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucentOrFloating()) {
                fixOrientation()
            }
        }

        // Passing false for recursive means only fragments added straight to
        // supportFragmentManager trigger finish, not their child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycle, false)

        // 清除之前添加的fragment
        supportFragmentManager.beginTransaction().apply {
            // After recreation, super.onCreate has already restored earlier fragments from
            // savedInstanceState. The commit happens only when there is at least one to remove, so
            // an empty transaction is never committed.
            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                fragments.forEach { f ->
                    remove(f)
                }
                commit()
            }
        }

        // The cast gives null when the extra is missing or is not a TYPE, and in that case the
        // activity closes without showing anything.
        val type = intent.getSerializableExtra(KEY_DIALOG_TYPE) as? TYPE
        if (type == null) {
            finish()
            return
        }

        when (type) {
            TYPE.SHARE_RECEIVE -> {
                val shareId = intent.getStringExtra(KEY_SHARE_ID)
                val sharePwd = intent.getStringExtra(KEY_SHARE_PWD)
                // A missing or empty id cannot be looked up, so the user sees a generic error
                // toast instead of an empty dialog.
                if (shareId.isNullOrEmpty()) {
                    CustomToast.showToast(R.string.error_hint_unknown)
                    finish()
                    return
                }
                // The lookup result comes back through the callback, and the activity stays open
                // with nothing shown until it arrives. A null response finishes the activity
                // instead of opening the dialog.
                ShareReceiveManager.getShareByAnonymous(this@NavigationFragmentContainerActivity,
                    shareId, sharePwd, ShareSource.Scheme) { response ->
                    if (response != null) {
                        ShareReceiveManager.showShareReceiveDialog(
                            this@NavigationFragmentContainerActivity,
                            response,
                        )
                    } else {
                        finish()
                    }
                }
            }

            TYPE.SHARE_PRIVACY_RECEIVE -> {
                val shareId = intent.getStringExtra(KEY_SHARE_ID)
                val sharePwd = intent.getStringExtra(KEY_SHARE_PWD)
                if (shareId.isNullOrEmpty()) {
                    CustomToast.showToast(R.string.error_hint_unknown)
                    finish()
                    return
                }
                // Same flow as SHARE_RECEIVE, but it fetches the privacy variant and shows the
                // privacy dialog.
                ShareReceiveManager.getSharePrivacyByAnonymous(this@NavigationFragmentContainerActivity,
                    shareId, sharePwd, ShareSource.Scheme) { model ->
                    if (model != null) {
                        ShareReceiveManager.showSharePrivacyDialog(
                            this@NavigationFragmentContainerActivity,
                            model,
                        )
                    } else {
                        finish()
                    }
                }
            }

            TYPE.SHARE_TASK -> {
                val shareString = intent.getStringExtra(KEY_SHARE_STRING)
                val shareTag = intent.getStringExtra(KEY_SHARE_TAG)
                // Unlike the share-id branches, an empty share string finishes without a toast.
                if (shareString.isNullOrEmpty()) {
                    finish()
                    return
                }
                ShareVipTaskBottomFragment.newInstance(shareString, shareTag)
                    .show(this,"ShareVipTaskBottomFragment")
            }

            TYPE.SHARE_RECEIVE_SUCCESS -> {
                val tag = intent.getStringExtra(KEY_TAG)
                MainModuleApi.getInstance()?.showShareReceiveSuccessDialog(this, tag)
            }

            TYPE.SHARE_LUCKY_BOTTLE -> {
                val shareId = intent.getStringExtra(KEY_SHARE_ID)
                // Absent name or from values become empty strings, but shareId stays nullable and
                // is checked below.
                val name = intent.getStringExtra(KEY_NAME) ?: ""
                val isShowCover = intent.getBooleanExtra(KEY_SHOW_COVER, false)
                val from = intent.getStringExtra(KEY_FROM) ?: ""
                if (shareId.isNullOrEmpty()) {
                    CustomToast.showToast(R.string.error_hint_unknown)
                    finish()
                    return
                }
                // The trailing lambda finishes this activity, so the lucky bottle dialog's
                // callback closes the host as well as the fragment callback does.
                MainModuleApi.getInstance()?.showLuckyBottleDialog(this, shareId, name, isShowCover, from) {
                    finish()
                }
            }
            TYPE.BUSINESS -> {
                    val scene = intent.getStringExtra(KEY_SCENE)
                    MainModuleApi.getInstance()?.showBusinessBottomFragment(this, scene)
            }

            else -> Unit
        }
    }

    override fun onPause() {
        // Called before super.onPause so the activity leaves with no transition animation.
        overridePendingTransition(0, 0)
        super.onPause()
    }

    override fun onDestroy() {
        // Unregistering here keeps the callback, which calls finish, from outliving the activity's
        // fragment manager.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycle)
        super.onDestroy()
    }
}
