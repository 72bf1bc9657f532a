// Stand-in for the AnyThink SDK's event agent: records the codes of the events sent to it.
package com.anythink.core.bidding.event;

import android.content.Context;

import com.anythink.core.bidding.model.AdRequestInfo;

import java.util.ArrayList;
import java.util.List;

public final class EventAgent {
    private static final EventAgent INSTANCE = new EventAgent();
    public final List<Integer> sentEvents = new ArrayList<>();

    public static EventAgent getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void sendEvent(int event, AdRequestInfo info) {
        sentEvents.add(event);
    }
}
