package com.renvetra.actions;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public class HideIn extends AlphaAction{

    public HideIn(float duration){
        setAlpha(0);
        setDuration(duration);
    }

    @Override
    protected void begin(){
        super.begin();
        onStart();

    }

    @Override
    protected void end(){
        // clearActions stops every action on the actor, not just this one. onFinish runs after the
        // actor is hidden.
        actor.setVisible(false);
        actor.clearActions();
        onFinish();
    }


    /**
     * Evento definido para cuando se inicie la acción
     */
    public void onStart(){};

    /**
     * Evento definido para cuando se finalice la acción
     */
    public void onFinish(){};

}
