package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.vo.Country
import android.content.SharedPreferences
import android.preference.PreferenceManager
import x.free.call.R

/**
 * Settings kept across restarts, each keyed by the value of a string resource.
 */
object AppSettings {

    /**
     * The permission a call fee query needs.
     */
    const val PHONE = Manifest.permission.READ_PHONE_STATE

    private lateinit var preferences: SharedPreferences

    /**
     * The country calls go to: at first the user's own (the SIM's, else the locale's) from the
     * bundled list, then the one last chosen.
     */
    var currentCountry: Country? = null
        get() {
            if (field == null) {
                val nation = CountryResolver.instance.getNation(App.instance)
                field = CountryRepository.INSTANCE.countries.firstOrNull { it.fileName == nation }
            }
            return field
        }

    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    private fun key(resId: Int) = App.instance.getString(resId)

    fun getBoolean(resId: Int) = preferences.getBoolean(key(resId), false)

    fun putBoolean(resId: Int, value: Boolean) = preferences.edit().putBoolean(key(resId), value).apply()

    fun getInt(resId: Int) = preferences.getInt(key(resId), 0)

    fun putInt(resId: Int, value: Int) = preferences.edit().putInt(key(resId), value).apply()

    /**
     * The stored text, else the key's default: "0" for the start tab (a number), "" for others.
     */
    fun getString(resId: Int): String =
        preferences.getString(key(resId), if (resId == R.string.k87_startMainTabId) "0" else "")!!

    fun putString(resId: Int, value: String) = preferences.edit().putString(key(resId), value).apply()

    /**
     * Gives the screen's status bar the theme's dark primary color.
     */
    fun applyTheme(activity: Activity) {
        activity.window.statusBarColor = DeviceUtils.getThemeColor(activity,
            androidx.appcompat.R.attr.colorPrimaryDark, x.free.call.R.color.color_primary_dark)
    }
}
