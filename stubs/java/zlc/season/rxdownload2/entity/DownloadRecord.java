// Stand-in for RxDownload2 (zlc.season:rxdownload2), not served here: the members this app calls, and the stored fields.
package zlc.season.rxdownload2.entity;

/** One stored download. extra1..extra4 are icon, name, type and use_sdk as the bean gave them. */
public class DownloadRecord {

    private final String url;
    private final String saveName;
    private final String savePath;
    private final String extra1;
    private final String extra2;
    private final String extra3;
    private final String extra4;
    private final int flag;

    public DownloadRecord(String url, String saveName, String savePath, String extra1, String extra2,
                          String extra3, String extra4, int flag) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    /** One of {@link DownloadFlag}, as of when the record was read. */
    public int getFlag() {
        return flag;
    }
}
