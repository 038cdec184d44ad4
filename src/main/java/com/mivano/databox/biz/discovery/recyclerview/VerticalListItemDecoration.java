/*
 * Draws a horizontal divider below visible list rows, on top of the rows after they are drawn.
 * Each divider spans the RecyclerView's width inside its left and right padding.
 */
package com.mivano.databox.biz.discovery.recyclerview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalListItemDecoration extends RecyclerView.ItemDecoration {

  private Drawable divider;

  public VerticalListItemDecoration(Drawable divider) {
    this.divider = divider;
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();
    int childCount = parent.getChildCount();
    //第一个和最后一个不画
    for (int i = 1; i <= childCount - 2; i++) {
      View child = parent.getChildAt(i);

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // The divider starts just below the child's bottom margin and is as tall as the drawable's
      // intrinsic height.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + divider.getIntrinsicHeight();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }
}
