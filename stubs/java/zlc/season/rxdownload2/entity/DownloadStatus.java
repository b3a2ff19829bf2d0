// Stand-in for RxDownload2 (zlc.season:rxdownload2), not served here: the members this app calls.
package zlc.season.rxdownload2.entity;

/**
 * A snapshot of one download: its flag and byte counts (total -1 while unknown). It is also a
 * DownloadEvent, so one status stream serves the callers of both names.
 */
public class DownloadStatus extends DownloadEvent {

    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(int flag, long downloadSize, long totalSize) {
        super(flag);
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** A snapshot holds nothing to free. */
    public void release() {
    }
}
