/*
 * Protobuf-lite style message with one enum-backed int field. Every generic operation goes through
 * dynamicMethod, keyed by a case number, and a single default instance is built and registered
 * when the class loads. getSignalSource turns the raw int into a SignalSource and falls back when
 * the number is unknown.
 */
package unnamed;

public final class AdConfig extends ProtoLiteMessage<AdConfig, AdConfig.Builder> implements LiteMessage {
    public static final AdConfig DEFAULT_INSTANCE;
    public static volatile MessageParser<AdConfig> sParser;
    public int bitField;
    public int zzeg = 2;

    @Override // unnamed.ProtoLiteMessage
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The argument is mapped through switchMap first. Case 1 makes a new message, 2 a builder,
        // 3 the field layout, 4 the default instance, 5 the shared parser, 6 the byte 1, and 7
        // null. Any other value throws.
        switch (DynamicMethodTable.switchMap[i - 1]) {
            case 1:
                return new AdConfig();
            case 2:
                return new Builder(null);
            case 3:
                // Lists the field name zzeg together with SignalSource's value map, so the runtime
                // can check enum numbers for that field.
                Object[] objArr = {"", "zzeg", SignalSource.internalValueMap()};
                return ProtoLiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking. The volatile field is read without the lock, then read
                // again under the class lock, so racing threads still store only one parser.
                MessageParser<AdConfig> parser = sParser;
                if (parser == null) {
                    synchronized (AdConfig.class) {
                        parser = sParser;
                        if (parser == null) {
                            parser = new ProtoLiteMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            sParser = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Built and registered at class load, before case 4 or case 5 can hand it out.
        AdConfig adConfig = new AdConfig();
        DEFAULT_INSTANCE = adConfig;
        ProtoLiteMessage.registerDefaultInstance(AdConfig.class, adConfig);
    }

    public final SignalSource getSignalSource() {
        SignalSource forNumber = SignalSource.forNumber(this.zzeg);
        // A number that forNumber does not know gives null, which is replaced by
        // ENUM_SIGNAL_SOURCE_ADSHIELD, so callers never see null here.
        return forNumber == null ? SignalSource.ENUM_SIGNAL_SOURCE_ADSHIELD : forNumber;
    }

    public static AdConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends ProtoLiteMessage.MessageBuilder<AdConfig, Builder> implements LiteMessage {
        public Builder() {
            super(AdConfig.getDefault());
        }

        public Builder(DynamicMethodTable table) {
            this();
        }
    }

    public static AdConfig getDefault() {
        return DEFAULT_INSTANCE;
    }
}
