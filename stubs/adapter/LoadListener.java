// Stand-in for a renamed Unity Ads scar-adapter type (load listener); only the members this project calls.
package adapter;

public interface LoadListener {
    void onAdLoaded();
}
