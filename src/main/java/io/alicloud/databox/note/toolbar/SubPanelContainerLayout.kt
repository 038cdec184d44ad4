/*
 * Sub-panel layout with a back area, a title text and a content pane, all looked up by id once the
 * layout XML has been inflated. Callers swap the pane's content, set the title and attach a back
 * click listener. These calls must come after onFinishInflate, because the lateinit fields are
 * unset until then and reading them earlier throws.
 */
package io.alicloud.databox.note.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.mivano.common.activity.setOnClickWithTracking
import io.alicloud.databox.note.R

class SubPanelContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var mBackTitleTv: TextView
    private lateinit var mBackAreaLayout: LinearLayout
    private lateinit var mContentPane: FrameLayout

    override fun onFinishInflate() {
        super.onFinishInflate()
        mBackTitleTv = findViewById(R.id.back_button_tv)
        mContentPane = findViewById(R.id.content_pane)
        mBackAreaLayout = findViewById(R.id.sub_panel_back_layout)
    }

    fun setBackClickListener(listener: OnClickListener?) {
        mBackAreaLayout.setOnClickWithTracking(listener)
    }

    /**
     * The pane is cleared first, so it holds at most one content view; a null view just empties
     * it.
     */
    fun setContentView(contentView: View?) {
        mContentPane.removeAllViews()
        if (contentView != null) {
            mContentPane.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    fun setTitle(title: String?) {
        mBackTitleTv.setText(title)
    }

}
