// Stand-in for the ad SDK's exception of a protobuf write that runs out of space.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzdvn extends IOException {
}
