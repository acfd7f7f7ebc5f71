// Stand-in for a renamed Unity Ads scar-adapter type (ad metadata); only the members this project calls.
package adapter;

public class AdMetadata {
    public String adString;
    public String adUnitId;
}
