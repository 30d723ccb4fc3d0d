/*
 * A javax.inject.Provider that returns a new ServiceE on each get; Holder keeps one shared
 * provider.
 */
package services;

public final class ServiceProviderE implements javax.inject.Provider {
    @Override
    public Object get() {
        return new ServiceE();
    }

    public static final class Holder {
        public static final ServiceProviderE INSTANCE = new ServiceProviderE();
    }
}
