/*
 * A javax.inject.Provider that returns a new ServiceD on each get; Holder keeps one shared
 * provider.
 */
package services;

public final class ServiceProviderD implements javax.inject.Provider {

    @Override
    public Object get() {
        return new ServiceD();
    }

    public static final class Holder {

        public static final ServiceProviderD INSTANCE = new ServiceProviderD();
    }
}
