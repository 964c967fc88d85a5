/*
 * Robolectric tests of how the game activity exits and passes on its lifecycle. Pressing back must
 * finish the activity and request a process exit with status 0. Each lifecycle event must reach
 * the channel Sdk in order, and the progress dialog must not be showing after destroy.
 */
package com.allerio.jw3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.TestApp;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;
import com.quicksdk.Sdk;

import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitLifecycleTest {

    /**
     * Thrown from the security manager's exit check, so an exit request unwinds to the test with
     * its status instead of stopping the JVM.
     */
    private static final class ProcessExit extends SecurityException {
        final int status;

        ProcessExit(int status) {
            this.status = status;
        }
    }

    @Test
    public void backExitsThroughTheChannelAndEndsTheProcess() {
        MainActivity game = TestApp.launch().get();
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission but turns each exit into ProcessExit. The previous manager is
        // restored in finally so later tests run with it again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessExit(status);
            }
        });
        try {
            game.onBackPressed();
            // Reached only if onBackPressed returns without requesting an exit.
            fail("the process did not end");
        } catch (ProcessExit exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(game.isFinishing());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        ActivityController<MainActivity> controller = TestApp.launch();
        Sdk.getInstance().lifecycle.clear();
        controller.pause().stop().restart().resume();
        controller.get().onNewIntent(new Intent());
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        LoadingProgressDialog.getInstance().showProgressDialog(controller.get());
        controller.pause().stop().destroy();

        // Stopping and then restarting gives onRestart, onStart and onResume in that order. The
        // list was cleared after launch, so the launch's own events are left out.
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult", "onPause", "onStop", "onDestroy"), Sdk.getInstance().lifecycle);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
