// Stand-in for a Google Play services measurement internal (event listener, same package as its users); only used as a type by this project.
package analytics;

public interface FlagConsumer {
}
