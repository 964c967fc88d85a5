/* Stand-in for the runtime that hosts the game (forum, messages, share, friends, desktop icon):
 * each request is answered at once with status "0" and a message made from its input. */
package eldetia.game.Market;

import android.webkit.ValueCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuntimeProxy {

	public void OpenBBS(JSONObject param, ValueCallback<JSONObject> callback) {
		answer("OpenBBS", param, null, callback);
	}

	public void SendMessageToPlatform(JSONObject param, ValueCallback<JSONObject> callback) {
		answer("SendMessageToPlatform", param, null, callback);
	}

	public void Share(JSONObject param, ValueCallback<JSONObject> callback) {
		answer("Share", param, null, callback);
	}

	public void GetFriendsList(JSONObject param, ValueCallback<JSONObject> callback) {
		answer("GetFriendsList", param, new JSONArray(), callback);
	}

	public void PushIcon(JSONObject param, ValueCallback<JSONObject> callback) {
		answer("PushIcon", param, null, callback);
	}

	private void answer(String request, JSONObject param, JSONArray friends, ValueCallback<JSONObject> callback) {
		JSONObject value = new JSONObject();
		try {
			value.put("status", "0");
			value.put("msg", request + " done: " + param);
			if (friends != null) {
				value.put("friends", friends);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		callback.onReceiveValue(value);
	}
}
