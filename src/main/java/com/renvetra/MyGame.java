/*
 * Drives the game's screens. create builds the shared batch and the stored preferences, then hands
 * off to the presentation screen; after that, the main menu and level screens are swapped through
 * goToLevel. The highest unlocked level is persisted through GamePreferences, and the static
 * soundOn and playingLevel fields are shared with screens elsewhere. showMainMenu must run before
 * goToLevel reaches its completion branch or options is called, since only showMainMenu assigns
 * scrMainMenu.
 */
package com.renvetra;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.renvetra.screens.Level_1;
import com.renvetra.screens.Level_2;
import com.renvetra.screens.Level_3;
import com.renvetra.screens.Level_4;
import com.renvetra.screens.Level_5;
import com.renvetra.screens.Level_6;
import com.renvetra.screens.Presentacion;
import com.renvetra.screens.ScreenLevel;
import com.renvetra.screens.ScreenMainMenu;

public class MyGame extends Game {
	public static SpriteBatch BATCH;
	public static boolean soundOn;
	public static ScreenLevel playingLevel;
	private Level_1 level1;
	private Level_2 level2;
	private Level_3 level3;
	private Level_4 level4;
	private Level_5 level5;
	private Level_6 level6;
	private ScreenMainMenu scrMainMenu;
	private boolean isGameCompleted;
	private boolean isPlayingLvl;
	private Statics statics;
	private GamePreferences preferences;
	@Override
	public void create() {
		statics = new Statics();
		BATCH=new SpriteBatch();
		preferences = new GamePreferences("preferencias_escape_floor_game");
		soundOn=true;
		isPlayingLvl=false;
		isGameCompleted=false;
		new Presentacion(this);	
	}	
	public void showMainMenu(){
		scrMainMenu=new ScreenMainMenu(this);
		scrMainMenu.startToLoadStage();	
	}
	public void playGame(){goToLevel(getLevelMaxAllowed());}
	public void goToLevel(int level){				
		// The previous level is disposed before a new one is built, except right after the
		// completion branch has run.
		if(playingLevel!=null && !isGameCompleted) playingLevel.dispose();
		isGameCompleted=false;
		switch(level){
		case ScreenLevel.LEVEL1: level1=new Level_1(this);break;
		case ScreenLevel.LEVEL2: level2=new Level_2(this);break;
		case ScreenLevel.LEVEL3: level3=new Level_3(this);break;
		case ScreenLevel.LEVEL4: level4=new Level_4(this);break;
		case ScreenLevel.LEVEL5: level5=new Level_5(this);break;
		case ScreenLevel.LEVEL6: level6=new Level_6(this);break;
		// Any number outside LEVEL1 to LEVEL6, such as 7 after the last level, shows the
		// congratulations submenu and returns without loading a level.
		default://Juego completado
			scrMainMenu.setSubMenu(scrMainMenu.getCongrats(), 0.2f);
			scrMainMenu.hideReturningButton();
			setScreen(scrMainMenu);
			isPlayingLvl=false;
			isGameCompleted=true;
			return;//Se sale del juego
		}
		//Start the level
		ScreenLevel.numLevel=level;
		// playingLevel is not assigned in this method, so the call goes to whatever screen that
		// static field holds once the constructor above has returned.
		playingLevel.startToLoadStage();
		isPlayingLvl=true;
		track("juego","carga_nivel","nivel "+level);
	}
	public void goToNextLevel(){
		// The move action is given no distance, so it only serves as a two-second delay, with
		// input switched off, before advancing.
		playingLevel.addAction(new MoveByAction(){
			@Override
			protected void begin() {
				super.begin();
				setDuration(2.f);
				Gdx.input.setInputProcessor(null);
			}
			@Override
			protected void end() {
				int nextLevel=playingLevel.getNumLevel()+1;
				// This only ever raises the stored unlock. Finishing level 3 with 3 stored saves
				// 4, while replaying level 2 with 5 stored keeps 5.
				if(nextLevel>getLevelMaxAllowed())setLevelMaxAllowed(nextLevel);
				goToLevel(nextLevel);
				mostrarInterstitial();
				showInterstitial();
				
			}
		});	
	}
	public void reset(){preferences.setLevelMaxAllowed(1);}
	public MyGame yo(){return this;}
	public void restartLevel(){if(isPlayingLvl)goToLevel(playingLevel.getNumLevel());}
	public boolean isPlayingLevel(){return isPlayingLvl;}
	public void options(){scrMainMenu.setSubMenu(scrMainMenu.getOptions(),0);setScreen(scrMainMenu);}
	public void returnToCurrentLevel(){this.setScreen(playingLevel);}
	public boolean isSoundOn(){return soundOn;}	
	public void setSound(boolean isOn){soundOn=isOn;}	
	public int getLevelMaxAllowed(){return preferences.getLevelMaxAllowed();}
	public void setLevelMaxAllowed(int numLevel){preferences.setLevelMaxAllowed(numLevel);}
	public void moreGames(){};
	public void showInterstitial(){};
	public void rateus(){};
	public void shareus(){};
	public void help(){};
	public void goNewGames(){};
	public void track(String categoria,String accion, String etiqueta){};
	public void mostrarInterstitial(){};

}
