/*
 * Stores and reads two user values in the app's default shared preferences: a seen timestamp and a
 * seen-notification boolean.
 */
package ir.selnolin.twoMsms.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SeenPrefs {
	
	static SharedPreferences getPrefs(Context context) {
		SharedPreferences prefs =
			PreferenceManager.getDefaultSharedPreferences(context);
		
		return prefs;
	}
	
	public static void setUserSeenTime(Context context, long time) {
		SharedPreferences prefs = getPrefs(context);
		
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putLong("PREF_USER_SEEN_TIME", time);
		// apply updates memory at once and writes to disk in the background, so a read right after
		// already sees the new value.
		editor.apply();
	}
	
	public static void setUserSeenNoti(Context context, Boolean value) {
		SharedPreferences prefs = getPrefs(context);
		
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putBoolean("PREF_USER_SEEN_NOTI", value);
		
		editor.apply();
	}
	
	public static long getUserSeenTime(Context context) {
		SharedPreferences prefs = getPrefs(context);
		
		// Returns 0 if no time was ever stored.
		long time = prefs.getLong("PREF_USER_SEEN_TIME", 0);
		
		return time;
	}
	
}
