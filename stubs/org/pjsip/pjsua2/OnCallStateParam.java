// Stand-in for pjsip's pjsua2 OnCallStateParam, the parameter of a call's state callback; the state is read from getInfo().
package org.pjsip.pjsua2;

/**
 * Empty, unlike pjsua2's, which carries the SipEvent behind the change.
 */
public class OnCallStateParam {
}
