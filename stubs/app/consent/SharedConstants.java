// Stand-in for a UMP consent SDK internal singleton (under a project-like package name); only the members this project reads.
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzap;

public final class SharedConstants implements zzap {
    public static final SharedConstants INSTANCE = new SharedConstants();
}
