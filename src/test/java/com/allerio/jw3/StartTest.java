/*
 * Checks that launching the app initialises the fusion SDK, passes onCreate to the channel Sdk,
 * and delivers exactly one init callback, with result 0, to the game engine.
 */
package com.allerio.jw3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.TestApp;
import com.quicksdk.Sdk;

import eldetia.game.Market.GameEngine;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToGameWhoseSdkInitSucceedsThroughTheChannel() {
        TestApp.launch();

        assertTrue(FusionSDK.getInstance().isSdkInitSucc());
        assertTrue(Sdk.getInstance().lifecycle.contains("onCreate"));
        assertEquals(List.of("LP_InitCallback 0"), GameEngine.getInstance().delivered);
    }
}
