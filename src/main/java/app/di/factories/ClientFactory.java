package app.di.factories;

import client.ClientImpl;
import components.ComponentContainer;
import components.ComponentFactory;
import core.ClientConfig;

public final class ClientFactory implements ComponentFactory {

    public static final ClientFactory INSTANCE = new ClientFactory();

    private ClientFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new ClientImpl((ClientConfig) componentContainer.get(ClientConfig.class));
    }
}
