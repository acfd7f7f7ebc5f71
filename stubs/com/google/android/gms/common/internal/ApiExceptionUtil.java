// Stand-in for Google Play services common ApiExceptionUtil; only the members this project calls.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Status;

public final class ApiExceptionUtil {
    private ApiExceptionUtil() {
    }

    /**
     * Gives a plain Exception; the SDK gives an ApiException.
     */
    public static Exception fromStatus(Status status) {
        return new Exception(String.valueOf(status));
    }
}
