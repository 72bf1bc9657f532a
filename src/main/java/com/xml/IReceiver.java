/*
 * Handles a broadcast with a "referrer" extra by logging an install event. When the referrer is
 * non-empty it URL-decodes and splits it into key/value pairs, then logs the utm_* and gclid
 * values as one event. It stores gclid and utm_source in PreferenceStore when they are not empty,
 * and passes utm_source with the decoded referrer to UsageAnalytics. onReceive runs all of this in
 * one try whose catch discards exceptions, so a failure at any step silently skips the steps after
 * it.
 */
package com.xml;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.PreferenceStore;
import unnamed.AnalyticsEvent;
import unnamed.UsageAnalytics;
import unnamed.DeviceUtils;

@SuppressLint("LogNotTimber")
public class IReceiver extends BroadcastReceiver {

    // Splits a "key=value&key=value" query into a JSON object.
    public final JSONObject parseQuery(String query) {

        JSONObject jsonObject = new JSONObject();
        // Example: "utm_source=ads&gclid=x1" gives pairs "utm_source=ads" and "gclid=x1", stored
        // as {"utm_source":"ads","gclid":"x1"}; split drops trailing empty strings, so "key="
        // yields one element.
        String[] pairs = query.split("&");
        for (String s : pairs) {
            String[] keyValues = s.split("=");
            // Starts at the value, so a pair without one ("key" or "key=") is skipped.
            for (int i = 1; i < keyValues.length; i++) {
                try {
                    // Always writes keyValues[1], so "a=b=c" puts "b" twice and drops "c"; a
                    // repeated key keeps the later pair's value.
                    jsonObject.put(keyValues[0], keyValues[1]);
                } catch (JSONException ignored) {
                }
            }
        }

        return jsonObject;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null or empty referrer produces only the "gp_install" event below.
        String referrer = intent.getStringExtra("referrer");
        try {
            Analytics.a().b(new AnalyticsEvent("gp_install"));
            if (referrer != null && referrer.length() > 0) {
                Analytics.a().b(new AnalyticsEvent("g_i_r_s"));

                // Decoding comes before splitting, so an encoded "%26" or "%3D" inside a value
                // becomes a separator, and "+" becomes a space.
                String referrerDec = URLDecoder.decode(referrer, "utf-8");
                JSONObject jsonObject = parseQuery(referrerDec);

                // optString returns "" for a missing key, so every attribute of the event below is
                // set, possibly to an empty string.
                String utm_source = jsonObject.optString("utm_source");
                String utm_term = jsonObject.optString("utm_term");
                String utm_medium = jsonObject.optString("utm_medium");
                String utm_content = jsonObject.optString("utm_content");
                String utm_campaign = jsonObject.optString("utm_campaign");
                String gclid = jsonObject.optString("gclid");
                Analytics analytics = Analytics.a();
                AnalyticsEvent refEvent = new AnalyticsEvent("gp_install_ref");
                refEvent.a("utm_source", utm_source);
                refEvent.a("utm_term", utm_term);
                refEvent.a("utm_medium", utm_medium);
                refEvent.a("utm_content", utm_content);
                refEvent.a("utm_campaign", utm_campaign);
                refEvent.a("gclid", gclid);
                analytics.b(refEvent);

                // Only a non-empty gclid gets its own event and is passed to PreferenceStore.
                if (!TextUtils.isEmpty(gclid)) {
                    Analytics gclidAnalytics = Analytics.a();
                    AnalyticsEvent gclidEvent = new AnalyticsEvent("g_i_h_gclid");
                    gclidEvent.a("gclid_source", gclid);
                    gclidAnalytics.b(gclidEvent);
                    PreferenceStore.instance.putString("k50", gclid);
                }

                // utm_source is stored only when DeviceUtils.isEmpty reports it non-empty, but the
                // next call runs either way.
                if (!DeviceUtils.isEmpty(utm_source)) {
                    PreferenceStore.instance.putString("j8", utm_source);
                }
                UsageAnalytics.logInstallReferrer(utm_source, referrerDec);
            }
        } catch (Exception e) {


        }
    }

}
