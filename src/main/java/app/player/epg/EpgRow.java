/*
 * A plain data record for one EPG section, where the type string decides which of the two lists a
 * reader uses.
 */
package app.player.epg;

import java.util.ArrayList;

/**
 * One section of the EPG pane: "logo" holds the picked channel in channels, "listings" holds its
 * programmes (EpgListing) in items.
 */
public final class EpgRow {
    public final String type;
    public ArrayList channels;
    public ArrayList items;

    /**
     * Both lists start empty rather than null, so readers can iterate them without a null check.
     */
    public EpgRow(String type) {
        this.type = type;
        this.channels = new ArrayList<>();
        this.items = new ArrayList<>();
    }
}
