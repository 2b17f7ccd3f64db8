/*
 * Immutable name and version pair whose equals and hashCode depend only on those two strings, so
 * instances can sit in sets such as the descriptor set that UserAgentPublisher joins.
 */
package library.version;

final class LibraryVersion extends LibraryVersionDescriptor {
    private final String libraryName;
    private final String version;

    LibraryVersion(String libraryName, String version) {
        // Both values are null-checked here, so the accessors, equals and hashCode use them
        // without further checks.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    public String getLibraryName() {
        return this.libraryName;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        // Any LibraryVersionDescriptor with the same name and version counts as equal, not only
        // another LibraryVersion; a null argument fails instanceof and yields false.
        if (o instanceof LibraryVersionDescriptor) {
            LibraryVersionDescriptor that = (LibraryVersionDescriptor) o;
            if (!(this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion()))) {
                z = false;
            }
            return z;
        }
        return false;
    }

    public int hashCode() {
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode());
    }

    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
