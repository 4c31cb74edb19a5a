/*
 * Groups RegionState actors cloned from one template and checks their current indices against a
 * password string of digits. A subclass's toCreateMolde supplies the template through setMolde,
 * and addState places each state. Each state's click forwards to onTouch. isCorrecto compares
 * states in insertion order, either all positions or a counted number of them.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Random;

public abstract class PanelState  extends Group {
	private RegionState molde;
	private int numRegiones;
	private String password;
	private boolean orden=true;
	int cant=0;
	private  ArrayList<RegionState > arrRegionState= new ArrayList<RegionState >();

	/**
	 * toCreateMolde runs before subclass field initializers. It must call setMolde; otherwise
	 * numRegiones stays 0 and the random addState throws on nextInt(0).
	 */
	public PanelState() {
		toCreateMolde();
	}

	public void setMolde(RegionState molde){
		this.molde=molde;
		this.numRegiones=this.molde.getRegiones().size();
	}


	public abstract void onTouch();

	public abstract void toCreateMolde();

	public void addState(float posX ,float posY){
		Random rand= new Random();		
		// Picks a starting index in 0 to numRegiones-1.
		addState(posX, posY, rand.nextInt(numRegiones));

	}



	public void addState(float posX ,float posY,int ind){
		RegionState tmp= new RegionState(this.molde) {
			@Override
			public void clickeado() {
				PanelState.this.onTouch();
			} 
		};

		tmp.setValue(ind);

		// Insertion order is the position matched against password.charAt(i).
		arrRegionState.add(tmp);

		tmp.setPosition(posX, posY);

		addActor(tmp);
	}


	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Password holds one digit per state. Example: "203" with states showing 2, 1, 3 fails in
	 * order mode. In count mode it matches 2 positions, so it is true only when cant is 2.
	 */
	public boolean isCorrecto(){
		if(orden){			
			for (int i = 0; i < arrRegionState.size(); i++) {
				int in=arrRegionState.get(i).getIndiceActual();
				int pos= Integer.parseInt(""+password.charAt(i));
				if(in!=pos)				
					return false;			
			}
			return true;
		}else{
			int n=0;
			for (int i = 0; i < arrRegionState.size(); i++) {
				int in=arrRegionState.get(i).getIndiceActual();
				int pos= Integer.parseInt(""+password.charAt(i) );
				if(in==pos)				
					n++;			
			}
			// Requires exactly cant matches, not at least cant.
			return n==cant;

		}		
		
	}
	public void setCant(int cant){
		this.cant=cant;
	}

	public void setOrder(boolean order) {
		orden = order;
	}


}
