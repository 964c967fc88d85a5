package eldetia.game.browser.video;

/**
 * Told when a render target's surface exists and video can be decoded into it.
 */
public interface RenderTargetListener {

	/**
	 * Takes no arguments, so a listener must already know which target it watches.
	 */
	public void onRenderTargetCreated();

}
