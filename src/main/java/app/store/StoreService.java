/*
 * Sends Volley string requests through one shared queue and turns each reply into a ResultListener
 * callback. A reply whose JSON code is 1 passes its data string to onSuccess; any other code calls
 * onError and may post an ErrorDialogTask. canShowDialog and dialogActivity keep this to one
 * non-cancelable dialog at a time, and its OK button clears the flag and restarts LoadingActivity.
 */
package app.store;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.resources.StyleIds;
import app.resources.AppConfig;

import app.helper.Prefs;
import app.helper.UiUtils;

import logging.LogUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.ui.activity.LoadingActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreService {
    private static StoreService instance;
    /**
     * Built on the first fetchData call from the application context and reused for every later
     * request.
     */
    private RequestQueue requestQueue;
    /**
     * Stays false from the first failed response until the user taps OK in the error dialog or
     * the dialog's screen is gone, so repeated failures show one dialog at a time.
     */
    boolean canShowDialog = true;
    /** The activity that hosts the error dialog that is currently shown, if any. */
    private Activity dialogActivity;

    public static StoreService getInstance() {
        if (instance == null) {
            instance = new StoreService();
        }
        return instance;
    }

    /**
     * Both callbacks do nothing by default, so callers override only what they need; apiName
     * receives the request's resultTag.
     */
    public abstract static class ResultListener {

        public void onSuccess(String result, String apiName) {
        }

        public void onError(String error, String apiName) {
        }
    }

    /**
     * Clears canShowDialog before closing the dialog so the next failed reply can show a new one;
     * CLEAR_TOP brings an existing LoadingActivity forward by finishing the activities above it.
     */
    private void openLoadingScreen(Dialog dialog, Context context, View view) {
        canShowDialog = true;
        dialog.dismiss();
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void showLoadingDialog(Context context) {
        Dialog stickerDialog = new Dialog(context, StyleIds.dialogTheme);
        stickerDialog.setContentView(ViewIds.dialogLayout);
        // Back presses can't dismiss it, so the flag is reset only through the OK button.
        stickerDialog.setCancelable(false);

        if (stickerDialog.getWindow() != null) {
            stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            stickerDialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
            stickerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        TextView ok = stickerDialog.findViewById( ResourceIds.okButton);
        UiUtils.attachTouchAnimation(context, ok);
        ok.setOnClickListener(view -> {
            openLoadingScreen(stickerDialog, context, view);
        });

        stickerDialog.show();
    }

    public void fetchData(final Activity activity, int volleyToken, String baseUrl, final String resultTag, final Map<String, String> mapPass,
                          int is_caching_enabled, final ResultListener resultListener) {
        // The URL is baseUrl and resultTag joined with no separator, so baseUrl must end with one.
        Request<String> stringRequest = new StringRequest(volleyToken, baseUrl + resultTag, response -> {
            if (response != null) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Expects an object with int code and string data; a missing key or non-JSON
                    // text throws JSONException, which is only printed, so the listener gets no
                    // callback.
                    int status = obj.getInt("code");
                    String object = obj.getString("data");
                    if (status == 1) {
                        resultListener.onSuccess(object, resultTag);
                    } else {
                        resultListener.onError("", resultTag);
                        // A previous dialog whose activity is finishing or destroyed no longer
                        // blocks a new one, even while canShowDialog is still false.
                        if (canShowDialog || (dialogActivity != null
                                && (dialogActivity.isFinishing() || dialogActivity.isDestroyed()))) {
                            canShowDialog = false;
                            if (!activity.isFinishing()) {
                                dialogActivity = activity;
                                activity.runOnUiThread(new ErrorDialogTask(this, activity));
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, (VolleyError error) -> {
            // Network and HTTP failures reach onError with Volley's message and never show the
            // dialog.
            LogUtil.log("VolleyStoreService", "onErrorResponse:  == >> " + error.getLocalizedMessage());
            resultListener.onError(error.getMessage(), resultTag);
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Method 1 is Volley's POST, the only method that sends mapPass as form fields;
                // null means no body params.
                if (volleyToken == 1) {
                    if (mapPass != null) {
                        return mapPass;
                    }
                }
                return null;
            }

            // Sends the stored API key as a header when one is saved
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String apiKey = Prefs.getString(AppConfig.apiKeyName, "");
                Map<String, String> params = new HashMap<>();
                params.put("Api-key", apiKey);
                if (apiKey == null || apiKey.equals("")) {
                    params = super.getHeaders();
                }
                return params;
            }
        };

        boolean caching_enabled = false;

        // Caching stays on unless the params set is_cache_enable to "0"
        if (is_caching_enabled == 1) {
            // For example, is_cache_enable "1" or absent turns caching on and "0" turns it off;
            // mapPass must be non-null here. Any other is_caching_enabled value leaves caching
            // off.
            String cachingEnabled = mapPass.get("is_cache_enable");
            if (!mapPass.containsKey("is_cache_enable") || cachingEnabled == null || (!cachingEnabled.equalsIgnoreCase("0"))) {
                caching_enabled = true;
            }
        }

        stringRequest.setShouldCache(caching_enabled);
        // A 5000 ms timeout, two retries and a multiplier of 1.0 give up to three attempts, each
        // waiting 5000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }
}
