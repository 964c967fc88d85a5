/*
 * Runs on the UI thread to detach a VideoTexture's view from its layout and drop its bitmap, view
 * and surface.
 */
package eldetia.game.browser.video;

final class DisposeTask implements Runnable {
	private VideoTexture video;

	DisposeTask(VideoTexture video) {
		this.video = video;
	}

	@Override
	public final void run() {
		video.layout.removeView(video.textureView);
		video.textureView = null;

		video.bitmap = null;
		video.surface = null;
	}
}
