// Stand-in for an unidentified SDK's cache settings type (the parameter of one SDK branch of app.action.MultiTypeHolder); only the type is used.
package cache;

public class CacheConfig {
}
