/*
 * Starts the desktop game: builds a titled window configuration sized from StageScreen's screen
 * constants and launches DesktopPlatform in it, with the window's input replaced by TiltKeysInput.
 */
package com.renvetra;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.renvetra.desktop.DesktopPlatform;
import com.renvetra.desktop.TiltKeysInput;

/**
 * Arranque de escritorio: una ventana de 900x600 con el juego.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Renvetra");
        // The size constants are floats, so they are cast to the int sizes that setWindowedMode
        // takes.
        config.setWindowedMode((int) StageScreen.SCR_WIDTH, (int) StageScreen.SCR_HEIGHT);
        new Lwjgl3Application(new DesktopPlatform(), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new TiltKeysInput(window);
            }
        };
    }
}
