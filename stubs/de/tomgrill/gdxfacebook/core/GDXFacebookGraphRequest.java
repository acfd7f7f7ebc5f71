// Stand-in for gdx-facebook GDXFacebookGraphRequest; only the members this project calls.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookGraphRequest {
    String node;
    boolean useCurrentAccessToken;

    public GDXFacebookGraphRequest setNode(String node) {
        this.node = node;
        return this;
    }

    public GDXFacebookGraphRequest useCurrentAccessToken() {
        this.useCurrentAccessToken = true;
        return this;
    }

    /** The stand-in always answers with the account's id and name, so the requested fields are not kept. */
    public GDXFacebookGraphRequest putField(String key, String value) {
        return this;
    }
}
