// Stand-in for gdx-facebook Result; the base of the results this project reads.
package de.tomgrill.gdxfacebook.core;

public class Result {
}
