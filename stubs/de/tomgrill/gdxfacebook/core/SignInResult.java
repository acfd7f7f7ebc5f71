// Stand-in for gdx-facebook SignInResult; only the members this project calls.
package de.tomgrill.gdxfacebook.core;

public class SignInResult extends Result {
    private final GDXFacebookAccessToken accessToken;

    public SignInResult(GDXFacebookAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public GDXFacebookAccessToken getAccessToken() {
        return accessToken;
    }
}
