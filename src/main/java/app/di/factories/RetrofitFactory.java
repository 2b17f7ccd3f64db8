package app.di.factories;

import components.ComponentContainer;
import components.ComponentFactory;
import core.JsonCodec;
import core.JsonParser;

public final class RetrofitFactory implements ComponentFactory {

    public static final RetrofitFactory INSTANCE = new RetrofitFactory();

    private RetrofitFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new JsonCodec(componentContainer.getProvider(JsonParser.class));
    }
}
