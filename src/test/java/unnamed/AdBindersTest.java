/*
 * Exercises the binder glue for ad interfaces. Stubs turn transaction codes into calls,
 * asInterface picks between a local object and a proxy, and proxies marshal calls and interface
 * tokens through a binder. RewardedLoader's three creation paths are tested as well. The Mapper
 * stub is used both as a local binder and as the far end of a proxy, and the calls list records
 * what callbacks receive, in order.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdBindersTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<Object> calls = new ArrayList<>();

    /**
     * It returns a fixed headline and true for click handling, so the proxy test can tell that
     * real values came back across the binder and not defaults.
     */
    static final class Mapper extends UnifiedNativeAdMapperStub {
        public String getHeadline() { return "Headline"; }
        public List getImages() { return null; }
        public String getBody() { return null; }
        public NativeAdImage getIcon() { return null; }
        public String getCallToAction() { return null; }
        public String getAdvertiser() { return null; }
        public double getStarRating() { return 0; }
        public String getStore() { return null; }
        public String getPrice() { return null; }
        public VideoControllerBinder getVideoController() { return null; }
        public AdAttribution getAttribution() { return null; }
        public RemoteObjectWrapper getAdChoicesContent() { return null; }
        public RemoteObjectWrapper getMediaView() { return null; }
        public RemoteObjectWrapper getWrappedAd() { return null; }
        public Bundle getExtras() { return null; }
        public boolean getOverrideImpressionRecording() { return false; }
        public boolean getOverrideClickHandling() { return true; }
        public void recordImpression() { }
        public void handleClick(RemoteObjectWrapper v) { }
        public void trackViews(RemoteObjectWrapper a, RemoteObjectWrapper b, RemoteObjectWrapper c) { }
        public void untrackView(RemoteObjectWrapper v) { }
        public float getMediaContentAspectRatio() { return 0; }
    }

    @Test
    public void nativeCallbackTurnsTransactionsIntoCalls() {
        NativeCallbackStub callback = new NativeCallbackStub() {
            public void onSuccess(UnifiedNativeAdMapper mapper) { calls.add(mapper); }
            public void onFailure(String message) { calls.add(message); }
        };
        Mapper mapper = new Mapper();
        // The parcel holds the mapper binder followed by a string and is rewound only once.
        // Transaction 1 reads the binder and transaction 2 reads the string that comes after it.
        Parcel data = Parcel.obtain();
        data.writeStrongBinder(mapper);
        data.writeString("no fill");
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        // Code 1 goes to onSuccess, and because the binder is local, the mapper object itself is
        // delivered.
        assertTrue(callback.dispatchTransaction(1, data, reply, 0));
        assertTrue(callback.dispatchTransaction(2, data, reply, 0));
        // An unknown code returns false and records nothing.
        assertFalse(callback.dispatchTransaction(3, data, reply, 0));
        assertEquals(Arrays.asList(mapper, "no fill"), calls);
    }

    @Test
    public void asInterfaceGivesNullTheLocalObjectOrAProxy() {
        // One binder has an interface attached under the descriptor and the other has none. This
        // gives the three cases: null in gives null out, the local binder gives back the attached
        // object, and a bare binder gives a proxy wrapping it.
        Binder local = new Binder();
        OmidInterface omid = () -> local;
        local.attachInterface(omid, "com.google.android.gms.ads.omid.IOmid");
        Binder remote = new Binder();
        assertNull(OmidStub.asInterface(null));
        assertSame(omid, OmidStub.asInterface(local));
        assertSame(remote, ((OmidProxy) OmidStub.asInterface(remote)).asBinder());

        // The creator applies the same three-way rule, with its own descriptor.
        NativeAdViewHolderDelegateCreatorApi api = () -> local;
        local.attachInterface(api, "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator");
        NativeAdViewHolderDelegateCreator creator = new NativeAdViewHolderDelegateCreator();
        assertNull(creator.getRemoteCreator(null));
        assertSame(api, creator.getRemoteCreator(local));
        assertTrue(creator.getRemoteCreator(remote) instanceof NativeAdViewHolderDelegateCreatorProxy);
    }

    @Test
    public void proxiesCarryTheirDescriptorsAcrossABinder() {
        Mapper mapper = new Mapper();
        // The mapper is itself a binder with its interface attached, so asInterface returns it
        // unchanged.
        assertSame(mapper, UnifiedNativeAdMapperStub.asInterface(mapper));
        // The proxy sends each call through transact to the mapper's stub and unmarshals the
        // reply, so these values have made a full round trip.
        UnifiedNativeAdMapper proxy = new UnifiedNativeAdMapperProxy(mapper);
        assertEquals("Headline", proxy.getHeadline());
        assertTrue(proxy.getOverrideClickHandling());

        // The token StringProxy writes passes the check of a stub of its interface.
        Parcel token = new StringProxy(mapper).obtainAndWriteInterfaceToken();
        // The token is rewound before it is checked; enforceInterface throws on a descriptor
        // mismatch, so getting past this line is the assertion.
        token.setDataPosition(0);
        token.enforceInterface("com.google.android.gms.measurement.api.internal.IStringProvider");
    }

    @Test
    public void rewardedLoaderCreatesRemoteLocalOrReportedFallback() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty implementation, since only its identity is compared later.
        AdapterCreator adapters = new AdapterCreator() {
        };
        RewardedLoader loader = new RewardedLoader(null, context, "unit-1", adapters);
        // createRemote passes the wrapped context, the unit id, the adapter creator and a version
        // number to the given factory, and returns whatever that factory returns.
        assertEquals("remote ad", loader.createRemote((wrapper, unit, creator, version) -> {
            calls.addAll(Arrays.asList(((ObjectWrappers<?>) wrapper).wrapped, unit, creator, version));
            return "remote ad";
        }));
        assertEquals(Arrays.asList(context, "unit-1", adapters, 19649000), calls);

        // The local path builds the ad directly from the same unit id and adapter creator.
        LocalRewardedAdFactory.LocalRewardedAd local = (LocalRewardedAdFactory.LocalRewardedAd) loader.createLocal();
        assertEquals("unit-1", local.adUnitId);
        assertSame(adapters, local.adapterCreator);

        // The fallback path logs under the Ads tag as well as returning a FallbackRewardedAd.
        assertTrue(loader.createFallback() instanceof FallbackRewardedAd);
        assertEquals("no_ads_fallback rewarded", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }
}
