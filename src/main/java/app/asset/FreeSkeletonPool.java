package app.asset;

/**
 * The resource of type "FreeSkeletonPool" in resources.xml. It is made from its name alone (no file); nothing
 * in the game reads it yet.
 */
public class FreeSkeletonPool {
}
