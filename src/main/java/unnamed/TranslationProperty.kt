/*
 * get returns a fresh PointF on each call, so changing it moves nothing; set writes both axes at
 * once, as one animator step needs.
 */
package unnamed

import android.graphics.PointF
import android.util.Property
import android.view.View

/**
 * A view's translation as one point, for animators that move a view along a path of points.
 */
class TranslationProperty : Property<View, PointF>(PointF::class.java, "point") {
    override fun get(view: View): PointF = PointF(view.translationX, view.translationY)

    override fun set(view: View, point: PointF) {
        view.translationX = point.x
        view.translationY = point.y
    }
}
