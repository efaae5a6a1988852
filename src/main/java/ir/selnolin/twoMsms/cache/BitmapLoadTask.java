package ir.selnolin.twoMsms.cache;

import android.app.Activity;
import android.graphics.Bitmap;

class BitmapLoadTask implements Runnable {
	final ImageLoader loader;
	ImageRequest request;
	
	BitmapLoadTask(ImageLoader loader, ImageRequest r) {
		this.loader	= loader;
		this.request = r;
	}
	
	@Override
	public void run() {
		// Skips the download when the view was already rebound before this task ran.
		if(loader.isRequestStale(request)) {
			return ;
		}
		
		Bitmap bmp = loader.loadBitmap(request.url);
		
		if (bmp != null) {
			// Cached even if the request turns stale, so later requests for the same URL hit
			// memory.
			loader.memoryCache.put(request.url, bmp);
		}
		
		if(loader.isRequestStale(request)) {
			return ;
		}
		
		ImageDisplayTask displayer = new ImageDisplayTask(loader, bmp, request);
		// The view's context must be an Activity, otherwise the cast throws. A null bitmap
		// shows the no-image drawable.
		Activity a = (Activity) request.view.getContext();
		a.runOnUiThread(displayer);
		
	}
}
