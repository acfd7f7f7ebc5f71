// Stand-in for a UMP consent SDK internal singleton (under a project-like package name); only the members this project reads.
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzar;

public final class ConfigHolder implements zzar {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
}
