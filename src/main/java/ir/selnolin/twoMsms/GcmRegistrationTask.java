/*
 * Registers the device for push messages off the UI thread and reports the id to a server.
 * doInBackground gets an id from GoogleCloudMessaging. registerWithRetry then posts that id as a
 * form, with up to five attempts and growing pauses between them. Only after a successful post
 * does it store the id and appVersion in shared preferences. The regid field carries the id from
 * registerInBackground to the store step, and onPostExecute only logs the resulting message.
 */
package ir.selnolin.twoMsms;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class GcmRegistrationTask extends AsyncTask<Void, Void, String> {
    private final static String TAG = "GCMRelated";
    private static final int MAX_ATTEMPTS = 5;
    private static final int BACKOFF_MILLI_SECONDS = 2000;
    /**
     * Shared by all instances; it supplies the random part of the first backoff.
     */
    private static final Random random = new Random();
    //projectId
    String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Set by registerInBackground and read by storeRegistrationId after a successful post; it is
     * null until then.
     */
    String regid = null;
    Context context;
    GoogleCloudMessaging gcm;
    /**
     * Written next to the id under its own preference key.
     */
    private int appVersion;

    public GcmRegistrationTask(Context context,
                               GoogleCloudMessaging gcm,
                               int appVersion) {
        this.context = context;
        this.gcm = gcm;
        this.appVersion = appVersion;
    }

    private void storeRegistrationId(Context context, String regId) {
        // Uses the preferences file named after MainActivity's simple name, so anything that reads
        // the id must open the same file and keys. commit writes synchronously, which runs on the
        // background thread here.
        final SharedPreferences prefs = context.getSharedPreferences(
                MainActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);

        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("2msms.ir_registration_id", regId);
        editor.putInt("2msms.ir_appVersion", appVersion);
        editor.commit();
    }

    /**
     * Posts the given form parameters to the server
     */
    private static void postForm(String url,
                                 Map<String, String> params) throws IOException {

        URL address;

        try {
            address = new URL(url);
        } catch (MalformedURLException e) {
            // A bad url becomes an unchecked exception. The IOException handler in
            // registerWithRetry therefore does not retry it, and it propagates out of
            // doInBackground.
            throw new IllegalArgumentException("invalid url: " + url);
        }

        // Joins entries as key=value separated by '&', with no separator after the last one; keys
        // and values are appended as given. With only regId in the map, the body is "regId="
        // followed by the id.
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            sb.append(param.getKey())
                    .append('=')
                    .append(param.getValue());
            if (iterator.hasNext()) {
                sb.append('&');
            }
        }

        String body = sb.toString();

        Log.v(TAG, "Posting '" + body + "' to " + address);
        // getBytes uses the platform default charset. The length of these bytes is the exact count
        // passed to setFixedLengthStreamingMode, so the whole array must be written.
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        try {
            Log.e("URL", "> " + address);
            conn = (HttpURLConnection) address.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // post the request
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            // handle the response
            int status = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, counts as a failure and
            // reaches the retry loop as an IOException.
            if (status != 200) {
                throw new IOException("Post failed with error code " + status);
            }
        } finally {
            // Runs on success and on failure, so each attempt releases its connection.
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    private void registerWithRetry(String regId) {


        Map<String, String> params = new HashMap<String, String>();
        params.put("regId", regId);

        // The first pause is 2000 ms plus 0 to 999 ms, and it doubles after each failure. E.g.
        // 2500 gives waits of 2500, 5000, 10000 and 20000 ms. There are at most four waits,
        // because the fifth failure breaks out before sleeping.
        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
        for (int i = 1; i <= MAX_ATTEMPTS; i++) {
            Log.d(TAG, "Attempt #" + i + " to register");
            try {
                postForm("http://app.example/gcm/register.php", params);

                // Stores only after the post returned 200; if all five attempts fail, nothing is
                // saved.
                storeRegistrationId(context, regid);

                return;
            } catch (IOException e) {
                Log.e(TAG, "Failed to register on attempt " + i + ":" + e);

                if (i == MAX_ATTEMPTS) {
                    break;
                }

                try {
                    Log.d(TAG, "Sleeping for " + backoff + " ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    // An interruption restores the thread's interrupt flag and ends the retries
                    // without storing the id.
                    Log.d(TAG, "Thread interrupted: abort remaining retries!");
                    Thread.currentThread().interrupt();
                    return;
                }
                backoff *= 2;
            }
        }
        return;
    }

    /**
     * Creates the GoogleCloudMessaging instance lazily when none was passed in. Only an
     * IOException from register turns msg into an error. Failures inside registerWithRetry are
     * logged there, and the success message is still returned.
     */
    protected String registerInBackground(Void... params) {
        String msg = "";
        try {
            if (gcm == null) {
                gcm = GoogleCloudMessaging.getInstance(context);
            }
            regid = gcm.register(SENDER_ID);
            msg = "Device registered, registration ID=" + regid;


            registerWithRetry(regid);
            return msg;
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
        }
        return msg;
    }

    /**
     * Runs on the UI thread with the message from registerInBackground and only logs it.
     */
    protected void onRegistrationResult(String msg) {
        //onPostExecute() passes a String result

        super.onPostExecute(msg);
        Log.v(TAG, msg);
    }

    @Override
    protected String doInBackground(Void... params) {
        return registerInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onRegistrationResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
