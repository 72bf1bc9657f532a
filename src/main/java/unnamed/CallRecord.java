package unnamed;

/**
 * One call: the number, the name and photo cached for it, and when it was made.
 */
public class CallRecord {

    public String phoneNumber;

    public String name;

    public String photoUri;

    /**
     * Milliseconds since the epoch.
     */
    public long date;
}
