// Stand-in for the Facebook SDK GraphRequest; only the members this project uses.
package com.facebook;

public class GraphRequest {

    public interface b_2 {
        void a(GraphResponse response);
    }
}
