package android.os.vo;

/**
 * A country calls can go to: its name, dialing code, flag file name, time zone and call fee.
 */
public class Country {

    public int id;

    public String name;

    /**
     * The dialing code without "+", for example "44".
     */
    public String code;

    /**
     * The flag's file name, the country's two-letter code.
     */
    public String fileName;

    public Float timeZone;

    public String credits;

    public String feeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Float getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(Float timeZone) {
        this.timeZone = timeZone;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }
}
