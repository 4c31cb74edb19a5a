/*
 * Groups clickable blocks that all turn one shared RegionActor, regionX. Each touch on a
 * RegionBlock rotates that block by +angles or -angles over 0.3 s and queues the same turn on
 * regionX. When regionX's turn ends, its rotation is rounded and the listo hook runs. isTransition
 * is shared by every block and refuses touches while any block's own turn is running;
 * toCreateRegion and listo are empty hooks for subclasses.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renvetra.actors.RegionActor;

import java.util.ArrayList;

public class RotatingRegion extends Group{
	RegionActor regionX;
	private ArrayList<RegionBlock>arrRotatingRegion=new ArrayList<RegionBlock>();
	boolean isTransition;
	/**
	 * toCreateRegion runs inside this constructor, so a subclass override runs before the
	 * subclass's own field initializers and constructor body.
	 */
	public RotatingRegion(RegionActor regions) {
		regionX=regions;
		isTransition=false;
		toCreateRegion();
	}
	public void addRegionBlock(RegionBlock block){
		arrRotatingRegion.add(block);
		addActor(block);
	}
	public boolean isCorrecto(){
		// Exact float compare that relies on the rounding done when each regionX turn ends; a
		// total of 450 or -270 degrees does not count.
		return regionX.getRotation()==90;
	}
	public void toCreateRegion(){
		
	}
	public void listo(){
		
	}
	public class RegionBlock extends RegionActor{
		/**
		 * Starts at 0 and then alternates 1, 2, 1, 2: with angles 90, the first touch turns +90,
		 * the second -90 and the third +90 again.
		 */
		int cont;
		public boolean isCorrect;
		float angles;
		public RegionBlock(Texture region, float x, float y,float angle) {
			this(new TextureRegion(region), x, y,angle);
		}
		public RegionBlock(TextureRegion region, float x, float y,float angle) {
			super(region, x, y);
			setPosition(x, y);
			angles=angle;
			isCorrect=false;
			this.addListener(new ClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x1, float y1,int pointer, int button) {
					// Returning false rejects the touch, so no second turn is queued while a block
					// is still turning.
					if(isTransition){
						return false;
					}else{
						if(cont==2)cont=1;
						else cont+=1;
						RegionBlock.this.addAction(new RotateByAction(){
							
							@Override
							protected void begin() {
								super.begin();
								// cont was already advanced in touchDown, so 1 means a forward
								// turn that sets isCorrect and 2 means a backward turn that clears
								// it.
								if(cont==1){
									this.setAmount(angles);
									onTouch();
									isCorrect=true;
									regionX.addAction(new RotateByAction(){
										@Override
										protected void begin() {
											super.begin();
											this.setAmount(angles);
											this.setDuration(0.3f);
										}
										@Override
										protected void end() {
											// Snaps float drift to whole degrees, e.g. 89.99997
											// becomes 90, so isCorrecto can match exactly. listo
											// is called after every snap.
											int ang= Math.round(regionX.getRotation());
											regionX.setRotation(ang);
											listo();
										}
									});
								}else{
									this.setAmount(-angles);
									onTouch();
									isCorrect=false;
									regionX.addAction(new RotateByAction(){
										@Override
										protected void begin() {
											super.begin();
											this.setAmount(-angles);
											this.setDuration(0.3f);
										}
										@Override
										protected void end() {
											int ang= Math.round(regionX.getRotation());
											regionX.setRotation(ang);
											System.out.println(ang);
											listo();
										}
									});
								}
								this.setDuration(0.3f);
								// Set when the action begins, not in touchDown, and cleared in end
								// after the block's 0.3 s turn.
								isTransition=true;
							}
							@Override
							protected void end() {
								isTransition=false;
							}
						});
						return super.touchDown(event, x1, y1, pointer, button);
					}
				}
			});
		}
		public void setAngle(float angle){
			angles=angle;
		}
		public float getAngle(){
			return angles;
		}
		public void onTouch(){
			
		}
	}
}
