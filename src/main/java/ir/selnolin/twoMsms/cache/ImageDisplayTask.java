/*
 * Puts a loaded bitmap on the request's view, or the no-image drawable when loading gave null, and
 * does nothing if the view has since been given another URL. The display mode is read from the
 * loader when this runs, so a later displayImage call decides the scale type used.
 */
package ir.selnolin.twoMsms.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView.ScaleType;

import ir.selnolin.twoMsms.R;

class ImageDisplayTask implements Runnable {
	final ImageLoader loader;
	
	Bitmap bitmap;
	ImageRequest request;
	
	public ImageDisplayTask(ImageLoader loader, Bitmap b, ImageRequest r) {
		this.loader	= loader;
		this.bitmap	= b;
		this.request = r;
	}
	
	@Override
	public void run() {
		if(loader.isRequestStale(request)) {
			return ;
		}
		
		if (bitmap != null) {
			// Clears any background so only the bitmap shows.
			request.view.setBackgroundResource(0);
			request.view.setImageBitmap(bitmap);
			if (loader.displayMode == 1 || loader.displayMode == 2) {
				request.view.setScaleType(ScaleType.FIT_XY);
			} else if (loader.displayMode == 4) {
				request.view.setScaleType(ScaleType.FIT_CENTER);
			} else if (loader.displayMode == 5) {
				request.view.setScaleType(ScaleType.CENTER_CROP);
			} else {
				request.view.setScaleType(ScaleType.FIT_START);
			}
			
			
		} else {
			Drawable dr = loader.context.getResources().getDrawable(R.drawable.no_image);
			request.view.setImageDrawable(dr);
		}
	}
}
