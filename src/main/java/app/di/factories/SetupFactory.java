package app.di.factories;

import components.ComponentContainer;
import components.ComponentFactory;
import registry.SetHolder;
import registry.SetSource;
import stream.StreamClient;

public final class SetupFactory implements ComponentFactory {

    public static final SetupFactory INSTANCE = new SetupFactory();

    private SetupFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new SetHolder.Component(SetSource.class, componentContainer.getProvider(StreamClient.class));
    }
}
