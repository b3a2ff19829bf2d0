// Stand-in for RxDownload2 (zlc.season:rxdownload2), not served here: the members this app calls.
package zlc.season.rxdownload2.entity;

public class DownloadEvent {

    private final int flag;

    public DownloadEvent(int flag) {
        this.flag = flag;
    }

    /** One of {@link DownloadFlag}. */
    public int getFlag() {
        return flag;
    }
}
