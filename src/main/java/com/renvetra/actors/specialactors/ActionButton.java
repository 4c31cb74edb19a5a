/*
 * Turns a RegionActor into a touch zone. Each constructor adds one listener whose touchDown calls
 * onTouchDown, which subclasses override. The size-only constructors leave no image, so the zone
 * is invisible but still touchable.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.renvetra.actors.RegionActor;

/**
 * Zona que responde al tocarla; sin imagen sirve de zona invisible.
 */
public class ActionButton extends RegionActor {

    public ActionButton(float x, float y, float side) {
        this(x, y, side, side);
    }

    public ActionButton(float x, float y, float side, boolean visible) {
        this(x, y, side, side, visible);
    }

    public ActionButton(float x, float y, float width, float height) {
        super(x, y, width, height);
        addTouchListener();
    }

    public ActionButton(float x, float y, float width, float height, boolean visible) {
        this(x, y, width, height);
        // When created with false, the button gets no touches until it is made visible again, as
        // PartsTest checks.
        setVisible(visible);
    }

    public ActionButton(TextureRegion region, float x, float y) {
        super(region, x, y);
        addTouchListener();
    }

    private void addTouchListener() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                onTouchDown();
                // Returning true claims the touch, so this listener also receives the matching
                // touchUp.
                return true;
            }
        });
    }

    public void onTouchDown() {
    }
}
