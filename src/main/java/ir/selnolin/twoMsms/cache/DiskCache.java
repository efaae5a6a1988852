/*
 * Picks a folder for downloaded images, on external storage when it is mounted and in the app
 * cache folder otherwise, and maps each URL to a file in it.
 */
package ir.selnolin.twoMsms.cache;

import android.content.Context;

import java.io.File;

public class DiskCache {
	private File cacheDir;
	
	public DiskCache(Context context) {
		//如果有SD卡则在SD卡中建一个ImageLoader的目录存放缓存的图片
		//没有SD卡就放在系统的缓存目录中
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "ImageLoader");
		}else {
			cacheDir = context.getCacheDir();
		}
		
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		
	}

	public File getCacheFile(String url) {
		// The same URL always yields the same name, which may be negative, such as "-12345"; URLs
		// with equal hash codes share one file.
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		return f;
	}
	
}
