package app.di.factories;

import components.ComponentContainer;
import components.ComponentFactory;
import core.JsonParser;

public final class JsonParserFactory implements ComponentFactory {

    public static final JsonParserFactory INSTANCE = new JsonParserFactory();

    private JsonParserFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new JsonParser();
    }
}
