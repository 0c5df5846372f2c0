package sdk.bridge;

/** The last ad opened and when, so a second tap on the same ad within a second is ignored. */
public class OpenAdRecord {
    private String adCode;
    private long openTime;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }
}
