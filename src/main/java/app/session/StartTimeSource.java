/*
 * Event notifier that also exposes a start time as a long, alongside subscribing and unsubscribing
 * handlers.
 */
package app.session;

import com.onesignal.common.events.IEventNotifier;

public interface StartTimeSource extends IEventNotifier {
    @Override
    boolean getHasSubscribers();

    long getStartTime();

    @Override
    void subscribe(final Object handler);

    @Override
    void unsubscribe(final Object handler);
}
