/*
 * Wraps the response stream and counts the bytes that pass through both read methods. After every
 * read that returned data, it reports the running count, the expected total and their ratio to the
 * tracker.
 */
package app.download;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.listeners.DownloadProgressTracker;

/**
 * The download's response stream, reporting the bytes read so far to the tracker on each read.
 */
public final class ProgressInputStream extends FilterInputStream {
    public final DownloadProgressTracker tracker;
    public final long total;
    public long read;

    public ProgressInputStream(InputStream in, DownloadProgressTracker tracker, long total) {
        super(in);
        this.tracker = tracker;
        this.total = total;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            report(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            report(n);
        }
        return n;
    }

    /**
     * For example, 512 bytes read of a total of 2048 report a fraction of 0.25, and the count
     * keeps growing across calls.
     */
    void report(int n) {
        read += n;
        tracker.onProgress(read, total, read / (float) total);
    }
}
