package app.di.factories;

import components.ComponentContainer;
import components.ComponentFactory;
import core.Clock;

public final class ClockFactory implements ComponentFactory {

    public static final ClockFactory INSTANCE = new ClockFactory();

    private ClockFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return Clock.create();
    }
}
