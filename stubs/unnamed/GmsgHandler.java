// Stand-in for the mobile-ads SDK's handler of a message sent from an ad with its parameters.
package unnamed;

import java.util.Map;

public interface GmsgHandler<T> {
    void onGmsg(T target, Map<String, String> params);
}
