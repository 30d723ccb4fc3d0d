/*
 * InstanceFactory whose create builds one of two objects from a component container, chosen by the
 * type fixed at construction. The two shared instances cover both choices.
 */
package app.components;

import android.content.Context;

import com.google.firebase.datatransport.TransportRegistrar;

import heartbeat.HeartbeatConsumer;
import heartbeat.HeartbeatController;

import registry.ComponentContainer;
import registry.InstanceFactory;
import registry.RestrictedContainer;

public final class ComponentFactory implements InstanceFactory {
    public static final ComponentFactory componentInstance = new ComponentFactory(1);
    public static final ComponentFactory registrarInstance = new ComponentFactory(0);
    public final int type;

    public ComponentFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.type) {
            case 0:
                // Type 0, used by registrarInstance, hands the whole build to
                // TransportRegistrar.a.
                return com.google.firebase.datatransport.TransportRegistrar.a(container);
            default:
                // Every type other than 0 ends up here; the container must be a
                // RestrictedContainer, or the cast throws ClassCastException.
                RestrictedContainer restrictedContainer = (RestrictedContainer) container;
                return new HeartbeatController(restrictedContainer.get(Context.class), restrictedContainer.setOf(HeartbeatConsumer.class));
        }
    }
}
