/*
 * Produces a user-agent string of space-separated name/version tokens. Tokens from the container's
 * LibraryVersionDescriptor set are joined once at construction. Tokens in the
 * LibraryVersionRegistry singleton are joined again on each getUserAgent call and appended, so
 * registry changes show up without rebuilding the publisher.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

import app.events.Component;
import app.events.ComponentContainer;
import app.events.Dependency;

public class UserAgentPublisher implements UserAgentProvider {
    private final String userAgent;
    private final LibraryVersionRegistry registry;

    UserAgentPublisher(Set<LibraryVersionDescriptor> versions, LibraryVersionRegistry registry) {
        this.userAgent = joinLibraries(versions);
        this.registry = registry;
    }

    public static Component component() {
        // Declares the descriptor set as a dependency, so the container collects every contributed
        // LibraryVersionDescriptor before createInstance runs.
        return Component.builder(UserAgentProvider.class).add(Dependency.setOf(LibraryVersionDescriptor.class)).factory(container -> {
            return createInstance(container);
        }).build();
    }

    private static UserAgentProvider createInstance(ComponentContainer container) {
        return new UserAgentPublisher(container.setOf(LibraryVersionDescriptor.class), LibraryVersionRegistry.getInstance());
    }

    private static String joinLibraries(Set<LibraryVersionDescriptor> libraries) {
        StringBuilder libraryVersions = new StringBuilder();

        LibraryVersionDescriptor currentLibrary;
        // The update clause appends name/version after the body has added a separator, so {a/1,
        // b/2} gives "a/1 b/2" in set iteration order and an empty set adds nothing.
        for (Iterator iterator = libraries.iterator(); iterator.hasNext(); libraryVersions.append(currentLibrary.getLibraryName()).append('/').append(currentLibrary.getVersion())) {
            currentLibrary = (LibraryVersionDescriptor) iterator.next();
            if (libraryVersions.length() > 0) {
                libraryVersions.append(' ');
            }
        }

        return libraryVersions.toString();
    }

    public String getUserAgent() {
        Set<LibraryVersionDescriptor> registeredLibraries = this.registry.getLibraries();
        // With an empty registry the cached string is returned unchanged, with no trailing space.
        if (registeredLibraries.isEmpty()) {
            return this.userAgent;
        }
        return this.userAgent + " " + joinLibraries(this.registry.getLibraries());
    }
}
