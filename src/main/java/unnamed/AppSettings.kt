package unnamed

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Settings kept across restarts, each keyed by the value of a string resource.
 */
object AppSettings {

    /**
     * The permission a call fee query needs.
     */
    const val PHONE = Manifest.permission.READ_PHONE_STATE

    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    private fun key(resId: Int) = App.instance.getString(resId)

    fun getBoolean(resId: Int) = preferences.getBoolean(key(resId), false)

    fun putBoolean(resId: Int, value: Boolean) = preferences.edit().putBoolean(key(resId), value).apply()

    fun getInt(resId: Int) = preferences.getInt(key(resId), 0)

    fun putInt(resId: Int, value: Int) = preferences.edit().putInt(key(resId), value).apply()

    fun getString(resId: Int): String = preferences.getString(key(resId), "")!!
}
