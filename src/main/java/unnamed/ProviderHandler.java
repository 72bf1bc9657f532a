/*
 * Contract for one ProviderContainer action: set up once, then answer calls.
 */
package unnamed;

import android.os.Bundle;

/**
 * Answers ProviderContainer.call() for one action; built once, then reused.
 */
public interface ProviderHandler {
    void onCreate();

    Bundle handle(String arg, Bundle extras);
}
