// Stands in for media3 PlayerControlView's track-selection adapter (nothing in the app builds one).
package app.player.ui;

public class PlaylistDialog {
    public final SpeedDialog dialog;

    public PlaylistDialog(SpeedDialog dialog) {
        this.dialog = dialog;
    }

    // Shows the chosen track's name in the settings row; the stand-in control view has no such row.
    public void notifySaved(String trackName) {
    }
}
