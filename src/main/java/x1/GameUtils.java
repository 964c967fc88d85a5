package x1;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

/**
 * App-wide actions of the game.
 */
public class GameUtils {

    /**
     * Restarts the app: its launch activity starts in a new, cleared task and this process ends.
     */
    public static void rebootApp() {
        Activity activity = FusionSdkUtils.activity;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        // Ending the process after finishing drops static state such as FusionSdkUtils.activity,
        // so the relaunched task starts fresh.
        Process.killProcess(Process.myPid());
    }
}
