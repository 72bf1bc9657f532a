// Stand-in for protobuf-lite's generated message base, as shaded in the ad SDK: messages answer numbered dynamic methods.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoLiteMessage<M extends ProtoLiteMessage<M, B>, B extends ProtoLiteMessage.MessageBuilder<M, B>> {
    private static final Map<Class<?>, Object> defaultInstances = new ConcurrentHashMap<>();

    protected abstract Object dynamicMethod(int method, Object firstArg, Object secondArg);

    public static Object newMessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        // Returns the three arguments as a plain array, unlike protobuf-lite, which wraps them in
        // a RawMessageInfo object.
        return new Object[] {defaultInstance, info, objects};
    }

    public static <T> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /** The instance the type registered; the type's class is initialized first, which registers it. */
    public static <T> T getDefaultInstance(Class<T> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return type.cast(defaultInstances.get(type));
    }

    /** A builder works on a new instance, made by method 1 of the default instance. */
    public abstract static class MessageBuilder<M extends ProtoLiteMessage<M, B>, B extends MessageBuilder<M, B>> {
        protected final M instance;

        protected MessageBuilder(M defaultInstance) {
            instance = (M) defaultInstance.dynamicMethod(1, null, null);
        }
    }

    /**
     * Parses into a new instance made by method 1 of the default instance: each varint field's number
     * indexes the field names of the message info (method 3).
     */
    public static final class DefaultInstanceParser<T> implements MessageParser<T> {
        private final T defaultInstance;

        public DefaultInstanceParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public T parseFrom(byte[] data) {
            ProtoLiteMessage<?, ?> message = (ProtoLiteMessage<?, ?>) ((ProtoLiteMessage<?, ?>) defaultInstance).dynamicMethod(1, null, null);
            Object[] names = (Object[]) ((Object[]) message.dynamicMethod(3, null, null))[2];
            int[] position = {0};
            try {
                // Reads only varint fields and sets each as an int on a public field named in the
                // message info, unlike protobuf-lite's parser, which reads every wire type.
                while (position[0] < data.length) {
                    int field = (int) (readVarint(data, position) >>> 3);
                    message.getClass().getField((String) names[field]).setInt(message, (int) readVarint(data, position));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            return (T) message;
        }

        private static long readVarint(byte[] data, int[] position) {
            long value = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = data[position[0]++];
                value |= (long) (b & 0x7F) << shift;
                if (b >= 0) {
                    return value;
                }
            }
        }
    }
}
