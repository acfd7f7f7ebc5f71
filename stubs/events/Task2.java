// Stand-in for a Google Play services measurement internal (queued event-logging task, under an invented package); only the members this project uses.
package events;

import android.os.Bundle;

public class Task2 implements Runnable {
    public Task2(Binder2 owner, String appId, Bundle params) {
    }

    @Override
    public void run() {
    }
}
