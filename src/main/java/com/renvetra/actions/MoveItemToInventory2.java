package com.renvetra.actions;

import com.renvetra.screens.ScreenLevel;

public class MoveItemToInventory2 extends MoveItemTo {

    private float posX;
    private float posY;
    private boolean verify = false;

    public MoveItemToInventory2(float x, float y, boolean willVisible) {
        super(x,y,willVisible);
        this.posX = x;
        this.posY = y;
    }

    public MoveItemToInventory2(float x, float y) {
        this(x,y,true);
    }


    @Override
    protected void begin() {
        super.begin();
        item_.toFront();
        item_.setVisible(true);
        item_.addToInventory();
        // Replaces the target with half the gap between the screen size and the item's position;
        // with a 900 by 600 screen and the item at (100, 200), the target becomes (400, 200).
        setPosition((ScreenLevel.SCR_WIDTH - item_.getX())/2, (ScreenLevel.SCR_HEIGHT - item_.getY())/2);
    }

    @Override
    protected void end() {
        super.end();
        // The first end only sets verify, which is never reset, so onArrival fires only when this
        // action ends a second time or later.
        if(!verify){
            verify = true;
        }else{
            onArrival();
        }
    }
}
