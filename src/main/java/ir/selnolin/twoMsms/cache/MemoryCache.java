/*
 * Keeps decoded bitmaps per URL behind soft references, so the garbage collector may reclaim them
 * when memory runs short.
 */
package ir.selnolin.twoMsms.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
	private Map cache = Collections.synchronizedMap(new HashMap());
	
	public Bitmap get(String id) {
		if(!cache.containsKey(id)) {
			return null;
		}
		
		SoftReference ref = (SoftReference) cache.get(id);
		
		// Gives null if the bitmap was reclaimed, and callers treat that as a miss.
		return (Bitmap) ref.get();
	}
	
	public void clear() {
		cache.clear();
	}

	public void put(String url, Bitmap bmp) {
		cache.put(url, new SoftReference(bmp));
	}
}
