// Stand-in for an unidentified SDK's default service implementation; only the members this project uses.
package providers;

import services.Processor;

public class DefaultProcessor implements Processor {
}
