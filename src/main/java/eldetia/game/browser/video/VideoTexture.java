/*
 * Renders video into a TextureView and lets the caller copy frames out as a Bitmap. The
 * constructor sizes a reusable ARGB bitmap to the screen and queues setup on the UI thread. When
 * the view's texture becomes available, a Surface is built on it and the registered listeners are
 * told. Texture updates raise a frame-ready flag, which captureFrame clears when it copies the
 * view into the bitmap. dispose queues DisposeTask on the UI thread.
 */
package eldetia.game.browser.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

public final class VideoTexture implements TextureView.SurfaceTextureListener,
	VideoRenderTarget {

	private ArrayList<RenderTargetListener> listeners;
	/**
	 * Set by the texture callbacks and cleared by captureFrame, so it stays true from an update
	 * until the next capture.
	 */
	private boolean frameReady;

	AbsoluteLayout layout = null;
	Context context;

	int width;
	int height;

	Bitmap bitmap;

	TextureView textureView;
	Surface surface;

	public VideoTexture(Context context, AbsoluteLayout layout) {
		listeners = new ArrayList<>();

		this.context = context;
		this.layout = layout;

		frameReady = false;

		// get screen size
		WindowManager windowManager = (WindowManager) this.context
			.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;

		// This bitmap is reused by every capture; setWidth and setHeight replace it.
		bitmap = Bitmap
			.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);

		((Activity) this.context).runOnUiThread(new SetupTask(this, this));
	}

	@Override
	public void dispose() {
		Log.i("LayaVideo", "[Debug][Video] dispose");
		((Activity) context).runOnUiThread(new DisposeTask(this));
	}

	@Override
	public void setWidth(int w) {
		// Reallocates only on a real change: with width 1080, setWidth(720) builds a 720×height
		// bitmap, and a second setWidth(720) does nothing.
		if (width != w) {
			bitmap = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_8888);
			width = w;
		}
	}

	@Override
	public void addListener(RenderTargetListener l) {
		listeners.add(l);
	}

	@Override
	public void setHeight(int h) {
		if (height != h) {
			bitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888);
			height = h;
		}
	}

	@Override
	public boolean isFrameReady() {
		return frameReady;
	}

	@Override
	public Bitmap captureFrame() {
		frameReady = false;
		// textureView must already be set, so call this only after setup and before dispose. The
		// returned bitmap is the shared one and the next capture overwrites it.
		textureView.getBitmap(bitmap);
		return bitmap;
	}

	@Override
	public Surface getSurface() {
		return surface;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		frameReady = true;
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Releases the Surface built on the texture; returning true lets the TextureView release
		// the SurfaceTexture.
		if (this.surface != null) {
			this.surface.release();
			this.surface = null;
		}
		return true;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture texture, int w, int h) {
		surface = new Surface(texture);
		// A frame counts as ready as soon as the texture exists, before any update arrives.
		frameReady = true;

		// Only listeners already added are notified, in the order they were added.
		for (int i = 0; i < listeners.size(); ++i) {
			RenderTargetListener l = listeners.get(i);
			l.onRenderTargetCreated();
		}
	}

}
