/*
 * Draws one segment of DtSegmentView as a single-line, centered label whose background, text color
 * and border shape depend on its position type. initBackground builds a ripple over a
 * selected/normal state list, with corners rounded only on the outer side, and a text color list
 * that shows mTvColorNormal when the item is selected or pressed and mColorSelected otherwise.
 * onDraw strokes a border in mColorSelected on top of the text, leaving out the right edge of left
 * and middle items so that the next item's left line acts as the shared divider. The type must be
 * set before initView runs, because both the corner radii and the border path are chosen from it.
 */
package com.alibaba.android.dingtalkui.widget.segment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.IntDef;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.text.font.DtContentTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SegmentItem.java
 *
 */
public class SegmentItem extends DtContentTextView {

    /**
     * 默认构造方法
     *
     * @param context
     * @param type Item类型
     */
    public SegmentItem(Context context,@ViewType int type) {
        // Field initializers run after super returns, so the colors are ready by the time
        // initBackground reads them.
        super(context);
        // Set before initView because initBackground chooses the corner radii from mType.
        mType = type;
        initView();
    }

    /**
     * 描边宽度
     */
    public static final int STROKE_WIDTH = ContextUtils.getDimensionPixelOffset(R.dimen.dp1);
    /**
     * 外圈圆角
     */
    public static final int CORNER_RADIUS = ContextUtils.getDimensionPixelOffset(R.dimen.dp3);
    /***** 三种item类型 *****/
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_MIDDLE = 1;
    public static final int TYPE_RIGHT = 2;
    /**
     * Source-only annotation that lets tools flag constructor arguments other than these three
     * values.
     */
    @IntDef(value = { TYPE_LEFT, TYPE_MIDDLE, TYPE_RIGHT })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {}

    /******** 日志打印TAG ********/
    public static final String TAG = "SegmentItem";

    /******** Item类型标识 ********/
    public int mType = TYPE_MIDDLE;

    /******** Item被选中时的背景色 ********/
    public int mColorSelected = ContextUtils.getColor(R.color.ui_common_blue1_color);

    /******** Item被点击（未抬起）时的背景色 ********/
    public int mColorPress = ContextUtils.getColor(R.color.ui_common_theme_bg_color_dark_overlay_10);

    /******** Item未被选中时的背景色 ********/
    public int mColorNormal = ContextUtils.getColor(R.color.ui_common_fg_color);
    /******** Item被选中或点击时的文字颜色 ********/
    public int mTvColorNormal = ContextUtils.getColor(R.color.ui_common_white1_color);

    /******** 描边画笔 ********/
    public Paint mStrokePaint;

    /******** 背景画笔 ********/
    public Paint mBgPaint;

    /******** 计算时使用，防止多次创建对象消耗资源 ********/
    public Path mPath;
    public RectF mRectF;
    /**
     * Scratch rectangle that onDraw sets to each corner's bounding box before calling arcTo.
     */
    public RectF mArcAssistant;

    // ********************** Init **********************

    /**
     * 初始化SegmentItem
     */
    private void initView() {
        // 12dp padding on the sides and none vertically; the height comes from the parent's
        // MATCH_PARENT layout params.
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp12);
        setPadding(padding, 0, padding, 0);
        // Combined with setMaxLines(1) from createSegmentItem, text that is too long for its
        // equal-width slot ends with an ellipsis.
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);
        initBackground();

        // The paints, path and rects are created once here and reused by onDraw, so drawing does
        // not allocate new objects.
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPath = new Path();
        mRectF = new RectF();
        mArcAssistant = new RectF();
    }

    /**
     * 设置背景选择器，用于处理选中、常态和点击涟漪效果
     */
    public final void initBackground() {
        // ColorStateList uses the first row that matches. A selected item therefore gets the first
        // color even while it is pressed, and the empty row is the fallback for every other state.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_selected},
                new int[] { android.R.attr.state_pressed},
                new int[] { }
        };
        // 添加文字颜色选择
        int[] textColor = new int[]{mTvColorNormal,mTvColorNormal,mColorSelected};

        // Selected and pressed items show mTvColorNormal over their filled background; in all
        // other states the text uses mColorSelected over the normal background.
        setTextColor(new ColorStateList(states, textColor));

        float r = CORNER_RADIUS;
        float[] radius;

        switch (mType){
            case TYPE_LEFT:
                // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so the left item rounds only its two left corners.
                radius = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case TYPE_RIGHT:
                // Rounds only the top-right and bottom-right corners.
                radius = new float[]{0, 0, r, r, r, r, 0, 0};
                break;
            case TYPE_MIDDLE:
            default:
                // Middle items, and any unknown type, get square corners.
                radius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        }

        // 选中状态背景
        GradientDrawable selectedShape = new GradientDrawable();
        selectedShape.setCornerRadii(radius);
        selectedShape.setColor(mColorSelected);

        // 点击状态背景
        GradientDrawable clickShape = new GradientDrawable();
        clickShape.setCornerRadii(radius);
        clickShape.setColor(mColorPress);

        // 常态背景
        GradientDrawable normalShape = new GradientDrawable();
        normalShape.setCornerRadii(radius);
        normalShape.setColor(mColorNormal);

        // 创建背景选中器
        int[][] enableStates = { new int[] {} };
        int[] enableColors = new int[] { mColorPress };
        ColorStateList colorList = new ColorStateList(enableStates, enableColors);

        int[] selectedState = new int[] { android.R.attr.state_selected };
        StateListDrawable stateDrawable = new StateListDrawable();
        // Selected is added first because StateListDrawable also picks the first match, and the
        // empty state set matches every state.
        stateDrawable.addState(selectedState, selectedShape);
        stateDrawable.addState(states[2], normalShape);

        // Press feedback comes from the ripple, whose only color is mColorPress, drawn over the
        // selected or normal shape; no separate mask layer is passed.
        setBackgroundDrawable(new RippleDrawable(colorList, stateDrawable, null));
    }

    // ********************** Override **********************

    /**
     * 自定义SegmentItem，自定义边框样式
     *
     * @param canvas 自定义的canvas
     */
    @Override
    public void onDraw(Canvas canvas) {

        // Drawn after super.onDraw so the border lies on top of the background and text.
        super.onDraw(canvas);

        int width = getWidth(), height = getHeight();

        // 从类变量中拿到常用的变量，防止多次创建对象造成资源浪费
        Paint bgPaint = mBgPaint;
        Paint strokePaint = mStrokePaint;
        Path path = mPath;
        RectF arcRect = mArcAssistant;

        bgPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(mColorSelected);
        strokePaint.setStrokeWidth(STROKE_WIDTH);
        // The border radius comes from a different dimension than CORNER_RADIUS.
        int radius = getResources().getDimensionPixelOffset(
                R.dimen._ui_private_control_segment_corner_radius);

        // A stroke is centered on its path, so insetting it by half the width keeps the whole line
        // inside the view. For example, with a 2 px stroke and a 6 px radius, stroke2 is 1 and
        // diameter is 12, so the top-left arc box is (1, 1, 13, 13).
        float diameter = radius * 2, stroke2 = STROKE_WIDTH / 2.0f;

        // 根据类型绘制对应边框
        switch (mType) {
            case TYPE_LEFT:
                // 从右上角开始
                // 绘制顶线
                path.reset();
                // Starts at the right edge, which stays open; the next item draws the divider
                // there.
                path.moveTo(width, stroke2);
                path.lineTo(radius - stroke2, stroke2);

                // 绘制左上角四分之一圆弧
                arcRect.set(stroke2, stroke2, diameter + stroke2, diameter + stroke2);
                // A sweep of -90 from 270 runs counterclockwise from the top of the circle to its
                // left side. arcTo without forceMoveTo joins the current point to the start of the
                // arc with a line.
                path.arcTo(arcRect, 270, -90);

                // 绘制左线
                path.lineTo(stroke2, height - radius - stroke2);

                // 绘制左下角四分之一圆弧
                arcRect.set(stroke2, height - diameter - stroke2, diameter + stroke2, height - stroke2);
                // Runs counterclockwise from 180, the left side, to 90, the bottom, and ends on
                // the bottom edge.
                path.arcTo(arcRect, 180, -90);

                // 绘制底线
                path.lineTo(width, height - stroke2);

                canvas.drawPath(path, strokePaint);
                break;


            case TYPE_MIDDLE:
            default:
                path.reset();
                // The top, left and bottom lines are separate subpaths; the right side is left for
                // the next item.
                path.moveTo(width, stroke2);
                path.lineTo(0, stroke2);
                path.moveTo(stroke2, stroke2);
                path.lineTo(stroke2, height);
                path.moveTo(stroke2, height - stroke2);
                path.lineTo(width, height - stroke2);

                canvas.drawPath(path, strokePaint);
                break;

            case TYPE_RIGHT:
                // 从左上角开始
                // 绘制顶线
                path.reset();
                path.moveTo(0, stroke2);
                path.lineTo(width - radius - stroke2, stroke2);

                // 绘制右上角四分之一圆弧
                arcRect.set(width - diameter - stroke2, stroke2, width - stroke2, diameter + stroke2);
                // Runs clockwise from 270, the top, to 0, the right side.
                path.arcTo(arcRect, 270, 90);

                // 绘制右线
                path.lineTo(width - stroke2, height - diameter - stroke2);

                // 绘制右下角四分之一圆弧
                arcRect.set(width - diameter - stroke2, height - diameter - stroke2, width - stroke2, height - stroke2);
                // Runs clockwise from 0, the right side, to 90, the bottom.
                path.arcTo(arcRect, 0, 90);

                // 绘制底线
                path.lineTo(0, height - stroke2);

                // 绘制左线
                path.moveTo(stroke2, height - stroke2);
                // The right item draws its own left line, which divides it from the previous item.
                path.lineTo(stroke2, stroke2);

                canvas.drawPath(path, strokePaint);
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled item keeps full opacity. DtSegmentView sets alpha 0.4 on itself when
        // disabled, so the row is dimmed through the parent's alpha alone.
        if(!enabled){
            setAlpha(1f);
        }
    }
}
