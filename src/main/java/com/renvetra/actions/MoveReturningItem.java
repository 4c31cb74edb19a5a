package com.renvetra.actions;

/**
 * Sirve para que un objeto regrese después de salir de una posición
 * Debe utilizarse sobre un item es decir de un objeto de la clase
 * Item.
 */
public class MoveReturningItem extends MoveItemTo {

    float beginX,beginY;

    public MoveReturningItem(float x, float y) {
        this(x,y,DURATION);
    }

    public MoveReturningItem(float x, float y, float duration) {
        super(x,y,true);
        setDuration(duration);
    }


    @Override
    protected void begin(){
        super.begin();
        // The start point is recorded so that end() snaps the item back there. The move to (x, y)
        // is only visual, and the item ends selected and visible.
        beginX = item_.getX();
        beginY = item_.getY();
        item_.deselectItem();
    }

    @Override
    protected void end() {
        super.end();
        item_.setPosition(beginX,beginY);
        item_.selectItem();
        onArrival();
    }



}
