/*
 * Supplies a new SelectedIndexViewModel on every invoke through one shared zero-argument function,
 * so each caller gets its own model instance.
 */
package app.ui;

import app.details.SelectedIndexViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultModelFactory extends Lambda<Object> implements Function0<Object> {
    public static final DefaultModelFactory INSTANCE = new DefaultModelFactory();

    public DefaultModelFactory() {
        super(0);
    }

    @Override // ce.Function0
    public Object invoke() {
        return new SelectedIndexViewModel();
    }
}
