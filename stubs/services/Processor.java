// Stand-in for an unidentified SDK service interface loaded through ServiceProviders; used only as a type.
package services;

public interface Processor {
}
