// Stand-in for the AnyThink SDK's entry class: only its debug-mode switch.
package com.anythink.core.api;

public final class ATSDK {
    public static boolean debugMode;
}
