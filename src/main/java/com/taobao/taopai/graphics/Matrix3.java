/*
 * Static helpers for 3x3 float matrices stored as nine-element row-major arrays: scale x, skew x
 * and translate x in row 0, skew y, scale y and translate y in row 1, and perspective in row 2.
 * The set methods overwrite the whole destination. Each post method left-multiplies src by a
 * translate, scale or rotate matrix, so that operation applies after src, and writes the product
 * to dst. The post methods read every source value before overwriting it, so src and dst may be
 * the same array.
 */
package com.taobao.taopai.graphics;

/**
 * 3x3 Matrix
 */
public class Matrix3 {
    /**
     * Slot indices in the row-major layout, used by setRotateZ.
     */
    private static final int SX = 0;
    private static final int KX = 1;
    private static final int TX = 2;
    private static final int KY = 3;
    private static final int SY = 4;
    private static final int TY = 5;
    private static final int P0 = 6;
    private static final int P1 = 7;
    private static final int P2 = 8;

    /**
     * Three-term dot product, computed in double so the rotation products round only once when
     * cast back to float.
     */
    private static double dot(final double x1, final double x2, final double x3, final double y1,
            final double y2, final double y3) {
        return x1 * y1 + x2 * y2 + x3 * y3;
    }

    /**
     * Writes all nine slots, so dst does not need to be cleared first.
     */
    public static void setIdentity(float[] matrix) {
        matrix[0] = (1.0f);
        matrix[1] = (0.0f);
        matrix[2] = (0.0f);
        matrix[3] = (0.0f);
        matrix[4] = (1.0f);
        matrix[5] = (0.0f);
        matrix[6] = (0.0f);
        matrix[7] = (0.0f);
        matrix[8] = (1.0f);
    }

    public static void setTranslate(float[] dst, float tx, float ty) {
        dst[0] = (1.0f);
        dst[1] = (0.0f);
        dst[2] = tx;
        dst[3] = 0.0f;
        dst[4] = 1.0f;
        dst[5] = ty;
        dst[6] = 0.0f;
        dst[7] = 0.0f;
        dst[8] = 1.0f;
    }

    /**
     * Identical to the other setTranslate except for the argument order.
     */
    public static void setTranslate(float tx, float ty, float[] dst) {
        dst[0] = (1.0f);
        dst[1] = (0.0f);
        dst[2] = tx;
        dst[3] = 0.0f;
        dst[4] = 1.0f;
        dst[5] = ty;
        dst[6] = 0.0f;
        dst[7] = 0.0f;
        dst[8] = 1.0f;
    }

    /*************************************************************************
     * Rotate about the point (px,py), constructing a matrix of the form:
     *
     * <pre>
     * |c -s tx||x|
     * |s  c ty||y|
     * |0  0  1||1|
     * </pre>
     *
     * where
     *
     * <pre>
     * c  = cos(radians)
     * s  = sin(radians)
     * tx =  s * py + (1 - c) * px
     * ty = -s * px + (1 - c) * py
     * </pre>
     *
     * @param dst receives the matrix
     */
    public static void setRotateZ(final float px, final float py, final float radians,
            final float[] dst) {
        final double c = Math.cos(radians);
        final double s = Math.sin(radians);
        // Worked check with pivot (1,0) at pi/2: c=0 and s=1, so tx=1 and ty=-1; the point (1,0)
        // maps to itself and (2,0) maps to (1,1).
        final double tx = s * py + (px - c * px);
        final double ty = py - s * px - c * py;
        dst[SX] = (float) c;
        dst[KX] = (float) -s;
        dst[TX] = (float) tx;
        dst[KY] = (float) s;
        dst[SY] = (float) c;
        dst[TY] = (float) ty;
        dst[P0] = 0.0f;
        dst[P1] = 0.0f;
        dst[P2] = 1.0f;
    }

    public static void postTranslate(final float[] src, final float dx, final float dy,
            final float[] dst) {
        float sx = src[0];
        float kx = src[1];
        float tx = src[2];
        float ky = src[3];
        float sy = src[4];
        float ty = src[5];
        // Row 0 of the product is src row 0 plus dx times src row 2; for an affine src (row 2 =
        // 0,0,1) this just adds dx to the x translation.
        dst[0] = sx + dx * src[6];
        dst[1] = kx + dx * src[7];
        dst[2] = tx + dx * src[8];
        dst[3] = ky + dy * src[6];
        dst[4] = sy + dy * src[7];
        dst[5] = ty + dy * src[8];
        dst[6] = src[6];
        dst[7] = src[7];
        dst[8] = src[8];
    }

    public static void postScale(final float[] src, final float sx, final float sy,
            final float[] dst) {
        // Scaling after src multiplies the whole first row by sx and the second by sy,
        // translations included; the perspective row is copied unchanged.
        dst[0] = src[0] * sx;
        dst[1] = src[1] * sx;
        dst[2] = src[2] * sx;
        dst[3] = src[3] * sy;
        dst[4] = src[4] * sy;
        dst[5] = src[5] * sy;
        dst[6] = src[6];
        dst[7] = src[7];
        dst[8] = src[8];
    }

    public static void postRotateZ(final float[] src, final float px, final float py,
            final float radians, final float[] dst) {
        final double c = Math.cos(radians);
        final double s = Math.sin(radians);
        final double tx = s * py + (px - c * px);
        final double ty = py - px * s - py * c;

        // Rows 0 and 1 are cached before anything is written, which is what keeps in-place use
        // correct.
        float sx = src[0];
        float kx = src[1];
        float xx = src[2];
        float ky = src[3];
        float sy = src[4];
        float xy = src[5];

        // Each entry is a row of the rotation matrix dotted with a column of src; row 2 of the
        // rotation is 0,0,1, so the perspective row is copied.
        dst[0] = (float) dot(c, -s, tx, sx, ky, src[6]);
        dst[1] = (float) dot(c, -s, tx, kx, sy, src[7]);
        dst[2] = (float) dot(c, -s, tx, xx, xy, src[8]);
        dst[3] = (float) dot(s, c, ty, sx, ky, src[6]);
        dst[4] = (float) dot(s, c, ty, kx, sy, src[7]);
        dst[5] = (float) dot(s, c, ty, xx, xy, src[8]);
        dst[6] = src[6];
        dst[7] = src[7];
        dst[8] = src[8];
    }
}
