/*
 * Defines a clickable 60x60 inventory item that hands all inventory bookkeeping to its
 * ScreenLevel. Clicking a captured item toggles its selection through the level. Before it is
 * selected, a fusion partner that is already selected flies onto it, and both are replaced by a
 * result item in this item's slot. setRegionToCatch turns a scene actor into a pickup spot:
 * clicking it sends the item to the inventory, and if the spot is returnable, a selected item can
 * be put back there, repeating the cycle.
 */
package com.renvetra.actors;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renvetra.MyGame;
import com.renvetra.actions.MoveItemFromInventory;
import com.renvetra.screens.ScreenLevel;

public class Item extends RegionActor 
{	
	private 	boolean isCaptured;
	private 	boolean isSelected;
	private 	boolean	inTransition;
	/**
	 * Slot in the inventory, or -1 while the item is not stored there.
	 */
	private int inventoryIndex;
	
	private Item otherItem_;
	private Item resultItem_;
	
	Sound tomar;

	protected ScreenLevel level_;
	
	public Item (ScreenLevel escenario, Texture activableTexture) 
	{			
		this(escenario, new TextureRegion(activableTexture));
	}
	
	public Item (ScreenLevel escenario, TextureRegion activableRegion) 
	{	
		super
		(
			activableRegion, 
			0, 0,
			Inventory.ITEM_WIDTH, 
			Inventory.ITEM_HEIGHT
		);
		
		level_ = escenario;
		
		// Inicialización de valores
		isCaptured 		= false;
		isSelected 		= false;
		
		inventoryIndex 	= -1;
		inTransition 	= false;
		
		// Se toma el sonido que el nivel ya cargó...
		tomar = escenario.getSound("tomarelemento.mp3");

		// Listener que detecta el click sobre el objeto
		addListener
		(
			new ClickListener() 
			{				
				@Override
				public boolean touchDown 
				(InputEvent event, float x, float y, int pointer, int button) 
				{	
					// The onClick hook runs on every press, even while the item is in transition
					// or not captured.
					onClick();
					
					// Si está en transición->No seleccionable
					if (inTransition)
						return false;
					
					// Selección del item
					if (isCaptured)
					{
						if ( !isSelected )
						{
							// beforeSelection must run before selectItem, because selecting clears
							// the partner's selected flag, which the fusion check reads.
							beforeSelection();
							selectItem();							
						}					
						else if ( isSelected )
						{
							deselectItem();
						}
					}
					
					return super.touchDown(event, x, y, pointer, button);	
				}
				
				@Override
				public void enter(InputEvent event, float x, float y,
						int pointer, Actor fromActor) 
				{					
					super.enter(event, x, y, pointer, fromActor);
					
					// Si no está seleccionado->Salirse
					if ( !isSelected )
						return;
					
					// Efecto de pulsación
					addAction
					(
						Actions.sequence
						(
							Actions.scaleBy(0.25f, 0.25f, 0.2f),
							Actions.scaleTo(1, 1, 0.2f)
						)
					);
				}
			}
		);
	}
		
	public boolean moveToInventory ()
	{
		return level_.moveItemToInventory(this);
	}
	
	public void addToInventory ()
	{
		level_.addItemToInventory(this);
	}
	
	public void addToInventory (int index)
	{
		level_.addItemToInventory(this, index);
	}
	
	public void removeFromInventory ()
	{
		level_.removeItemFromInventory(this);
	}
	
	public void selectItem ()
	{
		level_.selectItem(this);		
	}
	
	public void deselectItem ()
	{
		level_.deselectItem(this);
	}
	
	public void addToActualScene ()
	{
		level_.getActualScene().addActor(this);
	}

	public void setRegionToCatch (RegionActor regActor)
	{
		setRegionToCatch(regActor, false);
	}
	
	public void setRegionToCatch (final RegionActor regActor, final boolean isReturnable)
	{
		// The item starts at the pickup actor's position, and at first only the catcher listener
		// below is attached to that actor.
		setPosition(regActor.getX(), regActor.getY());
		
		final ClickListener lstnReturn = new ClickListener() 
		{
			@Override
			public boolean touchDown 
			(InputEvent event, float x, float y, int pointer, int button) 
			{	
				// Clicks on the emptied spot act only while this item is selected. The item flies
				// back; on arrival the spot becomes opaque and visible again, and setRegionToCatch
				// re-arms the catcher, so pick-up and return can alternate indefinitely.
				if (isSelected())
				{
					addAction
					(
						new MoveItemFromInventory
						(regActor.getX(), regActor.getY()) 
						{
							@Override
							public void onArrival() 
							{
								regActor.setColor(1, 1, 1, 1);
								regActor.setVisible(true);
								
								setRegionToCatch(regActor, isReturnable);
							}
						}
					);
					
					// Removing itself stops a second click from starting another return;
					// setRegionToCatch creates a fresh return listener when it runs again.
					regActor.removeListener(this);
				}
				
				return super.touchDown(event, x, y, pointer, button);	
			}
		};
		
		final ClickListener lstnCatcher = new ClickListener() 
		{
			@Override
			public boolean touchDown 
			(InputEvent event, float x, float y, int pointer, int button) 
			{	
				// Nothing changes when the level refuses the move, so the spot stays clickable.
				if (moveToInventory())
				{
					// Descarga los listener
					regActor.removeListener(this);
					
					// Determina si sera re-encadenable a la escena o no...
					if (isReturnable)
					{
						// A returnable spot is made fully transparent but stays visible, so it
						// still receives clicks.
						regActor.setColor(1, 1, 1, 0);
						regActor.addListener(lstnReturn);
					}
					else
					{
						regActor.setVisible(false);
					}
				}
				
				return super.touchDown(event, x, y, pointer, button);	
			}
		};  
	
		// Añade los listener
		regActor.addListener(lstnCatcher);
	}
	
	public void setToFusion (Item otherItem, Item resultItem)
	{
		otherItem_ = otherItem;
		resultItem_ = resultItem;
	}

	public void beforeSelection() 
	{
		// Fusion needs both partners set and the other item already selected; otherwise selection
		// goes ahead normally.
		if ( otherItem_ == null || resultItem_ == null )
			return;
		
		if ( !otherItem_.isSelected() )
			return;
		
		// Touch is disabled so this item cannot be clicked again while the partner is moving.
		setTouchable(Touchable.disabled);
		
		otherItem_.toFront ();
		otherItem_.addAction(
			new MoveItemFromInventory(getX(), getY()) 
			{
				@Override
				public void onArrival() 
				{
					// On arrival both source items leave their parents, and the result takes this
					// item's inventory index through the level.
					Item.this.remove();
					
					// The sound plays only when MyGame.soundOn is set.
					if(MyGame.soundOn)tomar.play ();
					
					otherItem_.setCaptured(true);
					otherItem_.remove();
					
					resultItem_.setPosition(getX(), getY());
					resultItem_.setVisible(true);
					resultItem_.toFront();
					resultItem_.addToInventory(Item.this.getInventoryIndex());
				}
			});
	}
	
	public void showAndMoveToInventoryFrom (float x, float y)
	{
		setPosition(x, y);
		
		setVisible(true);
		
		// The boolean result of moveToInventory is ignored here.
		moveToInventory();
	}
	 
	/* Setters **************************************************************/
	
	public void setCaptured (boolean captured)
	{
		isCaptured = captured;
	}
	
	public void setSelected (boolean selected)
	{
		isSelected = selected;		
	}
	
	public void setInventoryIndex (int index)
	{
		inventoryIndex = index;		
	}
	
	public void setTransition (boolean trans)
	{
		inTransition = trans;
	}
	
	/* Getters **************************************************************/
	
	public boolean isSelected ()
	{
		return isSelected;
	}
	
	public boolean isCaptured ()
	{
		return isCaptured;
	}
	
	public int getInventoryIndex ()
	{
		return inventoryIndex;
	}

	public ScreenLevel getLevel() 
	{
		return level_;
	}
	
	public boolean isInTransition ()
	{
		return inTransition;
	}
	
	/* Virtual ***************************************************************/
	
	public void onClick ()
	{		
	}
}
