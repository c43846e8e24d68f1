// Stands in for media3 PlaybackException: a message and an error-code name.
package androidx.media3.common;

public class PlaybackException extends Exception {
    public final String codeName;

    public PlaybackException(String message, String codeName) {
        super(message);
        this.codeName = codeName;
    }

    public String getErrorCodeName() {
        return codeName;
    }
}
