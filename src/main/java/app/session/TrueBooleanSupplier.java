/*
 * Shared zero-argument Kotlin function object whose invoke always returns true; its single
 * INSTANCE is created when the class loads.
 */
package app.session;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrueBooleanSupplier extends Lambda implements Function0 {
    public static final TrueBooleanSupplier INSTANCE;

    static {
        INSTANCE = new TrueBooleanSupplier();
    }

    public TrueBooleanSupplier() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return true;
    }
}
