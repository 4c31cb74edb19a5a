/*
 * Stand-in for the phone's tilt sensor: the desktop has no accelerometer, so held arrow
 * keys give the readings a tilted phone in landscape would give. Right/Left roll the
 * ball right/left, Up/Down roll it up/down.
 */
package com.renvetra.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

public class TiltKeysInput extends DefaultLwjgl3Input {

    /** A reading past the maze's dead zone of 2. */
    private static final float TILT = 6f;

    public TiltKeysInput(Lwjgl3Window window) {
        super(window);
    }

    private float axis(int positiveKey, int negativeKey) {
        return (isKeyPressed(positiveKey) ? TILT : 0) - (isKeyPressed(negativeKey) ? TILT : 0);
    }

    /** The maze reads minus this as its up/down roll. */
    @Override
    public float getAccelerometerX() {
        return axis(Input.Keys.DOWN, Input.Keys.UP);
    }

    /** The maze reads this as its right/left roll. */
    @Override
    public float getAccelerometerY() {
        return axis(Input.Keys.RIGHT, Input.Keys.LEFT);
    }
}
