// Stand-in for the same Google Play services measurement event-logger interface as events.Binder2 (imported here by StoryManager); adds nothing.
package binding;

public interface Binder2 extends events.Binder2 {
}
