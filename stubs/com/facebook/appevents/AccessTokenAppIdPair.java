// Stand-in for the Facebook SDK AccessTokenAppIdPair; used only as a type (map key) here.
package com.facebook.appevents;

public class AccessTokenAppIdPair {
}
