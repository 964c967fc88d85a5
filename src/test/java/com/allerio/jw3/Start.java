package com.allerio.jw3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.oblelio.fusionsdk.adapter.SplashActivity;

import eldetia.game.PlatformInterface.LayaPlatformGlue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command (not a test): runs the app under Robolectric as a user would. It
 * launches SplashActivity, follows the splash to the game activity, and then stands in for the
 * game's scripts: each line "LP_Name {json}" read from standard input calls that method of the
 * platform interface held by LayaPlatformGlue, and "back" presses the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Activity game;

    @Test
    public void run() throws Exception {
        // Robolectric's log goes to the console so the user sees the SDK's output.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash starts the game activity, and settle builds it and sets game.
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until input ends, and each line's effects settle before the next line is read.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("back")) {
                game.onBackPressed();
            } else if (!line.isEmpty()) {
                callPlatform(line);
            }
            settle();
        }
    }

    private void callPlatform(String line) throws Exception {
        // Splits at the first space, so "LP_Login {"a":1}" gives name LP_Login and argument
        // {"a":1}. A line without a space gives an empty argument.
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        String argument = space < 0 ? "" : line.substring(space + 1).trim();
        Object platform = LayaPlatformGlue.GetInstance().getPlatform();
        for (Method method : platform.getClass().getMethods()) {
            // The first public method of that name with at most one parameter wins. A Context
            // parameter gets the game activity and any other gets the argument text.
            if (method.getName().equals(name) && method.getParameterCount() <= 1) {
                Object[] args = method.getParameterCount() == 0 ? new Object[0]
                        : new Object[] { method.getParameterTypes()[0] == Context.class ? game : argument };
                Object result = method.invoke(platform, args);
                if (method.getReturnType() != void.class) {
                    System.out.println(name + " returned " + result);
                }
                return;
            }
        }
        System.out.println("no such platform call: " + name);
    }

    /** Runs what the main looper has queued, with three seconds passing, and any started activity. */
    private void settle() throws ClassNotFoundException {
        // Repeats because a newly built activity may queue more work or start yet another
        // activity.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } while (followStartedActivities());
    }

    private boolean followStartedActivities() throws ClassNotFoundException {
        boolean built = false;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("started activity: " + intent);
            // Intents without a component are printed but not built.
            if (intent.getComponent() != null) {
                Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                game = Robolectric.buildActivity(activityClass, intent).setup().get();
                built = true;
            }
        }
        return built;
    }
}
