/*
 * Stand-in for the Egret engine's launcher interface (not the engine itself): the callback type
 * through which the engine hands a message of the game's to the app.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
