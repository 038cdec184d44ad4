/*
 * Draws a horizontal row of colored dots, one per parsed color string, and lets the user pick one
 * by tapping. setColors fills colors and onSizeChanged records the padded content size, and they
 * may run in either order. layoutDots builds dots only once there is a nonzero size and at least
 * one color. Each layout and each tap that hits a dot reports the chosen color to every registered
 * OnColorChangeListener. onDraw paints each dot as a filled inner circle, with a ring around the
 * selected one.
 */
package com.alibaba.mobileim.kit.photodeal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ColorPickBox extends View{
	public int viewWidth;
	public int viewHeight;
	public int contentWidth;
	public int contentHeight;
	/**
	 * Parsed color ints, appended by setColors in the order given; layoutDots turns index i into
	 * colorDots entry i.
	 */
	public ArrayList<Integer> colors = new ArrayList<Integer>();
	/**
	 * Rebuilt from colors on every layoutDots call, and empty until both a size and colors are
	 * known.
	 */
	public ArrayList<ColorDot> colorDots = new ArrayList<ColorPickBox.ColorDot>();
	public Paint paint = new Paint();;
	/** 相邻圆之间的间距是圆半径的倍数 */
	public float spacingFactor = 1.0f;
	/** 实心圆的大小多少 */ 
	public float dotScale = 0.7f;
	/**
	 * Ring stroke width as a fraction of the outer radius, e.g. 0.09 of a 20 px radius gives 1.8
	 * px.
	 */
	public float strokeRatio = 0.09f;
	public ArrayList<OnColorChangeListener> listeners = new ArrayList<OnColorChangeListener>();
	/**
	 * Holds the selection from before the current ACTION_DOWN, so it can be reselected when the
	 * tap misses every dot.
	 */
	public ColorDot pressedDot = null;
	public ColorDot selectedDot = null;
	public boolean touchedDot = false;
	/**
	 * Index selected after each layout; clamped to the last dot when there are fewer colors.
	 */
	public int defaultSelectedIndex = 4;
	
	public ColorPickBox(Context context) {
		super(context);
	}
	
	public ColorPickBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorPickBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	/**
	 * Colors are appended to any added earlier rather than replacing them. Color.parseColor throws
	 * IllegalArgumentException on a string it cannot parse, which leaves the colors parsed so far
	 * in the list.
	 */
	public void setColors(ArrayList<String> colorValues) {
		for (String value : colorValues) {
			int color = Color.parseColor(value);
			colors.add(color);
		}
		paint.setAntiAlias(true);
		paint.setDither(true);
		layoutDots();
	}
	
	/**
	 * Rebuilds every dot and resets the selection to defaultSelectedIndex, notifying listeners
	 * each time, so a resize discards the user's choice. With defaultSelectedIndex colors or
	 * fewer, the last dot is selected.
	 */
	public final void layoutDots() {
		if (viewHeight > 0 && viewWidth > 0 && colors.size() != 0) {
			// 自动计算调色板区域的内容宽度，以用来适应所有的颜色
			float dotRadius = contentWidth / (colors.size() + (colors.size() - 1) * spacingFactor) / 2.0f;
			// Caps the radius at half the content height so the dots also fit vertically;
			// contentHeight / 2 is integer division.
			if (dotRadius > contentHeight / 2) {
				dotRadius = contentHeight / 2;
			}
			// Center-to-center distance: one diameter plus the gap, 33.33 + 16.67 = 50 in the
			// example above.
			float spacing = dotRadius * 2.0f + spacingFactor * dotRadius;
			// 计算要显示的第一个圆点的中心点x值
			float startCenterX = 0;
			float offset = 0;
			// 如果总共是单数个点，则正中间一个在调色板的中间位置
			if (colors.size() % 2 == 1) {
				startCenterX = contentWidth / 2.0f;
				// With 5 dots the middle one sits at 150, so the first is 2 * 50 = 100 to its left
				// and the centers land at 50, 100, ..., 250.
				offset = (colors.size() - 1) / 2 * spacing;
			} else {
				// Even count: the two middle dots straddle the midpoint. Example with 4 dots and
				// spacing ≈ 64.29: start ≈ 85.71, offset ≈ 32.14, giving centers ≈ 53.57, 117.86,
				// 182.14 and 246.43, symmetric about 150.
				startCenterX = contentWidth / 2.0f - ((colors.size() / 2 - 1) * spacing);
				offset = spacing / 2;
			}
			// Center of the first dot in view coordinates; the left padding shifts the
			// content-relative value.
			float x = getPaddingLeft() + startCenterX - offset;
			colorDots.clear();
			for (int i = 0; i < colors.size(); i++) {
				ColorDot dot = new ColorDot();
				dot.color = colors.get(i);
				dot.selected = false;
				dot.outerRadius = dotRadius;
				dot.innerRadius = dotRadius * dotScale;
				dot.centerX = x + i * spacing;
				// Vertical centering uses the full view height, not the padded content height.
				dot.centerY = viewHeight / 2.0f;
				dot.strokeWidth = dotRadius * strokeRatio;
				// Square hit box around the outer circle, used by onTouchEvent.
				dot.bounds = new RectF(dot.centerX - dotRadius, dot.centerY - dotRadius, dot.centerX + dotRadius, dot.centerY + dotRadius);
				colorDots.add(dot);
			}
			int selectedIndex = Math.min(defaultSelectedIndex, colorDots.size() - 1);
			colorDots.get(selectedIndex).selected = true;
			selectedDot = colorDots.get(selectedIndex);
			notifyColorChanged(colorDots.get(selectedIndex).color);
			postInvalidate();
		}
	}
	

	/**
	 * Calls listeners in list order on the calling thread; callers add to the public listeners
	 * list directly.
	 */
	public final void notifyColorChanged(int color) {
		for (OnColorChangeListener listener : listeners) {
			listener.onColorChanged(color);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		for (ColorDot dot : colorDots) {
			// Style is set again for each dot because the ring pass below leaves the shared paint
			// in STROKE mode.
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(dot.color);
			canvas.drawCircle(dot.centerX, dot.centerY, dot.innerRadius, paint);
			if (dot.selected) {
				paint.setStrokeWidth(dot.strokeWidth);
				paint.setStyle(Paint.Style.STROKE);
				// The radius is pulled in by half the stroke so the ring's outer edge lands on
				// outerRadius.
				canvas.drawCircle(dot.centerX, dot.centerY, dot.outerRadius - (dot.strokeWidth / 2), paint);
			}
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Uses the measured size rather than w and h, then removes the padding to get the area the
		// dots are fitted into.
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		contentWidth = viewWidth - getPaddingLeft() - getPaddingRight();
		contentHeight = viewHeight - getPaddingTop() - getPaddingBottom();
		if (viewHeight > 0 && viewWidth > 0) {
			layoutDots();
		}
	}	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			pressedDot = selectedDot;
			// 击中的颜色块设为选中，其余全部设为未选中
			for (ColorDot dot : colorDots) {
				// Bounds are square, so taps in the corners outside a circle still select it.
				// Every dot is visited, so all the others are cleared.
				if (dot.bounds.contains(x, y)) {
					touchedDot = true;
					selectedDot = dot;
					dot.selected = true;
					notifyColorChanged(dot.color);
				} else {
					dot.selected = false;
				}
			}
			// 如果没有击中颜色块，则恢复项目
			if (!touchedDot && pressedDot != null) {
				pressedDot.selected = true;
			}
			// Reset so the next ACTION_DOWN starts from a miss.
			touchedDot = false;
			postInvalidate();
		}
		// Only ACTION_DOWN is acted on; the value returned is the base View's.
		return super.onTouchEvent(event);
	}	

	public interface OnColorChangeListener {
		void onColorChanged(int color);
	}
	
	/**
	 * Geometry and state for one dot, filled in by layoutDots.
	 */
	public class ColorDot {
		public int color;
		public float strokeWidth;
		public float innerRadius;
		public float outerRadius;
		public float centerX;
		public float centerY;
		public boolean selected;
		public RectF bounds;
		
		public ColorDot() {
			selected = false;
		}
	}
}
