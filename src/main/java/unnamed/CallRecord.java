package unnamed;

import android.os.vo.Country;

/**
 * One call: the number, the name and photo cached for it, when it was made, how long it lasted and
 * its country; for a call placed here also its contact, fee, minutes, answer and end times and
 * status.
 */
public class CallRecord {

    public String phoneNumber;

    public String name;

    public String photoUri;

    /**
     * Milliseconds since the epoch.
     */
    public long date;

    /**
     * Seconds the call lasted, for a call from the call log.
     */
    public long duration;

    public Country country;

    public Contact contact;

    /**
     * Credits a minute.
     */
    public int credit;

    public int minutes;

    /**
     * Milliseconds since the epoch.
     */
    public long answeredTime, endTime;

    /**
     * 0 while placing, 1001 once ended, 1002 when it failed.
     */
    public int status;

    public int getStatus() {
        return status;
    }
}
