// Stand-in for the Facebook SDK app-event queue (obfuscated class f_2); only the members this project uses.
package com.facebook.appevents;

public class f_2 {
    public static final f_2 a = new f_2();
}
