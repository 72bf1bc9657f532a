// Stand-in for the ad SDK's protobuf enum of signal sources.
package unnamed;

import java.util.function.IntFunction;

public enum SignalSource {
    ENUM_SIGNAL_SOURCE_UNSPECIFIED(0),
    ENUM_SIGNAL_SOURCE_ADSHIELD(2);

    private final int number;

    SignalSource(int number) {
        this.number = number;
    }

    public static SignalSource forNumber(int number) {
        for (SignalSource source : values()) {
            if (source.number == number) {
                return source;
            }
        }
        return null;
    }

    public static IntFunction<SignalSource> internalValueMap() {
        return SignalSource::forNumber;
    }
}
