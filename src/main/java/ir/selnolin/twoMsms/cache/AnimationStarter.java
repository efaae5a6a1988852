/*
 * Starts the loader's current loading animation when run, via a posted view.
 */
package ir.selnolin.twoMsms.cache;

class AnimationStarter implements Runnable {
	final ImageLoader loader;
	AnimationStarter(ImageLoader loader){this.loader = loader;}
	
	@Override
	public void run() {
		this.loader.loadingAnimation.start();
	}
}
