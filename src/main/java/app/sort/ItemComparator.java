package app.sort;

import java.util.Comparator;

import app.model.FilterItem;
import app.model.StreamItem;
import model.RecentItem;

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
        switch (kind) {
            case 8:
                return Double.compare(number(((FilterItem) a).streamId), number(((FilterItem) b).streamId));
            case 9:
                return Double.compare(number(((StreamItem) a).rating), number(((StreamItem) b).rating));
            default:
                return Double.compare(number(((RecentItem) a).rating), number(((RecentItem) b).rating));
        }
    }

    // Empty or non-numeric text counts as 0.
    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
