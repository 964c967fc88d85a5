package eldetia.game.browser.video;

import android.view.TextureView;
import android.widget.AbsoluteLayout;

/**
 * Runs on the UI thread to create the TextureView and add it to the layout at the video's size.
 */
final class SetupTask implements Runnable {
	private VideoTexture video;
	private TextureView.SurfaceTextureListener listener;

	SetupTask(VideoTexture video, TextureView.SurfaceTextureListener listener) {
		this.video = video;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// A TextureView must be built on the UI thread. This writes video.textureView, so readers
		// need this task to have run.
		video.textureView = new TextureView(video.context);
		video.textureView.setSurfaceTextureListener(listener);
		video.layout.addView(video.textureView,
			new AbsoluteLayout.LayoutParams(video.width, video.height, 0, 0));
	}
}
