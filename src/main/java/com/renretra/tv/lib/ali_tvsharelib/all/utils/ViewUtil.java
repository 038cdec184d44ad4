/*
 * Helpers over Android view hierarchies. They map points and rectangles between a view and its
 * ancestor, describe a view as a short string, get the status bar height and pad for it, test
 * ancestry and walk views. The coordinate helpers and isChildOf climb getParent links until they
 * reach the given ancestor or a parent that is not a ViewGroup. The traversals pass each visited
 * view to an ITraverseViewTreeProcessor. When the processor also implements
 * ITraverseViewTreeProcessor2, each call is followed by a TraversedViewItem carrying the view's
 * depth and the caller's extra data.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

import java.util.Locale;

public class ViewUtil {
    /**
     * Receives each visited view plus the caller's additional object, passed through unchanged.
     */
    public interface ITraverseViewTreeProcessor {
        void processTraversedView(View traversedView, Object additional);
    }

    //从上至下的view坐标转换
    @TargetApi(11)
    public static Point convertViewCoordinate_down(final Point pから, final ViewGroup vから, final View v向) {
        // Maps a point in vから coordinates into the local coordinates of v向, which must be vから or a
        // descendant of it. Climbing from v向, each view adds minus its scroll, and each view below
        // vから also adds its left, top and translation; vから adds only its scroll. The result is pから
        // minus that sum. For example, with v向 at left 10, top 20 directly inside vから scrolled
        // down by 5, the offset is (10, 15), so (50, 50) becomes (40, 35).
        AssertEx.logic(null != pから);
        AssertEx.logic(null != vから);
        AssertEx.logic(null != v向);

        int ax, ay;
        ax = ay = 0;
        View vg = v向;

        for (;;) {
            ax += -vg.getScrollX();
            ay += -vg.getScrollY();

            if (vg == vから)
                break;

            ax += vg.getLeft();
            ay += vg.getTop();
            // Translation is a float, and the int compound assignment truncates the running sum
            // toward zero; these getters need API 11, hence TargetApi.
            ax += vg.getTranslationX();
            ay += vg.getTranslationY();

            ViewParent vp = vg.getParent();
            if (vp instanceof ViewGroup) {
                vg = (ViewGroup)vp;
            }
            else {
                LogEx.e("", "from view: " + vから + ", target view: " + v向);
                AssertEx.logic("the from view is not the ancestor of the target view", false);
                vg = null;
            }
        }

        Point pR = new Point(pから);
        pR.offset(-ax, -ay);
        return pR;
    }

    //从下至上的view坐标转换
    @TargetApi(11)
    public static Point convertViewCoordinate_up(final Point pから, final View v向, final ViewGroup vから) {
        // Inverse of convertViewCoordinate_down. v向 must be vから or its descendant, and the offset
        // is built the same way but added, so a point local to v向 comes out in vから coordinates; in
        // the example above, (40, 35) maps back to (50, 50).
        AssertEx.logic(null != pから);
        AssertEx.logic(null != v向);
        AssertEx.logic(null != vから);

        int ax, ay;
        ax = ay = 0;
        View vg = v向;

        for (;;) {
            ax += -vg.getScrollX();
            ay += -vg.getScrollY();

            if (vg == vから)
                break;

            ax += vg.getLeft();
            ay += vg.getTop();
            ax += vg.getTranslationX();
            ay += vg.getTranslationY();

            ViewParent vp = vg.getParent();
            if (vp instanceof ViewGroup) {
                vg = (ViewGroup)vp;
            }
            else {
                LogEx.e("", "from view: " + v向 + ", target view: " + vから);
                AssertEx.logic("the target view is not the ancestor of the from view", false);
                vg = null;
            }
        }

        Point pR = new Point(pから);
        pR.offset(ax, ay);
        return pR;
    }
    //从上至下的view坐标转换
    public static Rect convertViewRect_down(final Rect rまで, final ViewGroup vから, final View v向) throws Throwable {
        // Only the top-left corner is converted; right and bottom add the width and height helper
        // results for rまで to that corner, so the rectangle is moved, not resized.
        Rect rR;

        AssertEx.logic(null!= rまで);
        AssertEx.logic(null != vから);
        AssertEx.logic(null != v向);
        rR = new Rect();

        Point pE = convertViewCoordinate_down(new Point(rまで.left, rまで.top), vから, v向);
        rR.left = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.getx(pE);
        rR.top = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(pE);
        rR.right = rR.left + com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.width(rまで);
        rR.bottom = rR.top + com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.height(rまで);

        return rR;
    }
    //从下至上的view坐标转换
    public static Rect convertViewRect_up(final Rect rどこまで, final View v先, final ViewGroup vまで) throws Throwable {
        // Same as convertViewRect_down, but it goes through convertViewCoordinate_up, from v先
        // local coordinates into vまで coordinates.
        Rect rR;

        AssertEx.logic(null != rどこまで);
        AssertEx.logic(null != v先);
        AssertEx.logic(null != vまで);
        rR = new Rect();

        Point pE = convertViewCoordinate_up(new Point(rどこまで.left, rどこまで.top), v先, vまで);

        rR.left = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.getx(pE);
        rR.top = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(pE);
        rR.right = rR.left + com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.width(rどこまで);
        rR.bottom = rR.top + com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.height(rどこまで);

        return rR;
    }
    //友好的view字串
    public static String easyViewStr(final View v)
    {
        String strR;

        {
            if (null == v) {
                strR = "[Null]";
            }
            else {
                String strI;

                // An unnamed view is shown by its index in its parent, or NO_ID
                // when the parent is not a ViewGroup. An id without a resource entry yields
                // INVALID_ID.
                final int id = v.getId();

                if (View.NO_ID == id) {
                    ViewParent pr = v.getParent();

                    if(pr instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup)pr;
                        strI = "idx=" + parent.indexOfChild(v);
                    }
                    else {
                        strI = "NO_ID";
                    }
                }
                else {
                    try {
                        strI = v.getResources().getResourceEntryName(v.getId());
                    } catch (Resources.NotFoundException e) {
                        strI = "INVALID_ID";
                    }
                }

                // For example [TextView:idx=2:1b3f9e]: the simple class name, the id text chosen
                // above, then the identity hash in hex, which tells apart views that share an id.
                strR = String.format(Locale.US, "[%s:%s:%x]", v.getClass().getSimpleName(), strI, System.identityHashCode(v));
            }
        }

        return strR;
    }
    /**
     * 获取状态栏高度
     */
    public static int getStatusbarHeight() {
        int nSBH;

        // getIdentifier returns 0 when the platform has no such dimension, which selects the
        // fallback.
        int resourceId = SharelibCtx.ctx().getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            nSBH = SharelibCtx.ctx().getResources().getDimensionPixelSize(resourceId);
        }
        else {
            // The fallback is a fixed dp value converted to pixels: 25 below API 23, 24 from API
            // 23 on.
            nSBH = MetricsUtil.dpToPixel_int(SharelibCtx.ctx(), Build.VERSION.SDK_INT < 23 ? 25.0F : 24.0F);
        }
        return nSBH;
    }
    //v是不是C的子view（直系即可）
    public static boolean isChildOf(View v, ViewGroup C) {
        // True when v is C itself or C is any ancestor of v, not only the direct parent; the climb
        // returns false at the first parent that is not a ViewGroup.
        boolean bR;

        AssertEx.logic(null != v);
        AssertEx.logic(null != C);

        for (;;) {
            if (v == C) {
                bR = true;
                break;
            }

            ViewParent vp = v.getParent();

            if (vp instanceof ViewGroup) {
                v = (View)vp;
            }
            else {
                bR = false;
                break;
            }
        }

        return bR;
    }
    //view在沉浸式状态下加padding给状态栏
    public static void makeFitsSystemWindow(View v) {
        // Adds the status bar height on top of the existing top padding, so each call adds it
        // again.
        AssertEx.logic(null != v);
        LogEx.i("", "view: " + easyViewStr(v));
        //仅针对v的padding，不针对其内部的实体
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop() + getStatusbarHeight(), v.getPaddingRight(), v.getPaddingBottom());
    }
    //遍历从某一个view开始的祖先view，
    //从较低端的view到较高端的view，逐个递增地遍历
    public static void traverseViewAncestors(final View vから, final ITraverseViewTreeProcessor ptvt, Object additional) {
        // Visits vから at level 0, then each ViewGroup ancestor at a level one higher, and stops at
        // the first non-ViewGroup parent. A processor2 gets processTraversedView and then
        // processTraversedView2 for each view.
        AssertEx.logic(null != vから);
        AssertEx.logic(null != ptvt);

        int nLvl = 0;
        View v = vから;

        ptvt.processTraversedView(v, additional);

        if (ptvt instanceof ITraverseViewTreeProcessor2) {
            ((ITraverseViewTreeProcessor2)ptvt).processTraversedView2(new TraversedViewItem(v, nLvl, additional));
        }

        for (;;) {
            ViewParent vg = v.getParent();

            if(vg instanceof ViewGroup) {
                v = (ViewGroup)vg;

                nLvl += 1;
            }
            else {
                break;
            }

            ptvt.processTraversedView(v, additional);

            if (ptvt instanceof ITraverseViewTreeProcessor2) {
                ((ITraverseViewTreeProcessor2)ptvt).processTraversedView2(new TraversedViewItem(v, nLvl, additional));
            }
        }
    }
    //遍历某一个view树
    public static void traverseViewTree(final ViewGroup vg, final boolean bPreOrder, final ITraverseViewTreeProcessor ptvt, Object additional) {
        // Visits vg at level 0 and its descendants through traverseViewTree_recur from level 1.
        // With bPreOrder true each view comes before its children, otherwise after them, so the
        // root is first or last.
        if (bPreOrder) {
            ptvt.processTraversedView(vg, additional);

            if (ptvt instanceof ITraverseViewTreeProcessor2) {
                ((ITraverseViewTreeProcessor2)ptvt).processTraversedView2(new TraversedViewItem(vg, 0, additional));
            }
        }

        traverseViewTree_recur(vg, bPreOrder, 1, ptvt, additional);

        if (!bPreOrder) {
            ptvt.processTraversedView(vg, additional);

            if (ptvt instanceof ITraverseViewTreeProcessor2) {
                ((ITraverseViewTreeProcessor2)ptvt).processTraversedView2(new TraversedViewItem(vg, 0, additional));
            }
        }
    }
    public static void traverseViewTree_recur(final ViewGroup vg, final boolean bPreOrder, final int nLvl, final ITraverseViewTreeProcessor ptvt, Object additional) {
        // Children are visited in index order, each at level nLvl, and ViewGroup children recurse
        // with nLvl plus one.
        AssertEx.logic(null != vg);
        AssertEx.logic(null != ptvt);

        ViewGroup parent = vg;
        int nChildCount = parent.getChildCount();

        for (int i=0; i<nChildCount; ++i) {
            View child = parent.getChildAt(i);

            if (bPreOrder) {
                ptvt.processTraversedView(child, additional);

                if (ptvt instanceof ITraverseViewTreeProcessor2) {
                    ((ITraverseViewTreeProcessor2)ptvt).processTraversedView2(new TraversedViewItem(child, nLvl, additional));
                }
            }

            if (child instanceof ViewGroup) {
                traverseViewTree_recur((ViewGroup)child, bPreOrder, 1 + nLvl, ptvt, additional);
            }

            if (!bPreOrder) {
                ptvt.processTraversedView(child, additional);

                if (ptvt instanceof ITraverseViewTreeProcessor2) {
                    ((ITraverseViewTreeProcessor2)ptvt).processTraversedView2(new TraversedViewItem(child, nLvl, additional));
                }
            }
        }
    }

    /**
     * Implementers receive both callbacks for every visited view; the item form adds the level.
     */
    public interface ITraverseViewTreeProcessor2
        extends ITraverseViewTreeProcessor {
        void processTraversedView2(final TraversedViewItem ti);
    }

    public static class TraversedViewItem {
        //View
        public final View v;
        //层级
        public final int lvl;
        //附加数据
        public final Object data;

        private TraversedViewItem(View v, int lvl, Object data) {
            this.v = v;
            this.lvl = lvl;
            this.data = data;
        }

        @Override
        public String toString() {
            // Format is {view description@level}, e.g. {[FrameLayout:NO_ID:1a2b]@0}.
            return "{" + ViewUtil.easyViewStr(this.v) + "@" + this.lvl + "}";
        }
    }
}
