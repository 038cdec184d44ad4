/*
 * Daily sign-in button for the video page. It shows whether the current user has signed in today
 * and, on tap, either signs in or opens the sign-in web page. initCheckStatus reads a per-user,
 * per-day entry from the shared dailyCheckMap and only asks the server through
 * MediaPlayerRpc.signInCheck when that entry is not true. signIn calls MediaPlayerRpc.signIn and,
 * on success, writes true under the same key. Both paths end in updateChecked, which swaps the
 * icon and label and sets the isChecked flag that the click handler branches on. Coroutines run in
 * the lifecycleScope of the view tree's owner, so nothing is launched while the view has none.
 * Each method first asks InstrumentAPI about its key and, when that is supported, hands the call
 * to surgeonFlag and skips its own body.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.VideoDailyCheckButtonBinding
import com.mivano.databox.mediaplayer.rpc.MediaPlayerRpc
import com.mivano.databox.mediaplayer.rpc.idl.SignInCheckRequest
import com.mivano.databox.uikit.widgets.BubbleWindow

import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DailyCheckButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr)
{
    companion object
    {
        private var surgeonFlag: ISurgeon? = null

        // Sign-in status cached per "userId_yyyyMMdd" key
        @JvmField
        val dailyCheckMap = ConcurrentHashMap<String, Boolean>()
    }

    @JvmField
    val binding: VideoDailyCheckButtonBinding

    /**
     * Written only by updateChecked. The click handler reads it to choose between starting a
     * sign-in and opening the web page.
     */
    @JvmField
    var isChecked = false

    /**
     * Kept so the click handler can tell whether a sign-in coroutine is still running. It stays
     * null when no lifecycle owner was found.
     */
    private var signInJob: Job? = null

    private fun getTodayString(): String
    {
        if(InstrumentAPI.support(surgeonFlag, "-63557424"))
        {
            return surgeonFlag!!.`surgeon$dispatch`("-63557424", arrayOf(this)) as String
        }

        // Formatted in the device's default time zone, so the day key rolls over at local
        // midnight.
        val dateFormat = DateUtil.getDateFormat("yyyyMMdd", TimeZone.getDefault())
        return dateFormat.format(Date())
    }

    /**
     * Joins the account's user id and the day string with an underscore, so different accounts on
     * one device and different days get separate dailyCheckMap entries.
     */
    fun getUserTodayCacheKey(today: String): String
    {
        if(InstrumentAPI.support(surgeonFlag, "1959280231"))
        {
            return surgeonFlag!!.`surgeon$dispatch`("1959280231", arrayOf(this, today)) as String
        }

        val userId = AccountModuleApi.getInstance().getUserId()
        return "${userId}_${today}"
    }

    init
    {
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        binding = VideoDailyCheckButtonBinding.inflate(LayoutInflater.from(context), this, true)

        setOnClickListener {
            if(InstrumentAPI.support(surgeonFlag, "375549347"))
            {
                surgeonFlag!!.`surgeon$dispatch`("375549347", arrayOf(this, context, it))
                return@setOnClickListener
            }

            // isChecked only changes after the RPC succeeds. Taps made while a signIn is still
            // running do not start another one.
            if(!isChecked)
            {
                SpmUtil.click("smartdrive.b72100693", "Page_video_detail", "Button-click_sign-in")

                // Comparing with != true also covers a null job, so the first tap, or a tap after
                // a finished or failed sign-in, starts a new one.
                if(signInJob?.isActive != true)
                {
                    signIn()
                }
            }
            else
            {
                SpmUtil.click("smartdrive.b72100693", "Page_video_detail", "Button-click_go_for_sign-in")

                val webViewModuleApi = WebViewModuleApi.getInstance()
                // When the module instance is null, the tap does nothing beyond the click event
                // already logged.
                webViewModuleApi?.bridgeWebLaunchUrl(
                    context,
                    DevEnvManager.getInstance().dailyCheckActionUrl)
            }
        }
    }

    fun initCheckStatus()
    {
        if(InstrumentAPI.support(surgeonFlag, "636604628"))
        {
            surgeonFlag!!.`surgeon$dispatch`("636604628", arrayOf(this))
            return
        }

        val todayString = getTodayString()
        val todayCache = getUserTodayCacheKey(todayString)
        // Only a cached true skips the RPC. A cached false or missing entry still queries the
        // server, so a sign-in made elsewhere is picked up.
        if(dailyCheckMap[todayCache] == true)
        {
            updateChecked(true)

            // The button is made visible only once a status is known. If the check fails,
            // visibility is left as it was.
            if(visibility != View.VISIBLE)
            {
                visibility = View.VISIBLE
            }

            return
        }

        // Without a lifecycle owner no check runs and the button keeps its current state.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        lifecycleOwner?.lifecycleScope?.launch {
            if(InstrumentAPI.support(surgeonFlag, "-1870667255"))
            {
                surgeonFlag!!.`surgeon$dispatch`("-1870667255", arrayOf(this))
                return@launch
            }

            val checkResult = MediaPlayerRpc.signInCheck(SignInCheckRequest().apply {
                todayString?.let {
                    date = it
                }
            })

            if(checkResult.isSuccess)
            {
                val signInCheckResponse = checkResult.getOrThrow()
                // The server's answer is cached even when it is false, although a false entry does
                // not short-circuit the check above.
                dailyCheckMap[todayCache] = signInCheckResponse.result
                updateChecked(signInCheckResponse.result)

                if(visibility != View.VISIBLE)
                {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    fun signIn()
    {
        if(InstrumentAPI.support(surgeonFlag, "551815370"))
        {
            surgeonFlag!!.`surgeon$dispatch`("551815370", arrayOf(this))
            return
        }

        val lifecycleOwner = findViewTreeLifecycleOwner()
        // The Job is stored so that further taps are ignored while this coroutine is active.
        signInJob = lifecycleOwner?.lifecycleScope?.launch {
            if(InstrumentAPI.support(surgeonFlag, "-823952999"))
            {
                surgeonFlag!!.`surgeon$dispatch`("-823952999", arrayOf(this))
                return@launch
            }

            val signInResult = MediaPlayerRpc.signIn()
            if(signInResult.isSuccess)
            {
                val signInResponse = signInResult.getOrThrow()

                // The key is computed when the RPC completes, so if the day changed while it was
                // in flight, true is written under the new day's key.
                val todayString = getTodayString()
                val todayCache = getUserTodayCacheKey(todayString)
                dailyCheckMap[todayCache] = true
                updateChecked(true)

                // The bubble is deferred to a later message on the view's queue. The attach check
                // drops it if the view has left the window by then.
                post {
                    if(InstrumentAPI.support(surgeonFlag, "-869316867"))
                    {
                        surgeonFlag!!.`surgeon$dispatch`("-869316867", arrayOf(this@DailyCheckButton, signInResponse))
                        return@post
                    }

                    if (!isAttachedToWindow)
                    {
                        return@post // 不再显示气泡
                    }

                    val bubbleWindow = showBubble(
                        binding.root,
                        signInResponse.result.title,
                        signInResponse.result.rewardNotice
                    )

                    // The bubble is dismissed after 3000 ms. With setClickDismiss(true) a tap can
                    // close it earlier.
                    postDelayed(object: Runnable{
                        override fun run()
                        {
                            if(InstrumentAPI.support(surgeonFlag, "1048564503"))
                            {
                                surgeonFlag!!.`surgeon$dispatch`("1048564503", arrayOf(this))
                                return
                            }

                            bubbleWindow.dismiss()
                        }

                    }, 3000)
                }
            }

            // This only fires for a failed result, because exceptionOrNull is null on success. The
            // toast text is whatever message the exception carries.
            signInResult.exceptionOrNull()?.let {
                CustomToast.showToast(it.message)
            }
        }
    }

    fun updateChecked(checked: Boolean)
    {
        if(InstrumentAPI.support(surgeonFlag, "-1408519436"))
        {
            surgeonFlag!!.`surgeon$dispatch`("-1408519436", arrayOf(this, checked))
            return
        }

        if(checked)
        {
            binding.ivCheck.setImageResource(R.drawable.ic_dailycheckdone)
            binding.tvCheck.visibility = GONE
        }
        else
        {
            binding.ivCheck.setImageResource(R.drawable.ic_dailycheck)
            binding.tvCheck.visibility = VISIBLE
        }

        isChecked = checked
    }

    /**
     * Shows a bubble anchored top-centre on targetView with no mask and returns it, so the caller
     * can dismiss it.
     */
    fun showBubble(targetView: View, title: String, subtitle: String): BubbleWindow
    {
        if(InstrumentAPI.support(surgeonFlag, "-939216973"))
        {
            return surgeonFlag!!.`surgeon$dispatch`("-939216973", arrayOf(this, targetView, title, subtitle)) as BubbleWindow
        }

        val bubbleWindow = BubbleWindow.Builder(context)
            .mode(BubbleWindow.Mode.TOP_CENTER)
            .titleText(title)
            .hintText(subtitle)
            .setClickDismiss(true)
            .setShowMask(false)
            .build()

        bubbleWindow.showAtLocation(targetView)

        return bubbleWindow
    }
}
