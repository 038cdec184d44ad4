/*
 * Shows a dropdown popup menu, anchored to a view, that lists clickable entries and blank spacers
 * from a fixed list. The constructor inflates the content view and attaches an adapter, which
 * builds one row per entry. A row click goes back through the popup's onItemClick callback with
 * the clicked item, its view and the popup. When the context is a LifecycleOwner, the popup
 * observes that lifecycle on creation and on each show, closes itself on pause, and stops
 * observing on dismiss.
 */
package com.mivano.databox.uikit.widgets.pagemenu

import android.content.Context
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.widgets.DotFrameLayout

/**
 * When customWidth is null, the width is 180 dp converted to pixels. The height always wraps the
 * content.
 */
class PageMenuPopupWindow(
    val context: Context,
    val items: List<AbsPageMenuItem>,
    val onItemClick: (PageMenuItem, view: View, window: PageMenuPopupWindow) -> Unit,
    customWidth: Int? = null,
) : PopupWindow(
    customWidth ?: context.dp2px(180f),
    WindowManager.LayoutParams.WRAP_CONTENT
), LifecycleObserver {
    val listView: ListView

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.page_menu_popup_window, null)
        listView = contentView.findViewById(R.id.listview)
        listView.adapter = MenuAdapter(context, items, this)

        // Making the popup focusable and outside-touchable lets a tap outside the popup close it.
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        elevation = 10f

        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    interface AbsPageMenuItem

    /**
     * isChecked has three states: true shows the check image, false hides it but keeps its space
     * (INVISIBLE) so the text lines up with checked rows, and null removes it (GONE). tintColor
     * colours both the text and the icon.
     */
    class PageMenuItem(
        var text: SpannableString,
        @DrawableRes var iconRes: Int?,
        var isChecked: Boolean?,
        @ColorRes var tintColor: Int? = null,
        var isDotMark: Boolean = false,
    ) : AbsPageMenuItem

    class PageMenuSectionSpace : AbsPageMenuItem

    class MenuAdapter(
        val context: Context,
        val items: List<AbsPageMenuItem>,
        val popupWindow: PageMenuPopupWindow,
    ) : BaseAdapter() {
        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * convertView is never reused, so every call inflates a new row. Any entry that is neither
         * a PageMenuItem nor a PageMenuSectionSpace falls back to the spacer layout.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item: AbsPageMenuItem = items[position];
            return if (item is PageMenuItem) {
                LayoutInflater.from(context).inflate(R.layout.page_menu_popup_window_item, null)
                    .also {
                        it.findViewById<ImageView>(R.id.preImageView).apply {
                            visibility = when (item.isChecked) {
                                true -> View.VISIBLE
                                false -> View.INVISIBLE
                                else -> View.GONE
                            }
                        }
                        it.findViewById<TextView>(R.id.textView).apply {
                            text = item.text
                            item.tintColor?.also { colorId ->
                                setTextColor(ContextCompat.getColorStateList(context, colorId))
                            }
                        }
                        it.findViewById<ImageView>(R.id.imageView).apply {
                            // The icon is set and made visible only when iconRes is non-null.
                            // Otherwise the image keeps the visibility from the layout.
                            item.iconRes?.also { iconRes ->
                                setImageResource(iconRes)
                                visibility = View.VISIBLE
                                item.tintColor?.also { tintColorId ->
                                    imageTintList = ContextCompat.getColorStateList(context, tintColorId)
                                }
                            }
                        }
                        it.findViewById<DotFrameLayout>(R.id.dotLayout).setDotShow(item.isDotMark)
                        it.setOnClickWithTracking {
                            popupWindow.onItemClick(item, it, popupWindow)
                        }
                        // The row's tag holds its item, so code that has only the row view can
                        // find the entry behind it.
                        it.tag = item
                    }
            } else if (item is PageMenuSectionSpace) {
                LayoutInflater.from(context)
                    .inflate(R.layout.page_menu_popup_window_section_space, null)
            } else {
                LayoutInflater.from(context)
                    .inflate(R.layout.page_menu_popup_window_section_space, null)
            }
        }

    }

    /**
     * The observer is removed after super.dismiss(). If the popup is shown again, show() registers
     * it again.
     */
    override fun dismiss() {
        super.dismiss()
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

    /**
     * Dismissing on pause keeps the popup from staying on screen when the host stops being in the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * The adapter holds the same items list, so changes to an entry's var fields, such as text or
     * isChecked, appear only after this call.
     */
    fun notifyDataSetChanged() {
        (listView.adapter as BaseAdapter).notifyDataSetChanged()
    }

    /**
     * Registering again is harmless because a LifecycleRegistry ignores an observer that is
     * already added. The default offsets are raw pixels, not dp: -12 px horizontally and 8 px
     * down, measured from the anchor's end edge. The method returns the popup so calls can be
     * chained.
     */
    fun show(
        anchor: View?,
        xoff: Int = -12,
        yoff: Int = 8,
        gravity: Int = Gravity.END,
    ): PageMenuPopupWindow {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        return this
    }
}
