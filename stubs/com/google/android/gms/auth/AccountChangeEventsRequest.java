// Stand-in for Google Play services auth AccountChangeEventsRequest; only used as a type by this project.
package com.google.android.gms.auth;

public class AccountChangeEventsRequest {
}
