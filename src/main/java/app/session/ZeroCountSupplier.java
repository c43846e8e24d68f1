/*
 * Shared zero-argument function object whose invoke always returns the boxed Long 0; its single
 * INSTANCE is created when the class loads.
 */
package app.session;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroCountSupplier extends Lambda implements Function0 {
    public static final ZeroCountSupplier INSTANCE;

    static {
        INSTANCE = new ZeroCountSupplier();
    }

    public ZeroCountSupplier() {
        super(0);
    }

    @Override
    public final Long invoke() {
        return 0L;
    }
}
