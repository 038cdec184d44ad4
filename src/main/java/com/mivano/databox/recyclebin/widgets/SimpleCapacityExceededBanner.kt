/*
 * A FrameLayout banner that shows by how much the drive's used space exceeds its total, and hides
 * itself otherwise. Construction inflates the binding into the frame and, when the context is a
 * LifecycleOwner, observes the account module's capacity LiveData, so each emitted result passes
 * through showCapacityExceededInfo, which gets the formatted overage from handleUserCapacityInfo.
 * refreshInfo only launches getUserCapacityInfo in the owner's lifecycleScope and touches no
 * views; the banner changes only when the observed LiveData emits.
 */
package com.mivano.databox.recyclebin.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.SizeUtil
import com.mivano.databox.account.service.idl.UserCapacityInfoResponse
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.BannerSimpleCapacityExceededBinding
import kotlinx.coroutines.launch
import kotlin.math.abs

class SimpleCapacityExceededBanner @JvmOverloads constructor(@JvmField val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr) {

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    @JvmField
    val binding = BannerSimpleCapacityExceededBinding.inflate(LayoutInflater.from(mContext), this, true)

    init {
        // With a context that is not a LifecycleOwner, nothing is observed and refreshInfo
        // launches nothing, so the layout keeps its own visibility.
        if(mContext is LifecycleOwner){
            AccountModuleApi.getInstance().userCapacityInfoLiveData().observe(mContext as LifecycleOwner) { result ->
                val obj = `$surgeonFlag`
                if (InstrumentAPI.support(obj, "-253155899")) {
                    obj!!.`surgeon$dispatch`("-253155899", arrayOf(this@SimpleCapacityExceededBanner, result))
                } else {
                    showCapacityExceededInfo(result)
                }
            }
        }
    }

    fun refreshInfo(){
        val obj = `$surgeonFlag`
        if (InstrumentAPI.support(obj, "304626922")) {
            obj!!.`surgeon$dispatch`("304626922", arrayOf(this))
        } else if(mContext is LifecycleOwner){
            (mContext as LifecycleOwner).lifecycleScope.launch {
                AccountModuleApi.getInstance().getUserCapacityInfo()
            }
        }
    }
    fun showCapacityExceededInfo(userCapacityInfoResponse: UserCapacityInfoResponse?) {
        val obj = `$surgeonFlag`
        if (InstrumentAPI.support(obj, "1378132380")) {
            obj!!.`surgeon$dispatch`("1378132380", arrayOf(this, userCapacityInfoResponse))
        } else {
            val size: String? = handleUserCapacityInfo(userCapacityInfoResponse)
            // handleUserCapacityInfo returns an empty string when the drive is not over capacity,
            // and that empty string hides the banner.
            if (size.isNullOrEmpty()) {
                binding.layoutCapacityBanner.visibility = GONE
            } else {
                binding.layoutCapacityBanner.visibility = VISIBLE
                binding.tvCapacityExceeded.text = mContext.getString(R.string.capacity_exceeded_info, size)
            }
        }
    }

    fun handleUserCapacityInfo(userCapacityInfoResponse: UserCapacityInfoResponse?): String? {
        val obj = `$surgeonFlag`
        if (InstrumentAPI.support(obj, "-937236351")) {
            return obj!!.`surgeon$dispatch`("-937236351", arrayOf(this, userCapacityInfoResponse)) as String?
        }
        var formatSize = ""
        // A null response or null details gives 0, which fails the positive check below and yields
        // an empty string.
        val totalSize = userCapacityInfoResponse?.driveCapacityDetails?.driveTotalSize ?: 0L
        val usedSize = userCapacityInfoResponse?.driveCapacityDetails?.driveUsedSize ?: 0L
        //超容量
        if (totalSize > 0 && usedSize > 0 && usedSize > totalSize) {
            // Example: totalSize 100 and usedSize 150 pass the check and format 50. If usedSize
            // equals totalSize, or either value is 0, this branch is skipped and the empty string
            // is returned.
            formatSize = SizeUtil.getFormatSize(abs(usedSize - totalSize))
            return formatSize
        }
        return formatSize
    }
}
