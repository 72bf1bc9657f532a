/*
 * Static map from action name to handler class, filled once at class load with the "settings"
 * action.
 */
package unnamed;

import java.util.HashMap;

/**
 * The ProviderHandler class that answers each ProviderContainer action.
 */
public final class ProviderRegistry {

    public static final HashMap<String, Class<? extends ProviderHandler>> providerClasses = new HashMap<>();

    static {
        providerClasses.put("settings", SettingsHandler.class);
    }

    private ProviderRegistry() {
    }
}
