/*
 * A lazily created singleton forwards every request to StoreService; ApiCallback turns the
 * listener's success call into onResponse, which subclasses override to read the reply.
 */
package logging;

import android.app.Activity;

import app.store.StoreService;

import java.util.Map;

/**
 * The ad layer's server calls. They go through StoreService.fetchData, which sends the form and
 * unwraps the {code, data, message} envelope; onResponse gets the data of a code-1 reply.
 */
public class ApiClient {

    private static ApiClient instance;

    /**
     * The instance is created on first call and reused afterwards.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Subclasses override onResponse; onSuccess is final in effect only by convention, so
     * overriding it bypasses onResponse.
     */
    public abstract static class ApiCallback extends StoreService.ResultListener {

        @Override
        public void onSuccess(String result, String apiName) {
            // apiName is passed on as msgType, so onResponse's second argument names the call that
            // answered.
            onResponse(result, apiName);
        }

        /**
         * Does nothing by default, so a subclass that does not override it ignores the reply.
         */
        public void onResponse(String msg, String msgType) {
        }
    }

    /**
     * Caching follows the request's is_cache_enable parameter, as StoreService reads it.
     */
    public void request(Activity activity, int method, String baseUrl, String path, Map<String, String> params, ApiCallback callback) {
        // Every argument is forwarded unchanged, the 1 included.
        StoreService.getInstance().fetchData(activity, method, baseUrl, path, params, 1, callback);
    }
}
