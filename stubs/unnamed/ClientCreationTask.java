// Stand-in for the ad SDK's task that creates an ad client remotely, locally or as a fallback.
package unnamed;

public abstract class ClientCreationTask {
    public abstract Object createFallback();

    public abstract Object createLocal();

    public abstract Object createRemote(RemoteAdFactory factory);
}
