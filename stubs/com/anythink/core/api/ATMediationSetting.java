// Stand-in for the AnyThink SDK's mediation setting handed to an adapter's load.
package com.anythink.core.api;

public interface ATMediationSetting {
}
