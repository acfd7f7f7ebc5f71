// Stand-in for a Google Play services tasks internal (success/failure/cancel listener, under an invented package); only the members this project overrides.
package task;

public interface CompletionListener {
    void onSuccess(Object result);

    void onFailure(Exception exception);

    void onCanceled();
}
