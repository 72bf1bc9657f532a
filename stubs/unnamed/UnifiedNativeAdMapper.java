// Stand-in for the ad SDK's unified native ad mapper binder interface.
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface UnifiedNativeAdMapper extends IInterface {
    String getHeadline();

    List getImages();

    String getBody();

    NativeAdImage getIcon();

    String getCallToAction();

    String getAdvertiser();

    double getStarRating();

    String getStore();

    String getPrice();

    VideoControllerBinder getVideoController();

    AdAttribution getAttribution();

    RemoteObjectWrapper getAdChoicesContent();

    RemoteObjectWrapper getMediaView();

    RemoteObjectWrapper getWrappedAd();

    Bundle getExtras();

    boolean getOverrideImpressionRecording();

    boolean getOverrideClickHandling();

    void recordImpression();

    void handleClick(RemoteObjectWrapper view);

    void trackViews(RemoteObjectWrapper view, RemoteObjectWrapper clickables, RemoteObjectWrapper impressionables);

    void untrackView(RemoteObjectWrapper view);

    float getMediaContentAspectRatio();
}
