package app.di.factories;

import components.ComponentContainer;
import components.ComponentFactory;
import core.ClientConfig;
import stream.StreamClient;

public final class StreamClientFactory implements ComponentFactory {

    public static final StreamClientFactory INSTANCE = new StreamClientFactory();

    private StreamClientFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        final StreamClient streamClient = new StreamClient((ClientConfig) componentContainer.get(ClientConfig.class));
        return streamClient;
    }
}
