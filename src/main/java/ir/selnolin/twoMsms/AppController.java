/*
 * Holds a static reference to the running Application, assigned in onCreate. It also lazily
 * creates a single Volley RequestQueue from the application context. addToRequestQueue tags each
 * request with TAG before putting it on that shared queue.
 */
package ir.selnolin.twoMsms;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private RequestQueue requestQueue;

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        // Returns null if called before onCreate has assigned mInstance.
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use only; later calls return the same queue.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this.getApplicationContext());

        return requestQueue;
    }

    public void addToRequestQueue(Request req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

}
