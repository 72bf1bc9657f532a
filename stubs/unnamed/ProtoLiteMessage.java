// Stand-in for protobuf-lite's generated message base, as shaded in the ad SDK: messages answer numbered dynamic methods.
package unnamed;

public abstract class ProtoLiteMessage<M extends ProtoLiteMessage<M, B>, B extends ProtoLiteMessage.MessageBuilder<M, B>> {

    protected abstract Object dynamicMethod(int method, Object arg, Object arg2);

    public static Object newMessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        return new Object[] {defaultInstance, info, objects};
    }

    public static <T> void registerDefaultInstance(Class<T> type, T defaultInstance) {
    }

    /** A builder works on a new instance, made by method 1 of the default instance. */
    public abstract static class MessageBuilder<M extends ProtoLiteMessage<M, B>, B extends MessageBuilder<M, B>> {
        protected final M instance;

        protected MessageBuilder(M defaultInstance) {
            instance = (M) defaultInstance.dynamicMethod(1, null, null);
        }
    }

    public static final class DefaultInstanceParser<T> implements MessageParser<T> {
        public DefaultInstanceParser(T defaultInstance) {
        }
    }
}
