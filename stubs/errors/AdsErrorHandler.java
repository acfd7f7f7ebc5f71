// Stand-in for a renamed Unity Ads scar-adapter type (ads error handler); only the members this project calls.
package errors;

public interface AdsErrorHandler {
    void handleError(AdErrors error);
}
