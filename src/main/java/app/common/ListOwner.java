/*
 * Plain holder handed to the list adapter so that a row tap can reach the host object and its
 * list; kind tells the reader which casts apply.
 */
package app.common;

/**
 * Owner of a SimpleListAdapter: the host screen and its list, read back on a row tap
 * (ActionClickListener kind 4 for the cast list, kind 13 for the sign-in options).
 */
public final class ListOwner {

    public final Object host;
    public final int kind;
    public final Object list;

    public ListOwner(Object host, int kind, Object list) {
        this.host = host;
        this.kind = kind;
        this.list = list;
    }
}
