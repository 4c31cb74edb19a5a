package com.renvetra.actions;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public class ShowIn extends AlphaAction {

    public ShowIn(float duration){
        setAlpha(1);
        setDuration(duration);
    }

    @Override
    protected void begin(){
        // AlphaAction.begin takes the current alpha as its start, so forcing 0 first makes the
        // fade always begin transparent. This also resets any tint to white.
        actor.setColor(1,1,1,0);
        super.begin();
        actor.setVisible(true);
        onStart();
    }

    @Override
    protected void end() {
        onFinish();
    }

    /**
     * Evento definido para cuando la acción inicia
     */
    public void onStart(){}

    /**
     * Evento definido para cuando la acción finaliza
     */
    public void onFinish(){}

}
