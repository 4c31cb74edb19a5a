package com.renvetra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences{
	protected Preferences preferences_;
	public GamePreferences(String preferencesName){
		preferences_=Gdx.app.getPreferences(preferencesName);
	}
	//Escribir o sobreescribir el nivel hasta el cual el jugador tiene permiso de jugar
	public void setLevelMaxAllowed(int numLevel){
		preferences_.putInteger("levelMaxAllowed", numLevel);
		preferences_.flush();
	}
	public int getLevelMaxAllowed(){
		// Defaults to 1 when nothing is stored yet, so a fresh install only unlocks the first
		// level.
		return preferences_.getInteger("levelMaxAllowed",1);
	}
}
