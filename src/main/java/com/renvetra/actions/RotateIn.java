/*
 * Rotates an actor to an absolute angle over a given duration, then calls onFinish. Angle and
 * duration are set in begin, after super.begin has recorded the start rotation.
 */
package com.renvetra.actions;

import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;

public class RotateIn extends RotateToAction {

    float angle;
    float duration;

    public RotateIn(float angle,float duration){
        this.angle = angle;
        this.duration = duration;
    }

    @Override
    protected void begin(){
        super.begin();
        setRotation(angle);
        setDuration(duration);
    }

    @Override
    protected void end() {
        onFinish();
    }

    /**
     * Evento que se ejecuta al finalizar la accion.
     */
    public void onFinish(){}
}
