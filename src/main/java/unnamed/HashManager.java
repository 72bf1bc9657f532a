/*
 * Collects bytes into an in-memory buffer through a URL-safe Base64 encoder, and toString returns
 * the encoded text. The object is single-use: writeBytes can be called any number of times, then
 * toString once.
 */
package unnamed;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class HashManager {

    public ByteArrayOutputStream buffer = new ByteArrayOutputStream(4096);
    /**
     * URL_SAFE uses - and _ instead of + and /. NO_WRAP leaves out line breaks.
     */
    public Base64OutputStream encoder = new Base64OutputStream(buffer, Base64.URL_SAFE | Base64.NO_WRAP);

    /**
     * Writes a byte array to this output stream.
     *
     * @param bytes the byte array.
     * @throws IOException if an IO error occurs.
     */
    public final void writeBytes(byte[] bytes) throws IOException {
        encoder.write(bytes);
    }

    @Override
    public final String toString() {
        try {
            // Closing the encoder first flushes the last partial group and its padding into the
            // buffer. Reading before this would cut the text short.
            encoder.close();
        } catch (IOException e) {
            ErrorLog.logError("HashManager: Unable to convert to Base64.", e);
        }

        // If closing the buffer fails, the result is the empty string.
        String out = "";
        try {
            buffer.close();
            out = buffer.toString();
        } catch (IOException e) {
            ErrorLog.logError("HashManager: Unable to convert to Base64.", e);
        } finally {
            // Both streams are dropped afterwards, so a second toString or any later writeBytes
            // throws NullPointerException.
            buffer = null;
            encoder = null;
        }
        return out;
    }
}
