/*
 * Builds one level of a scene2d point-and-click puzzle on libGDX. It queues the level's textures,
 * item atlas, font, particle effects, sounds and music, then creates the inventory items and
 * sixteen scenes, links the scenes through AccessTo hotspots and left/right neighbours, and starts
 * in scnPrincipal. Each scene is an anonymous Scene subclass: its ActionButtons react to the
 * selected inventory item, and its onEnterScene hook redraws the scene from level-wide flags.
 * Coins from four scenes fuse step by step into itemMoneda4 through enviarMoneda, and the cable
 * puzzle sets ponerCable1. The three palanca items, the lever code and the 1984 password together
 * set maquinaLista. That flag unlocks the ticket machine, and handing the ticket to regPayaso
 * calls goToNextLevel.
 */
package com.renvetra.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renvetra.MyGame;
import com.renvetra.actions.HideIn;
import com.renvetra.actions.MoveItemFromInventory;
import com.renvetra.actions.MoveReturningItem;
import com.renvetra.actions.ShowIn;
import com.renvetra.actors.Item;
import com.renvetra.actors.ParticleActor;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.Scene;
import com.renvetra.actors.specialactors.ActionButton;
import com.renvetra.actors.specialactors.CodeTouch;
import com.renvetra.actors.specialactors.Password;
import com.renvetra.actors.specialactors.SequenceForever;

/**
 * createLevel reads every asset by the same path or file name that loadLevelResources queues, so
 * those loads must be finished before it runs.
 */
public class Level_1 extends ScreenLevel implements ScreenLevel.CreatingLevel {

	// **************************************************************************************
	// 		AQUI SE DECLARAN LOS ELEMENTOS DEL LEVEL (SCENES E ITEMS)
	// **************************************************************************************
	
	//TUS SCENES
	private Scene scnAfiche,scnBotellas,scnCaja_Caja,scnCaja,
						scnCajaCode,scnCajaLuz,scnCajaLuz_Caja,scnCarrito,
						scnCarritoMaletera,scnEstatua,scnPared,scnPiso,
						scnPrincipal,scnSecundaria,scnSoporte,scnTike;
	
	// TUS ITEMS
	private Item itemGata,itemGata1,itemGata2,itemMartillo,itemMoneda,
					itemMoneda0,itemMoneda2,itemMoneda3,itemMoneda4,
					itemSogaAmarillo,itemSogaAzul,itemSogaRoja,itemTicket,
					itemTijeras,itemPalanca1,itemPalanca2,itemPalanca3;
	
	// CUALQUIER OTRO ELEMENTO DECLARADO
	private RegionActor catchMoneda3;
	/**
	 * Puzzle flags shared between scenes. correctPalanca and passcorrect must both be true to set
	 * maquinaLista, puesto records that itemGata was placed under the cart, and isPalanca1 to
	 * isPalanca3 record which palanca items have been placed.
	 */
	private boolean correctPalanca,passcorrect,puesto,//Booleans para calcular el estado de las palancas
	  					isPalanca3,isPalanca2,isPalanca1;
	/**
	 * ponerCable1 is the solved state of the cable box and is read by four scenes. ponerCable2 and
	 * ponerCable3 are both set when the yellow cable is placed.
	 */
	private boolean ponerCable1,ponerCable2,ponerCable3;//cables
	/**
	 * Read by scnPrincipal.onEnterScene to show changes made elsewhere. maquinaLista also gates
	 * the ticket machine in scnTike.
	 */
	private boolean monedaTomada,paredRota,botellaRota,maquinaLista;//partes en las scenas
	/**
	 * Holds the last cable-order button pressed in scnCajaLuz_Caja, 2 or 3, and 0 until one is
	 * pressed. verify() only accepts 2.
	 */
	private int prueba=0;//Verificación de conexión de cables
	

	// **************************************************************************************

	
	
	
	public Level_1(MyGame game) {
		super(game);
	}

	/**
	 * Only queues assets by full path. Scenes later fetch them by bare file name through
	 * getLvlTexture, getEffect, getFont and the sound helpers.
	 */
	@Override
	public void loadLevelResources() {
		
		// **************************************************************************************
		// 		AQUI SE CARGAN LAS IMAGENES,SONIDOS,ATLAS,PARTICULAS FONTS
		// **************************************************************************************
		
		//loadImages
		loadAsset("gfx/levels/level1/scnAfiche.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnBotellas.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnCaja_Caja.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnCaja.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnCajaCode.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnCajaLuz.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnCajaLuz_Caja.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnCarrito.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnCarritoMaletera.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnEstatua.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnPared.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnPiso.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnPrincipal.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnSecundaria.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnSoporte.jpg",Texture.class);
		loadAsset("gfx/levels/level1/scnTike.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regBatery.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regBotella_Principal.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regBotella.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regBotellaMovido.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regBotellaRota_Principal.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regBotellaRota.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCable.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCajaAbierta.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCajaChispa.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCajaLuz.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarga1.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarga2.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarga3.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarga4.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarga5.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarga6.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarga7.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarrito.png",Texture.class);
		loadAsset("gfx/levels/level1/regCableAmarillo.png",Texture.class);
		loadAsset("gfx/levels/level1/regCableAzul.png",Texture.class);
		loadAsset("gfx/levels/level1/regCableRojo.png",Texture.class);
		loadAsset("gfx/levels/level1/regCarritoAbierto.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarritoMovido.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarroMovido.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regCarritoPost.png",Texture.class);
		loadAsset("gfx/levels/level1/regChispa.png",Texture.class);
		loadAsset("gfx/levels/level1/regLuces1.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regLuces2.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regOk.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalanca1.png",Texture.class);
		loadAsset("gfx/levels/level1/regPalanca11.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalanca22.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalanca33.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalancaBajo1.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalancaBajo2.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalancaBajo3.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPared.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regParedRota.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regParedRoto.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPayaso.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regTike.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regTikeLito.jpg",Texture.class);
		
		// The Arriba and Abajo images supply the placed-lever overlays and the two states of each
		// CodeButton in scnCaja_Caja.
		loadAsset("gfx/levels/level1/regPalancaArriba1.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalancaArriba2.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalancaArriba3.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalancaAbajo1.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalancaAbajo2.jpg",Texture.class);
		loadAsset("gfx/levels/level1/regPalancaAbajo3.jpg",Texture.class);
		
		
		// The catch images are the regions inside scenes that items are taken from, bound with
		// setRegionToCatch.
		loadAsset("gfx/levels/level1/catchGata1.png",Texture.class);
		loadAsset("gfx/levels/level1/catchGata2.jpg",Texture.class);
		loadAsset("gfx/levels/level1/catchMartillo.png",Texture.class);
		loadAsset("gfx/levels/level1/catchMoneda.jpg",Texture.class);
		loadAsset("gfx/levels/level1/catchMoneda1.jpg",Texture.class);
		loadAsset("gfx/levels/level1/catchMoneda2.jpg",Texture.class);
		loadAsset("gfx/levels/level1/catchMoneda3.jpg",Texture.class);
		loadAsset("gfx/levels/level1/catchPalanca1.jpg",Texture.class);
		loadAsset("gfx/levels/level1/catchPalanca2.jpg",Texture.class);
		loadAsset("gfx/levels/level1/catchPalanca3.jpg",Texture.class);
		loadAsset("gfx/levels/level1/catchTijeras.jpg",Texture.class);
		
		//loadAtlas regiones para items
		loadAsset("gfx/levels/level1/items.atlas",TextureAtlas.class);
		
		//loadfont
		loadAsset("fnt/Assassins.fnt",BitmapFont.class);
		
		//loadEffect
		loadAsset("effects/chispa.txt",ParticleEffect.class);
		loadAsset("effects/chispa1.txt",ParticleEffect.class);
		loadAsset("effects/chispa2.txt",ParticleEffect.class);
		loadAsset("effects/chispa3.txt",ParticleEffect.class);
		
		//loadSound
		loadAsset("sfx/monedas.mp3",Sound.class);
		loadAsset("sfx/botellas.mp3",Sound.class);
		loadAsset("sfx/palanca.mp3",Sound.class);
		loadAsset("sfx/ladrillo.mp3",Sound.class);
		loadAsset("sfx/electricidadFallo.mp3",Sound.class);
		loadAsset("sfx/risaPayaso.mp3",Sound.class);
		loadAsset("sfx/tomarelemento.mp3",Sound.class);
		loadAsset("sfx/abrirAlgo.mp3",Sound.class);
		loadAsset("sfx/correcto.mp3",Sound.class);
		loadAsset("sfx/ticket.mp3",Sound.class);
		loadAsset("sfx/boton_touch.mp3",Sound.class);
		
		// Loaded as Music, not Sound, because the scenes pause and stop this clip through
		// getMusic.
		loadAsset("sfx/electri2.mp3",Music.class);
		

		// **************************************************************************************
		
	}

	@Override
	public void createLevel() {
		//Aqui se crean los items y scenes del nivel
		//y se inician los demas valores
		
		addAtlasRegions(getAsset("gfx/levels/level1/items.atlas",TextureAtlas.class));
		
		// The atlas regions are registered on the line above, before addItems, because each Item
		// looks up its region by name.
		addItems();
		addScenes();
		// Linking must follow addScenes. AccessTo and setLeftScene/setRightScene take the scene
		// fields, which are still null until addScenes assigns them.
		linkScenes();
		
		setActualScene(scnPrincipal);
		
		// Puzzle flags start false each time the level is built. prueba, ponerCable2 and
		// ponerCable3 are not touched here.
		correctPalanca=false;
		passcorrect=false;
		puesto=false;
		isPalanca3=false;
		isPalanca2=false;
		isPalanca1=false;
		ponerCable1=false;
		monedaTomada=false;
		paredRota=false;
		botellaRota=false;
		maquinaLista=false;
	}
	
	@Override
	public void addItems() {
		// crea tus items aqui
		// y agrégalos al inventario llamando al metodo addItem(Item item);
		
		itemGata1=new Item(this, getAtlasRegion("itemGata1"));
		itemGata2=new Item(this, getAtlasRegion("itemGata2"));
		itemGata=new Item(this, getAtlasRegion("itemGata"));
		itemMartillo=new Item(this, getAtlasRegion("itemMartillo"));
		// itemMoneda0 uses the same region as itemMoneda. enviarMoneda uses it as the coin that
		// travels and fuses into the existing stack.
		itemMoneda0=new Item(this, getAtlasRegion("itemMoneda"));
		itemMoneda=new Item(this, getAtlasRegion("itemMoneda"));
		itemMoneda2=new Item(this, getAtlasRegion("itemMoneda2"));
		itemMoneda3=new Item(this, getAtlasRegion("itemMoneda3"));
		itemMoneda4=new Item(this, getAtlasRegion("itemMoneda4"));
		itemSogaAmarillo=new Item(this, getAtlasRegion("itemSogaAmarillo"));
		itemSogaAzul=new Item(this, getAtlasRegion("itemSogaAzul"));
		itemSogaRoja=new Item(this, getAtlasRegion("itemSogaRoja"));
		itemTicket=new Item(this, getAtlasRegion("itemTicket"));
		itemTijeras=new Item(this, getAtlasRegion("itemTijeras"));
		
		// The three palanca items share one region but are separate objects. Each gets its own
		// catch region in a different scene and is placed on its own lever slot.
		itemPalanca1=new Item(this, getAtlasRegion("itemPalanca"));
		itemPalanca2=new Item(this, getAtlasRegion("itemPalanca"));
		itemPalanca3=new Item(this, getAtlasRegion("itemPalanca"));
		
	    // The fusion is declared in both directions, so combining itemGata1 and itemGata2 in
	    // either order yields itemGata, which scnCarrito needs.
	    itemGata1.setToFusion(itemGata2, itemGata);
	    itemGata2.setToFusion(itemGata1, itemGata);
		
		addItem(itemGata);
		addItem(itemGata1);
		addItem(itemGata2);
		addItem(itemMartillo);
		addItem(itemMoneda0);
		addItem(itemMoneda);
		addItem(itemMoneda2);
		addItem(itemMoneda3);
		addItem(itemMoneda4);
		addItem(itemSogaAmarillo);
		addItem(itemSogaAzul);
		addItem(itemSogaRoja);
		addItem(itemTicket);
		addItem(itemTijeras);
		addItem(itemPalanca1);
		addItem(itemPalanca2);
		addItem(itemPalanca3);
	}
	
	@Override
	public void addScenes() {
		// crea tus scenes aqui
		// y agrégalas al nivel llamando al método addScene(Scene scene)
		// sin importar el orden
		
		scnAfiche=new Scene(this, getLvlTexture("scnAfiche.jpg"));
		
		// Moving the bottles reveals a coin, and breaking the bottle with the hammer reveals
		// itemPalanca2's catch region.
		scnBotellas=new Scene(this, getLvlTexture("scnBotellas.jpg")){
			ActionButton btnMover,btnRomper,btnMoneda;
			RegionActor catchPalanca2,regBotellaRota,regBotella,
						regBotellaMovido,catchMoneda2;
			
			@Override
			public void onCreateScene() {
				regBotellaMovido=new RegionActor(getLvlTexture("regBotellaMovido.jpg"),147,192,false);
				catchMoneda2=new RegionActor(getLvlTexture("catchMoneda2.jpg"), 279, 219,false);
				regBotella=new RegionActor(getLvlTexture("regBotella.jpg"),417,158);
				regBotellaRota=new RegionActor(getLvlTexture("regBotellaRota.jpg"),417,158,false);
				catchPalanca2= new RegionActor(getLvlTexture("catchPalanca2.jpg"), 417,158,false);
				
				// btnMover and btnMoneda share the spot (243, 232). The move button hides itself
				// and shows the coin button, so the coin can only be taken after the move.
				btnMover=new ActionButton(243, 232, 150) {

					@Override
					public void onTouchDown() {
						regBotellaMovido.addAction(new ShowIn(.3f));
						catchMoneda2.addAction(new ShowIn(.3f));
						btnMover.setVisible(false);
						btnMoneda.setVisible(true);
					}
				};
				// Acts only when the hammer is the selected item. The hammer is animated with
				// MoveReturningItem, not MoveItemFromInventory, and is used again on the wall in
				// scnPiso.
				btnRomper=new ActionButton(420, 282,150) {
					
					@Override
					public void onTouchDown() {
						if(itemMartillo.isSelected()){
							itemMartillo.addAction(new MoveReturningItem(420, 282) {
								@Override
								public void onArrival() {
									playSound("botellas.mp3");
									regBotellaRota.addAction(new ShowIn(.2f));
									catchPalanca2.addAction(new ShowIn(.2f));
									btnRomper.setVisible(false);
									// botellaRota makes scnPrincipal show its broken-bottle
									// overlay.
									botellaRota=true;
								}
							});
						}
						
					}
				};
				// The coin handlers in scnBotellas, scnCarrito, scnEstatua and scnPiso follow the
				// same pattern. The first branch proceeds when the inventory has room. The second
				// proceeds on a full inventory only if one of the coin items reports isCaptured(),
				// the case where the new coin fuses into an existing stack instead of needing a
				// slot.
				btnMoneda=new ActionButton(243, 232, 150,false) {
					
					@Override
					public void onTouchDown() {
						if(!getInventory().isFull()){
							playSound("monedas.mp3");
							btnMoneda.remove();
							catchMoneda2.remove();
							// Removing the button and the catch image before sending the coin
							// ensures each scene's coin is counted once.
							enviarMoneda(243,232);
						}else if(getInventory().isFull() && 
								(itemMoneda.isCaptured() || itemMoneda2.isCaptured() || itemMoneda3.isCaptured() || itemMoneda4.isCaptured())){
							playSound("monedas.mp3");
							btnMoneda.remove();
							catchMoneda2.remove();
							enviarMoneda(243,232);
						}
						
					}
				};
				
				addActor(regBotellaMovido);
				addActor(catchMoneda2);
				addActor(regBotella);
				addActor(regBotellaRota);
				addActor(catchPalanca2);
				addActor(btnMover);
				addActor(btnRomper);
				addActor(btnMoneda);
				
				// Binds itemPalanca2 to the region revealed by breaking the bottle.
				itemPalanca2.setRegionToCatch(catchPalanca2);
								
			}
			
			@Override
			public void onEnterScene() {
				// If itemPalanca2 was already taken, its catch image is removed so it cannot be
				// shown again.
				if (itemPalanca2.isCaptured()){
					catchPalanca2.remove();
				}
			}
		};
		
		// The lever panel. Placing all three palanca items and fixing the cables enables a
		// CodeTouch. Pressing the levers in the order 1,3,1,2,1,2,3 lights seven charge images,
		// and a correct code plus passcorrect sets maquinaLista.
		scnCaja_Caja=new Scene(this, getLvlTexture("scnCaja_Caja.jpg")){
			AccessTo acsCajaCode;
			ActionButton btnPalanca3,btnPalanca1,btnPalanca2;
			RegionActor regCarga1, regCarga2, regCarga3,
						regCarga4,regCarga5,regCarga6,
						regCarga7,regCargaCorrecto, regOk,
						regPalanca11,regPalanca22,regPalanca33;
			
			// cont counts how many presses of the code were correct, 0 to 7. codeToque collects
			// one digit of cont per press so carga() can check the whole history.
			int cont=0;
			String codeToque="";
			
			CodeTouch codetouch;
			
			@Override
			public void linkToScenes() {
				// The only way into scnCajaCode is through this hotspot.
				acsCajaCode=new AccessTo(scnCajaCode, 268, 176, 150, 100);
				addActor(acsCajaCode);
			}
			
			@Override
			public void onCreateScene() {
				 regCarga1= new RegionActor(getLvlTexture("regCarga1.jpg"), 425,298,false);
				 regCarga2= new RegionActor(getLvlTexture("regCarga2.jpg"), 425,298,false);
				 regCarga3= new RegionActor(getLvlTexture("regCarga3.jpg"), 425,298,false);
				 regCarga4= new RegionActor(getLvlTexture("regCarga4.jpg"), 425,298,false);
				 regCarga5= new RegionActor(getLvlTexture("regCarga5.jpg"), 425,298,false);
				 regCarga6= new RegionActor(getLvlTexture("regCarga6.jpg"), 425,298,false);
				 regCarga7= new RegionActor(getLvlTexture("regCarga7.jpg"), 425,298,false);
				 // regCargaCorrecto uses the regCarga7 texture. It is set visible by onNewTouch
				 // when the full code matches, separately from the step-by-step regCarga images.
				 regCargaCorrecto= new RegionActor(getLvlTexture("regCarga7.jpg"), 425,298,false);
				 regOk= new RegionActor(getLvlTexture("regOk.jpg"), 479,194,false);
				 regPalanca11= new RegionActor(getLvlTexture("regPalancaArriba1.jpg"), 197,243,false);
				 regPalanca22= new RegionActor(getLvlTexture("regPalancaArriba2.jpg"), 283,239,false);
				 regPalanca33= new RegionActor(getLvlTexture("regPalancaArriba3.jpg"),352,243,false);
				
				// The three slot buttons accept only their matching palanca item, so each item
				// must be selected before its own slot is touched.
				btnPalanca1=new ActionButton(192, 239,91, 147) {
					
					@Override
					public void onTouchDown() {
						if(itemPalanca1.isSelected()){
							itemPalanca1.addAction(new MoveItemFromInventory(192, 239) {
								
								@Override
								public void onArrival() {
										regPalanca11.addAction(new ShowIn (.2f));
										isPalanca1=true;
										playSound("tomarelemento.mp3");
										// Every placement re-runs estado(), so the code levers
										// appear as soon as the last of the three conditions
										// becomes true.
										estado();
								}
							});
						}
					}
				};
				
				btnPalanca2=new ActionButton(283, 239,68, 147) {
					
					@Override
					public void onTouchDown() {
						if(itemPalanca2.isSelected()){
							itemPalanca2.addAction(new MoveItemFromInventory(283, 239) {
								
								@Override
								public void onArrival() {
										regPalanca22.addAction(new ShowIn (.2f));
										isPalanca2=true;
										playSound("tomarelemento.mp3");
										estado();
										
								}
							});
						}
												
					}
				};
				
				btnPalanca3=new ActionButton(351, 239,72, 147) {
					
					@Override
					public void onTouchDown() {
						if(itemPalanca3.isSelected()){
							itemPalanca3.addAction(new MoveItemFromInventory(351, 239) {
								
								@Override
								public void onArrival() {
										regPalanca33.addAction(new ShowIn (.2f));
										isPalanca3=true;
										playSound("tomarelemento.mp3");
										estado();
								}
							});
						}
						
					}
				};
				
				// The CodeTouch stays hidden until estado() shows it. Each CodeButton advances
				// cont only from specific values, which encodes the sequence button by button.
				codetouch=new CodeTouch() {
					
					CodeButton regPalancabaja1,regPalancabaja2,regPalancabaja3;
					
					@Override
					public void toCreatePassTouch() {
						regPalancabaja1=new CodeButton("1",getLvlTexture("regPalancaArriba1.jpg"),
																		getLvlTexture("regPalancaAbajo1.jpg"), 197, 243){
								@Override
								public void onPush() {
									// Button "1" accepts step 0, 2 or 4. The ifs run one after
									// another, but each raises cont to an odd value that the next
									// if does not test, so one press moves at most one step.
									// Example: cont 2 becomes 3 and stops. A press from any other
									// value leaves cont unchanged, and carga() then treats the
									// repeated digit as a mistake.
									super.onPush();
									if (cont==0) cont=cont+1;
									if (cont==2) cont=cont+1; 
									if (cont==4) cont=cont+1;
									carga();
									playSound("palanca.mp3");
								}
						};
						
						regPalancabaja2=new CodeButton("2",getLvlTexture("regPalancaArriba2.jpg"),
								getLvlTexture("regPalancaAbajo2.jpg"), 283,239){
								@Override
								public void onPush() {
									super.onPush();
									// Button "2" accepts steps 3 and 5. Button "3" below accepts
									// steps 1 and 6. Together with button "1" the only full run is
									// 1,3,1,2,1,2,3, the same string onNewTouch checks.
									if (cont==3) cont=cont+1;
									if (cont==5) cont=cont+1; 
									carga();
									playSound("palanca.mp3");
								}
						};
						
						regPalancabaja3=new CodeButton("3",getLvlTexture("regPalancaArriba3.jpg"),
								getLvlTexture("regPalancaAbajo3.jpg"), 352,243){
								@Override
								public void onPush() {
									super.onPush();
									if (cont==1) cont=cont+1;
									if (cont==6) cont=cont+1; 
									carga();
									playSound("palanca.mp3");
								}
						};
						
						
						
						addButtonToCodeTouch(regPalancabaja1);
						addButtonToCodeTouch(regPalancabaja2);
						addButtonToCodeTouch(regPalancabaja3);
					}
					
					@Override
					public void onNewTouch() {
						// Checks the CodeTouch's own record of pressed button names against the
						// same seven-press sequence that the cont rules accept.
						if(isCodeTouch("1312123")){
							regCargaCorrecto.setVisible(true);
							correctPalanca=true;
							// maquinaLista is only set here if the password was already solved. If
							// the password comes later, onEnterScene sets it on the next visit.
							if(correctPalanca && passcorrect){
								regOk.addAction(new ShowIn(.2f));
								maquinaLista=true;
							}
						}
					}
					
				};
				// Hidden until estado() finds all three levers placed and ponerCable1 set.
				codetouch.setVisible(false);

				addActor(regCarga1);
				addActor(regCarga2);
				addActor(regCarga3);
				addActor(regCarga4);
				addActor(regCarga5);
				addActor(regCarga6);
				addActor(regCarga7);
				addActor(regCargaCorrecto);
				addActor(regOk);
				addActor(regPalanca11);
				addActor(regPalanca22);
				addActor(regPalanca33);
				addActor(btnPalanca1);
				addActor(btnPalanca2);
				addActor(btnPalanca3);
				addActor(codetouch);
			}
			
			// Re-evaluated on each placement and each entry, so the code levers hide again if
			// ponerCable1 has been cleared by a wrong cable order.
			public void estado(){
				if (isPalanca1 && isPalanca2 && isPalanca3 && ponerCable1){
					codetouch.setVisible(true);
				}else{
					codetouch.setVisible(false);
				}
			}
			
			// Appends the current cont and re-checks every digit against its position. Position i
			// must hold i+1. Example: presses 1,3,1 give "123" and light regCarga1 to regCarga3. A
			// wrong press such as "1" then "2" gives "11". At i=1 the 1 is not 2, so
			// regionNotVisible() clears codeToque, and the loop ends because the length is now 0.
			public void carga(){
				codeToque=codeToque+cont;
			    for(int i=0; i<codeToque.length() ; ++i){
			    	int cod=Integer.parseInt(""+codeToque.charAt(i));
			    	if(cod==1 && i==0){
			    	regCarga1.setVisible(true);
			    	}else if(cod==2 && i==1){
			    	regCarga2.setVisible(true); 
			    	}else if(cod==3 && i==2){
			    	regCarga3.setVisible(true);
			    	}else if(cod==4 && i==3){
			    	regCarga4.setVisible(true);
			    	}else if(cod==5 && i==4){
			    	regCarga5.setVisible(true);
			    	}else if(cod==6 && i==5){
			    	regCarga6.setVisible(true);
			    	}else if(cod==7 && i==6){
			    	regCarga7.setVisible(true);
			    	}else regionNotVisible();
			    }
			}
			
			// Called on any mismatch in carga(). It hides all charge images and restarts the
			// sequence at cont 0 with an empty history.
			public void regionNotVisible(){
				 regCarga1.setVisible(false);
				 regCarga2.setVisible(false);
				 regCarga3.setVisible(false);
				 regCarga4.setVisible(false);
				 regCarga5.setVisible(false);
				 regCarga6.setVisible(false);
				 regCarga7.setVisible(false);
				 
				 codeToque="";
				 cont=0;
				 
				 // codeToque was emptied just above, so the comparison with "1234" is always
				 // unequal here. Every mismatch therefore resets the CodeTouch and plays the
				 // failure sound.
				 if(!(codeToque.equals("1234"))){
						codetouch.reset();
						playSound("electricidadFallo.mp3");
				}
			}
			 
			@Override
			public void onEnterScene() {
				// Completes the machine when the code and the password were solved in either
				// order. It plays the success sound on each entry while both flags hold.
				if(correctPalanca && passcorrect){
					playSound("correcto.mp3");
					regOk.addAction(new ShowIn(.2f));
					maquinaLista=true;
				}
				estado();
			}
		};
		
		scnCaja=new Scene(this, getLvlTexture("scnCaja.jpg")) {
			AccessTo acsCaja_Caja;
			RegionActor regCajaAbierta, regCajaChispa, catchPalanca,
								regPalanca1,regPalanca2,regPalanca3,catchTijeras,
								catchGata1;
			ActionButton btnAbrirCaja;
			
			
			@Override
			public void linkToScenes() {
				// Leads into the lever panel scene scnCaja_Caja.
				acsCaja_Caja=new AccessTo(scnCaja_Caja, 342, 358, 100);
				addActor(acsCaja_Caja);
			}

			@Override
			public void onCreateScene() {
				regCajaAbierta=new RegionActor(getLvlTexture("regCajaAbierta.jpg"),318,138,false);
				catchTijeras= new RegionActor(getLvlTexture("catchTijeras.jpg"),427,284,false);
				regPalanca1=new RegionActor(getLvlTexture("regPalanca1.png"), 329,392, false);
				regPalanca2=new RegionActor(getLvlTexture("regPalanca1.png"), 353,397, false);
				regPalanca3= new RegionActor(getLvlTexture("regPalanca1.png"),374,401, false);
				regCajaChispa=new RegionActor(getLvlTexture("regCajaChispa.jpg"),323,357,false);
				catchGata1= new RegionActor(getLvlTexture("catchGata1.png"), 361, 229,false);
				catchPalanca= new RegionActor(getLvlTexture("catchPalanca1.jpg"), 347, 271,false);
				
				// Opening the box reveals three catch regions at once: itemTijeras, itemGata2 and
				// itemPalanca1.
				btnAbrirCaja=new ActionButton(380,215,150) {
					
					@Override
					public void onTouchDown() {
						playSound("abrirAlgo.mp3");
						regCajaAbierta.addAction(new ShowIn(.3f));
						catchTijeras.addAction( new ShowIn(.3f));
						catchGata1.addAction(new ShowIn(.3f));
						catchPalanca.addAction(new ShowIn(.3f));
						btnAbrirCaja.setVisible(false);
					}
				};
				
				addActor(regCajaAbierta);
				addActor(catchTijeras);
				addActor(regPalanca1);
				addActor(regPalanca3);
				addActor(regPalanca2);
				addActor(regCajaChispa);
				addActor(catchGata1);
				addActor(catchPalanca);
				addActor(btnAbrirCaja);
				
				itemTijeras.setRegionToCatch(catchTijeras);
				itemGata2.setRegionToCatch(catchGata1);
				itemPalanca1.setRegionToCatch(catchPalanca);
			}
			
			@Override
			public void onEnterScene() {
				// The box is shown closed again on every entry, and the catch regions of items
				// already captured are removed.
				btnAbrirCaja.setVisible(true);
				
				catchGata1.setVisible(false);
				catchPalanca.setVisible(false);
				catchTijeras.setVisible(false);
				regCajaAbierta.setVisible(false);
				
				if(itemTijeras.isCaptured()) catchTijeras.remove();
				if(itemPalanca1.isCaptured()) catchPalanca.remove();
				if(itemGata2.isCaptured()) catchGata1.remove();
				
				// Mirrors the levers placed in scnCaja_Caja, using the isPalanca flags that scene
				// sets.
				if(isPalanca1) regPalanca1.setVisible(true);
				if(isPalanca2) regPalanca2.setVisible(true);
				if(isPalanca3) regPalanca3.setVisible(true);
							
			}
			
			@Override
			public void onExitScene() {
				// Repeats the removal on exit, so an item caught during this visit has no leftover
				// image next time.
				if(itemTijeras.isCaptured()) catchTijeras.remove();
				if(itemPalanca1.isCaptured()) catchPalanca.remove();
				if(itemGata2.isCaptured()) catchGata1.remove();
			}
		};
		
		scnCajaCode=new Scene(this, getLvlTexture("scnCajaCode.jpg")) {
			
			Password pass;
			Label.LabelStyle sty;
			
			@Override
			public void onCreateScene() {
				// The password digits are drawn with the Assassins font in white.
				sty=new Label.LabelStyle(getFont("Assassins.fnt"), Color.WHITE);
				// Four Code positions evenly spaced at about 195 px make the four-digit entry
				// compared against "1984".
				pass=new Password(sty, 1) {
					
					Code cod1,cod2,cod3,cod4;
					
					@Override
					public void toCreatePassword() {
					cod1=new Code(77,300);
					cod2=new Code(272,300);
					cod3=new Code(465,300);
					cod4=new Code(660,300);
					
					addCodeToPass(cod1);
					addCodeToPass(cod2);
					addCodeToPass(cod3);
					addCodeToPass(cod4);
					}
					
					@Override
					public void onChangeCode() {
						playSound("boton_touch.mp3");
						// passcorrect follows the current digits on every change, so altering a
						// digit after solving clears it again.
						passcorrect=isPassword("1984");
						if (isPassword("1984")){
							playSound("correcto.mp3");
						}
					}
				};
				
				addActor(pass);
				
			}
		};
		
		scnCajaLuz=new Scene(this, getLvlTexture("scnCajaLuz.jpg")) {
			AccessTo acsCajaLuz_Caja;
			ParticleActor ptcChispa;
			
			@Override
			public void linkToScenes() {
				acsCajaLuz_Caja=new AccessTo(scnCajaLuz_Caja, 428, 332, 100);
				addActor(acsCajaLuz_Caja);
			}

			@Override
			public void onCreateScene() {
				// A spark that blinks until the cables are fixed, using the same chispa3 effect as
				// scnPrincipal and scnCajaLuz_Caja.
				ptcChispa= new ParticleActor(getEffect("chispa3.txt"));
				ptcChispa.setPosition(507, 368);
				
				// Each cycle waits 0.2 s, hides, waits 2 s and fades back in over 0.02 s. The
				// fade's onFinish starts the electricity music and stops it at once if ponerCable1
				// is already set.
				ptcChispa.addAction(Actions.forever(
						Actions.sequence(Actions.delay(.2f),Actions.hide(),
								Actions.delay(2f),new ShowIn(.02f) {
									@Override
									public void onFinish() {
										playMusic("electri2.mp3");
										if (ponerCable1) getMusic("electri2.mp3").stop();
									}
								})));
				
				addActor(ptcChispa);
				
			}
			
			@Override
			public void onEnterScene() {
				// Once the cables are fixed, the spark actor is removed and the music stopped for
				// good.
				if(ponerCable1){
					ptcChispa.remove();
					getMusic("electri2.mp3").stop();
				}
			}
			
			@Override
			public void onExitScene() {
				// Leaving pauses the looping electricity music, and stops it outright once the
				// cables are fixed.
				getMusic("electri2.mp3").pause();
				
				if(ponerCable1) getMusic("electri2.mp3").stop();

			}
			
		};
		
		scnCajaLuz_Caja=new Scene(this, getLvlTexture("scnCajaLuz_Caja.jpg")) {
			// The cable box. The yellow cable must be placed with the yellow cable item, and the
			// blue and red cables must be put in the order from btnPonerCable2.
			RegionActor regCajaLuz,catchMartillo,regCableAmarillo,
									regCableAzul,regCableRojo;
			ActionButton btnAbrir,btnPonerCableX,btnPonerCable2,btnPonerCable3;
			ParticleActor ptcChispa;
			
			@Override
			public void onCreateScene() {
				listo();
				regCajaLuz=new RegionActor(getLvlTexture("regCajaLuz.jpg"),28,120,false);
				catchMartillo=new RegionActor(getLvlTexture("catchMartillo.png"), 328, 181, false);
				// Blue starts at x 474 and red at 429, the same layout btnPonerCable3 produces.
				// btnPonerCable2 swaps them to blue 429 and red 474.
				regCableAmarillo=new RegionActor(getLvlTexture("regCableAmarillo.png"),385, 300,false);
				regCableAzul=new RegionActor(getLvlTexture("regCableAzul.png"), 474,300,false);
				regCableRojo=new RegionActor(getLvlTexture("regCableRojo.png"), 429, 300, false);
				ptcChispa= new ParticleActor(getEffect("chispa3.txt"));
				ptcChispa.setPosition(518, 321);
				
				// Unlike the other two sparks, this loop uses plain Actions.show and plays no
				// music.
				ptcChispa.addAction(Actions.forever(
						Actions.sequence(Actions.delay(.2f),Actions.hide(),
								Actions.delay(2f),Actions.show())));
				
				addActor(ptcChispa);
				
				// Opening reveals the box, hammer and cables and enables the three cable buttons.
				// Yellow reappears only if it was already placed, because onEnterScene hides
				// everything again.
				btnAbrir=new ActionButton(437,265,150) {
					
					@Override
					public void onTouchDown() {
						regCajaLuz.addAction(new ShowIn(.3f));
						catchMartillo.addAction(new ShowIn(.3f));
						regCableAzul.addAction(new ShowIn(.3f));
						regCableRojo.addAction(new ShowIn(.3f));
						btnAbrir.setVisible(false);
						btnPonerCableX.setVisible(true);
						btnPonerCable2.setVisible(true);
						btnPonerCable3.setVisible(true);
						if (ponerCable2) regCableAmarillo.addAction(new ShowIn(.2f));
					}
				};
				
				// Accepts only the yellow cable item. Its arrival sets both ponerCable2 and
				// ponerCable3 and runs verify(), so placing yellow after choosing order 2 also
				// solves the box.
				btnPonerCableX=new ActionButton(369,312,43,125,false) {
					
					@Override
					public void onTouchDown() {
						if(itemSogaAmarillo.isSelected()){
							itemSogaAmarillo.addAction(new MoveItemFromInventory(369, 312) {
								@Override
								public void onArrival() {
									regCableAmarillo.addAction(new ShowIn(.2f));
									ponerCable2=true;
									btnPonerCableX.remove();
									ponerCable3=true;
									verify();
								}
							});
						}
					}
				};
				
				btnPonerCable2=new ActionButton(414,312,43, 125,false) {
					
					@Override
					public void onTouchDown() {
						// The moveTo animations keep their end positions across visits, and prueba
						// records the chosen order for verify().
						regCableAzul.addAction(Actions.moveTo(429,300,.5f));
						regCableRojo.addAction(Actions.moveTo(474, 300,.5f));
						prueba=2;
						verify();
					}
				};
				
				btnPonerCable3=new ActionButton(460,312,43, 125,false) {
					
					@Override
					public void onTouchDown() {
						regCableAzul.addAction(Actions.moveTo(474,300,.5f));
						regCableRojo.addAction(Actions.moveTo(429, 300,.5f));
						prueba=3;
						verify();
					}
				};
				
				

				addActor(regCajaLuz);
				addActor(regCableAmarillo);
				addActor(regCableAzul);
				addActor(regCableRojo);
				addActor(catchMartillo);
				addActor(btnAbrir);
				addActor(btnPonerCableX);
				addActor(btnPonerCable2);
				addActor(btnPonerCable3);
								
				itemMartillo.setRegionToCatch(catchMartillo);
			}
			
			@Override
			public void onEnterScene() {
				// The box is shown closed on each entry. listo() then removes the spark if the
				// puzzle is already solved.
				btnAbrir.setVisible(true);
				btnPonerCableX.setVisible(false);
				btnPonerCable2.setVisible(false);
				btnPonerCable3.setVisible(false);
				regCajaLuz.setVisible(false);
				catchMartillo.setVisible(false);
				regCableAmarillo.setVisible(false);
				regCableAzul.setVisible(false);
				regCableRojo.setVisible(false);
				
				if(itemMartillo.isCaptured()) catchMartillo.remove();
				listo();
			}
			
			public void listo(){
				if(ponerCable1) ptcChispa.remove();
			}
			
			// Solved only when the last order chosen is 2 and the yellow cable is in. Example:
			// press 2 before placing yellow gives ponerCable3 false, so ponerCable1 stays false
			// until yellow arrives. Solving removes the spark and order buttons and stops the
			// electricity music.
			public void verify(){
				if(prueba==2&&ponerCable3){
					ponerCable1=true;
					listo();
					playSound("electricidadFallo.mp3");
					btnPonerCable3.remove();
					btnPonerCable2.remove();
					getMusic("electri2.mp3").stop();
				}else{
					// Any other combination clears ponerCable1, which also hides the code levers
					// through estado() in scnCaja_Caja.
					ponerCable1=false;
				}
				
			}
		};
		
		scnCarrito=new Scene(this, getLvlTexture("scnCarrito.jpg")) {
			
			ActionButton btnPonerGata,btnMoneda;
			RegionActor regCarroMovido;
			@Override
			public void onCreateScene() {
				
				regCarroMovido=new RegionActor(getLvlTexture("regCarroMovido.jpg"), 28,120, false);
				// catchMoneda3 is a level field, not a local of this scene.
				catchMoneda3=new RegionActor(getLvlTexture("catchMoneda3.jpg"),380,261, false);
				catchMoneda3.toFront();
				
				// Only itemGata can be placed here. Its arrival reveals the coin and sets puesto,
				// which shows the moved cart in scnPrincipal.
				btnPonerGata=new ActionButton(382,240,150) {
					
					@Override
					public void onTouchDown() {
						if(itemGata.isSelected()){
							itemGata.addAction(new MoveItemFromInventory(382, 240) {
								
								@Override
								public void onArrival() {
										playSound("tomarelemento.mp3");
										regCarroMovido.addAction(new ShowIn(.2f));
										catchMoneda3.addAction(new ShowIn(.2f));
										puesto=true;
										btnMoneda.setVisible(true);
								}
							});
						} 
					}
				};
				
				btnMoneda=new ActionButton(382,240,150,false) {
					
					@Override
					public void onTouchDown() {
						if(!getInventory().isFull()){
							playSound("monedas.mp3");
							btnMoneda.remove();
							monedaTomada=true;
							catchMoneda3.remove();
							enviarMoneda(382, 240);
							// monedaTomada hides the moved cart in scnPrincipal again, and the
							// cart image here fades out as the coin is taken.
							regCarroMovido.addAction(new HideIn(.7f));
						}else if(getInventory().isFull() && 
								(itemMoneda.isCaptured() || itemMoneda2.isCaptured() || itemMoneda3.isCaptured() || itemMoneda4.isCaptured())){
							playSound("monedas.mp3");
							btnMoneda.remove();
							monedaTomada=true;
							catchMoneda3.remove();
							enviarMoneda(382, 240);
							regCarroMovido.addAction(new HideIn(.7f));
						}
					}
				};
				
				addActor(regCarroMovido);
				addActor(catchMoneda3);
				addActor(btnPonerGata);
				addActor(btnMoneda);
			}
		};
		
		scnCarritoMaletera=new Scene(this, getLvlTexture("scnCarritoMaletera.jpg")) {
			RegionActor catchGata2,regCarritoAbierto,catchPalanca3;
			ActionButton btnAbrir;
			@Override
			public void onCreateScene() {
				regCarritoAbierto=new RegionActor(getLvlTexture("regCarritoAbierto.jpg"), 172, 120, false);
				catchGata2=new RegionActor(getLvlTexture("catchGata2.jpg"),299,158, false);
			    catchPalanca3=new RegionActor(getLvlTexture("catchPalanca3.jpg"),299,158, false);
			    
			    // One open action reveals two catch regions at the same spot, itemGata1's and
			    // itemPalanca3's.
			    btnAbrir=new ActionButton(326,207,200) {
					
					@Override
					public void onTouchDown() {
						regCarritoAbierto.addAction(new ShowIn(.2f));
						catchGata2.addAction(new ShowIn(.2f));
						catchPalanca3.addAction(new ShowIn(.2f));
						btnAbrir.setVisible(false);						
					}
				};
				
			    addActor(regCarritoAbierto);
			    addActor(catchGata2);
			    addActor(catchPalanca3);
			    addActor(btnAbrir);
			    
			    itemPalanca3.setRegionToCatch(catchPalanca3);
			    itemGata1.setRegionToCatch(catchGata2);
			    
			}
			
			@Override
			public void onEnterScene() {
					// Shown closed each entry. Catch regions of captured items are removed on both
					// entry and exit, as in scnCaja.
					btnAbrir.setVisible(true);
					regCarritoAbierto.setVisible(false);
					catchGata2.setVisible(false);
					catchPalanca3.setVisible(false);
			    if(itemPalanca3.isCaptured()) catchPalanca3.remove();
			    if(itemGata1.isCaptured()) catchGata2.remove();
			    
			}
			
			@Override
			public void onExitScene() {
				if(itemPalanca3.isCaptured()) catchPalanca3.remove();
			    if(itemGata1.isCaptured()) catchGata2.remove();
			}
		};
		
		scnEstatua=new Scene(this, getLvlTexture("scnEstatua.jpg")) {
			ActionButton btnMoneda;
			RegionActor catchMoneda;
			@Override
			public void onCreateScene() {
				
				// This coin is visible from the start and needs no tool.
				catchMoneda=new RegionActor(getLvlTexture("catchMoneda.jpg"), 308, 266);
				btnMoneda=new ActionButton(308,266,150) {
					
					@Override
					public void onTouchDown() {
						if(!getInventory().isFull()){
							playSound("monedas.mp3");
							btnMoneda.remove();
							catchMoneda.remove();
							enviarMoneda(308,266);
						}else if(getInventory().isFull() && 
								(itemMoneda.isCaptured() || itemMoneda2.isCaptured() || itemMoneda3.isCaptured() || itemMoneda4.isCaptured())){
							playSound("monedas.mp3");
							btnMoneda.remove();
							catchMoneda.remove();
							enviarMoneda(308,266);
						}
					}
				};
				
				addActor(catchMoneda);
				addActor(btnMoneda);
			}
		};
		
		scnPared=new Scene(this, getLvlTexture("scnPared.jpg"));
		
		scnPiso=new Scene(this, getLvlTexture("scnPiso.jpg")) {
			
			ActionButton btnPared,btnMoneda;
			RegionActor regPared,regParedRoto,catchMoneda1;
			
			int i=0;
			
			@Override
			public void onCreateScene() {
				regPared=new RegionActor(getLvlTexture("regPared.jpg"),276,121);
				regParedRoto=new RegionActor(getLvlTexture("regParedRoto.jpg"),345,198);
				// The broken-wall overlay starts fully transparent, and each hammer hit raises its
				// alpha.
				regParedRoto.setColor(1, 1, 1, 0);
				catchMoneda1=new RegionActor(getLvlTexture("catchMoneda1.jpg"),411, 205,false);
				
				btnPared=new ActionButton(395,196,150) {
					
					@Override
					public void onTouchDown() {
						if(itemMartillo.isSelected()){
							itemMartillo.addAction(new MoveReturningItem(395, 196) {
								@Override
								public void onArrival() {
									i++;
									playSound("ladrillo.mp3");
									// Alpha is i times 0.25, so hits 1 to 4 give 0.25, 0.5, 0.75
									// and 1.0. On the fourth hit the coin is revealed and
									// paredRota is set for scnPrincipal.
									regParedRoto.setColor(1,1,1,i*.25f);
									if(i==4){
										catchMoneda1.addAction(new ShowIn(.2f));
										btnPared.setVisible(false);
										btnMoneda.setVisible(true);
										paredRota=true;
									}
								}
							});
						}
					}
				};
				
				btnMoneda=new ActionButton(395,196,150,false) {
					
					@Override
					public void onTouchDown() {
						if(!getInventory().isFull()){
							playSound("monedas.mp3");
							btnMoneda.remove();
							catchMoneda1.remove();
							enviarMoneda(395,196);
						}else if(getInventory().isFull() && 
								(itemMoneda.isCaptured() || itemMoneda2.isCaptured() || itemMoneda3.isCaptured() || itemMoneda4.isCaptured())){
							playSound("monedas.mp3");
							btnMoneda.remove();
							catchMoneda1.remove();
							enviarMoneda(395,196);
						}
					}
				};
				
				addActor(regPared);
				addActor(regParedRoto);
				addActor(catchMoneda1);
				addActor(btnPared);
				addActor(btnMoneda);
			}
		};
		
		// The hub scene, with ten hotspots to the other scenes and scnSecundaria to its left.
		scnPrincipal=new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
			AccessTo acsAfiche, acsBotellas, acsCaja, acsCajaLuz,
							acsCarrito, acsCarritoMaletera,acsPared,
							acsPiso,acsSoporte,acsTike;
			
			RegionActor regParedRota,regBotella_Principal,regBotellaRota_Principal,regCarritoMovido;
			ParticleActor ptcChispa;
			SequenceForever seq;
			
			@Override
			public void linkToScenes() {
				acsAfiche=new AccessTo(scnAfiche, 356, 342, 100);
				acsBotellas=new AccessTo(scnBotellas, 144, 181, 100);
				acsCaja=new AccessTo(scnCaja, 248, 266, 100);
				acsCajaLuz=new AccessTo(scnCajaLuz, 673, 290, 100);
				acsCarrito=new AccessTo(scnCarrito, 321, 139, 100);
				acsCarritoMaletera=new AccessTo(scnCarritoMaletera, 431, 144, 100);
				acsPared=new AccessTo(scnPared, 144, 306, 100);
				acsPiso=new AccessTo(scnPiso, 539, 190, 100);
				acsSoporte=new AccessTo(scnSoporte, 474, 400, 100);
				acsTike=new AccessTo(scnTike, 245, 165,74, 100);
				
				addActor(acsAfiche);
				addActor(acsBotellas);
				addActor(acsCaja);
				addActor(acsCajaLuz);
				addActor(acsCarrito);
				addActor(acsCarritoMaletera);
				addActor(acsPared);
				addActor(acsPiso);
				addActor(acsSoporte);
				addActor(acsTike);
				
				setLeftScene(scnSecundaria);
			}
			
			@Override
			public void onCreateScene() {
				
				regCarritoMovido=new RegionActor(getLvlTexture("regCarritoMovido.jpg"),268,121, false);
				regBotella_Principal=new RegionActor(getLvlTexture("regBotella_Principal.jpg"),205,221);
				regBotellaRota_Principal=new RegionActor(getLvlTexture("regBotellaRota_Principal.jpg"),205,221,false);
				regParedRota=new RegionActor(getLvlTexture("regParedRota.jpg"),568,183,false);
				ptcChispa=new ParticleActor(getEffect("chispa3.txt"));
				ptcChispa.setPosition(761, 346);
				
				// Same spark and music cycle as scnCajaLuz, so the electricity sound is heard from
				// this scene too until the cables are fixed.
				ptcChispa.addAction(Actions.forever(
						Actions.sequence(Actions.delay(.2f),Actions.hide(),
								Actions.delay(2f),new ShowIn(.02f) {
									@Override
									public void onFinish() {
										playMusic("electri2.mp3");
										if (ponerCable1) getMusic("electri2.mp3").stop();
									}
								})));
				
				addActor(ptcChispa);
								
				// The looping SequenceForever of the two light images only starts once ponerCable1
				// is set. Otherwise it is reset on each entry.
				seq=new SequenceForever(.8f) {
					
					RegionActor regLuces1,regLuces2;
					
					@Override
					public void onCreate() {
						regLuces1=new RegionActor(getLvlTexture("regLuces1.jpg"), 28, 474);
						regLuces2=new RegionActor(getLvlTexture("regLuces2.jpg"),28,474);
						
						addTemporal(regLuces1);
						addTemporal(regLuces2);
					}
				};
				addActor(seq);
				
				addActor(regCarritoMovido);
				addActor(regBotella_Principal);
				addActor(regBotellaRota_Principal);
				addActor(regParedRota);
			}
			
			@Override
			public void onEnterScene() {
				if(ponerCable1){
					seq.start();
					getMusic("electri2.mp3").stop();
				}else{
					seq.reset();
				}
				
				// The order matters here. monedaTomada is checked after puesto, so once the cart
				// coin is taken the moved-cart overlay stays hidden even though puesto remains
				// true.
				if(puesto) regCarritoMovido.setVisible(true);
				if(botellaRota) regBotellaRota_Principal.setVisible(true);
				if(paredRota) regParedRota.setVisible(true);
				if(monedaTomada) regCarritoMovido.setVisible(false);
				if(ponerCable1) ptcChispa.remove();
				
			}
			@Override
			public void onExitScene() {
				// Pausing on exit keeps the electricity music from carrying into other scenes.
				getMusic("electri2.mp3").pause();
				
				if(ponerCable1) getMusic("electri2.mp3").stop();
			}
			
			};
		
		scnSecundaria=new Scene(this, getLvlTexture("scnSecundaria.jpg")) {
			AccessTo acsEstatua;
			RegionActor regCarritoPost,regCarrito,regPayaso;
			ActionButton btnPayaso;
			
			@Override
			public void linkToScenes() {
				acsEstatua=new AccessTo(scnEstatua, 191, 282, 100);
				addActor(acsEstatua);
				
				// The two links together make scnPrincipal and scnSecundaria left and right
				// neighbours.
				setRightScene(scnPrincipal);
			}
			
			@Override
			public void onCreateScene() {
				
				regPayaso=new RegionActor(getLvlTexture("regPayaso.jpg"), 317,148);
				regCarrito=new RegionActor(getLvlTexture("regCarrito.png"), 262, 120);
				regCarritoPost=new RegionActor(getLvlTexture("regCarritoPost.png"), 251, -57);
				
				// Accepts only itemTicket. The regPayaso image fades out over 2 s, then the carts
				// move and shrink while goToNextLevel is called.
				btnPayaso=new ActionButton(329,231,150) {
					
					@Override
					public void onTouchDown() {
						if(itemTicket.isSelected()){
							itemTicket.addAction(new MoveItemFromInventory(329, 231) {
								
								@Override
								public void onArrival() {
									playSound("risaPayaso.mp3");	
									regPayaso.addAction(new HideIn(2f) {
										@Override
										public void onFinish() {
											regCarrito.addAction(Actions.moveBy(0, 50, 2f));
											regCarrito.addAction(Actions.scaleBy(-.1f, -.1f, 2f));
											regCarritoPost.addAction(Actions.moveBy(0, 70, 2f));
											regCarritoPost.addAction(Actions.scaleBy(-.1f, -.1f, 2f));
											goToNextLevel();
										}
									});
								}
								
							});
						}									
					}
				};
				
				addActor(regPayaso);
				addActor(regCarrito);
				addActor(regCarritoPost);
				addActor(btnPayaso);
			}
		};
		
		scnSoporte=new Scene(this, getLvlTexture("scnSoporte.jpg")) {
			RegionActor regCable;
			ActionButton btnSacarCable;
			@Override
			public void onCreateScene() {
				regCable=new RegionActor(getLvlTexture("regCable.jpg"), 316, 346);
				
				// Requires itemTijeras. The yellow cable item is first placed at the cable's spot,
				// then sent to the inventory when the scissors arrive, and the cable image is
				// removed.
				btnSacarCable=new ActionButton(316, 346, 121, 102) {
					
					@Override
					public void onTouchDown() {
						if(itemTijeras.isSelected()){
							itemSogaAmarillo.setPosition(316, 346);
							itemTijeras.addAction(new MoveItemFromInventory(316, 346) {
								@Override
								public void onArrival() {
									itemSogaAmarillo.moveToInventory();
									regCable.remove();
								}
							});
						}
						
					}
				};
				
				addActor(regCable);
				addActor(btnSacarCable);
			}
		};
		
		scnTike=new Scene(this, getLvlTexture("scnTike.jpg")) {
			RegionActor regBatery,regTikeLito,regTike;
			ActionButton btnPonerMonedas;
			@Override
			public void onCreateScene() {
				regBatery=new RegionActor(getLvlTexture("regBatery.jpg"), 409, 192,false);
				regTike=new RegionActor(getLvlTexture("regTike.jpg"), 350, 176,false);
				regTikeLito=new RegionActor(getLvlTexture("regTikeLito.jpg"), 338, 361,false);
				
				// The coin slot starts hidden and is shown only when maquinaLista is set. It
				// accepts only itemMoneda4, the stack of all four coins.
				btnPonerMonedas=new ActionButton(320, 188,172, 105,false) {
					
					@Override
					public void onTouchDown() {
						if(itemMoneda4.isSelected()){
							itemMoneda4.addAction(new MoveItemFromInventory(321, 185) {
								
								@Override
								public void onArrival() {
									playSound("ticket.mp3");
									regTike.setVisible(true);
									btnPonerMonedas.remove();
								  }
							});
						}
					}
				};
				
				addActor(regBatery);
				addActor(regTikeLito);
				addActor(regTike);
				addActor(btnPonerMonedas);
				
				
				// Once the ticket is shown, regTike becomes the catch region for itemTicket.
				itemTicket.setRegionToCatch(regTike);
			}
			
			@Override
			public void onEnterScene() {
				if(maquinaLista){
					regTikeLito.setVisible(true);
					btnPonerMonedas.setVisible(true);
				}
			}
		};

		// **************************************************************************************

		addScene(scnAfiche);
		// Each scene is registered with the level. The order of these calls is free, as the note
		// in addScenes says.
		addScene(scnBotellas);
		addScene(scnCaja_Caja);
		addScene(scnCaja);
		addScene(scnCajaCode);
		addScene(scnCajaLuz);
		addScene(scnCajaLuz_Caja);
		addScene(scnCarrito);
		addScene(scnCarritoMaletera);
		addScene(scnEstatua);
		addScene(scnPared);
		addScene(scnPiso);
		addScene(scnPrincipal);
		addScene(scnSecundaria);
		addScene(scnSoporte);
		addScene(scnTike);

	}
	
	// Lleva una moneda al inventario, fusionandola con las monedas que ya haya
	public void enviarMoneda(float x, float y){
		// itemMoneda0 starts at the spot where the coin was picked up. The highest coin stack
		// already in the inventory is found first, and the new coin fuses with it into the next
		// one. Example: with itemMoneda2 held, getIndexOfItem(itemMoneda3) is -1, so itemMoneda2
		// fuses into itemMoneda3. The fourth coin yields itemMoneda4.
		itemMoneda0.setPosition(x, y);
		if(getInventory().getIndexOfItem(itemMoneda3)!=-1){
			moveAndFusion(itemMoneda0, itemMoneda3, itemMoneda4);
		}else if(getInventory().getIndexOfItem(itemMoneda2)!=-1){
			moveAndFusion(itemMoneda0, itemMoneda2, itemMoneda3);
		}else if(getInventory().getIndexOfItem(itemMoneda)!=-1){
			moveAndFusion(itemMoneda0, itemMoneda, itemMoneda2);
		}else{
			// With no coin held yet, itemMoneda itself flies in from the pickup spot and becomes
			// the first stack.
			itemMoneda.setPosition(x, y);
			itemMoneda.moveToInventory();
		}
	}

	/**
	 * Only the five scenes that override linkToScenes are called here. Scenes without hotspots or
	 * neighbours need no linking.
	 */
	@Override
	public void linkScenes() {
		// aqui se usan los metodos linkToScenes() de las scenes
		scnCaja.linkToScenes();
		scnCaja_Caja.linkToScenes();
		scnCajaLuz.linkToScenes();
		scnPrincipal.linkToScenes();
		scnSecundaria.linkToScenes();

	}
	
	
}
