/*
 * Reads assets on the calling thread: whole text files, and flag bitmaps with a grey fallback.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.IOException

/**
 * Reads the files the app ships in its assets: text files, and the country flags under flags/.
 */
object ImageLoader {

    /**
     * A missing asset throws here; use closes the reader either way.
     */
    fun readAsset(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }

    /**
     * The flag flags/<fileName>.png; a flag the assets lack gives a plain grey placeholder.
     */
    fun loadBitmap(context: Context, fileName: String?): Bitmap = try {
        // A null fileName looks for flags/null.png.
        context.assets.open("flags/$fileName.png").use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
    }
}
