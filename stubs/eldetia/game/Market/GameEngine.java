/* Stand-in for the game engine that hosts the game's scripts: it prints what is delivered to the
 * scripts and keeps it in order, and hands out the runtime proxy stand-in. */
package eldetia.game.Market;

import java.util.ArrayList;
import java.util.List;

public class GameEngine {
	private static final GameEngine instance = new GameEngine();

	/** What the scripts received, in order, each as "name argument". */
	public final List<String> delivered = new ArrayList<>();
	private final RuntimeProxy runtimeProxy = new RuntimeProxy();

	public static GameEngine getInstance() {
		return instance;
	}

	public RuntimeProxy getRuntimeProxy() {
		return runtimeProxy;
	}

	public void callScripts(String name, String argument) {
		String delivery = name + " " + argument;
		System.out.println("scripts <- " + delivery);
		delivered.add(delivery);
	}
}
