/*
 * Shows buttonDown while touched and buttonUp otherwise. It calls onPush after the swap to
 * buttonDown and onRelease after the swap back; the one-image constructor uses the same image for
 * both.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.renvetra.actors.RegionActor;

/**
 * Boton que muestra su imagen presionada mientras se le toca.
 */
public class PushButton extends RegionActor {

    public PushButton(TextureRegion buttonUp, float position_x, float position_y) {
        this(buttonUp, buttonUp, position_x, position_y);
    }

    public PushButton(final TextureRegion buttonUp, final TextureRegion buttonDown, float position_x, float position_y) {
        super(buttonUp, position_x, position_y);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // setRegion copies the region, so neither image is changed.
                setRegion(buttonDown);
                onPush();
                // Returning true is what makes the stage deliver touchUp here, which restores
                // buttonUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                setRegion(buttonUp);
                onRelease();
            }
        });
    }

    public void onPush() {
    }

    public void onRelease() {
    }
}
