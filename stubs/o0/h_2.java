// Stands in for media3 ColorInfo's ISO value lookups (R8-renamed). Only the Matroska parser in
// app.dispatch.TypedDispatcher calls them, and no player in the app runs it, so every value counts as unknown (-1).
package o0;

public class h_2 {
    // isoTransferCharacteristicsToColorTransfer
    public static int d(int iso) {
        return -1;
    }

    // isoColorPrimariesToColorSpace
    public static int c(int iso) {
        return -1;
    }
}
