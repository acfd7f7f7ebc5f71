/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package analytics;

public interface Marker
{
}
