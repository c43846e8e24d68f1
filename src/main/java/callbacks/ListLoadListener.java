/*
 * Implemented by AccountLoginCallback, whose onLoadFinished turns a finished playlist load into a
 * saved login.
 */
package callbacks;

import java.util.ArrayList;

/**
 * Told when a list load starts and finishes. Both run on the UI thread; status is "1" on success
 * and "0" on error, and the list may be partial.
 */
public interface ListLoadListener {
    void onStart();

    void onLoadFinished(String status, ArrayList items);
}
