package unnamed

import android.graphics.drawable.Drawable

/**
 * A list item that can be swiped aside, uncovering an icon with a label on either side.
 */
interface SwipeHolder {

    /**
     * Shown when the item is swiped right; null when it can't be.
     */
    fun leftSwipeIcon(): SwipeIcon?

    /**
     * Shown when the item is swiped left; null when it can't be.
     */
    fun rightSwipeIcon(): SwipeIcon?

    interface SwipeIcon {
        fun icon(): Drawable?

        fun text(): String?

        fun textSize(): Float

        fun textColor(): Int
    }
}
