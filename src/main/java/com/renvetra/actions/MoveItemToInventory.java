/*
 * Moves an Item into an inventory: begin brings it to the front, shows it and adds it to the
 * inventory before it moves. On arrival, end applies willVisible and calls onArrival.
 */
package com.renvetra.actions;

/***
 * Mueve un objeto desde su lugar hacia un inventario.
 */
public class MoveItemToInventory extends MoveItemTo {

    public MoveItemToInventory(float x, float y) {
        this(x,y,true);
    }

    public MoveItemToInventory(float x, float y, boolean willVisible) {
        super(x,y,willVisible);
    }

    @Override
    protected void begin() {
        super.begin();
        item_.toFront();
        item_.setVisible(true);
        item_.addToInventory();
    }

    @Override
    protected void end() {
        super.end();
        onArrival();
    }
}
