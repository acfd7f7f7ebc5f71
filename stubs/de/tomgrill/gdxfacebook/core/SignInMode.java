// Stand-in for gdx-facebook SignInMode; only the constant this project uses.
package de.tomgrill.gdxfacebook.core;

public enum SignInMode {
    READ
}
