/*
 * Service-side binder stub for a native ad mapper. asInterface turns a binder into a mapper,
 * returning a local implementation directly or wrapping a remote binder in a proxy.
 * dispatchTransaction maps each transaction code onto one getter or action of the mapper. Getter
 * codes write the no-exception header and then one result value. Action codes read any binder
 * arguments from data, convert each with RemoteObjectWrapper.Stub.asInterface, call the action and
 * write only the header.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public abstract class UnifiedNativeAdMapperStub extends BinderStub implements UnifiedNativeAdMapper {
    public UnifiedNativeAdMapperStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    /**
     * A null binder gives null, a local object that already implements the interface is returned
     * as is, and anything else is wrapped in a UnifiedNativeAdMapperProxy.
     */
    public static UnifiedNativeAdMapper asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
        if (queryLocalInterface instanceof UnifiedNativeAdMapper) {
            return (UnifiedNativeAdMapper) queryLocalInterface;
        }
        return new UnifiedNativeAdMapperProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 2 through 23 are handled; code 1 and any code outside that range fall to default
        // and return false without writing a reply.
        switch (code) {
            case 2:
                String headline = getHeadline();
                // Every getter case uses the same reply layout: the getter runs first, then the
                // no-exception header, then one value of the getter's type.
                reply.writeNoException();
                reply.writeString(headline);
                return true;
            case 3:
                List images = getImages();
                reply.writeNoException();
                reply.writeList(images);
                return true;
            case 4:
                String body = getBody();
                reply.writeNoException();
                reply.writeString(body);
                return true;
            case 5:
                NativeAdImage icon = getIcon();
                reply.writeNoException();
                // Interface-valued results such as the icon, video controller, attribution and
                // wrapped objects are written with ParcelUtils.writeInterface rather than a plain
                // parcel write.
                ParcelUtils.writeInterface(reply, icon);
                return true;
            case 6:
                String callToAction = getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                return true;
            case 7:
                String advertiser = getAdvertiser();
                reply.writeNoException();
                reply.writeString(advertiser);
                return true;
            case 8:
                double starRating = getStarRating();
                reply.writeNoException();
                reply.writeDouble(starRating);
                return true;
            case 9:
                String store = getStore();
                reply.writeNoException();
                reply.writeString(store);
                return true;
            case 10:
                String price = getPrice();
                reply.writeNoException();
                reply.writeString(price);
                return true;
            case 11:
                VideoControllerBinder videoController = getVideoController();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, videoController);
                return true;
            case 12:
                AdAttribution attribution = getAttribution();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, attribution);
                return true;
            case 13:
                RemoteObjectWrapper adChoicesContent = getAdChoicesContent();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, adChoicesContent);
                return true;
            case 14:
                RemoteObjectWrapper mediaView = getMediaView();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, mediaView);
                return true;
            case 15:
                RemoteObjectWrapper wrappedAd = getWrappedAd();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, wrappedAd);
                return true;
            case 16:
                Bundle extras = getExtras();
                reply.writeNoException();
                // The extras Bundle goes through ParcelUtils.writeParcelable, and the two booleans
                // below go through ParcelUtils.writeBoolean.
                ParcelUtils.writeParcelable(reply, extras);
                return true;
            case 17:
                boolean overrideImpressionRecording = getOverrideImpressionRecording();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, overrideImpressionRecording);
                return true;
            case 18:
                boolean overrideClickHandling = getOverrideClickHandling();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, overrideClickHandling);
                return true;
            case 19:
                // Codes 19 through 22 are actions: after the call, only the no-exception header is
                // written back.
                recordImpression();
                reply.writeNoException();
                return true;
            case 20:
                handleClick(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 21:
                // Three binders are read in parcel order, and Java evaluates arguments left to
                // right, so the first binder in data becomes the first argument.
                trackViews(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
                        RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()),
                        RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 22:
                untrackView(RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 23:
                // The aspect ratio is sent as a float, while the star rating in case 8 is sent as
                // a double.
                float aspectRatio = getMediaContentAspectRatio();
                reply.writeNoException();
                reply.writeFloat(aspectRatio);
                return true;
            default:
                return false;
        }
    }
}
