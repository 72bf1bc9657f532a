/*
 * Evaluator for moving a PointF along a curved path, as a ValueAnimator does with a TypeEvaluator.
 */
package unnamed

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * A quadratic Bezier curve from the start value to the end value, bent towards the control point.
 */
class BezierEvaluator(private val control: PointF) : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        // Example: at fraction 0.5, with start (0,0), control (100,0) and end (100,100), x is
        // 0.25*0+0.5*100+0.25*100 = 75 and y is 0+0+0.25*100 = 25.
        val rest = 1 - fraction
        return PointF(
            rest * rest * startValue.x + 2 * rest * fraction * control.x + fraction * fraction * endValue.x,
            rest * rest * startValue.y + 2 * rest * fraction * control.y + fraction * fraction * endValue.y
        )
    }
}
