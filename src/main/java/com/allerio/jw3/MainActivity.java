/*
 * Game entry activity: on creation it hands itself to FusionSDK, builds a MarketX1, registers it
 * with the LayaPlatformGlue singleton under the tag "X1" and then calls the market's LP_Init with
 * this activity. Every other lifecycle, result, permission, configuration and focus callback runs
 * the Activity's own handler first and then forwards the same arguments to
 * FusionSDK.getInstance(). Back is the one callback that skips super and goes only to FusionSDK's
 * back and exit calls.
 */
package com.allerio.jw3;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.FusionSDK;

import eldetia.game.Market.MarketX1;
import eldetia.game.PlatformInterface.LayaPlatformGlue;

/**
 * The game activity: starts the X1 market, which initialises the fusion SDK, and forwards the
 * lifecycle to the SDK.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before anything else, as Activity requires; FusionSDK.onCreate then
        // sees the activity before the market exists.
        super.onCreate(savedInstanceState);
        FusionSDK.getInstance().onCreate(this);
        MarketX1 market = new MarketX1();
        // Registration comes before LP_Init, so by the time LP_Init runs the glue already holds
        // this market under the tag "X1".
        LayaPlatformGlue.GetInstance().Init(market, "X1");
        market.LP_Init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FusionSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FusionSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FusionSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FusionSDK.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FusionSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FusionSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FusionSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike onNewIntent, this forwarding also passes the activity, matching the shape of
        // IFusionActivitySDK.onActivityResult.
        FusionSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FusionSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FusionSDK.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FusionSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        FusionSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FusionSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Back leaves the game through the channel's exit flow, which ends the process.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not run here; FusionSDK
        // gets the back event first and then exit with this activity.
        FusionSDK.getInstance().onBackPressed();
        FusionSDK.getInstance().exit(this);
    }
}
