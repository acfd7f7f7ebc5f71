// Stand-in for gdx-facebook GDXFacebookConfig; only the members this project uses.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookConfig {
    public String PREF_FILENAME;
    public String GRAPH_API_VERSION;
}
