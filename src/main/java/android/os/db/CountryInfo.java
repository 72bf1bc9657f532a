package android.os.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A country as the app database keeps it, one row a country id.
 */
@Entity(tableName = "country")
public class CountryInfo {

    @PrimaryKey
    private int id;

    private long areaCode;

    private String countryName;

    private String fileName;

    private Float timeZone;

    private String credits;

    private String feeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(long areaCode) {
        this.areaCode = areaCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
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
