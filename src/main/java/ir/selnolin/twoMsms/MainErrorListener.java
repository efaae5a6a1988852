/*
 * Handles failed network requests started by MainActivity by logging the error message through
 * VolleyLog; nothing in the UI changes.
 */
package ir.selnolin.twoMsms;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class MainErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        VolleyLog.d(MainActivity.TAG + " Error: %s", error.getMessage());

    }
}
