// Stand-in for an outside SDK's internal completion signal (merged into app/ui2/SeaUnlockedViews, kind 14); only the members this project uses.
package sync;

public class Completion {
    public void complete() {
    }
}
