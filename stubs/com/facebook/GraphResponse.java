// Stand-in for the Facebook SDK GraphResponse; used only as a type here.
package com.facebook;

public class GraphResponse {
}
