/*
 * Cycles endlessly through the added regions in the order they were added. Each region runs
 * ShowIn, a hold and HideIn, splitting tiempo as a quarter, half and quarter. Each hide's finish
 * hook starts the next region, and at least one region must be added before start.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.renvetra.actions.HideIn;
import com.renvetra.actions.ShowIn;
import com.renvetra.actors.RegionActor;

import java.util.ArrayList;

public class SequenceForever extends Group{
	private ArrayList<RegionActor> arrRegions= new ArrayList<RegionActor>();
	private float tiempo;
	private int k;
	public SequenceForever(float t) {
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
		reset();
		mostrarSiguiente();
	}
	public void reset(){
		k=0;
		for (int i = 0; i < arrRegions.size(); i++) {
			arrRegions.get(i).clearActions();
			arrRegions.get(i).setColor(1, 1, 1, 0);
			arrRegions.get(i).setVisible(false);
		}
	}
	private void mostrarSiguiente(){
		// Captures k before it changes, so the hooks act on this step's region while k already
		// points at the next one.
		final int j=k;
		SequenceAction sequence= new SequenceAction(new ShowIn(tiempo/4),Actions.delay(tiempo/2),new HideIn(tiempo/4){
			@Override
			public void onStart() {
				arrRegions.get(j).setVisible(true);
				k+=1;
				// Wraps k to 0, so with three regions the order is 0, 1, 2, 0, and so on.
				if(arrRegions.size()==k){
					k=0;
				}
			}
			@Override
			public void onFinish(){
				arrRegions.get(j).setVisible(false);
				mostrarSiguiente();
			}
		});
		arrRegions.get(j).addAction(sequence);
	}
}
