/*
 * Loads images for ImageViews through a memory cache, a file cache and HTTP. displayImage records
 * which URL each view now wants and shows a memory hit at once. On a miss it shows a loading
 * animation and hands a BitmapLoadTask to a pool of five threads; that task loads and caches the
 * bitmap, then posts an ImageDisplayTask to the UI thread. Both tasks check isRequestStale against
 * the view-to-URL map, so a view that has since been given another URL is not updated with the old
 * image. The display mode and target size are shared fields that each displayImage call sets.
 */
package ir.selnolin.twoMsms.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import ir.selnolin.twoMsms.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	MemoryCache memoryCache = new MemoryCache();
	DiskCache diskCache;
	/**
	 * Weak keys let views be collected; the map is synchronized because worker threads read it.
	 */
	private Map viewUrls = Collections.synchronizedMap(new WeakHashMap());  
	ExecutorService executor;
	/**
	 * Smallest edge, in pixels, that both dimensions keep after subsampling; displayImage sets it
	 * on each call.
	 */
	private int imageSize = 320;
	
	Context context;
	Bitmap currentBitmap;
	AnimationDrawable loadingAnimation;
	
	int displayMode = 0;
	
	public ImageLoader(Context context) {
		diskCache = new DiskCache(context);
		
		this.context = context;
		executor = Executors.newFixedThreadPool(5);
	}
	
	
	private void submitLoad(String url, ImageView view) {
        ImageRequest r = new ImageRequest(this, url, view);

        executor.submit(new BitmapLoadTask(this, r));
    }
	
	public Bitmap decodeSampledBitmap(File file) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(file);
			// This first pass reads only the dimensions; a missing file throws here and the method
			// returns null, which loadBitmap treats as a disk miss.
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();
			
			int REQUIRED_SIZE = imageSize;
			
			int width_tmp = o.outWidth;
            int height_tmp = o.outHeight;
            
			int scale = 1;
			// Halves while both halved edges stay at least REQUIRED_SIZE: a 1500x1000 image at 320
			// becomes 750x500 with scale 2, then stops because 500/2 = 250 < 320.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
					break;
				
				width_tmp /= 2;
				height_tmp /= 2;
				
				scale *= 2;
				
			}
			
			//使用缩放后的OPtions解码
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(file);
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			} finally {
				stream2.close();
			}
			
			return bitmap;
		} catch (Throwable e) {
			e.printStackTrace();
			// Dropping the cached bitmaps frees memory for later loads.
			if (e instanceof OutOfMemoryError) {
				memoryCache.clear();
			}
			return null;
		}
	}
	
    public Bitmap loadBitmap(String url) { 
    	Bitmap bitmap = null;  
    	File f = diskCache.getCacheFile(url);
    	
    	bitmap = decodeSampledBitmap(f);
        
        if (bitmap != null) {
        	return bitmap;
        }
        
        //从网络获取
        try {
        	URL imageUrl = new URL(url);
        	HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
        	conn.setConnectTimeout(30000);
        	conn.setReadTimeout(30000);
        	conn.setInstanceFollowRedirects(true);
        	InputStream is = conn.getInputStream();
        	// Writes the download into the cache file and then decodes from that file, so the next
        	// load for this URL hits the disk cache.
        	OutputStream os = new FileOutputStream(f);
        	StreamUtils.copyStream(is, os);
        	os.close();
        	is.close();
        	conn.disconnect();
        	bitmap = decodeSampledBitmap(f);
		} catch (Throwable e) {
			e.printStackTrace();
			
			if (e instanceof OutOfMemoryError) {
				memoryCache.clear();
			}
			bitmap = null;
		}

		return bitmap;
    }   
        	
	public synchronized void displayImage(String url, ImageView imageView, int mode) {
		displayMode = mode;
		// Modes 1 and 4 decode to a smaller 125 px target.
		if (displayMode == 1 || displayMode == 4) {
			imageSize = 125;
		}else {
			imageSize = 320;
		}
		
		viewUrls.put(imageView, url);
		currentBitmap = memoryCache.get(url);
    	if (currentBitmap != null) {
    		Log.i("memoryCache", "bitmap");
			// On a memory hit the bitmap is shown at once, on the calling thread.
			new ImageDisplayTask(this, currentBitmap, new ImageRequest(this, url, imageView)).run();
    	} else {
    		Log.i("memoryCache_touch", "bitmap null");

    		submitLoad(url, imageView);
    		loadingAnimation = (AnimationDrawable) context.getResources().getDrawable(R.anim.animation_loding);
    		imageView.setScaleType(ScaleType.CENTER);
    		imageView.setImageDrawable(loadingAnimation);
    		
    		// Starts the loading animation on the UI thread.
    		imageView.post(new AnimationStarter(ImageLoader.this));
    	}
    }
	
	boolean isRequestStale(ImageRequest imageRequest) {
		// Null means the view was never registered or has been collected.
		String url = (String) viewUrls.get(imageRequest.view);
		
		return url == null || !url.equals(imageRequest.url);
	}
}
