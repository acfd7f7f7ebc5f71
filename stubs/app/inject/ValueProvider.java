// Stand-in for a Firebase components internal (value provider, under a project-like package name); only the members this project calls.
package app.inject;

public interface ValueProvider {
    Object get();
}
