/*
 * Wraps child content in a relative layout that shows a paid-feature tag beside a chosen child and
 * puts a paywall in front of clicks. XML attributes set the tag's anchor child, its rules, margins
 * and size, and the business code. The tag itself is added during measuring, once the anchor child
 * can be found. While attached, the view observes the shared user business LiveData, and each
 * update runs setTagContent, which picks the matching feature and decides whether touches are
 * intercepted. When they are, touches on the whole subtree end in interceptClick, which opens a
 * web paywall or a custom handler; otherwise interceptClick forwards to the listener the caller
 * set.
 */
package com.mivano.databox.account.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.mivano.common.activity.getResourceName
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.BehaviorUtil
import com.mivano.databox.account.R
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.account.service.idl.business.UserBusinessInfo
import com.mivano.databox.account.user.BusinessCode
import com.mivano.databox.account.user.UserStatusManager
import com.mivano.databox.exchanger.moduleinterface.MediaPlayerModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PayWallRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val TAG_SVIP = "svip"
    }

    private var callBackListener: View.OnClickListener? = null
    private var businessCode: String = ""
    /**
     * Resource id of the child the tag is placed against; 0 means there is no anchor and the tag
     * is never added.
     */
    private val referenceId: Int
    /**
     * RelativeLayout rule verb, END_OF unless XML sets another, applied with referenceId in
     * onMeasure; tagGravity is the second verb and defaults to ALIGN_TOP.
     */
    private var layoutRule: Int = RelativeLayout.END_OF
    private var payWallUseFloatWebView: Boolean = false
    private var payWallGotoMemberDispatcher: Boolean = false
    private val tagGravity: Int
    private var businessFeature: BusinessFeature? = null
    private var onInternalClickListener: OnClickListener? = null
    var customClickInterceptListener: OnClickListener? = null
    /**
     * Acts only once a business code is known, so with an empty code LiveData updates leave the
     * tag untouched.
     */
    private val businessObserver = Observer<UserBusinessInfo?> { userBusinessInfo ->
        if (businessCode.isNotEmpty()) {
            setTagContent(businessCode, userBusinessInfo)
        }
    }

    /**
     * Inflated without a parent; only flTag from it is added to this layout.
     */
    private val view: View
    private val flTag: FrameLayout
    private val tvTag: TextView
    private val ivNewSvip: ImageView
    private val tagLP: RelativeLayout.LayoutParams

    init {
        view = LayoutInflater.from(context).inflate(R.layout.widget_pay_wall_layout, null)
        onInternalClickListener = OnClickListener { interceptClick(it) }
        flTag = view.findViewById(R.id.flTag)
        tvTag = view.findViewById(R.id.tvTag)
        ivNewSvip = view.findViewById(R.id.ivNewSvip)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            tvTag.maxLines = 1
        }
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.PayWallRelativeLayout
        )
        tagGravity = typedArray.getInt(
            R.styleable.PayWallRelativeLayout_tag_gravity, RelativeLayout.ALIGN_TOP
        )
        layoutRule = typedArray.getInt(
            R.styleable.PayWallRelativeLayout_tag_rule_to_reference,
            RelativeLayout.END_OF
        )
        val businessCodeIndex = typedArray.getInteger(
            R.styleable.PayWallRelativeLayout_tag_businessCode, -1
        )
        // An index outside CODE_ARRAY, including the -1 default, leaves businessCode empty, so no
        // feature can match until setBusinessCode is called.
        if (businessCodeIndex >= 0) {
            if (businessCodeIndex < BusinessCode.CODE_ARRAY.size) {
                businessCode = BusinessCode.CODE_ARRAY[businessCodeIndex]
            }
        }
        payWallUseFloatWebView = typedArray.getBoolean(
            R.styleable.PayWallRelativeLayout_tag_paywall_use_float_webview, false
        )
        payWallGotoMemberDispatcher = typedArray.getBoolean(
            R.styleable.PayWallRelativeLayout_tag_paywall_goto_member_dispatcher, false
        )
        referenceId = typedArray.getResourceId(
            R.styleable.PayWallRelativeLayout_tag_reference_id, 0
        )
        // tag_marginVertical always becomes the bottom margin, and also the top margin unless
        // tag_marginTop is set; tag_marginHorizontal fills start and end when their own attributes
        // are absent. For example, marginVertical 4px, marginHorizontal 2px and marginStart 6px
        // give margins (6, 4, 2, 4).
        var margin = typedArray.getDimensionPixelSize(
            R.styleable.PayWallRelativeLayout_tag_marginVertical, 0
        )

        var marginStart = 0
        var marginEnd = 0
        var marginTop: Int = margin
        var marginHorizontal = typedArray.getDimensionPixelSize(
            R.styleable.PayWallRelativeLayout_tag_marginHorizontal, 0
        )
        if (typedArray.hasValue(R.styleable.PayWallRelativeLayout_tag_marginTop)) marginTop =
            typedArray.getDimensionPixelSize(
                R.styleable.PayWallRelativeLayout_tag_marginTop, 0
            )
        if (typedArray.hasValue(R.styleable.PayWallRelativeLayout_tag_marginStart)) marginStart =
            typedArray.getDimensionPixelSize(
                R.styleable.PayWallRelativeLayout_tag_marginStart, 0
            )
        else marginStart = marginHorizontal
        if (typedArray.hasValue(R.styleable.PayWallRelativeLayout_tag_marginEnd)) marginEnd =
            typedArray.getDimensionPixelSize(
                R.styleable.PayWallRelativeLayout_tag_marginEnd, 0
            )
        else marginEnd = marginHorizontal
        // Read as plain integers: positive values are treated as dp and converted with dp2px (20
        // becomes dp2px(20f)), while zero and negative values such as WRAP_CONTENT pass through
        // unchanged.
        var width = typedArray.getInt(
            R.styleable.PayWallRelativeLayout_tag_width, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        var height = typedArray.getInt(
            R.styleable.PayWallRelativeLayout_tag_height, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        if (width > 0) width = context.dp2px(width * 1.0f)
        if (height > 0) height = context.dp2px(height * 1.0f)

        // Rules are added later in onMeasure, because the anchor child may not exist yet while the
        // constructor runs.
        tagLP = RelativeLayout.LayoutParams(width, height).apply {
            setMargins(
                marginStart,
                marginTop,
                marginEnd,
                margin,
            )
        }

        typedArray.recycle()
    }

    fun setTagText(text: CharSequence?) {
        tvTag.text = text ?: ""
    }

    /**
     * Null is stored as empty, and the tag is refreshed at once from the LiveData's current value
     * instead of waiting for the next emission.
     */
    fun setBusinessCode(code: String?) {
        val realCode = code ?: ""
        this.businessCode = realCode
        setTagContent(realCode, UserStatusManager.userBusinessLiveData.value)
    }

    /**
     * Null and false both hide the text.
     */
    private fun setTagVisible(isVisibility: Boolean? = false) {
        tvTag.visibility =
            if (isVisibility == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Stores l, then makes the same decision a click would: with no paywall in force, l is called
     * with this view right away; otherwise the paywall opens and l is not called.
     */
    fun onAllowedClick(l: OnClickListener?) {
        callBackListener = l
        interceptClick(this)
    }

    /**
     * The Boolean tells runnable whether a trial was used. With no feature, or with intercept not
     * true, it gets false at once. With intercept and a positive lastTrialTime, the trial request
     * runs and its callback passes true. With intercept and no trial time left, the paywall opens
     * and runnable is never called.
     */
    fun runIfAllowed(runnable: (Boolean) -> Unit) {
        if (businessFeature == null) {
            runnable(false)
            return
        }
        if (businessFeature?.intercept == true) {
            if (businessFeature?.lastTrialTime!! > 0) {
                UserStatusManager.trialFeature(featureCode = businessCode) { runnable(true) }
            } else {
                interceptClick(this)
            }
        } else {
            runnable(false)
        }
    }

    /**
     * The listener is only stored, not registered with View, so it runs solely from the
     * non-intercepted branch of interceptClick, for example through onAllowedClick.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        this.callBackListener = l
    }

    /**
     * The tag is attached here only while the inflated view has no parent and the anchor child can
     * be found among this layout's descendants; both rules use referenceId as their anchor.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (view.parent == null) {
            if (referenceId != 0) {
                if (findViewById<View?>(referenceId) != null) {
                    tagLP.addRule(layoutRule, referenceId)
                    tagLP.addRule(tagGravity, referenceId)
                    addView(flTag, tagLP)

                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consuming ACTION_DOWN is what makes this view receive the matching ACTION_UP, where the
        // paywall is launched instead of a normal click.
        if (event?.action == MotionEvent.ACTION_DOWN && isNeedIntercept()) {
            return true
        }
        if (event?.action == MotionEvent.ACTION_UP && isNeedIntercept()) {
            interceptClick(this)
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * While a paywall applies, every touch is taken from the children, so the wrapped content
     * cannot react.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (isNeedIntercept()) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In layout preview no observer is registered, so the tag keeps its inflated state.
        if (isInEditMode) {
            return;
        }
        // Falls back to the context when it is itself a LifecycleOwner; with neither, the tag gets
        // no LiveData updates while attached.
        var lifeCycleOwner: LifecycleOwner? = findViewTreeLifecycleOwner()
        if (lifeCycleOwner == null) {
            val activityContext = context
            if (activityContext is LifecycleOwner) {
                lifeCycleOwner = activityContext
            }
        }
        // LiveData delivers its current value once the owner is at least started, so the tag is
        // refreshed soon after attaching.
        lifeCycleOwner?.let {
            UserStatusManager.userBusinessLiveData.observe(it, businessObserver)
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing the feature makes isNeedIntercept false, so a detached view passes clicks
        // through until the next update after it is reattached.
        businessFeature = null
        UserStatusManager.userBusinessLiveData.removeObserver(businessObserver)
        super.onDetachedFromWindow()
    }

    /**
     * When intercepting, the custom intercept listener comes first and the click is logged. Next
     * comes the member dispatcher page if that XML flag is set, and otherwise the business page.
     * Both pages get "float" as the last argument only when tag_paywall_use_float_webview is true.
     */
    fun interceptClick(it: View?) {
        if (isNeedIntercept()) {
            if (customClickInterceptListener != null) {
                BehaviorUtil.info("click", "view=" + it?.getResourceName())
                customClickInterceptListener?.onClick(it)
            } else if (payWallGotoMemberDispatcher) {
                WebViewModuleApi.getInstance()?.bridgeWebLaunchMemberDispatcherPage(
                    context,
                    businessCode,
                    context.getFromPage(businessCode),
                    BusinessCode.mapAnalysisCode(businessCode),
                    if (payWallUseFloatWebView) "float" else null
                )
            } else {
                WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                    context,
                    context.getFromPage(businessCode),
                    BusinessCode.mapAnalysisCode(businessCode),
                    if (payWallUseFloatWebView) "float" else null
                )
            }
        } else {
            callBackListener?.onClick(it)
        }
    }

    /**
     * Source page label for the paywall: "unzip" for the cloud.unzip code, and "video" when the
     * receiver's class is exactly the video player activity class. Everything else gets
     * "transmission", so a subclass of that activity also reports "transmission".
     */
    fun Context.getFromPage(businessCode: String): String {
        val fromPage: String
        if (businessCode == "cloud.unzip") {
            //解压页的上报
            fromPage = "unzip"
        } else {
            val videoPlayerActivityClass =
                MediaPlayerModuleApi.getInstance()?.getVideoPlayerActivityClass()
            fromPage =
                if (videoPlayerActivityClass != null && javaClass == videoPlayerActivityClass) {
                    "video"
                } else {
                    "transmission"
                }
        }
        return fromPage
    }

    /**
     * True only when a feature matched, its intercept flag is true and its lastTrialTime is null
     * or not positive; any remaining trial time lets the click through.
     */
    fun isNeedIntercept(): Boolean {
        if (businessFeature == null) {
            return false
        }
        if (businessFeature!!.intercept == true && (businessFeature?.lastTrialTime ?: 0) <= 0) {
            return true
        }
        return false
    }

    val feature: BusinessFeature?
        get() = businessFeature

    /**
     * 更新tag 状态
     */
    fun setTagContent(businessCode: String, userBusinessInfo: UserBusinessInfo?) {
        // An empty code never matches, and if several features share the code the first one wins.
        businessFeature = userBusinessInfo?.features?.firstOrNull {
            businessCode.isNotEmpty() && businessCode == it.code
        }
        // The internal listener handles clicks that do not come through onTouchEvent, such as
        // performClick; without a paywall, the view is made non-clickable so it stops consuming
        // touches itself.
        if (isNeedIntercept()) {
            super.setOnClickListener(onInternalClickListener)
        } else {
            super.setOnClickListener(null)
            super.setClickable(false)
        }
        businessFeature?.apply {
            val realName = name
            // Compared case-insensitively, so "SVIP" and "Svip" both show the image badge instead
            // of the text.
            if (realName?.lowercase() == TAG_SVIP) {
                ivNewSvip.visibility = VISIBLE
                tvTag.visibility = GONE
            } else {
                ivNewSvip.visibility = GONE
                tvTag.visibility = VISIBLE
                // A null name keeps whatever text setTagText set earlier.
                if (realName != null) {
                    tvTag.text = realName
                }
                // Loaded asynchronously through Glide and bound to this view's lifecycle;
                // onResourceReady sets the loaded drawable as the text background.
                GlideExt.buildGlideRequest(this@PayWallRelativeLayout)?.asDrawable()?.load(feature?.backgroundImage)
                    ?.error(
                        ContextCompat.getDrawable(
                            context, R.drawable.bg_radius_3_theme_gradient
                        )
                    )
                    ?.into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            tvTag.background = resource
                        }
                    })
            }

        } ?: run {
            // With no matching feature, both the badge and the text are hidden.
            ivNewSvip.visibility = GONE
            tvTag.visibility = GONE
        }
    }
}
