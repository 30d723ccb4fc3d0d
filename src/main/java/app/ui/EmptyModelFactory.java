package app.ui;

import app.details.SettingsViewModel2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyModelFactory extends Lambda implements Function0 {
    public static final EmptyModelFactory INSTANCE = new EmptyModelFactory();

    @Override
    public Object invoke() {
        // Returns a new instance on every call; the singleton holds no state of its own.
        return new SettingsViewModel2();
    }

    public EmptyModelFactory() {
        super(0);
    }
}
