/*
 * Holds a library name paired with a version string. It provides value equality, a matching hash
 * and a readable string form, and VersionSetInfo joins sets of these entries into one text list.
 */
package app.versions;


public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Only version is null-checked here, but equals and hashCode also dereference libraryName.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
    }

    @Override
    public final int hashCode() {
        // Both fields are mixed with the multiplier 1000003, so any two instances that are equal
        // by equals get the same hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=").append(this.version).append("}").toString();
    }
}
