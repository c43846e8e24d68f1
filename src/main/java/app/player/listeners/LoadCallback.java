/*
 * Callbacks that a catalogue sync reports through: onStart first, then onSyncResult with a status
 * string.
 */
package app.player.listeners;

/**
 * Movie or series catalogue sync. status "1" is success, "2" an empty category response.
 */
public interface LoadCallback {
    void onStart();

    void onSyncResult(String status);
}
