/*
 * Compares catalogue items numerically for sorting. The kind decides both which field is read and
 * which type each item is cast to.
 */
package app.sort;

import java.util.Comparator;

import app.model.ChannelItem;
import app.model.MovieItem;
import model.SeriesItem;

/**
 * Ascending order for the "top" lists (the caller reverses and keeps 50): kind 8 live channels by
 * stream id (they carry no rating), 9 movies and 10 series by rating.
 */
public class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Every kind other than 8 and 9 casts to SeriesItem, so the list's element type must match
        // the kind, or the cast throws ClassCastException.
        switch (kind) {
            case 8:
                return Double.compare(number(((ChannelItem) a).streamId), number(((ChannelItem) b).streamId));
            case 9:
                return Double.compare(number(((MovieItem) a).rating), number(((MovieItem) b).rating));
            default:
                return Double.compare(number(((SeriesItem) a).rating), number(((SeriesItem) b).rating));
        }
    }

    // Empty or non-numeric text counts as 0.
    static double number(String text) {
        try {
            // Example: ratings "7.5" and "abc" compare as 7.5 and 0, so the unparseable one sorts
            // first in ascending order; null also ends in the catch and counts as 0.
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
