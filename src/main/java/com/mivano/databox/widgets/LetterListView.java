/*
 * Draws a vertical strip of index labels, a star, A to Z and "#" by default, and reports which
 * label the finger is over. dispatchTouchEvent turns the touch y into a label index, stores it in
 * selectedIndex, and calls the listener only when the index changes and is in range; lifting the
 * finger or cancelling clears it. onDraw divides the height evenly among the labels, paints a
 * background only while touching, and draws the selected label in its own color with fake bold.
 * The setters change colors, size and labels without invalidating, so changes show at the next
 * redraw.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivano.databox.R;

public class LetterListView extends View {

    private static final int BACKGROUND_COLOR = Color.parseColor("#40000000");
    private static final int LETTER_COLOR = Color.parseColor("#999999");
    private static final int LETTER_SELECTED_COLOR = Color.parseColor("#3399ff");

    private OnTouchingLetterChangedListener listener;

    /**
     * Labels from top to bottom; both the touch mapping and the drawing divide by this length, so
     * replacing the array changes both.
     */
    private String[] letters = new String[]{
            "\u2606",// star
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z",
            "#"};
    private Paint paint;

    /**
     * -1 means nothing is highlighted; touches compare against it so the listener fires only on a
     * change.
     */
    private int selectedIndex = -1;

    private int bgColor;
    private int letterColor;
    private int letterSelectedColor;
    private float textSize;
    private Drawable backgroundDrawable;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean touching;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    private void initDefaults() {
        bgColor = BACKGROUND_COLOR;
        letterColor = LETTER_COLOR;
        letterSelectedColor = LETTER_SELECTED_COLOR;
        paint = new Paint();
        // Default label size in pixels from a dimension resource; setPaintSize overrides it.
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_14);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Scales y to a row: on a 560 px view with 28 labels, y = 100 gives 100 / 560 * 28 = 5,
        // the label "E". Indices outside the array are skipped below.
        final int newSelectedIndex = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // selectedIndex changes only when a listener is set, so without one no label is
                // highlighted.
                if (oldSelectedIndex != newSelectedIndex) {
                    if (listener != null) {
                        if (newSelectedIndex >= 0 && newSelectedIndex < letters.length) {
                            listener.onTouchingLetterChanged(letters[newSelectedIndex]);
                            selectedIndex = newSelectedIndex;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldSelectedIndex != newSelectedIndex) {
                    if (listener != null) {
                        if (newSelectedIndex >= 0 && newSelectedIndex < letters.length) {
                            listener.onTouchingLetterChanged(letters[newSelectedIndex]);
                            selectedIndex = newSelectedIndex;
                            invalidate();
                        }
                    }
                }
                break;
            // Ending the gesture clears the highlight and background but sends no callback.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Returning true without calling super claims the whole gesture, so onTouchEvent and any
        // touch or click listeners on this view are not called.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (touching) {
            if (backgroundDrawable != null) {
                backgroundDrawable.setBounds(0, 0, width, height);
                backgroundDrawable.draw(canvas);
            } else {
                canvas.drawColor(bgColor);
            }
        }
        final String[] letters = this.letters;
        if (letters.length == 0) return;
        // Integer division: 28 labels on a 570 px view give 20 px rows, leaving the bottom 10 px
        // empty.
        final int singleHeight = height / letters.length;
        for (int i = 0; i < this.letters.length; i++) {
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == selectedIndex) {
                paint.setColor(letterSelectedColor);
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(letterColor);
            }
            // Centres each label horizontally using its measured width.
            float xPos = width / 2 - paint.measureText(this.letters[i]) / 2;
            // The baseline sits 37/40 of the way down each row; for 20 px rows that is y = 20 * i
            // + 18.
            float yPos = singleHeight * i + singleHeight * 37 / 40;
            canvas.drawText(this.letters[i], xPos, yPos, paint);
            // Reset after each label so the selected label's color and fake bold do not carry
            // over; size and anti-aliasing are set again at the top of each pass.
            paint.reset();
        }
    }

    public void setBgColor(int color){
        this.bgColor = color;
    }

    public void setBgDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
    }

    public void setLetterColor(int color){
        this.letterColor = color;
    }

    public void setLetterSelectedColor(int color){
        this.letterSelectedColor = color;
    }

    public void setLetters(String[] letters){
        this.letters = letters;
    }

    public void setOnTouchingLetterChangedListener(
            LetterListView.OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public void setPaintSize(float textSize){
        this.textSize = textSize;
    }

    /**
     * Has the same effect as setLetters.
     */
    public void setRightArrays(String[] letters){
        this.letters = letters;
    }

    /**
     * Receives the label text, not its index.
     */
    public static interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String letter);
    }
}
