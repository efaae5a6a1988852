/*
 * Answers connected or not from the active network. A network that is still connecting counts as
 * not connected.
 */
package ir.selnolin.twoMsms.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells from ConnectivityManager whether the device has a connected network.
 */
public class ApiChecker {
	private final Context context;

	public ApiChecker(Context context) {
		this.context = context;
	}

	public boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, and the null check
		// turns that into false.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
