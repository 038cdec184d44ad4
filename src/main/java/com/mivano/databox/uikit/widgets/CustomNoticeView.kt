/*
 * Builds a card-style notice banner from the notice_view layout. It holds a title, a content line,
 * a left icon shown either as an icon-font glyph or as an image, and a right-hand action that is
 * either a text button or an icon button. The init block inflates the layout into this
 * RelativeLayout, and initViews caches the children in the public fields, which every setter reads
 * through safe calls, so a missing view makes that setter do nothing. Each method first asks
 * InstrumentAPI.support about its key; when that is true it forwards this and its arguments to
 * surgeon$dispatch and returns without running its own body. Paired setters keep the two left
 * icons and the two buttons mutually exclusive, and click listeners must be set after the matching
 * show call because they check visibility.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.util.expandTouch
import com.mivano.databox.uikit.R

///
/// CustomNoticeView
/// 通知视图
///
class CustomNoticeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * A single hook held in the companion is shared by every instance of the view, so whatever it
     * handles applies to all notice views at once.
     */
    companion object {
        // Hotfix dispatch hook, resolved by name at runtime
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    @JvmField
    var mIcon: DtIconFontTextView? = null
    @JvmField
    var mLeftImageView: ImageView? = null
    @JvmField
    var mIconButton: ImageView? = null
    @JvmField
    var mNoticeContent: TextView? = null
    @JvmField
    var mNoticeTitle: TextView? = null
    @JvmField
    var mTextButton: TextView? = null
    @JvmField
    var mRootView: CardView? = null

    /**
     * With this passed as root, inflate attaches the layout's children under this view and returns
     * this same view, so initViews searches the ids among the inflated children.
     */
    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.notice_view, this)
        initViews(contentView)
    }

    /**
     * If the hook takes this key, no field is assigned, so every later setter finds null views and
     * has no effect.
     */
    fun initViews(contentView: View) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-377585062")) {
            surgeon!!.`surgeon$dispatch`("-377585062", arrayOf<Any?>(this, contentView));
            return;
        }
        mNoticeTitle = contentView.findViewById(R.id.notice_view_title)
        // A TextView only scrolls a MARQUEE ellipsis while it is selected or focused, so this is
        // what lets setNoticeTitleSingleLine's marquee actually move.
        mNoticeTitle?.isSelected = true
        mNoticeContent = contentView.findViewById(R.id.notice_view_content)
        mIcon = contentView.findViewById(R.id.notice_view_icon)
        mLeftImageView = contentView.findViewById(R.id.notice_view_left_icon)
        mTextButton = contentView.findViewById(R.id.notice_view_text_button)
        mIconButton = contentView.findViewById(R.id.notice_view_icon_button)
        mRootView = contentView.findViewById(R.id.root_view)
    }

    fun setRootBackgroundColor(@ColorInt colorId: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-357244480")) {
            surgeon!!.`surgeon$dispatch`("-357244480", arrayOf<Any?>(this, colorId));
            return;
        }
        // Expects a resolved color value such as the result of ContextCompat.getColor, not a color
        // resource id.
        mRootView?.setCardBackgroundColor(colorId)
    }

    fun setContent(content: String?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1959099143")) {
            surgeon!!.`surgeon$dispatch`("1959099143", arrayOf<Any?>(this, content));
            return;
        }
        // Null and "" both hide the line with GONE so it takes no space; a blank string such as "
        // " is still shown.
        if (content == null || content.isEmpty()) {
            mNoticeContent?.visibility = GONE
        } else {
            mNoticeContent?.visibility = VISIBLE
            mNoticeContent?.text = content
        }
    }

    fun setContentColor(@ColorInt colorId: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1254014727")) {
            surgeon!!.`surgeon$dispatch`("-1254014727", arrayOf<Any?>(this, colorId));
            return;
        }
        mNoticeContent?.setTextColor(colorId)
    }

    fun setNoticeTitle(title: String?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-462996736")) {
            surgeon!!.`surgeon$dispatch`("-462996736", arrayOf<Any?>(this, title));
            return;
        }
        // Same rule as setContent; hiding leaves the previous text in place.
        if (title == null || title.isEmpty()) {
            mNoticeTitle?.visibility = GONE
        } else {
            mNoticeTitle?.visibility = VISIBLE
            mNoticeTitle?.text = title
        }
    }

    fun setNoticeTitleColor(@ColorInt colorId: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-11506062")) {
            surgeon!!.`surgeon$dispatch`("-11506062", arrayOf<Any?>(this, colorId));
            return;
        }
        mNoticeTitle?.setTextColor(colorId)
    }

    fun setNoticeTitleSingleLine(isSingleLine: Boolean) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1280037222")) {
            surgeon!!.`surgeon$dispatch`("-1280037222", arrayOf<Any?>(this, isSingleLine));
            return;
        }
        mNoticeTitle?.setSingleLine(isSingleLine)
        // Single-line mode uses MARQUEE so an overlong title scrolls; multi-line mode uses END so
        // the last visible line ends in an ellipsis.
        mNoticeTitle?.setEllipsize(if (isSingleLine) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END)
    }

    fun setNoticeTitleSize(size: Float) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-604078101")) {
            surgeon!!.`surgeon$dispatch`("-604078101", arrayOf<Any?>(this, size));
            return;
        }
        // Zero or negative sizes are ignored and the current size is kept; positive values are in
        // sp, as TextView.setTextSize(float) uses.
        if (size <= 0) {
            return
        }
        // On API 26 and up, a TextView ignores setTextSize while auto-sizing is on, so auto-sizing
        // from the layout is turned off first.
        if (Build.VERSION.SDK_INT >= 26) {
            mNoticeTitle?.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        }
        mNoticeTitle?.textSize = size
    }

    fun setNoticeTitleStyle(type: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-187136576")) {
            surgeon!!.`surgeon$dispatch`("-187136576", arrayOf<Any?>(this, type));
            return;
        }
        // Unrecognised values become NORMAL through getSetType; with a null typeface the platform
        // uses the default family in that style.
        val style = getSetType(type)
        mNoticeTitle?.setTypeface(null, style)
    }

    fun setTextButtonClickListener(listener: View.OnClickListener?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1427147520")) {
            surgeon!!.`surgeon$dispatch`("-1427147520", arrayOf<Any?>(this, listener));
            return;
        }
        // The listener is attached only if the text button is visible now; calling this before
        // showTextButton drops it, and a later hide does not detach it.
        if (mTextButton != null && mTextButton!!.visibility == VISIBLE) {
            mTextButton?.setOnClickWithTracking(listener)
        }
    }

    fun setIconButtonClickListener(listener: View.OnClickListener?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1209582796")) {
            surgeon!!.`surgeon$dispatch`("-1209582796", arrayOf<Any?>(this, listener));
            return;
        }
        if (mIconButton != null && mIconButton!!.visibility == VISIBLE) {
            mIconButton?.setOnClickWithTracking(listener)
            mIconButton?.expandTouch(10.0f)
        }
    }

    fun setNoticeIcon(@StringRes iconFont: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-918063424")) {
            surgeon!!.`surgeon$dispatch`("-918063424", arrayOf<Any?>(this, iconFont));
            return;
        }
        // The left slot shows one icon at a time: the glyph view is shown and the image view
        // hidden, the reverse of setNoticeLeftIcon; iconFont is a string resource set as text.
        mLeftImageView?.visibility = GONE
        mIcon?.visibility = VISIBLE
        mIcon?.setText(iconFont)
    }

    fun setNoticeLeftIcon(@DrawableRes resId: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1219260569")) {
            surgeon!!.`surgeon$dispatch`("-1219260569", arrayOf<Any?>(this, resId));
            return;
        }
        mIcon?.visibility = GONE
        mLeftImageView?.visibility = VISIBLE
        mLeftImageView?.setImageResource(resId)
    }

    fun setNoticeLeftIconByRemote(thumbnailPath: String?, @DrawableRes defaultResId: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1146226502")) {
            surgeon!!.`surgeon$dispatch`(
                "-1146226502",
                arrayOf<Any?>(this, thumbnailPath, defaultResId)
            );
            return;
        }
        mIcon?.visibility = GONE
        mLeftImageView?.visibility = VISIBLE
        // Without a Glide request the default drawable is shown directly and nothing loads;
        // otherwise the default serves as both the loading placeholder and the error image.
        val glideRequest = context.buildGlideRequest()
        if (glideRequest == null) {
            mLeftImageView?.setImageResource(defaultResId)
            return
        }
        glideRequest.load(thumbnailPath)
            .placeholder(defaultResId)
            .error(defaultResId)
            .into(mLeftImageView ?: return)
    }

    fun showIconButton(@DrawableRes iconFont: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1912973993")) {
            surgeon!!.`surgeon$dispatch`("-1912973993", arrayOf<Any?>(this, iconFont));
            return;
        }
        // Showing the icon button always hides the text button, keeping a single action on the
        // right.
        mTextButton?.visibility = GONE
        mIconButton?.visibility = VISIBLE
        mIconButton?.setImageResource(iconFont)
    }

    fun showTextButton(text: String?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-814161726")) {
            surgeon!!.`surgeon$dispatch`("-814161726", arrayOf<Any?>(this, text));
            return;
        }
        // Null or empty text hides only the text button and leaves the icon button as it was;
        // non-empty text shows the text button and hides the icon button.
        if (text == null || text.isEmpty()) {
            mTextButton?.visibility = GONE
        } else {
            mTextButton?.visibility = VISIBLE
            mIconButton?.visibility = GONE
            mTextButton?.text = text
        }
    }

    fun setTextButtonSize(size: Float) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1039866004")) {
            surgeon!!.`surgeon$dispatch`("-1039866004", arrayOf<Any?>(this, size));
            return;
        }
        // Same positive-only, sp-based rule as setNoticeTitleSize, but auto-sizing is not reset
        // here.
        if (size <= 0) {
            return
        }
        mTextButton?.textSize = size
    }

    fun setTextButtonStyle(type: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-811659681")) {
            surgeon!!.`surgeon$dispatch`("-811659681", arrayOf<Any?>(this, type));
            return;
        }
        val style = getSetType(type)
        mTextButton?.setTypeface(null, style)
    }

    fun setTextButtonBackground(@DrawableRes resId: Int, paddingHorizon: Int, paddVertical: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "522502844")) {
            surgeon!!.`surgeon$dispatch`(
                "522502844",
                arrayOf<Any?>(this, resId, paddingHorizon, paddVertical)
            );
            return;
        }
        // Padding, in pixels, is applied after the background because setting a background can
        // replace the view's padding with the drawable's own.
        mTextButton?.background = ContextCompat.getDrawable(context, resId)
        mTextButton?.setPadding(paddingHorizon, paddVertical, paddingHorizon, paddVertical)
    }

    /**
     * Returns type unchanged when it is one of the four Typeface style constants and NORMAL
     * otherwise; for example, BOLD_ITALIC (3) passes through while 7 becomes 0. A dispatched
     * result is cast to Int.
     */
    fun getSetType(type: Int): Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1353345384")) {
            return surgeon!!.`surgeon$dispatch`("1353345384", arrayOf<Any?>(this, type)) as Int;
        }
        return when (type) {
            Typeface.BOLD -> type
            Typeface.BOLD_ITALIC -> type
            Typeface.ITALIC -> type
            Typeface.NORMAL -> type
            else -> Typeface.NORMAL
        }
    }

}
