// Stand-in for the ad SDK's proxy of a remote mapper: each call is the transaction code UnifiedNativeAdMapperStub reads.
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class UnifiedNativeAdMapperProxy extends BaseBinderProxy implements UnifiedNativeAdMapper {
    public UnifiedNativeAdMapperProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    private Parcel call(int code) {
        return transactAndReadException(code, obtainAndWriteInterfaceToken());
    }

    private void send(int code, RemoteObjectWrapper... views) {
        Parcel data = obtainAndWriteInterfaceToken();
        for (RemoteObjectWrapper view : views) {
            ParcelUtils.writeInterface(data, view);
        }
        transactAndReadException(code, data);
    }

    @Override
    public String getHeadline() {
        return call(2).readString();
    }

    @Override
    public List getImages() {
        return call(3).readArrayList(getClass().getClassLoader());
    }

    @Override
    public String getBody() {
        return call(4).readString();
    }

    @Override
    public NativeAdImage getIcon() {
        // This binder, like the video controller and attribution binders, is wrapped without a
        // queryLocalInterface lookup. The ad SDK's proxy returns the local object when the binder
        // is in-process.
        IBinder binder = call(5).readStrongBinder();
        return binder == null ? null : () -> binder;
    }

    @Override
    public String getCallToAction() {
        return call(6).readString();
    }

    @Override
    public String getAdvertiser() {
        return call(7).readString();
    }

    @Override
    public double getStarRating() {
        return call(8).readDouble();
    }

    @Override
    public String getStore() {
        return call(9).readString();
    }

    @Override
    public String getPrice() {
        return call(10).readString();
    }

    @Override
    public VideoControllerBinder getVideoController() {
        IBinder binder = call(11).readStrongBinder();
        return binder == null ? null : () -> binder;
    }

    @Override
    public AdAttribution getAttribution() {
        IBinder binder = call(12).readStrongBinder();
        return binder == null ? null : () -> binder;
    }

    @Override
    public RemoteObjectWrapper getAdChoicesContent() {
        return RemoteObjectWrapper.Stub.asInterface(call(13).readStrongBinder());
    }

    @Override
    public RemoteObjectWrapper getMediaView() {
        return RemoteObjectWrapper.Stub.asInterface(call(14).readStrongBinder());
    }

    @Override
    public RemoteObjectWrapper getWrappedAd() {
        return RemoteObjectWrapper.Stub.asInterface(call(15).readStrongBinder());
    }

    @Override
    public Bundle getExtras() {
        Parcel reply = call(16);
        return reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
    }

    @Override
    public boolean getOverrideImpressionRecording() {
        return call(17).readInt() != 0;
    }

    @Override
    public boolean getOverrideClickHandling() {
        return call(18).readInt() != 0;
    }

    @Override
    public void recordImpression() {
        send(19);
    }

    @Override
    public void handleClick(RemoteObjectWrapper view) {
        send(20, view);
    }

    @Override
    public void trackViews(RemoteObjectWrapper view, RemoteObjectWrapper clickables, RemoteObjectWrapper impressionables) {
        send(21, view, clickables, impressionables);
    }

    @Override
    public void untrackView(RemoteObjectWrapper view) {
        send(22, view);
    }

    @Override
    public float getMediaContentAspectRatio() {
        return call(23).readFloat();
    }
}
