/*
 * Opens a URL, preferring the Play Store app when a host has been registered in store, and
 * otherwise falling back to Gdx.net.openURI.
 */
package app.game;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;

import platform.AndroidStoreHost;

public class StoreLauncher {
	
	public static StoreHost store;
	
	/**
	 * 跳到应用商店
	 */
	public static void openUrl(String s) {
		// store must hold an AndroidStoreHost, since it is cast. Any exception from startActivity,
		// such as when no Play Store app can handle the intent, sends the URL to the default
		// handler instead.
		StoreHost host = store;
		if(host!=null){
			AndroidStoreHost androidHost = (AndroidStoreHost) host;
			try {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(s));
				intent.setPackage("com.android.vending");
				androidHost.activity.startActivity(intent);
			} catch (Exception e) {
				Gdx.net.openURI(s);
			}
		}else{
			Gdx.net.openURI(s);
		}
	}
	
	public interface StoreHost{
	}
}
