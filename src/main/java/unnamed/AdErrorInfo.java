package unnamed;

/**
 * Why an ad failed to load: the network's error code.
 */
public class AdErrorInfo {
    public final Integer code;

    public AdErrorInfo(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "AdErrorInfo[" + code + "]";
    }
}
