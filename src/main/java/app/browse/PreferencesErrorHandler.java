/*
 * Error callback used by fetchPreferences. It ignores the Throwable and, only when the provider
 * setting is enabled, asks AccountManager to log out an active session.
 */
package app.browse;

import app.catalog.ProviderPackages;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreferencesErrorHandler extends Lambda implements Function1 {
    public static final PreferencesErrorHandler instance = new PreferencesErrorHandler();

    public PreferencesErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object var1) {
        boolean flag = ProviderPackages.isProviderSettingEnabled();
        if(flag) AccountManager.instance.logoutIfActive();
        return Unit.INSTANCE;
    }
}
