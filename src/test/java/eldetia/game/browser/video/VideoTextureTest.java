/*
 * Exercises VideoTexture's life cycle against the TextureView it places in a layout: creation,
 * arrival of the surface, frame capture and the ready flag, loss of the surface, then dispose. The
 * system's part is played by calling the SurfaceTextureListener methods by hand with new
 * SurfaceTexture(0) objects, so the assertions rely on the order of those calls.
 */
package eldetia.game.browser.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTextureTest {

	@Test
	public void setupSurfaceCaptureAndDispose() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AbsoluteLayout layout = new AbsoluteLayout(activity);
		activity.setContentView(layout);
		VideoTexture video = new VideoTexture(activity, layout);
		// A one-element array, because the lambda may only capture an effectively final variable.
		int[] created = { 0 };
		video.addListener(() -> created[0]++);

		// The constructor is expected to add its TextureView as the layout's first child, with the
		// VideoTexture itself as listener and sized from its width and height fields.
		TextureView view = (TextureView) layout.getChildAt(0);
		assertSame(video, view.getSurfaceTextureListener());
		assertEquals(video.width, view.getLayoutParams().width);
		assertEquals(video.height, view.getLayoutParams().height);
		assertNull(video.getSurface());

		// Until the surface arrives no Surface exists; after it, one is created, a frame counts as
		// ready and each added listener is told once.
		view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
		assertNotNull(video.getSurface());
		assertTrue(video.isFrameReady());
		assertEquals(1, created[0]);

		video.setWidth(320);
		video.setHeight(240);
		// Capture after setting 320 by 240 gives a bitmap of that size and clears the ready flag;
		// the next texture update sets it again.
		Bitmap frame = video.captureFrame();
		assertEquals(320, frame.getWidth());
		assertEquals(240, frame.getHeight());
		assertFalse(video.isFrameReady());
		video.onSurfaceTextureUpdated(null);
		assertTrue(video.isFrameReady());

		Surface surface = video.getSurface();
		// Returning true lets the TextureView release the texture itself; the Surface built on it
		// must be invalid afterwards.
		assertTrue(view.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(0)));
		assertFalse(surface.isValid());

		// Dispose removes the view from the layout and drops the Surface.
		video.dispose();
		assertEquals(0, layout.getChildCount());
		assertNull(video.getSurface());
	}
}
