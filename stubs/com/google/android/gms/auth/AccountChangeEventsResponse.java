// Stand-in for Google Play services auth AccountChangeEventsResponse; only the members this project calls.
package com.google.android.gms.auth;

import java.util.ArrayList;
import java.util.List;

public class AccountChangeEventsResponse {
    private final List events = new ArrayList();

    /**
     * Always empty in this stub.
     */
    public List getEvents() {
        return events;
    }
}
