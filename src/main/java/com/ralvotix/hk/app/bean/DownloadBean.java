package com.ralvotix.hk.app.bean;

/**
 * Progress of a download, posted on RxBus as "downProgress": bytes written so far of total.
 */
public class DownloadBean {

    /**
     * Percent done is bytesReaded * 100 / total: 512 of 2048 bytes gives 25.
     */
    private long bytesReaded;
    private long total;

    public DownloadBean(long bytesReaded, long total) {
        this.bytesReaded = bytesReaded;
        this.total = total;
    }

    public long getBytesReaded() {
        return bytesReaded;
    }

    public long getTotal() {
        return total;
    }
}
