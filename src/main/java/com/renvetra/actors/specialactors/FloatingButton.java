/*
 * Button that scales up while pressed and calls onReleaseButton when released over itself. A
 * ClickListener drives it: touchDown starts a scale to pressScale, touchUp scales back to 1, and
 * clicked fires the hook.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renvetra.actors.RegionActor;

/**
 * Boton que crece mientras se presiona y actua al soltarlo encima.
 */
public class FloatingButton extends RegionActor {

    private float pressScale = 1.15f;
    private float pressDuration = 0.1f;

    public FloatingButton(Texture texture, float x, float y) {
        this(new TextureRegion(texture), x, y);
    }

    public FloatingButton(TextureRegion region, float x, float y) {
        super(region, x, y);
        // The origin is centred after super has sized the actor from its region, so scaling grows
        // the image evenly; at 1.15 a 100x100 image draws 115x115 around the same centre.
        setOrigin(getWidth() / 2, getHeight() / 2);
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The fields are read at each press, so setParams takes effect on the next press.
                addAction(Actions.scaleTo(pressScale, pressScale, pressDuration));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                addAction(Actions.scaleTo(1, 1, pressDuration));
                // The scale-back runs even when the touch is released outside; ClickListener then
                // calls clicked only if the pointer is still over the button.
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                onReleaseButton();
            }
        });
    }

    /**
     * @param scale tamaño que alcanza mientras se presiona
     * @param duration tiempo en llegar a ese tamaño
     */
    public void setParams(float scale, float duration) {
        pressScale = scale;
        pressDuration = duration;
    }

    public void onReleaseButton() {
    }
}
