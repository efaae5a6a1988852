/*
 * Keeps the device awake from a GCM broadcast until GcmIntentService is done with it. onReceive
 * tags a copy of the incoming intent with a fresh id and stores a partial wake lock under that id
 * in a static map. Only then does it start the service. completeWakefulIntent later finds the lock
 * by the same id. Both sides synchronize on the map, so ids and entries change together.
 */
package ir.selnolin.twoMsms;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Receives GCM's messages: holds a wake lock and hands the intent to GcmIntentService, which
 * releases it through completeWakefulIntent when its work is done.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
    private static final String EXTRA_WAKE_LOCK_ID = "ir.selnolin.twoMsms.wakelockid";
    /**
     * Static so that completeWakefulIntent, called from the service, reaches the locks this
     * receiver stored.
     */
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<PowerManager.WakeLock>();
    /**
     * Ids start at 1, so an intent without the extra reads 0 and finds no lock.
     */
    private static int nextId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent).setComponent(new ComponentName(context, GcmIntentService.class));
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "twoMsms:gcm");
        // Not reference counted, so the single release in completeWakefulIntent frees it however
        // it was acquired.
        wakeLock.setReferenceCounted(false);
        synchronized (wakeLocks) {
            int id = nextId++;
            service.putExtra(EXTRA_WAKE_LOCK_ID, id);
            // The 60-second timeout lets the lock expire even if completeWakefulIntent is never
            // called for this intent.
            wakeLock.acquire(60 * 1000);
            wakeLocks.put(id, wakeLock);
        }
        context.startService(service);
    }

    static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        synchronized (wakeLocks) {
            PowerManager.WakeLock wakeLock = wakeLocks.get(id);
            // Returns false when no lock is stored for the id: the extra is missing, or the intent
            // was already completed.
            if (wakeLock == null) {
                return false;
            }
            wakeLock.release();
            // Removing the entry makes a second call with the same intent return false.
            wakeLocks.remove(id);
            return true;
        }
    }
}
