/*
 * Keeps a five-slot inventory and a frame that highlights the selected item. Slots live in a list
 * pre-filled with null, so slot indices never shift. addItem fills the lowest empty slot and
 * stores that index on the item, and removeItem and deselectItem later read it back. selectItem
 * clears every other selection, moves the frame behind the chosen item and restarts a looping
 * fade.
 */
package com.renvetra.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.renvetra.Statics;
import com.renvetra.screens.ScreenLevel;

import java.util.ArrayList;

public class Inventory extends Group 
{
	protected ScreenLevel 	level_;
	
	private ArrayList<Item>	arrItems;
	private RegionActor 	itemSelector;
	private SequenceAction 	atenuacion;
		
	public static final float ITEM_WIDTH	= 60;
	public static final float ITEM_HEIGHT	= 60;
	public static final float MARG_X 		= 818.5f;
	public static final float MARG_Y 		= 518;
	public static final float SEP_Y 		= 95;

	public Inventory (ScreenLevel escenario)
	{
		level_ = escenario;
		
		arrItems = new ArrayList<Item>();
		
		for (int i = 0; i < 5; i++)
			arrItems.add(null);		
		
		itemSelector = new RegionActor (0, 0, 92, 86);
		
		addActor(itemSelector);
		
		// Endless pulse: alpha jumps to 0.3, fades up to 1 over 0.7 s, then fades back to 0.3 over
		// 0.7 s.
		atenuacion = new SequenceAction
			(
				Actions.alpha(.3f), 
				Actions.alpha(1f, .7f)
			);
		
		// The third step sets its target and duration in begin, so they apply on every run. Its
		// end restarts the whole sequence instead of finishing, which keeps the pulse looping.
		atenuacion.addAction
		(
			new AlphaAction()
			{
				@Override
				protected void begin() 
				{
					super.begin();
					
					setDuration(.7f);
					setAlpha(.3f);
				}
				
				@Override
				protected void end()
				{
					atenuacion.restart();
				}
			}
		);
		
		itemSelector.addAction(atenuacion);
	}
	
	public int getFirstFreeIndex ()
	{		
		for (int i = 0; i < 5; i++)
			if ( arrItems.get(i) == null )
				return i;
		return -1;
	}
	
	public void addItem (Item item)
	{
		// On a full inventory the index is -1, which ArrayList.set rejects with an exception.
		addItem(item, getFirstFreeIndex());
	}
	
	public void addItem (Item item, int index)
	{
		arrItems.set(index, item);
		
		item.setInventoryIndex(index);
		
		item.setCaptured(true);
		item.setVisible(true);
		
	}
	
	public void removeItem (Item item)
	{
		arrItems.set(item.getInventoryIndex(), null);
		item.setInventoryIndex(-1);
		item.setCaptured(false);		
	}
	
	public void selectItem (Item item)
	{		
		for (int i = 0; i < 5; i++)
		{
			Item itemI = arrItems.get(i);
			
			if (itemI != null)
				itemI.setSelected(false);
		}
		
		item.setSelected(true);
		
		itemSelector.setRegion(Statics.SELECTION);
		// The frame sits 14 units left of and below the item, so the 60x60 item lies inside the
		// 92x86 frame.
		itemSelector.setPosition(item.getX() - 14, item.getY() - 14);
		
		atenuacion.restart();			
	}
	
	public void deselectItem (Item item)
	{
		int index = item.getInventoryIndex();
		
		arrItems.get(index).setSelected(false);
		itemSelector.setRegion();
	}
	
	public float getPosX ()
	{
		return MARG_X;
	}
	
	public float getPosY (int n)
	{		
		// Example: slot 2 gives 518 - 2 * 95 = 328.
		return MARG_Y - n * SEP_Y;
	}
	
	public boolean isFull ()
	{
		return getFirstFreeIndex() == -1;
	}

	/**
	 * Unlike addItem, this leaves the captured and visible flags untouched.
	 */
	public void setItem(Item item, int i)
	{
		item.setInventoryIndex(i);
		arrItems.set(i, item);
	}

	public int getIndexOfItem(Item i) 
	{
		for (Item item : arrItems) 
		{
			// Returns the index stored on the item rather than the loop position; matching uses
			// equals.
			if ((item != null) && (item.equals(i)))
				return item.getInventoryIndex();
		}
		return -1;
	}
}
