/*
 * Base move action for Item actors with a fixed 0.3-second duration. Begin casts the target to
 * Item and flags it as in transition, end clears the flag and applies willVisible. Subclasses use
 * item_ only after begin.
 */
package com.renvetra.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.renvetra.actors.Item;

public class MoveItemTo extends MoveToAction {

    public static final float DURATION = .3f;
    protected Item item_;
    private boolean willVisible;

    public MoveItemTo(float x, float y, boolean willVisible) {
        setPosition(x,y);
        setDuration(DURATION);
        this.willVisible = willVisible;
    }

    @Override
    protected void begin(){
        super.begin();
        // Running this action on an actor that is not an Item throws ClassCastException here.
        item_ = (Item)actor;
        item_.setTransition(true);
    }

    @Override
    protected void end() {
        // Does not call onArrival; each subclass chooses when to fire it.
        item_.setTransition(false);
        item_.setVisible(willVisible);
    }

    public void onArrival(){}

}
