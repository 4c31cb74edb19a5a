/*
 * Fades the target actor to transparent while revealing nextActor. If the fading actor is drawn
 * below nextActor, begin reorders them so it fades on top. End hides the fading actor, resets its
 * color to opaque white for reuse, restores the order and calls onFinish.
 */
package com.renvetra.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public class TransitionToActor extends AlphaAction {

    Actor nextActor;
    boolean isModifiedZ;

    public TransitionToActor(float duration, Actor nextActor){
        this.nextActor = nextActor;
        this.isModifiedZ = false;
        setAlpha(0);
        setDuration(duration);
    }


    @Override
    protected void begin(){
        super.begin();
        toBackNextActor();
        nextActor.setVisible(true);
        onStart();
    }

    @Override
    protected void end() {
        actor.setVisible(false);
        actor.setColor(1,1,1,1);
        if(isModifiedZ){
            returnZChange();
        }
        onFinish();
    }

    private void toBackNextActor(){
        int indexAct = actor.getZIndex();
        int indexNxt = nextActor.getZIndex();
        // Only when the fading actor is lower; otherwise it is already on top and isModifiedZ
        // stays false, so end leaves the order alone.
        if(indexAct < indexNxt){
            actor.setZIndex(indexNxt);
            nextActor.setZIndex(indexAct);
            isModifiedZ = true;
        }
    }

    /**
     * Reads the indexes again at the end, because other z-index changes during the fade could have
     * moved either actor.
     */
    private void returnZChange(){
        int indexAct = actor.getZIndex();
        int indexNxt = nextActor.getZIndex();
        nextActor.setZIndex(indexAct);
        actor.setZIndex(indexNxt);
    }

    /**
     * Evento que se ejecuta al iniciar una accion.
     */
    public void onStart(){}

    /**
     * Evento que se ejecuta al terminar la accion.
     */
    public void onFinish(){}

}
