/*
 * Supplies a shared, argument-free Kotlin function whose every invoke builds and returns a new
 * SettingsViewModel.
 */
package app.ui;

import app.details.SettingsViewModel;

public final class DefaultFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultFactory INSTANCE;

    static {
        INSTANCE = new DefaultFactory();
    }

    public DefaultFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SettingsViewModel();
    }
}
