/*
 * Splash screen built as a Stage. It loads one image and plays it through ShowIn for 0.4 s, a 1.1
 * s MoveTo to its own position, and HideIn for 0.4 s. When the hide finishes it opens the main
 * menu and disposes itself. The constructor makes itself the current screen.
 */
package com.renvetra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.renvetra.MyGame;
import com.renvetra.StageScreen;
import com.renvetra.actions.HideIn;
import com.renvetra.actions.MoveTo;
import com.renvetra.actions.ShowIn;
import com.renvetra.actors.RegionActor;

public class Presentacion extends Stage implements Screen{
	 float delayTime;
	MyGame game;
	 Texture texCunia= new Texture("cunia.jpg");
	 RegionActor cunia= new RegionActor(texCunia);
	public Presentacion(final MyGame game) {
		 // Draws into the fixed StageScreen size, stretched to the window, using the shared MyGame
		 // batch.
		 super(new StretchViewport(StageScreen.SCR_WIDTH, StageScreen.SCR_HEIGHT), MyGame.BATCH);
		this.cunia.setPosition(0,0);
		 cunia.addAction(new SequenceAction(
				 new ShowIn(0.4f),
				 new MoveTo(0,0,1.1f),
				 new HideIn(0.4f){
					 @Override
					public void onFinish() {
					
						 // Uses the final constructor parameter, not the field, which is only
						 // assigned after the action is built.
						 game.showMainMenu();
						 // Releases the texture and the stage once the menu has taken over.
						 Presentacion.this.dispose();
					}
				 }));
		 	addActor(cunia);
		this.game=game;
		delayTime=1.5f;
		 game.setScreen(this);
	}
	@Override
	public void show() {
		
		
	}

	@Override
	public void render(float delay) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		act(delay);
		draw();
	}

	@Override
	public void resize(int width, int height) {
	
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		texCunia.dispose();
		super.dispose();
	}

}
