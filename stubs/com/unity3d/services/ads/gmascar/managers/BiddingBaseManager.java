// Stand-in for Unity Ads SCAR BiddingBaseManager (obfuscated static helper); only the members this project calls.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager, String signal) {
    }
}
