/*
 * Holds one movie stream. added is not set by the constructor, so it starts false.
 */
package app.model;

public class MovieStream {
    public String streamId;
    public String name;
    public String container;
    public boolean added;

    public MovieStream(String streamId, String name, String containerExtension) {
        this.streamId = streamId;
        this.name = name;
        this.container = containerExtension;
    }
}
