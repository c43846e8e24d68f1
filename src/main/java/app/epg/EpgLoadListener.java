/*
 * Callback pair for an EPG load: one call when loading starts and one with the loaded listings.
 */
package app.epg;

import java.util.ArrayList;

/**
 * Progress and result of an EPG request; listings holds EpgListing items.
 */
public interface EpgLoadListener {
    void onStart();

    void onListLoaded(ArrayList listings);
}
