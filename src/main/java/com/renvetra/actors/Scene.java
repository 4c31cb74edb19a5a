package com.renvetra.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renvetra.Statics;
import com.renvetra.screens.ScreenLevel;

public class Scene extends Group 
{
	protected ScreenLevel level_;
	
	private Scene rightScene_;
	private Scene leftScene_;
	private Scene backScene_;
	
	private int	indexTransition;
	
	private RegionActor actFondo;
	
	public Scene (ScreenLevel escenario, Texture texture)
	{ 
		level_ = escenario;
		
		// Se genera la imagen de fondo de la escena...
		actFondo = new RegionActor
		(
				texture, 28, 120,
				743, 439
		);
		
		// The background is added first so actors created in onCreateScene draw above it.
		// onCreateScene runs inside this constructor, before any subclass field initializers, so
		// overrides must not rely on those fields.
		addActor(actFondo);
		
		// Se indica al creador del escenario que se puede instanciar todos
		// los elementos a mostrar...
		onCreateScene();
	}
	
	/* Control de la escena ****************************************************/
	public void onEnterScene ()
	{
	}

	public void onExitScene ()
	{
	}
	
	public void onCreateScene ()
	{
	}
	
	/* Para conectar las escenas (setRightScene, setLeftScene...) */
	
	public void linkToScenes ()
	{
	}
	
	/* Getters *****************************************************************/
	
	public Scene getRightScene ()
	{
		return rightScene_;
	}
	
	public Scene getLeftScene ()
	{
		return leftScene_;
	}
	
	public Scene getBackScene ()
	{
		return backScene_;
	}
	
	public int getIndex ()
	{
		return indexTransition;
	}
	
	public Scene myScene ()
	{
		return this;
	}
	
	/* Setters *****************************************************************/
	public void setRightScene (Scene scene)
	{
		rightScene_ = scene;
	}
	
	public void setLeftScene (Scene scene)
	{
		leftScene_ = scene;
	}
	
	public void setBackScene (Scene scene)
	{
		backScene_ = scene;
	}
	
	public void setIndex (int index)
	{
		indexTransition = index;
	}
	
	/* Añadir una entrada a otra escena */
	public class AccessTo extends RegionActor
	{	
		// Escena que contiene
		private Scene scnHija;
		
		// Constructor de cuadrado
		public AccessTo (Scene escenaHija, float x, float y, float side)
		{
			this(escenaHija, x, y, side, side, false);
		}		

		// Constructor de rectángulo
		public AccessTo (Scene escenaHija, float x, float y, float width, float height)
		{
			this(escenaHija, x, y, width, height, false);
		}

		// Constructor de cuadrado
		public AccessTo (Scene escenaHija, float x, float y, float side, boolean showed)
		{
			this(escenaHija, x, y, side, side, showed);
		}		
		
		// Constructor de rectángulo general
		public AccessTo (Scene escenaHija, float x, float y, float width, float height, boolean showed)
		{
			super
			(
				Statics.REG_NEGRO, x, y, width, height
			);
			
			// With alpha 0 the area still receives touches but draws nothing; showed draws it at
			// half opacity.
			scnHija = escenaHija;
			
			// Efecto de escena...
			setColor(1, 1, 1, showed ? .5f : 0f);
			
			addListener
			(
				new ClickListener ()
				{
					@Override
					public boolean touchDown 
					(InputEvent event, float x, float y, int pointer, int button) 
					{
						// level_ is the enclosing Scene's field, since AccessTo is an inner class.
						level_.setActualScene(scnHija);				
						
						return super.touchDown(event, x, y, pointer, button);
					}							
				}
			);															
		}
	
		// Set's Padre que además hace la referencia a la escena padre.
		@Override
		protected  void setParent(Group parent)
		{
			// Adding this access to a group makes that group the child scene's back scene; the
			// parent must be a Scene or the cast throws. Removal passes null, which clears the
			// back scene.
			super.setParent(parent);
			
			// Asigno el padre
			scnHija.setBackScene ((Scene)parent);
		}		
	}
	
	

}
