/*
 * Builds container components that contribute a LibraryVersionDescriptor, either with a fixed
 * version or with one read from the Context when the container instantiates it. UserAgentPublisher
 * gathers all such descriptors through its set dependency.
 */
package library.version;

import android.content.Context;

import app.events.Component;
import app.events.ComponentContainer;
import app.events.Dependency;

public abstract class LibraryVersionComponents {
    public static Component createVersion(String libraryName, String libraryVersion) {
        return Component.of(LibraryVersionDescriptor.create(libraryName, libraryVersion), LibraryVersionDescriptor.class);
    }

    public static Component createComponent(String libraryName, LibraryVersionComponents.VersionProvider extractor) {
        // Context is declared required, so the container resolves it before the factory passes it
        // to the VersionProvider.
        return Component.builderFor(LibraryVersionDescriptor.class).add(Dependency.required(Context.class)).factory((container) -> {
            return createVersionFromContext(libraryName, extractor, container);
        }).build();
    }

    private static LibraryVersionDescriptor createVersionFromContext(String libraryName, LibraryVersionComponents.VersionProvider extractor, ComponentContainer container) {
        return LibraryVersionDescriptor.create(libraryName, extractor.provide((Context) container.get(Context.class)));
    }

    public interface VersionProvider {
        String provide(Object context);
    }
}
