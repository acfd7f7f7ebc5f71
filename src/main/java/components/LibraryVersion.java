/*
 * Holds one library's name and version as an immutable pair, rejecting null for either, and
 * exposes both through LibraryVersionInfo so instances compare and hash by value.
 */
package components;

import java.util.Objects;

public final class LibraryVersion extends LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        Objects.requireNonNull(str, "Null libraryName");
        this.libraryName = str;
        Objects.requireNonNull(str2, "Null version");
        this.version = str2;
    }

    @Override // components.LibraryVersionInfo
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override // components.LibraryVersionInfo
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Accepts any LibraryVersionInfo, not only this class, and compares both fields through
        // the getters, so another implementation with the same name and version is equal.
        if (!(obj instanceof LibraryVersionInfo)) {
            return false;
        }
        LibraryVersionInfo libraryVersionInfo = (LibraryVersionInfo) obj;
        return this.libraryName.equals(libraryVersionInfo.getLibraryName()) && this.version.equals(libraryVersionInfo.getVersion());
    }

    @Override
    public int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, so two LibraryVersion objects
        // with equal name and version always get equal hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.c_2.a("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return androidx.activity.b_2.a(builder, this.version, "}");
    }
}
