/*
 * Forwards Android activity lifecycle, intent, saved-state, configuration, focus, back-key and
 * permission-result events to one shared adapter. Every method checks the adapter for null first,
 * so until an adapter is assigned each call does nothing. Subclasses assign the adapter, and
 * FusionSDK does so during init, so any event raised before that is dropped, not queued.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.inf.IFusionActivitySDK;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;

public class FusionActivitySDK implements IFusionActivitySDK {
    /**
     * Null until a subclass assigns it; nothing in this class creates one, and every forwarder
     * below relies on this null check.
     */
    protected IAdapter _adapter = null;

    @Override
    public void onDestroy(Activity activity) {
        if (this._adapter != null) {
            this._adapter.onDestroy(activity);
            // The shared loading dialog is dismissed only after the adapter has handled destroy,
            // and only when an adapter exists; with no adapter it is left as it is.
            LoadingProgressDialog.getInstance().disProgressDialog();
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (this._adapter != null) {
            this._adapter.onStart(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (this._adapter != null) {
            this._adapter.onStop(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (this._adapter != null) {
            this._adapter.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (this._adapter != null) {
            this._adapter.onPause(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (this._adapter != null) {
            this._adapter.onRestart(activity);
        }
    }

    /**
     * Forwarded like the rest, so if the adapter is assigned after the activity was created, the
     * adapter never receives this call.
     */
    @Override
    public void onCreate(Activity activity) {
        if (this._adapter != null) {
            this._adapter.onCreate(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (this._adapter != null) {
            this._adapter.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (this._adapter != null) {
            this._adapter.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (this._adapter != null) {
            this._adapter.onRestoreInstanceState(bundle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (this._adapter != null) {
            this._adapter.onConfigurationChanged(configuration);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // All four arguments pass through unchanged, so the adapter sees the original request and
        // result codes.
        if (this._adapter != null) {
            this._adapter.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (this._adapter != null) {
            this._adapter.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onBackPressed() {
        if (this._adapter != null) {
            this._adapter.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this._adapter != null) {
            this._adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
