/*
 * Turns chart points into a smoothed Path: createPath copies each PointF into an [x, y] pair, and
 * createSmoothPath joins the points with curves whose control points come from neighbouring
 * segment midpoints. With fewer than three points it draws straight lines instead. The remaining
 * helpers use Paint font metrics to size and place labels.
 */
package ui.trend

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import kotlin.math.abs

object TrendPathBuilder {

    @JvmStatic
    fun createPath(trendPoints: List<PointF>?): Path? {
        if (trendPoints.isNullOrEmpty()) {
            return null
        }

        val coords = Array(trendPoints.size) { FloatArray(2) }
        for (i in trendPoints.indices) {
            coords[i][0] = trendPoints[i].x
            coords[i][1] = trendPoints[i].y
        }

        return createSmoothPath(coords)
    }

    @JvmStatic
    fun createSmoothPath(a: Array<FloatArray>?): Path? {
        val n: Int
        val f: Float
        val midPoints: Array<FloatArray>
        val controlPoints: Array<FloatArray>
        if (a != null && a.isNotEmpty()) {
            // n is the number of segments. midPoints holds segment midpoints. controlPoints holds
            // two control points for each interior point: the even slot comes before the point and
            // the odd slot after it.
            n = a.size - 1
            // 下面的都是以a[]为基准变量
            // 两条贝塞尔曲线的公切点
            midPoints = Array(n + 1) { FloatArray(2) }

            // 奇数点为控制点一
            // 偶 数 点 为 控 制 点 二
            controlPoints = Array(2 * (n + 1)) { FloatArray(2) }
        } else {
            return null
        }

        // This branch runs only with at least three points.
        if (n > 1) {
            // 计算 公切点（直接取每两个点的中点）
            for (i in 0 until n) {
                // Example: the points (0,0) and (2,4) give the midpoint (1,2).
                midPoints[i][0] = (a[i][0] + a[i + 1][0]) / 2f
                midPoints[i][1] = (a[i][1] + a[i + 1][1]) / 2f
            }

            // 计算 控制点（f表示因子0.5f)
            f = 1 / 2f

            for (i in 0 until n - 1) {
                // Both control points for the interior point a[i+1] lie along the line between the
                // two neighbouring midpoints, half of it before the point and half after, so the
                // curve's direction stays continuous there. Example: for (0,0),(2,4),(4,0) the
                // midpoints are (1,2) and (3,2), giving control points (1,4) and (3,4).
                controlPoints[2 * i][0] = a[i + 1][0] - (midPoints[i + 1][0] - midPoints[i][0]) * f
                controlPoints[2 * i][1] = a[i + 1][1] - (midPoints[i + 1][1] - midPoints[i][1]) * f
                controlPoints[2 * i + 1][0] = a[i + 1][0] + (midPoints[i + 1][0] - midPoints[i][0]) * (1 - f)
                controlPoints[2 * i + 1][1] = a[i + 1][1] + (midPoints[i + 1][1] - midPoints[i][1]) * (1 - f)
            }
        } else {
            // 点数太少，直接连线
            val path = Path()
            path.reset()
            path.moveTo(a[0][0], a[0][1])
            // With a single point, the path is only a moveTo.
            if (n != 0) {
                path.lineTo(a[1][0], a[1][1])
            }
            return path
        }

        val path = Path()
        path.reset()
        path.moveTo(a[0][0], a[0][1])

        for (i in 0 until n) {
            if (i == 0) {
                // The first segment is quadratic, using the control point placed before a[1].
                path.quadTo(controlPoints[i][0], controlPoints[i][1], a[i + 1][0], a[i + 1][1])
            } else if (i < n - 1) {
                // A middle segment runs from the control point after a[i] (slot 2i-1) to the one
                // before a[i+1] (slot 2i).
                path.cubicTo(
                    controlPoints[2 * i - 1][0], controlPoints[2 * i - 1][1],
                    controlPoints[2 * i][0], controlPoints[2 * i][1], a[i + 1][0], a[i + 1][1]
                )
            } else if (i == n - 1) {
                // The last segment is quadratic, using the control point after a[n-1]. With the
                // three-point example, this curves through (3,4) to (4,0).
                path.quadTo(
                    controlPoints[2 * i - 1][0], controlPoints[2 * i - 1][1], a[i + 1][0], a[i + 1][1]
                )
            }
        }

        return path
    }

    fun getTextHeight(fontPaint: Paint): Float {
        // Ascent is negative and descent positive, so this gives the full line height.
        return abs(fontPaint.ascent() - fontPaint.descent())
    }

    fun measureTextWidth(s: String?, paint: Paint?): Float {
        // Null or empty input measures as 0.
        return if (paint != null && s != null && s.isNotEmpty()) {
            paint.measureText(s)
        } else 0f
    }

    fun getBaselineFromTop(topY: Float, fontPaint: Paint): Float {
        // Adding the ascent's magnitude moves from the text's top edge down to its baseline.
        return topY + abs(fontPaint.ascent())
    }

    fun getCenteredBaseline(centerY: Float, fontPaint: Paint): Float {
        // Subtracting half the height gives the top edge, then adding the ascent gives the
        // baseline. Example: with ascent -20, descent 5 and centerY 100, the baseline is 100 -
        // 12.5 + 20 = 107.5.
        return centerY - abs(fontPaint.ascent() - fontPaint.descent()) / 2f + abs(fontPaint.ascent())
    }
}
