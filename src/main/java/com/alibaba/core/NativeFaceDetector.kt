/*
 * Finds up to ten faces with the platform android.media.FaceDetector on an even-width RGB_565 copy
 * of the bitmap. Each hit becomes a box built from the eye midpoint and eye distance, shrunk to
 * fit inside the image, and returned in fractions of the image size with the detector's
 * confidence.
 */
package com.alibaba.core

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.media.FaceDetector
import com.alibaba.immsdk.BoundingBox
import com.alibaba.immsdk.Face

object NativeFaceDetector {
    fun detectFaces(bmp: Bitmap): ArrayList<Face> {
        // FaceDetector requires an even image width
        var rgb = bmp
        if (bmp.width % 2 == 1) {
            // An odd width such as 641 is scaled to 640, and all later coordinates refer to this
            // copy.
            rgb = Bitmap.createScaledBitmap(bmp, bmp.width - 1, bmp.height, true)
        }

        val faces = ArrayList<Face>()
        val images = convertBmpTo(rgb, Bitmap.Config.RGB_565) ?: return faces

        val infos = arrayOfNulls<FaceDetector.Face>(10)
        val faceDetector = FaceDetector(images.width, images.height, 10)
        faceDetector.findFaces(images, infos)

        for (info in infos) {
            if (info == null)
                continue
            val position = PointF()
            var distance: Float
            var size: Float
            info.getMidPoint(position)
            distance = info.eyesDistance()
            size = info.eyesDistance() * 3
            val imageSize = RectF(0f, 0f, rgb.width.toFloat(), rgb.height.toFloat())
            val prediction = RectF(position.x, position.y, position.x, position.y)
            // Makes a box two eye distances wide and three tall. A midpoint of (100,120) with an
            // eye distance of 40 gives left 60, right 140, top 60 and bottom 180.
            prediction.inset(-(distance * 2) / 2, -size / 2)

            // Each overflow shrinks all four sides by that amount, keeping the centre. A left of
            // -10 becomes 0, the right moves in by 10, and the top and bottom move in by 10.
            if (prediction.left < 0) {
                prediction.inset(-prediction.left, -prediction.left)
            }
            if (prediction.top < 0) {
                prediction.inset(-prediction.top, -prediction.top)
            }
            if (prediction.right > imageSize.right) {
                prediction.inset(
                    prediction.right - imageSize.right,
                    prediction.right - imageSize.right
                )
            }
            if (prediction.bottom > imageSize.bottom) {
                prediction.inset(
                    prediction.bottom - imageSize.bottom,
                    prediction.bottom - imageSize.bottom
                )
            }

            if (prediction.right - prediction.left <= 5 || prediction.bottom - prediction.top <= 5) {
                continue
            }

            // Top and left are divided by height and width; with a 480-pixel-high image, a top of
            // 60 becomes 0.125.
            val res = Face(
                BoundingBox(
                    prediction.top / rgb.height,
                    prediction.left / rgb.width,
                    (prediction.right - prediction.left) / rgb.width,
                    (prediction.bottom - prediction.top) / rgb.height
                ),
                info.confidence()
            )
            faces.add(res)
        }

        return faces
    }
}
