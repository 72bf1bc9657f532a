package android.os.vo;

/**
 * A country shown in the invite bonus lists, by its two-letter code.
 */
public class RecommendCountry {

    public final String code;

    public RecommendCountry(String code) {
        this.code = code;
    }
}
