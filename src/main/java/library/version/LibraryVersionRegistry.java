/*
 * Process-wide singleton holding the library versions that UserAgentPublisher appends to its user
 * agent on each call.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {

    private static volatile LibraryVersionRegistry instance;
    private final Set<LibraryVersionDescriptor> libraries = new HashSet<>();

    LibraryVersionRegistry() {
    }

    public static LibraryVersionRegistry getInstance() {
        // The volatile instance is read once into a local and rechecked under the class lock, so
        // callers racing on first use create only one registry.
        LibraryVersionRegistry result = instance;
        if (result == null) {
            synchronized (LibraryVersionRegistry.class) {
                result = instance;
                if (result == null) {
                    instance = result = new LibraryVersionRegistry();
                }
            }
        }

        return result;
    }

    Set<LibraryVersionDescriptor> getLibraries() {
        synchronized (libraries) {
            // Returns a read-only view backed by the live set, not a copy; the lock covers only
            // the creation of the view.
            return Collections.unmodifiableSet(libraries);
        }
    }
}
