/* Stand-in for the channel SDK (QuickSDK): its channel type and extra functions (103 shows and
 * 104 hides the float view, 107 switches the account). */
package com.quicksdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Extend {
    private static final Extend instance = new Extend();

    /** The channel this build stands for, and the functions it offers; a test may change both. */
    public static int channelType = 5;
    public static final Set<Integer> supported = new HashSet<>(Arrays.asList(103, 104));

    /** The functions called, in order. */
    public final List<Integer> called = new ArrayList<>();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return channelType;
    }

    public boolean isFunctionSupported(int function) {
        return supported.contains(function);
    }

    public void callFunction(Activity activity, int function) {
        called.add(function);
        if (function == 107) {
            User.getInstance().switchAccount();
        }
    }
}
