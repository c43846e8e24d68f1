// Stands in for media3 ColorInfo's ISO value lookups. Only the Matroska parser in
// app.dispatch.TypedDispatcher calls them, and no player in the app runs it, so every value
// counts as unknown (-1).
package androidx.media3.common;

public class ColorInfo {
    public static int isoTransferCharacteristicsToColorTransfer(int iso) {
        return -1;
    }

    public static int isoColorPrimariesToColorSpace(int iso) {
        return -1;
    }
}
