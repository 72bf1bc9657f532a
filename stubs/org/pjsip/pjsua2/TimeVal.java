// Stand-in for pjsip's pjsua2 TimeVal, a time span in whole seconds.
package org.pjsip.pjsua2;

public class TimeVal {
    private final long sec;

    TimeVal(long millis) {
        // pjsua2's TimeVal also keeps msec; here the part below a second is dropped.
        sec = millis / 1000;
    }

    public long getSec() {
        return sec;
    }
}
