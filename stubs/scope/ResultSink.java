// Stand-in for a kotlinx.coroutines internal (a scoped coroutine that takes a block's result); only the members this project uses.
package scope;

import kotlin.coroutines.Continuation;

public abstract class ResultSink<T> implements Continuation<T> {

    public abstract Object tryResume(Object result);
}
