/*
 * Only stores the SplashActivity passed at construction; it declares no methods.
 */
package app.listeners;

import melvenor.player.activity.SplashActivity;

public final class SplashHolder {

    public final SplashActivity activity;

    public SplashHolder(SplashActivity splashActivity) {
        activity = splashActivity;
    }
}
