// Stand-in for pjsip's pjsua2 AccountConfig, the settings an account is created with.
package org.pjsip.pjsua2;

public class AccountConfig {
}
