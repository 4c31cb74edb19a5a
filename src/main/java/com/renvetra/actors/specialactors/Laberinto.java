/*
 * Builds a tilt-controlled ball maze as a scene2d Group. The constructor fills two parallel tables
 * with the same rectangles: colored regPrueba actors and paredes collision boxes. setMovil creates
 * the ball (Movil) and adds it to the group. While the ball is movable, each frame its act reads
 * the accelerometer, moves it along one axis, records the direction and calls corregirPosicion.
 * That method pushes the ball back out of the first wall it overlaps.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.renvetra.Statics;
import com.renvetra.actors.RegionActor;

public class Laberinto extends Group {
	public Movil pelota;
	public RegionActor reg;
	
	ShapeRenderer ren;
	
	boolean unToque=false;
	
	/**
	 * Colored regions matching paredes index for index, plus a second copy of entry 79 at index
	 * 80. Entries 11, 79 and 80 use REG_VERDE and the rest REG_ROJO; slots 81 to 99 stay null.
	 */
	public RegionActor [] regPrueba=new RegionActor [100];
	
	/**
	 * Collision boxes in the group's local coordinates, the same space as pelota.area. Entries 0
	 * to 3 form the outer frame (x 142 to 625, y 166 to 512), thin 3-unit strips form the inner
	 * walls, and entry 79 is a 50 by 60 block.
	 */
	Rectangle [] paredes;
	
	
	public Laberinto(float posx, float posy) {
		
		 regPrueba[0]=new RegionActor(Statics.REG_ROJO,622,167,3,344);
		 regPrueba[1]=new RegionActor(Statics.REG_ROJO,142,166,3,344);
		 
		 regPrueba[2]=new RegionActor(Statics.REG_ROJO,143,509,484,3);	
		 regPrueba[3]=new RegionActor(Statics.REG_ROJO,142,166,484,3);	
		 regPrueba[4]=new RegionActor(Statics.REG_ROJO,563,429,3,62);
		 regPrueba[5]=new RegionActor(Statics.REG_ROJO,562,428,62,3);
		 regPrueba[6]=new RegionActor(Statics.REG_ROJO,541,409,3,82);
		 regPrueba[7]=new RegionActor(Statics.REG_ROJO,542,408,82,3);
		 regPrueba[8]=new RegionActor(Statics.REG_ROJO,522,269,3,222);
		 regPrueba[9]=new RegionActor(Statics.REG_ROJO,522,348,3,3);
		 regPrueba[10]=new RegionActor(Statics.REG_ROJO,525,348,40,3);
		 regPrueba[11]=new RegionActor(Statics.REG_VERDE,541,351,3,39);
		 regPrueba[12]=new RegionActor(Statics.REG_ROJO,563,348,3,43);
		 regPrueba[13]=new RegionActor(Statics.REG_ROJO,562,388,43,3);
		 regPrueba[14]=new RegionActor(Statics.REG_ROJO,602,329,3,62);
		 regPrueba[15]=new RegionActor(Statics.REG_ROJO,542,328,63,3);
		 regPrueba[16]=new RegionActor(Statics.REG_ROJO,582,328,3,41);
		 regPrueba[17]=new RegionActor(Statics.REG_ROJO,542,308,84,3);
		 regPrueba[18]=new RegionActor(Statics.REG_ROJO,542,248,3,63);
		 regPrueba[19]=new RegionActor(Statics.REG_ROJO,542,287,63,3);
		 regPrueba[20]=new RegionActor(Statics.REG_ROJO,602,269,3,21);
		 regPrueba[21]=new RegionActor(Statics.REG_ROJO,582,268,23,3);
		 regPrueba[22]=new RegionActor(Statics.REG_ROJO,563,248,3,22);
		 regPrueba[23]=new RegionActor(Statics.REG_ROJO,562,248,64,3);
		 
		 regPrueba[24]=new RegionActor(Statics.REG_ROJO,243,188,383,3);
		 regPrueba[25]=new RegionActor(Statics.REG_ROJO,243,207,362,3);
		 regPrueba[26]=new RegionActor(Statics.REG_ROJO,402,227,203,3);
		 
		 regPrueba[27]=new RegionActor(Statics.REG_ROJO,602,207,3,23);
		 regPrueba[28]=new RegionActor(Statics.REG_ROJO,402,227,3,23);
		 
		 regPrueba[29]=new RegionActor(Statics.REG_ROJO,162,289,3,183);
		 regPrueba[30]=new RegionActor(Statics.REG_ROJO,182,289,3,163);
		 regPrueba[31]=new RegionActor(Statics.REG_ROJO,202,270,3,161);
		 
		 regPrueba[32]=new RegionActor(Statics.REG_ROJO,443,348,3,164);
		 regPrueba[33]=new RegionActor(Statics.REG_ROJO,462,329,3,161);
		 regPrueba[34]=new RegionActor(Statics.REG_ROJO,482,329,3,183);
		 regPrueba[35]=new RegionActor(Statics.REG_ROJO,502,269,3,243);		
		 
		 regPrueba[36]=new RegionActor(Statics.REG_ROJO,422,349,3,143);
		 regPrueba[37]=new RegionActor(Statics.REG_ROJO,402,367,3,124);
		 regPrueba[38]=new RegionActor(Statics.REG_ROJO,402,288,3,62);
		 regPrueba[39]=new RegionActor(Statics.REG_ROJO,442,248,3,42);
		 regPrueba[40]=new RegionActor(Statics.REG_ROJO,482,248,3,42);
		 regPrueba[41]=new RegionActor(Statics.REG_ROJO,462,268,3,42);
		 regPrueba[42]=new RegionActor(Statics.REG_ROJO,383,206,3,103);		 
		 
		 regPrueba[43]=new RegionActor(Statics.REG_ROJO,422,248,3,22);
		 regPrueba[44]=new RegionActor(Statics.REG_ROJO,382,367,3,43);
		 
		 regPrueba[45]=new RegionActor(Statics.REG_ROJO,383,427,3,24);
		 regPrueba[46]=new RegionActor(Statics.REG_ROJO,383,468,3,23);
		 regPrueba[47]=new RegionActor(Statics.REG_ROJO,363,248,3,23);
		 regPrueba[48]=new RegionActor(Statics.REG_ROJO,363,348,3,43);
		 regPrueba[49]=new RegionActor(Statics.REG_ROJO,341,368,3,43);
		 regPrueba[50]=new RegionActor(Statics.REG_ROJO,322,348,3,43);		 	
		 
		 regPrueba[51]=new RegionActor(Statics.REG_ROJO,223,389,3,42);
		 regPrueba[52]=new RegionActor(Statics.REG_ROJO,223,249,3,41);
		 regPrueba[53]=new RegionActor(Statics.REG_ROJO,243,207,3,23);
		 	
		 regPrueba[54]=new RegionActor(Statics.REG_ROJO,164,488,221,3);
		 regPrueba[55]=new RegionActor(Statics.REG_ROJO,164,468,221,3);
		 regPrueba[56]=new RegionActor(Statics.REG_ROJO,182,449,203,3);
		 regPrueba[57]=new RegionActor(Statics.REG_ROJO,223,428,163,3);
		 regPrueba[58]=new RegionActor(Statics.REG_ROJO,244,408,141,3);
		 regPrueba[59]=new RegionActor(Statics.REG_ROJO,223,389,102,3);
		 regPrueba[60]=new RegionActor(Statics.REG_ROJO,223,368,83,3);
		 regPrueba[61]=new RegionActor(Statics.REG_ROJO,223,348,181,3);
		 regPrueba[62]=new RegionActor(Statics.REG_ROJO,224,328,181,3);
		 regPrueba[63]=new RegionActor(Statics.REG_ROJO,202,308,184,3);
		 regPrueba[64]=new RegionActor(Statics.REG_ROJO,223,288,141,3);
		 regPrueba[65]=new RegionActor(Statics.REG_ROJO,244,268,122,3);
		 regPrueba[66]=new RegionActor(Statics.REG_ROJO,223,248,143,3);
		 regPrueba[67]=new RegionActor(Statics.REG_ROJO,243,228,121,3);
		 regPrueba[68]=new RegionActor(Statics.REG_ROJO,443,248,102,3);
		 regPrueba[69]=new RegionActor(Statics.REG_ROJO,425,308,80,3);
		 regPrueba[70]=new RegionActor(Statics.REG_ROJO,384,268,41,3);
		 regPrueba[71]=new RegionActor(Statics.REG_ROJO,402,287,44,3);
		 regPrueba[72]=new RegionActor(Statics.REG_ROJO,424,328,41,3);
		 regPrueba[73]=new RegionActor(Statics.REG_ROJO,422,348,24,3);
		 regPrueba[74]=new RegionActor(Statics.REG_ROJO,382,368,23,3);
		 
		 regPrueba[75]=new RegionActor(Statics.REG_ROJO,402,488,23,3);
		 regPrueba[76]=new RegionActor(Statics.REG_ROJO,502,267,23,3);
		 regPrueba[77]=new RegionActor(Statics.REG_ROJO,142,267,63,3);
		 regPrueba[78]=new RegionActor(Statics.REG_ROJO,163,288,22,3);
		 regPrueba[79]=new RegionActor(Statics.REG_VERDE,166,180,50,60);
		 regPrueba[80]=new RegionActor(Statics.REG_VERDE,166,180,50,60);
		
		 // corregirPosicion loops over paredes.length, so adding a wall means growing this size as
		 // well as assigning the new entry.
		 paredes=new Rectangle[80];
		 paredes[0]= new Rectangle(622,167,3,344);
		 paredes[1]= new Rectangle(142,166,3,344);
		 paredes[2]= new Rectangle(143,509,484,3);	
		 paredes[3]= new Rectangle(142,166,484,3);	
		 paredes[4]= new Rectangle(563,429,3,62);
		 paredes[5]= new Rectangle(562,428,62,3);
		 paredes[6]= new Rectangle(541,409,3,82);
		 paredes[7]= new Rectangle(542,408,82,3);
		 paredes[8]= new Rectangle(522,269,3,222);
		 paredes[9]= new Rectangle(522,348,3,3);
		 paredes[10]= new Rectangle(525,348,40,3);
		 paredes[11]= new Rectangle(541,351,3,39);
		 paredes[12]= new Rectangle(563,348,3,43);
		 paredes[13]= new Rectangle(562,388,43,3);
		 paredes[14]= new Rectangle(602,329,3,62);
		 paredes[15]= new Rectangle(542,328,63,3);
		 paredes[16]= new Rectangle(582,328,3,41);
		 paredes[17]= new Rectangle(542,308,84,3);
		 paredes[18]= new Rectangle(542,248,3,63);
		 paredes[19]= new Rectangle(542,287,63,3);
		 paredes[20]= new Rectangle(602,269,3,21);
		 paredes[21]= new Rectangle(582,268,23,3);
		 paredes[22]= new Rectangle(563,248,3,22);
		 paredes[23]= new Rectangle(562,248,64,3);
		 paredes[24]= new Rectangle(243,188,383,3);
		 paredes[25]= new Rectangle(243,207,362,3);
		 paredes[26]= new Rectangle(402,227,203,3);
		 paredes[27]= new Rectangle(602,207,3,23);
		 paredes[28]= new Rectangle(402,227,3,23);
		 paredes[29]= new Rectangle(162,289,3,183);
		 paredes[30]= new Rectangle(182,289,3,163);
		 paredes[31]= new Rectangle(202,270,3,161);
		 paredes[32]= new Rectangle(443,348,3,164);
		 paredes[33]= new Rectangle(462,329,3,161);
		 paredes[34]= new Rectangle(482,329,3,183);
		 paredes[35]= new Rectangle(502,269,3,243);		
		 paredes[36]= new Rectangle(422,349,3,143);
		 paredes[37]= new Rectangle(402,367,3,124);
		 paredes[38]= new Rectangle(402,288,3,62);
		 paredes[39]= new Rectangle(442,248,3,42);
		 paredes[40]= new Rectangle(482,248,3,42);
		 paredes[41]= new Rectangle(462,268,3,42);
		 paredes[42]= new Rectangle(383,206,3,103);		 
		 paredes[43]= new Rectangle(422,248,3,22);
		 paredes[44]= new Rectangle(382,367,3,43);
		 paredes[45]= new Rectangle(383,427,3,24);
		 paredes[46]= new Rectangle(383,468,3,23);
		 paredes[47]= new Rectangle(363,248,3,23);
		 paredes[48]= new Rectangle(363,348,3,43);
		 paredes[49]= new Rectangle(341,368,3,43);
		 paredes[50]= new Rectangle(322,348,3,43);		 	
		 paredes[51]= new Rectangle(223,389,3,42);
		 paredes[52]= new Rectangle(223,249,3,41);
		 paredes[53]= new Rectangle(243,207,3,23);
		 paredes[54]= new Rectangle(164,488,221,3);
		 paredes[55]= new Rectangle(164,468,221,3);
		 paredes[56]= new Rectangle(182,449,203,3);
		 paredes[57]= new Rectangle(223,428,163,3);
		 paredes[58]= new Rectangle(244,408,141,3);
		 paredes[59]= new Rectangle(223,389,102,3);
		 paredes[60]= new Rectangle(223,368,83,3);
		 paredes[61]= new Rectangle(223,348,181,3);
		 paredes[62]= new Rectangle(224,328,181,3);
		 paredes[63]= new Rectangle(202,308,184,3);
		 paredes[64]= new Rectangle(223,288,141,3);
		 paredes[65]= new Rectangle(244,268,122,3);
		 paredes[66]= new Rectangle(223,248,143,3);
		 paredes[67]= new Rectangle(243,228,121,3);
		 paredes[68]= new Rectangle(443,248,102,3);
		 paredes[69]= new Rectangle(425,308,80,3);
		 paredes[70]= new Rectangle(384,268,41,3);
		 paredes[71]= new Rectangle(402,287,44,3);
		 paredes[72]= new Rectangle(424,328,41,3);
		 paredes[73]= new Rectangle(422,348,24,3);
		 paredes[74]= new Rectangle(382,368,23,3);		 
		 paredes[75]= new Rectangle(402,488,23,3);
		 paredes[76]= new Rectangle(502,267,23,3);
		 paredes[77]= new Rectangle(142,267,63,3);
		 paredes[78]= new Rectangle(163,288,22,3);
		 paredes[79]= new Rectangle(166,180,50,60);
		
		 // Turns on scene2d debug outlines for this group and its children.
		 setDebug(true);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
	}
	
	/**
	 * Creates the ball at (x, y), sized to the texture, and adds it as a child. corregirPosicion
	 * dereferences pelota, so this must run before any correction.
	 */
	public void setMovil(Texture reg, float x, float y) {
		pelota = new Movil(reg, x, y);
		addActor(pelota);
	}
	
	/**
	 * Hook that corregirPosicion calls whenever the ball overlaps entry 79, before wall
	 * resolution.
	 */
	public void verificarToque(){
		
	}
	
	/**
	 * Resolves a collision using only the direction of the latest move, not the overlap depth. The
	 * ball is snapped one unit outside the wall edge it was heading toward.
	 */
	public void corregirPosicion(){
		// Entry 79 is told first, then still resolved as a wall like the others.
		if(paredes[79].overlaps(pelota.area)){
			verificarToque();
		}
		// The break after the switch means only the first overlapping wall in index order is
		// handled per call. Any other overlap waits for the next frame.
		for (int i = 0; i < paredes.length; i++) {
			if ( paredes[i].overlaps(pelota.area) ) {
				switch (pelota.direccionActual) {
				case Movil.ARRIBA:
					// Moving up means the wall was hit from below, so the ball's top goes one unit
					// under the wall. Example: a 20-high ball against paredes[2] (y 509) ends at y
					// 488.
					pelota.setPosition(pelota.getX(), paredes[i].y-pelota.area.height-1);
					break;
				case Movil.ABAJO:
					// Moving down puts the ball one unit above the wall's top. Against paredes[3]
					// (y 166, height 3) that gives y 170.
					pelota.setPosition(pelota.getX(), paredes[i].y+paredes[i].height+1);
					break;
				case Movil.DERECHA:
					// Example: a 20-wide ball moving right into paredes[0] (x 622) is placed at x
					// 601.
					pelota.setPosition(paredes[i].x-pelota.area.width-1, pelota.getY());
					break;
				case Movil.IZQUIERDA:
					// Example: moving left into paredes[1] (x 142, width 3) places the ball at x
					// 146.
					pelota.setPosition(paredes[i].x+paredes[i].getWidth()+1, pelota.getY());
					break;
				default:
					break;
				}
				break;
			}
		}
	}
	
	/**
	 * The ball actor. Its area rectangle mirrors its position and texture size and is what
	 * corregirPosicion tests against the walls.
	 */
	public class Movil extends RegionActor {
		public static final int ARRIBA=1;
		public static final int ABAJO=2;
		public static final int DERECHA=3;
		public static final int IZQUIERDA=4;
		/**
		 * Position before this frame's move; act compares against it to choose direccionActual.
		 */
		float posXAnte,posYAnte;
		/**
		 * One of ARRIBA, ABAJO, DERECHA or IZQUIERDA; it chooses which edge corregirPosicion snaps
		 * to.
		 */
		public int direccionActual;
		public Rectangle area;
		boolean isMover;

		public Movil(Texture reg, float x, float y) {
			super(reg,x,y);
			// Sized from the texture, so collisions use the image's width and height regardless of
			// later scaling.
			area = new Rectangle(x, y, reg.getWidth(), reg.getHeight());
			posXAnte=x;
			posYAnte=y;
		}

		/**
		 * Keeps area in step with the actor. The corrections in corregirPosicion also go through
		 * here, so area follows them.
		 */
		public void setPosition (float x, float y) {
			super.setPosition(x, y);
			area.x = getX();
			area.y = getY();
		}

		@Override
		public void act(float delta) {
			// isMover starts false, so the ball stays still until setMovible(true).
			if(isMover){
				super.act(delta);
				
				posXAnte=getX();
				posYAnte=getY();
				// Accelerometer axes are swapped and Y negated, so device tilt maps to screen x
				// and y.
				float x = Gdx.input.getAccelerometerY();
				float y = -Gdx.input.getAccelerometerX();
				// Dead zone: readings within plus or minus 2 count as no tilt.
				if (x<=2.0f && x>=-2.0f)
					x = 0.0f;
				if (y<=2.0f && y>=-2.0f)
					y = 0.0f;
				
				// Keeps only the stronger axis, so motion is never diagonal. On a tie x is zeroed
				// first and y is kept. Example: x 3, y -5 leaves only y -5.
				if (Math.abs(x)<=Math.abs(y))
					x = 0.0f;
				
				if (Math.abs(y)<=Math.abs(x))
					y = 0.0f;
				
				// Speed is 20 units per second per unit of tilt. Example: y -5 at delta 0.016
				// moves the ball down 1.6 units.
				setPosition(getX()+20*delta*x, getY()+20*delta*y);
				
				// The larger displacement decides the direction. With no movement this falls to
				// the else branch and records ABAJO.
				if(Math.abs(getX()-posXAnte)>Math.abs(getY()-posYAnte))
					direccionActual=getX()>posXAnte?DERECHA:IZQUIERDA;
				else
					direccionActual=getY()>posYAnte?ARRIBA:ABAJO;
				
				// Collision is corrected right after the move, in the same frame, so the ball is
				// never drawn inside a wall it was pushed out of.
				Laberinto.this.corregirPosicion();
			}
		}
		
		public void setMovible(boolean is){
			isMover=is;
		}
	}
}
