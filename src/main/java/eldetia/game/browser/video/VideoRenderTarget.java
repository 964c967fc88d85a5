/*
 * Contract for a video render target that can be resized, polled for new frames, captured as a
 * Bitmap and disposed.
 */
package eldetia.game.browser.video;

import android.graphics.Bitmap;
import android.view.Surface;

public interface VideoRenderTarget {

	public void setWidth(int width);

	public void setHeight(int height);

	public boolean isFrameReady();

	public Bitmap captureFrame();

	public Surface getSurface();

	public void dispose();

	public void addListener(RenderTargetListener l);

}
