// Stand-in for androidx.startup Initializer (recovered into this package); only the members this project uses.
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {

    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
