// Stand-in for the Facebook SDK AppEvent; used only as a type here.
package com.facebook.appevents;

public class AppEvent {
}
