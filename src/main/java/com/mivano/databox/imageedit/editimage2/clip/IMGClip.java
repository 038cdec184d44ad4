/*
 * Lists the eight drag handles of the crop window, each as flags for the edges it moves, and finds
 * a handle from such flags. IMGClipWindow sets the flags from a touch point, then moves the
 * flagged edges while the finger drags.
 */
package com.mivano.databox.imageedit.editimage2.clip;

/**
 * The crop window's parts that a finger can drag: its edges and its corners.
 */
public interface IMGClip {

    enum Anchor {
        LEFT(true, false, false, false),
        RIGHT(false, false, true, false),
        TOP(false, true, false, false),
        BOTTOM(false, false, false, true),
        LEFT_TOP(true, true, false, false),
        RIGHT_TOP(false, true, true, false),
        LEFT_BOTTOM(true, false, false, true),
        RIGHT_BOTTOM(false, false, true, true);

        public final boolean left;
        public final boolean top;
        public final boolean right;
        public final boolean bottom;

        Anchor(boolean left, boolean top, boolean right, boolean bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        /**
         * This returns null for any combination that has no handle, such as all four false.
         * IMGClipWindow hits that case for a point well inside the window. It never sets left with
         * right, or top with bottom.
         */
        public static Anchor valueOf(boolean left, boolean top, boolean right, boolean bottom) {
            for (Anchor anchor : values()) {
                if (anchor.left == left && anchor.top == top && anchor.right == right
                        && anchor.bottom == bottom) {
                    return anchor;
                }
            }
            return null;
        }
    }
}
