/*
 * Forwards analytics events to the analytics logger, only when logging is enabled for the context.
 * It picks the logger method from the eventName entry and passes the eventId entry along. Only
 * "_ac", "_ai" and "_aa" are handled; any other name is logged as unsupported.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Logs events to Scion.
 */
public final class AnalyticsEventListener implements GmsgHandler<Object> {

  public final Context context;

  public AnalyticsEventListener(Context context) {
    this.context = context;
  }

  @Override
  public final void onGmsg(Object unusedObject, Map<String, String> eventInfo) {
    if (!AdsRuntime.getAnalyticsLogger().isEnabled(this.context)) {
      return;
    }
    String eventName = eventInfo.get("eventName");
    String eventId = eventInfo.get("eventId");
    // 65535 is the "no match" value; it falls through to the default branch.
    char c = 65535;
    // eventName must be present in the map, since hashCode is called on it directly. Every hash
    // match is confirmed with equals before a case is chosen, so a hash collision cannot pick the
    // wrong logger.
    int hashCode = eventName.hashCode();
    if (hashCode != 94399) {
      if (hashCode != 94401) {
        if (hashCode == 94407 && eventName.equals("_ai")) {
          c = 1;
        }
      } else if (eventName.equals("_ac")) {
        c = 0;
      }
    } else if (eventName.equals("_aa")) {
      c = 2;
    }
    switch (c) {
      case 0:
        AdsRuntime.getAnalyticsLogger().logAcEvent(this.context, eventId);
        return;
      case 1:
        AdsRuntime.getAnalyticsLogger().logAiEvent(this.context, eventId);
        return;
      case 2:
        AdsRuntime.getAnalyticsLogger().logAaEvent(this.context, eventId);
        return;
      default:
        AdLogger.log("logScionEvent gmsg contained unsupported eventName");
        return;
    }
  }
}
