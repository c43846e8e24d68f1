/*
 * Runs one queued download: it takes the first link in DownloadService.downloadLinks, builds a
 * call for it and passes the call and its answer to a TypedDispatcher built from this runnable.
 * Case 11 and default share one branch, so every kind takes this path. Any exception from the
 * request or from the dispatcher ends the whole queue rather than moving on to the next link.
 */
package app.download;

import android.util.Log;

import app.dispatch.TypedDispatcher;
import melvenor.player.activity.DownloadService;

/**
 * The download runnable of DownloadService; TypedDispatcher and DownloadProgressTracker read the
 * service back through it. Kind 11 runs on DownloadService.downloadThread: it fetches the link at
 * the head of the queue and hands the answer to TypedDispatcher.onDownloadResponse, which writes
 * it and starts the next one.
 */
public final class DownloadRunnable implements Runnable {

    public final int kind;
    public final DownloadService service;
    /** Kind 11: the film this run fetches, named on its progress messages (DownloadService). */
    public String name = "";

    public DownloadRunnable(int kind, DownloadService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
            default:
                // Read before the request starts, so progress messages for this run already carry
                // the film name.
                name = service.currentName();
                Q8.y_2 client = new Q8.y_2(new Q8.x_2());
                C4.x_2 requestBuilder = new C4.x_2();
                requestBuilder.v((String) DownloadService.downloadLinks.get(0));
                U8.i_2 call = new U8.i_2(client, requestBuilder.j(), false);
                try {
                    // call.e() is evaluated before onDownloadResponse runs, so a failure in either
                    // of them lands in the catch below.
                    new TypedDispatcher(kind, this).onDownloadResponse(call, call.e());
                } catch (Exception e) {
                    // A failed request ends the queue the way TypedDispatcher does when nothing is left.
                    Log.d("show_data", e.toString());
                    service.completed = Boolean.TRUE;
                    service.uiHandler.sendMessage(service.uiHandler.obtainMessage(2, "0"));
                }
                break;
        }
    }
}
