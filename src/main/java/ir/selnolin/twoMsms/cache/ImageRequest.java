/*
 * Holds the URL and target view of one image load, checked by the loader for staleness.
 */
package ir.selnolin.twoMsms.cache;

import android.widget.ImageView;

class ImageRequest {
	final ImageLoader loader;
	
	public String url;
	public ImageView view;
	
	public ImageRequest(ImageLoader loader, String url, ImageView view) {
		this.loader	= loader;
		this.url	= url;
		this.view	= view;
	}
}
