/*
 * A single callback that takes the server's raw answer text and returns a String.
 */
package com.bridelix.fantasygame;

/**
 * Receives the game server's answer to a bet on the main thread.
 */
public interface AsyncResponse {
    String processFinish(String result);
}
