package com.oblelio.fusionsdk.listener;

/**
 * The game's listener for overseas channels; the SDK keeps it for them.
 */
public interface FsOverseaListener {
}
