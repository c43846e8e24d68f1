// Stand-in for AndroidX Palette.PaletteAsyncListener: receives the colour made from a bitmap.
package bitmaps;

public interface PaletteListener {
    void onGenerated(int color);
}
