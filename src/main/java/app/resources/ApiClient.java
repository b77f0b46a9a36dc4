/*
 * Sends Volley string requests through one lazily created queue and reads each reply as a JSON
 * envelope with "code", "data" and "message". Code 1 passes "data" to onSuccess. Code 2 opens a
 * dialog that cannot be cancelled, whose OK button restarts LoadingActivity. Any other code, a
 * parse failure or a network error calls onError with an empty string. The showRetryDialog flag
 * and retryDialogContext together keep a second dialog from opening while one is up, unless the
 * screen that hosted the last one is finishing or destroyed.
 */
package app.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.Prefs;
import app.helper.UiUtils;

import baby.photo.frame.baby.photo.editor.ui.activity.LoadingActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * True while no retry dialog is up. A code-2 reply clears it before showing the dialog, and a
     * tap on OK sets it back.
     */
    boolean showRetryDialog = true;

    /** The context that hosts the retry dialog that is currently shown, if any. */
    private Context retryDialogContext;

    /**
     * Gives false for null and for any context that is not an Activity, so in those cases only the
     * flag decides. On the first code-2 reply retryDialogContext is still null.
     */
    private static boolean isContextGone(Context c) {
        return c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed());
    }


    void showRetryDialog(Context context) {
        retryDialogContext = context;
        Dialog retryDialog = new Dialog(context, StyleIds.DialogDoubleAction);
        retryDialog.setContentView(ViewIds.double_action_dialog_layout);

        // Uses 80% of the screen width, truncated: for example, 1080 px gives 864 px.
        int width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.80);


        retryDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        retryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Without a button tap the dialog cannot close. Closing it any other way would leave
        // showRetryDialog false, and later code-2 responses would then show nothing while its
        // hosting screen is still alive.
        retryDialog.setCancelable(false);
        if(retryDialog.getWindow()!=null)
        retryDialog.getWindow().getAttributes().windowAnimations = StyleIds.DialogIntroAnimation;



        TextView actionYes, title,description;




        actionYes = retryDialog.findViewById(WidgetIds.action_ok);
        title = retryDialog.findViewById(WidgetIds.dialog_header_tv);
        description = retryDialog.findViewById(WidgetIds.dialog_description_tv);
        // Only the title carries the message, so the description line is blanked.
        description.setText("");
        title.setText(context.getResources().getString(StringIds.no_internet_connection_please_try_again));

        actionYes.setText(context.getResources().getString(StringIds.ok));


        UiUtils.attachTouchAnimation(context, actionYes);


        // The flag is reset before dismissing so that a later code-2 reply can show the dialog
        // again.
        actionYes.setOnClickListener(v -> {
            showRetryDialog = true;
            retryDialog.dismiss();

            Intent intent=new Intent(context, LoadingActivity.class);
            // Set flags to clear previous activities
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK lets startActivity work when the context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        });

        retryDialog.show();
    }


    private static ApiClient instance;
    private RequestQueue requestQueue;

    /**
     * Creates the instance on first call. Every later call returns that same object, so all
     * callers share its queue and its dialog flag.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }


    /**
     * The request URL is dom_url followed directly by query, for example "base/" + "list" gives
     * "base/list". query is also handed back to the callback so the caller can tell which request
     * answered.
     */
    public void requestJson(final Context context, final int method, final String dom_url, final String query, final Map<String, String> params, final ResponseCallback callback) {
        StringRequest jsonObjectRequest = new StringRequest(method, dom_url + query, new Response.Listener<String>() {
            @Override
            public void onResponse(String strResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(strResponse);
                    // getInt and getString throw JSONException when a key is missing. A reply with
                    // code 1 but no "message" therefore goes to onError.
                    int statuscode = jsonObject.getInt("code");
                    String data = jsonObject.getString("data");
                    String message = jsonObject.getString("message");
                    if (statuscode == 1) {
                        callback.onSuccess(data, query);
                    } else if (statuscode == 2) {
                        // Trace: the first code-2 reply finds the flag true and shows the dialog.
                        // A second one while the dialog is up finds the flag false and a live
                        // Activity, and does nothing. After that Activity finishes, the next
                        // code-2 reply shows a new dialog on the new context.
                        if (showRetryDialog || isContextGone(retryDialogContext)) {
                            showRetryDialog = false;
                            showRetryDialog(context);
                        }

                    } else {
                        callback.onError("", query);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("", query);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError("", query);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The Api-key header is sent only when the stored key is non-empty. Otherwise the
                // base request's headers are used.
                Map<String, String> params = new HashMap<String, String>();
                String apikey = Prefs.getString(AppConfig.apiKeyName, "");
                params.put("Api-key", apikey);

                if (!apikey.equals("")) {
                    return params;
                } else {
                    return super.getHeaders();
                }

            }

            // POST body parameters
            @Override
            protected Map<String, String> getParams() {
                // Returns null for any method other than POST, or when params is null, so no body
                // parameters are sent.
                if (method == Method.POST) {
                    if (params != null) {
                        return params;
                    }
                }

                return null;
            }

        };


        // The cache flag is set only when params is non-null. Any value other than "0" (for
        // example "false") leaves caching on. The "is_cache_enable" entry stays in the map, so a
        // POST also sends it as a body parameter.
        boolean isCacheEnable = true;

        if (params != null) {

            String isCacheEnableValue = params.get("is_cache_enable");
            if (params.containsKey("is_cache_enable") && isCacheEnableValue != null) {
                if (isCacheEnableValue.equalsIgnoreCase("0")) {
                    isCacheEnable = false;
                }

            }

            jsonObjectRequest.setShouldCache(isCacheEnable);
        }

        // 5000 ms timeout, 2 retries and a backoff multiplier of 1.0. The timeout stays at 5000
        // ms, for at most 3 attempts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 2, 1.0f));

        // The queue is built once, from whichever context the first request passes.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * In this class, onError always receives an empty string as its response.
     */
    public static abstract class ResponseCallback {
        public abstract void onSuccess(String response, String query);

        public abstract void onError(String response, String query);
    }

}
