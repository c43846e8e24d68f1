/*
 * init has an empty body, so calling it at any time has no effect.
 */
package app.util;

/**
 * One-time HTTP set-up before a playlist is fetched over OkHttp. Plain http URLs need nothing;
 * OkHttp's defaults already cover https.
 */
public final class HttpSetup {

    public static void init() {
    }
}
