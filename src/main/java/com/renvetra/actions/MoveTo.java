package com.renvetra.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class MoveTo extends MoveToAction {

    public MoveTo(float x, float y, float duration) {
        setPosition(x, y);
        setDuration(duration);
    }

    @Override
    protected void end() {
        onFinish();
    }

    /**
     * Evento que se ejecuta al finalizar la accion.
     */
    public void onFinish() {}
}
