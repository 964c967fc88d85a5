package eldetia.game.PlatformInterface;

/**
 * Holds the market's platform interface, and its name, for the engine and the SDK listeners.
 */
public class LayaPlatformGlue {
	private static LayaPlatformGlue instance = new LayaPlatformGlue();

	private LayaPlatformInterface platform;
	private String marketName;

	public static LayaPlatformGlue GetInstance() {
		return instance;
	}

	/**
	 * Both values stay null until Init, and a later Init replaces them.
	 */
	public void Init(LayaPlatformInterface platform, String marketName) {
		this.platform = platform;
		this.marketName = marketName;
	}

	public LayaPlatformInterface getPlatform() {
		return platform;
	}

	public String getMarketName() {
		return marketName;
	}
}
