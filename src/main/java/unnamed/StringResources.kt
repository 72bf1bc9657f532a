/*
 * Reaches the strings, the number format and the density through the App instance, so callers need
 * no Context, but App.instance must already be set.
 */
package unnamed

import java.text.NumberFormat

/**
 * Strings, numbers and sizes read through the app's resources.
 */
object StringResources {

    @JvmStatic
    fun getString(resId: Int): String = App.instance.getString(resId)

    /**
     * The args fill the resource's format specifiers in order, as String.format does.
     */
    @JvmStatic
    fun format(resId: Int, vararg args: Any?): String = App.instance.getString(resId, *args)

    /**
     * The number with the default locale's grouping, as 12,345.
     */
    @JvmStatic
    fun formatNumber(number: Number): String = NumberFormat.getInstance().format(number)

    /**
     * Pixels for dp display-independent pixels, rounded.
     */
    @JvmStatic
    fun dp(dp: Int): Int = Math.round(PermissionLogger.dpToPx(App.instance, dp.toFloat()))
}

/**
 * The string resource with this id.
 */
fun Int.stringRes(): String = StringResources.getString(this)
