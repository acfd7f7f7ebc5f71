// Stand-in for gdx-facebook GDXFacebookSystem; only the members this project calls.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookSystem {

    public static GDXFacebook install(GDXFacebookConfig config) {
        // Ignores config here, unlike gdx-facebook, which sets itself up from it.
        return new GDXFacebook();
    }
}
