/*
 * Checks TrendPathBuilder by flattening its paths with Path.approximate, under native graphics so
 * Path does real work. The smooth curve must pass through every input point in order, and
 * collinear points must stay on their line. One, two or zero points give a dot, a straight segment
 * or null, and the text helpers must match Paint's own ascent, descent and measureText.
 */
package ui.trend

import android.graphics.Paint
import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs
import kotlin.math.hypot

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrendPathBuilderTest {

    /** The path's points as (x, y) pairs, from Path.approximate. */
    private fun pointsOf(path: android.graphics.Path): List<Pair<Float, Float>> =
        path.approximate(0.1f).toList().chunked(3).map { it[1] to it[2] }

    @Test
    fun smoothCurvePassesThroughEveryPointInOrder() {
        val input = listOf(PointF(0f, 0f), PointF(10f, 4f), PointF(20f, 1f), PointF(30f, 8f), PointF(40f, 2f))
        // pointsOf keeps x and y from each triple that approximate returns and drops the fraction
        // along the path.
        val points = pointsOf(TrendPathBuilder.createPath(input)!!)

        assertEquals(0f to 0f, points.first())
        assertEquals(40f to 2f, points.last())
        // Each search starts at the last match, so the points must appear in input order.
        var from = 0
        for (p in input) {
            val at = (from until points.size).firstOrNull {
                // Lying within 0.01 of the input point counts as passing through it.
                hypot(points[it].first - p.x, points[it].second - p.y) < 0.01f
            }
            assertTrue("curve misses $p", at != null)
            from = at!!
        }
        // Points on one line give a curve that stays on it.
        val line = TrendPathBuilder.createSmoothPath(Array(4) { floatArrayOf(it * 10f, it * 10f) })!!
        assertTrue(pointsOf(line).all { abs(it.first - it.second) < 0.01f })
    }

    @Test
    fun oneOrTwoPointsGiveAStraightPathAndNoPointsNone() {
        // A single point gives a path whose approximation is that point twice.
        assertEquals(listOf(3f to 4f, 3f to 4f), pointsOf(TrendPathBuilder.createPath(listOf(PointF(3f, 4f)))!!))
        assertEquals(
            listOf(0f to 0f, 10f to 5f),
            pointsOf(TrendPathBuilder.createPath(listOf(PointF(0f, 0f), PointF(10f, 5f)))!!)
        )
        assertNull(TrendPathBuilder.createPath(emptyList()))
        assertNull(TrendPathBuilder.createSmoothPath(null))
    }

    @Test
    fun textMetricsPlaceTheBaseline() {
        val paint = Paint().apply { textSize = 40f }
        val height = paint.descent() - paint.ascent()
        assertTrue(height > 0f)
        assertEquals(height, TrendPathBuilder.getTextHeight(paint), 0.001f)
        // Ascent is negative, so the baseline for a top of 100 lies below 100 by the ascent's
        // size.
        assertEquals(100f - paint.ascent(), TrendPathBuilder.getBaselineFromTop(100f, paint), 0.001f)
        // A centre of 100 minus half the height gives the text top, and the baseline is that top
        // minus the ascent.
        assertEquals(100f - height / 2f - paint.ascent(), TrendPathBuilder.getCenteredBaseline(100f, paint), 0.001f)
        assertEquals(paint.measureText("温度"), TrendPathBuilder.measureTextWidth("温度", paint), 0.001f)
        assertTrue(TrendPathBuilder.measureTextWidth("温度", paint) > 0f)
        assertEquals(0f, TrendPathBuilder.measureTextWidth("", paint), 0f)
        // A null paint gives width 0.
        assertEquals(0f, TrendPathBuilder.measureTextWidth("温度", null), 0f)
    }
}
