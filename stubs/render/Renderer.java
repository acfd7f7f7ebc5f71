// Stand-in for a Google Play services ads crypto internal (engine lookup by name, under an invented package); only the members this project overrides.
package render;

import java.security.GeneralSecurityException;

public interface Renderer {
    Object zza(String name) throws GeneralSecurityException;
}
