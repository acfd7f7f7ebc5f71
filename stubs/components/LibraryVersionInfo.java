// Stand-in for a Firebase platform-info internal (library version, same package as its users); only the members this project uses.
package components;

public abstract class LibraryVersionInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
