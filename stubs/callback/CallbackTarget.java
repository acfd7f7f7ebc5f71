// Stand-in for an SDK type of unidentified origin (constructor argument of TaskWrapper's SDK-only kind 1); only used as a type by this project.
package callback;

public class CallbackTarget {
}
