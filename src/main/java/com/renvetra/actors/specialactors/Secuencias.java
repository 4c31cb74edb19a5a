/*
 * Plays a timed slideshow of the added regions in the order given by the password's digits. Each
 * digit picks a region index, and that region runs ShowIn, a hold and HideIn, which take a
 * quarter, half and quarter of tiempo. The finish hook on each hide starts the next digit.
 * setPassword must be called before start.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.renvetra.actions.HideIn;
import com.renvetra.actions.ShowIn;
import com.renvetra.actors.RegionActor;

import java.util.ArrayList;

public class Secuencias extends Group{
	private ArrayList<RegionActor> arrRegions= new ArrayList<RegionActor>();
	private float tiempo;
	private String password;
	private int indicePassword;
	public Secuencias(float t) {
		tiempo=t;//tiempo por imagen
		onCreate();
	}
	public void addTemporal(RegionActor reg){
		arrRegions.add(reg);
		addActor(reg);
		reg.setVisible(false);
	}
	public void onCreate(){
		
	}
	public void start(){
		// Clearing actions first drops any chain still running, so a restart begins cleanly from
		// the first digit.
		reset();
		mostrarSiguiente();
	}
	public void reset(){
		indicePassword=0;
		for (int i = 0; i < arrRegions.size(); i++) {
			arrRegions.get(i).clearActions();
			arrRegions.get(i).setColor(1, 1, 1, 0);
			arrRegions.get(i).setVisible(false);
		}
	}
	private void mostrarSiguiente(){
		if(indicePassword!=password.length()){
			// A single character is parsed, so each step can only pick indices 0 to 9. Any
			// non-digit character throws NumberFormatException.
			final int index=Integer.parseInt(""+password.charAt(indicePassword));
			SequenceAction sequence= new SequenceAction(new ShowIn(tiempo/4),Actions.delay(tiempo/2),new HideIn(tiempo/4){
				@Override
				public void onStart() {
					arrRegions.get(index).setVisible(true);
					// Advanced here, so the mostrarSiguiente call in onFinish reads the next
					// digit; for "203" the order shown is 2, 0, 3, then the chain stops.
					indicePassword+=1;
				}
				@Override
				public void onFinish(){
					arrRegions.get(index).setVisible(false);
					mostrarSiguiente();
				}
			});
			arrRegions.get(index).addAction(sequence);
		}
	}
	public void setPassword(String pass){
		password=pass;
	}
}
