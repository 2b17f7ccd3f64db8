package app.di.factories;

import components.ComponentContainer;
import components.ComponentFactory;
import core.Clock;
import core.ClockWrapper;

public final class ClientWrapperFactory implements ComponentFactory {

    public static final ClientWrapperFactory INSTANCE = new ClientWrapperFactory();

    private ClientWrapperFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new ClockWrapper((Clock) componentContainer.get(Clock.class));
    }
}
