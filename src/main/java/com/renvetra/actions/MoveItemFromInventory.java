/*
 * Moves an Item out of an inventory: begin deselects it, then end applies the base visibility,
 * removes the item from the inventory and finally calls onArrival.
 */
package com.renvetra.actions;

/***
 * Mueve un objeto de un inventario hacia otro lugar
 */
public class MoveItemFromInventory extends MoveItemTo {

    /**
     * Defaults to hiding the item on arrival.
     */
    public MoveItemFromInventory(float x, float y) {
        this(x,y,false);
    }

    public MoveItemFromInventory(float x, float y, boolean willVisible) {
        super(x,y,willVisible);
    }

    @Override
    protected void begin() {
        super.begin();
        item_.deselectItem();
    }

    @Override
    protected void end() {
        super.end();
        item_.removeFromInventory();
        onArrival();
    }



}
