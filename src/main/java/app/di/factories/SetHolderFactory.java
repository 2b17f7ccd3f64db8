package app.di.factories;

import java.util.Set;

import components.ComponentContainer;
import components.ComponentFactory;
import registry.SetHolder;

public final class SetHolderFactory implements ComponentFactory {

    public static final SetHolderFactory INSTANCE = new SetHolderFactory();

    private SetHolderFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        Set set = componentContainer.getSet(SetHolder.Component.class);
        return new SetHolder(set);
    }
}
