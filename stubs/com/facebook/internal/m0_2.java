// Stand-in for the Facebook SDK work queue (obfuscated class m0_2); only the members this project uses.
package com.facebook.internal;

public class m0_2 {

    public static class b_2 {
        public Runnable a;
    }

    /** Called when a node's task has finished; this stand-in queues nothing. */
    public void a(b_2 node) {
    }
}
