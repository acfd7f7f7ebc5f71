// Stand-in for gdx-facebook GDXFacebookAccessToken; only the members this project calls.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookAccessToken {
    private final String token;
    private final long expiresAt;

    public GDXFacebookAccessToken(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
