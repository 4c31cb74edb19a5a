/*
 * Builds one point-and-click puzzle level. It queues the level's textures, atlas, font, particle
 * effect, sounds and music, then creates shared inventory items and their fusion pairs, builds
 * sixteen scenes as anonymous Scene subclasses with their own actors and touch handlers, and wires
 * them together with AccessTo hotspots and left, right and back neighbours. Progress crosses
 * scenes in two ways: through three boolean fields and through the captured or selected state of
 * the shared items. Handlers in one scene set this state, and the onEnterScene hooks of other
 * scenes read it to show, hide or remove actors. createLevel must build items before scenes and
 * scenes before links, because linkToScenes reads scene fields that stay null until addScenes has
 * assigned every one.
 */
package com.renvetra.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.renvetra.MyGame;
import com.renvetra.actions.HideIn;
import com.renvetra.actions.MoveItemFromInventory;
import com.renvetra.actions.ShowIn;
import com.renvetra.actors.Item;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.Scene;
import com.renvetra.actors.specialactors.ActionButton;
import com.renvetra.actors.specialactors.Laberinto;
import com.renvetra.actors.specialactors.Password;

/**
 * The CreatingLevel hooks are called by createLevel in a fixed order: atlas regions, addItems,
 * addScenes, linkScenes, then the starting scene and flag reset.
 */
public class Level_4 extends ScreenLevel implements ScreenLevel.CreatingLevel{

	//--------------MyScene ---------------
    private Scene	scnArbol;
    /**
     * addScenes assigns each scene field exactly once. Anonymous scene bodies read other scene
     * fields only from linkToScenes or touch handlers, which run after every field holds its
     * scene.
     */
    private Scene	scnAtaud;
    private Scene	scnCalabera;
    private Scene	scnCandado;
    private Scene	scnCodeAtaud;
    private Scene	scnCraneo;
    private Scene	scnCuarto;
    private Scene	scnCuartoDentro;
    private Scene	scnEstanque;
    private Scene	scnLaberinto;
    private Scene	scnLapida;
    private Scene	scnLapidaInferior;
    private Scene	scnLapidaLimpiar;
    private Scene	scnPrincipal;
    private Scene	scnSecundaria;
    private Scene	scnTronco;
    
    //--------------MyItem ----------------
    private Item itemAntorcha;
    /**
     * Each item is a single instance shared by all scenes, so isCaptured or isSelected checked in
     * one scene reflects what the player did in another.
     */
    private Item itemEncendedor;
    private Item itemFrasco;
    private Item itemFrascoAgua;
    Item itemLlave;
    private Item itemRama;
    private Item itemRamaTrapo;
    private Item itemSerrucho;
    private Item itemTazon;
    private Item itemTazonLleno;
    private Item itemToalla;
    private Item itemToallaMojada;
    private Item itemTrapo;
    
    
    /**
     * Set to true by the key handler in scnCandado and read by scnPrincipal's onEnterScene to
     * reveal btnAbrir.
     */
    private boolean candadoListo;
	/**
	 * Set to true by the password check in scnCodeAtaud. Read by scnPrincipal to show
	 * regCalabera_Principal and by scnAtaud to reveal its contents and drop the code hotspot.
	 */
	private boolean codeCorrecto;
	/**
	 * Set to true when the drag in scnLapidaLimpiar reaches zero. Read by scnSecundaria to hide
	 * the dirty tombstone region.
	 */
	private boolean lapidaLimpia;

    
    /**
     * Holds no state of its own. All setup happens in the overridden hooks, which ScreenLevel
     * calls with this game.
     */
    public Level_4(MyGame game) {
		super(game);
	}
    
    /**
     * Queues every asset by path and type. The scenes below fetch level textures with
     * getLvlTexture by bare file name, so a texture must be queued here under gfx/levels/level4
     * before a scene can use it.
     */
    @Override
	public void loadLevelResources() {
    	//Backgrounds
    	loadAsset("gfx/levels/level4/scnArbol.jpg",Texture.class);
    	loadAsset("gfx/levels/level4/scnAtaud.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnCalabera.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnCandado.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnCodeAtaud.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnCraneo.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnCuarto.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnCuartoDentro.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnEstanque.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnLaberinto.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnLapida.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnLapidaInferior.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnLapidaLimpiar.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnPrincipal.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnSecundaria.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/scnTronco.jpg",Texture.class);
	    //
	    
	    //CatchItems
	    loadAsset("gfx/levels/level4/catchEncendedor.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/catchFrasco.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/catchRama.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/catchSerrucho.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/catchTazon.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/catchToalla.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/catchTrapo.jpg",Texture.class);
	    //
	    
	    //Regions
	    loadAsset("gfx/levels/level4/regBolita.png",Texture.class);
	    loadAsset("gfx/levels/level4/regCalabera_Principal.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/regCalabera.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/regCalaberaArriba.png",Texture.class);
	    loadAsset("gfx/levels/level4/regCalaberaBajo.png",Texture.class);
	    loadAsset("gfx/levels/level4/regCalaberaCuerpo.png",Texture.class);
	    loadAsset("gfx/levels/level4/regCandado_Principal.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/regCandado.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/regCarrito.png",Texture.class);
	    loadAsset("gfx/levels/level4/regCarritoPost.png",Texture.class);
	    loadAsset("gfx/levels/level4/regCuartoOscuro.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/regExit.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/regFantasmas.png",Texture.class);
	    loadAsset("gfx/levels/level4/regLapidaSucia_Secundaria.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/regLapidaSucia.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/regToalla_Secundaria.jpg",Texture.class);
	    loadAsset("gfx/levels/level4/regLlave.png",Texture.class);
	    //
	    
	    //Atlas
	    loadAsset("gfx/levels/level4/items.atlas",TextureAtlas.class);
	    
	    //Fonts
	    loadAsset("fnt/Assassins.fnt",BitmapFont.class);
	    
	    //Efectos
	    loadAsset("effects/flame.txt",ParticleEffect.class);
	    
	    //Sound
	    loadAsset("sfx/gritoMujer.mp3",Sound.class);
	    loadAsset("sfx/cadenas.mp3",Sound.class);
	    loadAsset("sfx/antorcha.mp3",Sound.class);
	    loadAsset("sfx/abrirAlgo.mp3",Sound.class);
	    loadAsset("sfx/correcto.mp3",Sound.class);
	    loadAsset("sfx/boton_touch.mp3",Sound.class);
	    //
	    
	    //Music
	    loadAsset("sfx/otra risa.mp3",Music.class);
	    // Both tracks are loaded as Music, not Sound. scnCalabera plays "otra risa.mp3" on a loop
	    // with playMusic and stops it through getMusic, so the file name, including its space,
	    // must match exactly in all three places.
	    loadAsset("sfx/cuervo.mp3",Music.class);
	    //
	    
	}

    /**
     * The order matters. Items must exist before scenes refer to them, and linkScenes passes scene
     * fields to AccessTo, so it must follow addScenes.
     */
    @Override
	public void createLevel() {
    	//Add the TextureRegions of the Atlas to the ScreenLevel
    	addAtlasRegions(getAsset("gfx/levels/level4/items.atlas",TextureAtlas.class));
    	
        //Add All the Items to the Screen
        addItems();
        
        //Add All the Scenes to the Screen
        addScenes();
        
        //Link the scenes 
        linkScenes();
        
        //Setting the scene inicial
    	setActualScene(scnSecundaria);

    	//Setting variables state
    	candadoListo = false;
    	// All three flags start false, so every progress-dependent branch in the onEnterScene
    	// hooks stays off until its puzzle is solved.
    	codeCorrecto = false;
    	lapidaLimpia = false;
    	//
        
    }
    
    /**
     * Each item is built from an atlas region of the same name, so addAtlasRegions must already
     * have run. Fusions are declared before the items are registered with addItem.
     */
    @Override
	public void addItems() {
    	//Se instancian todos los Items del juego
    	itemAntorcha = new Item(this,getAtlasRegion("itemAntorcha"));
    	itemEncendedor = new Item(this,getAtlasRegion("itemEncendedor"));
    	itemFrasco = new Item(this,getAtlasRegion("itemFrasco"));
    	itemFrascoAgua = new Item(this,getAtlasRegion("itemFrascoAgua"));
    	itemLlave = new Item(this,getAtlasRegion("itemLlave"));
    	itemRama = new Item(this,getAtlasRegion("itemRama"));
    	itemRamaTrapo = new Item(this,getAtlasRegion("itemRamaTrapo"));
    	itemSerrucho = new Item(this,getAtlasRegion("itemSerrucho"));
    	itemTazon = new Item(this,getAtlasRegion("itemTazon"));
    	itemTazonLleno = new Item(this,getAtlasRegion("itemTazonLleno"));
    	itemToalla = new Item(this,getAtlasRegion("itemToalla"));
    	itemToallaMojada = new Item(this,getAtlasRegion("itemToallaMojada"));
    	itemTrapo = new Item(this,getAtlasRegion("itemTrapo"));
    	
    	//Setting the Fusion
    	itemToalla.setToFusion(itemTazonLleno, itemToallaMojada);
    	// The towel fusion is set on both partners, so combining itemToalla with itemTazonLleno
    	// gives itemToallaMojada whichever of the two is chosen first. The branch and rag pair
    	// below works the same way.
    	itemTazonLleno.setToFusion(itemToalla, itemToallaMojada);
    	
    	itemRama.setToFusion(itemTrapo, itemRamaTrapo);
    	itemTrapo.setToFusion(itemRama, itemRamaTrapo);
    	
    	// This fusion is set on itemRamaTrapo alone; itemEncendedor has no setToFusion call here.
    	// Its result, itemAntorcha, is the only way to light scnCuartoDentro.
    	itemRamaTrapo.setToFusion(itemEncendedor, itemAntorcha);
    	
    	//Add All the Items in the Scene
    	addItem(itemAntorcha);
    	// Every item is registered here, including those that only appear through fusion or
    	// filling (itemAntorcha, itemTazonLleno, itemFrascoAgua, itemToallaMojada), so each exists
    	// before any handler calls moveToInventory on it.
    	addItem(itemEncendedor);
    	addItem(itemFrasco);
    	addItem(itemFrascoAgua);
    	addItem(itemLlave);
    	addItem(itemRama);
    	addItem(itemRamaTrapo);
    	addItem(itemSerrucho);
    	addItem(itemTazon);
    	addItem(itemTazonLleno);
    	addItem(itemToalla);
    	addItem(itemToallaMojada);
    	addItem(itemTrapo);
    }
    
    /**
     * Each scene is an anonymous Scene subclass that overrides only the hooks it needs:
     * onCreateScene to build actors, linkToScenes for navigation, and onEnterScene and onExitScene
     * to sync with the shared flags and items. All sixteen are registered with addScene at the
     * end.
     */
    @Override
	public void addScenes() {
        
        // The branch is not linked with setRegionToCatch like the other pickups. It can only be
        // taken by using the saw on btnTomarRama.
        scnArbol = new Scene(this, getLvlTexture("scnArbol.jpg"))
        {
        	//------------------RegionActor------------------
        	RegionActor catchRama;
        	
        	//------------------ActionButton------------------
        	ActionButton btnTomarRama;
        	
        	public void onCreateScene() {
        		//Inicializando el regionActor
        		catchRama = new RegionActor(getLvlTexture("catchRama.jpg"),32,120);
        		//
        		
        		//Posicion desde donde el itemRama va al inventario
        		itemRama.setPosition(251,227);
        		
        		//Cortar la rama con el serrucho
        		btnTomarRama = new ActionButton(62,180,320,150)
        		{
        			// Acts only while itemSerrucho is selected. The saw flies to (251,227), the
        			// same point set as itemRama's position, so on arrival the branch leaves for
        			// the inventory from exactly where the saw landed, and catchRama is removed so
        			// the branch is no longer drawn in the tree.
        			public void onTouchDown() {
        				if(itemSerrucho.isSelected()){
        					itemSerrucho.addAction(new MoveItemFromInventory(251,227){
        					public void onArrival(){
        						catchRama.remove();
        						itemRama.moveToInventory();
        					}});
        				}
        			}
        		};
        		// The 30 degree turn is part of the button's actor transform, so its touch area
        		// tilts with it to follow the slanted branch.
        		btnTomarRama.rotateBy(30);
        		
        		//Añadiendo el regionActor y el actionButton a la escena
        		addActor(catchRama);
        		addActor(btnTomarRama);
        	}
        };//Fin de scnArbol
        
        // Configurando la Scena Inicial
        scnSecundaria = new Scene(this, getLvlTexture("scnSecundaria.jpg")) 
        {
        	//-------------MyRegionActor---------------
        	RegionActor	regLapidaSucia_Secundaria;
        	RegionActor	regToalla_Secundaria;
        	
        	//--------------AccessTo-----------------
        	AccessTo acsArbol;
        	AccessTo acsCraneo;
        	AccessTo acsCuarto;
        	AccessTo acsLapida;
        	AccessTo acsLapidaInferior;
        	AccessTo acsLapidaLimpiar;   
        	
        	//-------------METODOS---------------    	
            public void onCreateScene() 
            {
            	//------------------Creando los regionActors a la escena-----------------
            	regLapidaSucia_Secundaria = new RegionActor(getLvlTexture("regLapidaSucia_Secundaria.jpg"),131,235);
            	// These two regions show this view's copy of the tombstone dirt and the towel.
            	// They are hidden or removed from other scenes' progress rather than being picked
            	// up here.
            	regToalla_Secundaria = new RegionActor(getLvlTexture("regToalla_Secundaria.jpg"),690,237);
            	//
            	
            	//------------------Añadiendo los regionActors a la escena-----------------
            	addActor(regLapidaSucia_Secundaria);
            	addActor(regToalla_Secundaria);
            	//
            }//Final de onCreateScena    

            // AccessTo takes either one size (a square) or a width and height, as with acsCraneo's
            // 150 by 117. scnPrincipal becomes reachable to the right.
            public void linkToScenes()
            {
            	//Creando los AccesTo
            	acsArbol = new AccessTo(scnArbol,62,390,150);
            	acsCraneo = new AccessTo(scnCraneo,121,121,150,117);// width 150 and height 117
            	acsCuarto = new AccessTo(scnCuarto,509,306,150);
            	acsLapida = new AccessTo(scnLapida,602,151,150);
            	acsLapidaInferior = new AccessTo(scnLapidaInferior,351,215,150);
            	acsLapidaLimpiar = new AccessTo(scnLapidaLimpiar,91,239,150);                    	
                //
            	
            	//Añadiendo los AccesTo
                addActor(acsArbol);
                addActor(acsCraneo);
                addActor(acsCuarto);
                addActor(acsLapida);
                addActor(acsLapidaInferior);
                addActor(acsLapidaLimpiar);                               
                //
            	
            	//Colocando una escena por la derecha
            	setRightScene(scnPrincipal);
            	//
            }

            // Catches up with actions done elsewhere: the tombstone is cleaned in scnLapidaLimpiar
            // and the towel is captured in scnLapida, so this view is refreshed on each entry.
            public void onEnterScene()
            {
                // Aqui se configura todo antes de de entrar a la lae escena      
            	if(lapidaLimpia){
            		regLapidaSucia_Secundaria.setVisible(false);
            	}
            	if(itemToalla.isCaptured()){
            		regToalla_Secundaria.remove();
            	}
            	
            }
            
            // Repeats the towel check on exit, so the region is removed by whichever hook runs
            // first after the towel is captured.
            @Override
            public void onExitScene() {
            	//Elimnar regionActor catchItem
            	if(itemToalla.isCaptured()){
            		regToalla_Secundaria.remove();
            	}
            	
            }
        };//Final de Scena Secundaria

        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg"))
        {
        	//------------------MyRegionActor------------------
        	RegionActor   regCalabera_Principal;
        	RegionActor   regCandado_Principal;
        	RegionActor   regExit;
        	RegionActor	regCarrito;
        	RegionActor	regCarritoPost;
        	
        	//-----------------ActionButton----------------
        	ActionButton 	btnAbrir;
        	
        	//----------------Access To--------------------
        	AccessTo acsAtaud;
        	AccessTo acsCandado;
	        AccessTo acsEstanque;
	        AccessTo acsTronco;
        	
        	@Override
        	public void onCreateScene() {
        		//----------------Inicializacion de las regionActors------------------
            	regCalabera_Principal = new RegionActor(getLvlTexture("regCalabera_Principal.jpg"),193,157,false);//Invisible
        		regCandado_Principal = new RegionActor(getLvlTexture("regCandado_Principal.jpg"),388,237,false);//Invisible
        		// The exit starts hidden. btnAbrir fades it in, and the click listener added below
        		// ends the level.
        		regExit = new RegionActor(getLvlTexture("regExit.jpg"),313,115,false);
        		
        		// The cart and its front part sit over the exit and are animated when the exit is
        		// clicked.
        		regCarrito = new RegionActor(getLvlTexture("regCarrito.png"),336,120,165,64);
        		regCarritoPost = new RegionActor(getLvlTexture("regCarritoPost.png"),329,-6,182,140);
        		
        		//--------------ActionButton---------------
        		btnAbrir = new ActionButton(340, 200, 150,false) // Not display
        		{
        			// Plays the opening sound, fades regExit in over 0.2 seconds, then removes
        			// itself so the exit is revealed only once.
        			public void onTouchDown() {
        				playSound("abrirAlgo.mp3");
        				regExit.addAction(new ShowIn(0.2f));
        				btnAbrir.remove();
        			}
        		};
        		//-------------------------------------------

        		//------------------Listener----------------------
            	regExit.addListener(new ClickListener()
        		{
            		// Both cart parts rise over 2 seconds (by 50 and by 70 units) and shrink by
            		// 0.1 in scale, for example from 1 to 0.9. goToNextLevel runs in the same
            		// touch, right after these actions are queued.
            		@Override
            		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            			regCarrito.addAction(Actions.moveBy(0,50,2));
            			regCarrito.addAction(Actions.scaleBy(-0.1f, -0.1f, 2));
            			regCarritoPost.addAction(Actions.moveBy(0,70,2));
            			regCarritoPost.addAction(Actions.scaleBy(-0.1f, -0.1f, 2));
            			
            			goToNextLevel();
            			
            			return super.touchDown(event, x, y, pointer, button);
            		}
            	});
            	//
            	
            	//-------------Añadiendo RegionsActors by ORDER-------------
            	addActor(regCalabera_Principal);
            	addActor(regCandado_Principal);
            	
            	addActor(regExit);
            	addActor(btnAbrir);
        		addActor(regCarrito);
        		addActor(regCarritoPost);
        		//
        	}//Fin de onCreatScene()
        	
        	@Override
        	public void linkToScenes() {
            	//------------------Access To-----------------------
            	acsAtaud = new AccessTo(scnAtaud,200,192,100);
            	acsCandado = new AccessTo(scnCandado,357,230,100);
            	acsEstanque = new AccessTo(scnEstanque,555,190,100);
            	acsTronco = new AccessTo(scnTronco,437,127,100);
            	//
            	
            	addActor(acsAtaud);
            	addActor(acsCandado);
        		addActor(acsEstanque);
        		addActor(acsTronco);
        		
        		//Colocando una escena por la izquierda
        		setLeftScene(scnSecundaria);      
            }
        	
        	@Override
        	public void onEnterScene() {
        		// Once the padlock is opened, the hidden open button appears and acsCandado is
        		// removed, so the padlock close-up cannot be entered again.
        		if(codeCorrecto){
        			regCalabera_Principal.setVisible(true);
        		}
        		if(candadoListo){
        			btnAbrir.setVisible(true);
        			acsCandado.remove();
        		}
            }//Final de onEnterScene()  
        	
        };//Final de Scena Principal
        
        scnAtaud = new Scene(this,getLvlTexture("scnAtaud.jpg"))
        {
        	//------------------Regionactors------------------------------
        	RegionActor	catchSerrucho;
        	RegionActor 	catchFrasco;
        	RegionActor	regCalabera;
        	
        	//------------------Access To---------------------------------
        	AccessTo  acsCodeAtaud; 
        		
        	public void onCreateScene() 
            {
            	//Inicializando los regionACtors
        		catchSerrucho = new RegionActor(getLvlTexture("catchSerrucho.jpg"), 274, 254,false);
            	// All three regions start invisible, so the coffin looks closed until codeCorrecto
            	// is set.
            	regCalabera = new RegionActor(getLvlTexture("regCalabera.jpg"),197, 154,false);
            	catchFrasco = new RegionActor(getLvlTexture("catchFrasco.jpg"), 372, 254,false);
        		//

            	//-----------------Añadiendo los regionActor a la escena-------------
            	addActor(regCalabera);
            	addActor(catchSerrucho);
            	addActor(catchFrasco);
            	//
            	
            	//establecer el regionActor del catch item
            	itemSerrucho.setRegionToCatch(catchSerrucho);
            	itemFrasco.setRegionToCatch(catchFrasco);
            	//
            }

        	public void linkToScenes() 
        	{
            	//inicializar accessTo
        		acsCodeAtaud = new AccessTo(scnCodeAtaud,392,216,150);
        		//
        		
        		//Añadir el AccesTo
        		addActor(acsCodeAtaud);
        		//
        	}

            // The capture checks run before the code branch. For example, if the saw was already
            // captured, catchSerrucho is removed first, and the later setVisible(true) affects a
            // detached actor, so it stays gone. acsCodeAtaud is removed so the code screen is not
            // offered again.
            @Override
        	public void onEnterScene() {
            	//Elimnar regionActor catchItem si ya están en el inventario
            	if(itemSerrucho.isCaptured()){
            		catchSerrucho.remove();
            	}
            	if(itemFrasco.isCaptured()){
            		catchFrasco.remove();
            	}
            	if(codeCorrecto){
            		acsCodeAtaud.remove();
            		
            		catchFrasco.setVisible(true);
                	regCalabera.setVisible(true);
                	catchSerrucho.setVisible(true);
            	}
            }
            
            @Override
            public void onExitScene() {
            	//Elimnar regionActor catchItem
            	if(itemSerrucho.isCaptured()){
            		catchSerrucho.remove();
            	}
            	if(itemFrasco.isCaptured()){
            		catchFrasco.remove();
            	}
            }
        	
        };//Final de scnAtaud
        
        // An animated close-up with no pickups. It is reached only by setActualScene from the
        // password check, and leaves through its back link.
        scnCalabera = new Scene(this,getLvlTexture("scnCalabera.jpg"))
        {
        	//------------------MyRegionActor------------------------------
        	RegionActor				regCalaberaArriba;
        	RegionActor				regCalaberaCuerpo;
        	RegionActor				regCalaberaBajo;
        	
            public void onCreateScene() 
            {
            	//------Creando los regionActor
            	regCalaberaArriba = new RegionActor(getLvlTexture("regCalaberaArriba.png"),361,304);
            	// The small starting tilts (5 and -2.5 degrees) are the rest poses the looping
            	// rotations swing around.
            	regCalaberaArriba.setRotation(5);
            	
        		regCalaberaCuerpo = new RegionActor(getLvlTexture("regCalaberaCuerpo.png"),200,110);
            	
        		regCalaberaBajo = new RegionActor(getLvlTexture("regCalaberaBajo.png"),382,253);
        		regCalaberaBajo.setRotation(-2.5f);
        		//
        		
        		//------Creando las acciones a ejecuar de forma permanentes
        		//SequenceAction para producir una animacion
        		SequenceAction seq = new SequenceAction(
        				Actions.rotateBy(-10f,0.1f),
        				Actions.rotateBy(10f,0.1f)
        				);
        		//
        		SequenceAction seq1 = new SequenceAction(
        				Actions.rotateBy(5f,0.08f),
        				Actions.rotateBy(-5f,0.08f)
        				);
        		//
        		SequenceAction seq2 = new SequenceAction(				
        				Actions.moveBy(0,10, 0.2f),
        				Actions.moveBy(0,-10, 0.2f)
        				);
        		//
        		SequenceAction seq3 = new SequenceAction(				
        				Actions.moveBy(0,5, 0.2f),
        				Actions.moveBy(0,-5, 0.2f)
        				);
        		//
        		
        		//Asignando la animacion a cada regionActor
        		regCalaberaArriba.addAction(Actions.forever(seq));
        		// regCalaberaBajo runs two endless actions at once: a tilt of +5 then -5 over 0.08
        		// seconds each, and a bob of +10 then -10 over 0.2 seconds each. Each sequence
        		// returns to its start, so the part never drifts. regCalaberaArriba swings -10
        		// then +10, and the body bobs 5.
        		regCalaberaBajo.addAction(Actions.forever(seq1));
        		regCalaberaBajo.addAction(Actions.forever(seq2));
        		regCalaberaCuerpo.addAction(Actions.forever(seq3));
        		//
        		
        		//Añadiendo los regionActor
            	addActor(regCalaberaCuerpo);
            	// The body is added first so that the jaw and upper part are drawn on top of it.
            	addActor(regCalaberaBajo);
            	addActor(regCalaberaArriba);
            	//
            }

			@Override
            public void linkToScenes() {
				// The back link points to scnAtaud, so leaving this close-up lands on the now
				// opened coffin.
				setBackScene(scnAtaud);
            }//--------------------------
            @Override
            public void onEnterScene() {
            	// The true argument loops the laugh for as long as the player stays in this scene.
            	playMusic("otra risa.mp3", true);
            }
            
            @Override
            public void onExitScene() {
            	// Stopped on exit so the looping track does not carry into other scenes.
            	getMusic("otra risa.mp3").stop();
            }
        };//Final de scnCalabera
        
        scnCandado = new Scene(this,getLvlTexture("scnCandado.jpg"))
        {
        	//------------------MyRegionActor------------------------------
        	RegionActor				regCandado;
        	//ActionButton
            ActionButton		    btnAbrir;
        	
        	public void onCreateScene() 
            {
            	//---------------------Nueva regionActor png---------------------
            	regCandado = new RegionActor(getLvlTexture("regCandado.jpg"),151,171);
        		//
        		
        		//------Añadir ActionButton
            	btnAbrir = new ActionButton(230, 197, 150) 
            	{
            		// Acts only while itemLlave is selected. The key flies to (230,197), then on
            		// arrival the chain sound plays, the padlock fades out over 0.5 seconds,
            		// candadoListo is set for scnPrincipal, and the button removes itself so it
            		// works only once.
            		public void onTouchDown() {
            			if(itemLlave.isSelected()){
            				itemLlave.addAction(new MoveItemFromInventory(230,197){
            				public void onArrival(){
            					playSound("cadenas.mp3");
		        				regCandado.addAction(new HideIn(0.5f));
		        				candadoListo = true;
		        				btnAbrir.remove();
            				}});
            			}
            		}
            	};
        		//
        		
            	//--------------Añadiendo los regionActor---------
            	addActor(regCandado);
            	addActor(btnAbrir);
            	//
            }
            
        };//Final de scnCandado
        
        scnCodeAtaud = new Scene(this, getLvlTexture("scnCodeAtaud.jpg"))
        {
        	//-------------Nadiendo el password---------------
        	Password pass;
        	
        	//--------------Preparando el estilo del Password---------------
        	Label.LabelStyle 	style;
        	
        	@Override
        	public void onCreateScene() {
	        	//------------------Preparando el estilo-----------------------------
	    		style = new Label.LabelStyle(getFont("Assassins.fnt"),Color.WHITE);
	    		
	    		// The Password actor is drawn with the Assassins font in white, using the second
	    		// constructor argument as given.
	    		pass = new Password(style,1f)
	    		{	
	    			// Creates four code slots in a row at a height of 271, about 160 units apart
	    			// (146, 306, 469, 629), and adds them in left-to-right order.
	    			public void toCreatePassword() {
	    				//-----------------------Creando los codigos-----------------------------------
	    				Code cod1 = new Code(146, 271);
	    				Code cod2 = new Code(306, 271);
	    				Code cod3 = new Code(469, 271);
	    				Code cod4 = new Code(629, 271);
	    				//
	    				
	    				//---------------------Añadiendolos al Password-------------------------------
	    				addCodeToPass(cod1);
	    				addCodeToPass(cod2);
	    				addCodeToPass(cod3);
	    				addCodeToPass(cod4);
	    				//
	    				
	    			}//Final del ToCreatePassword
	    			
	    			// Runs on every change to a slot. The click sound always plays, and only when
	    			// the slots spell "1794" does the success sound play and the view jump to
	    			// scnCalabera. codeCorrecto is set after the switch, and scnCalabera's hooks
	    			// do not read it, so it takes effect when scnAtaud is next entered.
	    			public void onChangeCode() {
	    				playSound("boton_touch.mp3");
	    				if(isPassword("1794")){
	    					playSound("correcto.mp3");
	    					setActualScene(scnCalabera);
	    					codeCorrecto=true;
	    				}
	    			}//Final del onChange
					
	    		};//Final de Password
	    		
	    		addActor(pass);
        	}//Final de onCreateScene
        };//Final de scnCodeAtaud
         
        // The single pickup here is linked to itemEncendedor through setRegionToCatch. No enter or
        // exit hooks remove its region.
        scnCraneo = new Scene(this, getLvlTexture("scnCraneo.jpg"))
        {
        	//-------------------MyRegionActor------------------------------------
        	RegionActor   catchEncendedor;
        	
        	//-------------------scnCraneo------------------------------------
        	public void onCreateScene() {
        		//Inicializando los regionActors
        		catchEncendedor = new RegionActor(getLvlTexture("catchEncendedor.jpg"),529,181);
        		//
        		
        		addActor(catchEncendedor);    
        		
        		//Puesto que en esta escena sola hay un objeto en especial, entonces 
        		itemEncendedor.setRegionToCatch(catchEncendedor);
        	}
        	
        };//Fin de scnCraneo
        
        scnCuarto = new Scene(this, getLvlTexture("scnCuarto.jpg"))
        {
        	//--------------------Access To----------------------------
        	AccessTo acsCuartoDentro;
        	@Override
        	public void linkToScenes() {
        		// The only way on from this scene is a 150 by 240 hotspot into scnCuartoDentro.
        		acsCuartoDentro = new AccessTo(scnCuartoDentro, 338, 176, 150, 240);
        		addActor(acsCuartoDentro);
        	}
        };
        
        scnCuartoDentro = new Scene(this, getLvlTexture("scnCuartoDentro.jpg")) 
        {
        	//------------------------AccessTo--------------------------------
        	AccessTo acsLaberinto;
        	//------------------------Animar--------------------------------
        	RegionActor    regFantasmas;	
        	RegionActor    regCuatroOscuro;
        	
        	//------------------------Action Button---------------
        	ActionButton btnAntorcha;
        	ActionButton btnAguaBendita;
        	
        	public void linkToScenes() {
        		//Inicializando el Acceso al nuevo escena
        		acsLaberinto = new AccessTo(scnLaberinto, 332, 176, 150);
        		// The maze hotspot is added hidden. It is shown only after the holy water handler
        		// has faded the ghosts out.
        		acsLaberinto.setVisible(false);
        		//
        		
        		//Añadiendo el acceso al nuevo escena
        		addActor(acsLaberinto);
        		//
        	}
        	
        	public void onCreateScene() {
        		//---------------Creando los regionActor----------------
        		regFantasmas = new RegionActor(getLvlTexture("regFantasmas.png"),28,120,false);
        		regCuatroOscuro = new RegionActor(getLvlTexture("regCuartoOscuro.jpg"),28,120);
        		//
        		
        		//--------------Inicializar los action Button-----------
        		btnAntorcha = new ActionButton(252, 180, 300)
        		{
        			// Needs itemAntorcha selected. The torch sound plays at once, the torch flies
        			// to (252,180), and on arrival the dark overlay fades over 0.7 seconds. When
        			// that fade finishes, the scream plays, the ghosts fade in over 0.2 seconds
        			// and btnAguaBendita becomes visible. btnAntorcha removes itself at arrival,
        			// before the fade ends.
        			public void onTouchDown() {
        				if(itemAntorcha.isSelected()){
        					playSound("antorcha.mp3");
        					itemAntorcha.addAction(new MoveItemFromInventory(252, 180){
        					public void onArrival(){
        						regCuatroOscuro.addAction(new HideIn(0.7f){
        							public void onFinish(){
        								playSound("gritoMujer.mp3");
        								regFantasmas.addAction(new ShowIn(0.2f));
                						btnAguaBendita.setVisible(true);//Aparece el siguinte boton
        							}
        						});
    	        				btnAntorcha.remove(); //Luego remover el item boton
    						 }});	        				
        				}
        			}
        		};
        		
        		// Shares btnAntorcha's spot and size but starts hidden, so the second step takes
        		// over the same place once the torch step has removed its own button.
        		btnAguaBendita = new ActionButton(252, 180, 300,false)
        		{
        			// Needs itemFrascoAgua selected. After the flask arrives, the scream plays,
        			// the ghosts fade out over 0.5 seconds, and only then is acsLaberinto made
        			// visible.
        			public void onTouchDown() {
        				if(itemFrascoAgua.isSelected()){
        					itemFrascoAgua.addAction(new MoveItemFromInventory(252, 180){
        					public void onArrival(){
        						playSound("gritoMujer.mp3");
        						regFantasmas.addAction(new HideIn(0.5f){
        							public void onFinish(){
        								acsLaberinto.setVisible(true);
        							}
        						});
    	        				btnAguaBendita.remove(); //Luego remover el item boton
    						 }});	        				
        				}
        			}
        		};
        		//
        		
        		//--------------Agregar los regionActor y listener----------------
        		addActor(regFantasmas);
        		// The overlay is added after the ghosts so it covers them until faded. The buttons
        		// are added last so they sit on top for touches.
        		addActor(regCuatroOscuro);
        		addActor(btnAntorcha);
        		addActor(btnAguaBendita);
        		
        	}//Final de Create Scene
        	
        
        };//Final de scnCuartoDentro
        
        scnEstanque = new Scene(this, getLvlTexture("scnEstanque.jpg"))
        {
        	//----------------------Action Button-----------------------------
        	ActionButton btnLlenarTazon;
        	
        	public void onCreateScene() {
        		
        		//------------COlocando los itemTazonLleno y itemFrascoAgua--------
        		itemTazonLleno.setPosition(380,136);
        		// Both filled items start at the pond point (380,136), which is where the empty
        		// vessels fly to, so the filled ones leave for the inventory from that same spot.
        		itemFrascoAgua.setPosition(380,136);
        		
        		//-----Creando el ActionButton–---------------------
        		btnLlenarTazon = new ActionButton(380,136,150)
        		{
        			// Two separate checks: the bowl turns into itemTazonLleno and the flask into
        			// itemFrascoAgua, each after its own flight to (380,136). The button stays in
        			// place after use.
        			public void onTouchDown() { 
        				if(itemTazon.isSelected()){
        					itemTazon.addAction(new MoveItemFromInventory(380,136){
        					public void onArrival(){
    	        				itemTazonLleno.moveToInventory();
    						 }});		
        				}
        				if(itemFrasco.isSelected()){
        					itemFrasco.addAction(new MoveItemFromInventory(380,136){
        					public void onArrival(){
    	        				itemFrascoAgua.moveToInventory();
    						 }});		
        				}
        			}
        			
        		};//Final del ACtionButton
        		
        		//Añadiendo los butones
        		addActor(btnLlenarTazon);
        	}//Final de OnCreateScene
        };
        
        scnLaberinto = new Scene(this, getLvlTexture("scnLaberinto.jpg")) 
        {
        	//----------------REgionActor-------------------
        	RegionActor regLlave;
        	
        	//----------------Laberinto-------------------------------------
        	Laberinto  lab;
        	// Guards the reward so that verificarToque grants the key only once, however often the
        	// maze reports a hit.
        	boolean unToque=false;
        	public void onCreateScene() {
        		//-----Inicializando el la posicion del itemLlave------------------
        		itemLlave.setPosition(178, 192);
        		//
        		
        		//----Creando el regionActor para producir el evento mediante touch
        		regLlave = new RegionActor(getLvlTexture("regLlave.png"),140,155,false);
        		//
        		
        		//-------Creando el laberinto----------------------------------
        		lab = new Laberinto(200, 200)
        		{
        			// unToque is set right away, not when the fade ends, so calls made during the
        			// one-second ShowIn are ignored. When the fade finishes, itemLlave goes to the
        			// inventory from (178,192) and regLlave is removed.
        			public void verificarToque() {
        				if(!unToque){
        					playSound("correcto.mp3");
        					regLlave.addAction(new ShowIn(1f){
        					public void onFinish(){
        						itemLlave.moveToInventory();
        						regLlave.remove();
        					}});
        					unToque = true;
        				}
        			}
        		};
        		// Gives the maze its movable ball texture and starting point (585,464).
        		// onEnterScene and onExitScene reach it through lab.pelota.
        		lab.setMovil(getLvlTexture("regBolita.png"),585,464);
        		//
        		
        		addActor(regLlave);
        		addActor(lab);
        	}
        	
        	@Override
        	public void onEnterScene() {
        		// The ball can move only while this scene is current. onExitScene turns movement
        		// off again when the player leaves.
        		lab.pelota.setMovible(true);
        	}
        	
        	@Override
        	public void  onExitScene() {
        		lab.pelota.setMovible(false);
        	}
        };//Fin de scnLaberinto
        	
        scnLapida = new Scene(this, getLvlTexture("scnLapida.jpg"))
        {
        	//----------RegionActor-------------------
        	RegionActor	catchToalla;
        	
        	public void onCreateScene() {
        		//-----Inicializando el regionActor----------------------
        		catchToalla = new RegionActor(getLvlTexture("catchToalla.jpg"),444,249);
        		//
        		
        		//-------Añadiendo el regionActor a la escena
        		addActor(catchToalla);
        		//
        		
        		//Puesto que en esta escena sola hay un objeto en especial, entonces 
        		itemToalla.setRegionToCatch(catchToalla);
        	}
        };
        
        // Holds the bowl pickup, linked to itemTazon. Filling it at scnEstanque is what produces
        // itemTazonLleno.
        scnLapidaInferior = new Scene(this, getLvlTexture("scnLapidaInferior.jpg"))
        {
        	//----------RegionActor-------------------
        	RegionActor	catchTazon;
        	
        	public void onCreateScene() {
        		//-----Inicializando el regionActor----------------------
        		catchTazon = new RegionActor(getLvlTexture("catchTazon.jpg"),427,258);
        		//
        		
        		//-------Añadiendo el regionActor a la escena
        		addActor(catchTazon);
        		//
        		
        		//Puesto que en esta escena sola hay un objeto en especial, entonces 
        		itemTazon.setRegionToCatch(catchTazon);
        	}       	
        };
        
        // Cleaning is a drag with the wet towel over btnLimpiar. Each qualifying drag event fades
        // regLapidaSucia by one eighth, and reaching zero sets lapidaLimpia and uses up the towel.
        scnLapidaLimpiar = new Scene(this, getLvlTexture("scnLapidaLimpiar.jpg")) 
        {
        	//------------------RegionActor-----------------------------
        	RegionActor regLapidaSucia;
        	
        	//-------------------ActionButton------------------------
        	ActionButton btnLimpiar;
        	
        	public void onCreateScene() {
        		//--------Inicializando el regionActor---
        		regLapidaSucia = new RegionActor(getLvlTexture("regLapidaSucia.jpg"),262,127);
        		//
        		
        		//--------Inicializando el actionButton-----------------------
        		btnLimpiar = new ActionButton(323,197,200,250);
        		
        		//--------Agregar el Listener al boton-------------------
        		btnLimpiar.addListener(new DragListener()
        		{
        			// The touch-down point, in btnLimpiar's local coordinates. Every drag offset
        			// is measured from here and is never reset during a drag.
        			float startX;
        			float startY;
        			
        			// The towel's position at touch-down. touchUp puts it back here after it has
        			// followed the finger.
        			float itemX;
        			float itemY;
        			
        			// resist is the dead zone in units on each axis, and cont is the number of
        			// counted drag events still needed to clean the tombstone.
        			float resist=80;
        			int cont=8;
        			
        			// Once true, every later drag event is ignored, so the cleaning cannot run a
        			// second time in this listener.
        			boolean finalDrag = false; 
        			
        			// Returning false when the wet towel is not selected makes scene2d drop this
        			// touch for the listener, so no drag or touchUp follows for it.
        			@Override
        			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        				startX = x;
        				startY = y;
        				
        				//El item Toalla Mojada debe estar seleccionado sino ignora este eveneto touchDown
        				if(!itemToallaMojada.isSelected()){
        					return false;
        				}
        				
        				//RESCATAR LA POCION DE LA UBICACION DE TOUCH_DOWN, para futuro retorno
        				//Loque significa que nunca cambiara su posicion a menor que se reseta manualmente
        				//El reteno debe de realizarse en el touchUp del ActionButton
        				itemX = itemToallaMojada.getX();
        				itemY = itemToallaMojada.getY();
        				//
        				
        				return super.touchDown(event, x, y, pointer, button);
        			}	
        			
        			@Override
        			public void drag(InputEvent event, float x, float y, int pointer) {
        				// dx and dy are distances from the touch-down point, not per-event deltas,
        				// so once the finger is far enough away, every further event counts.
        				float dx = x-startX;
        				float dy = y-startY;
        				
        				// While the drag is active, the towel follows the finger: adding
        				// btnLimpiar's position turns local coordinates into scene coordinates,
        				// which works because the button is not rotated.
        				if(!finalDrag)
        				{
        					//Mover el item que estas cargando
        					itemToallaMojada.setPosition( btnLimpiar.getX() + x, btnLimpiar.getY() + y);
        					//
        					
        					//Solo cuenta cuando se sale de la resistencia en ambos ejes
		        			if((dx > -resist && dx < resist) || (dy > -resist && dy < resist))
		    				{
		        				// An event counts only when both offsets are at least 80 away. For
		        				// example, dx=100 with dy=50 returns here, which also skips
		        				// super.drag.
		        				return;
		    				}
		        			else
		        			{
		        				// Each counted event lowers the alpha to 0.125 times cont, so cont
		        				// 7 gives 0.875 and cont 0 gives 0, a fully clean tombstone.
		        				cont--;
		        				
		        				//For the effect
		        				regLapidaSucia.setColor(1,1,1,0.125f*cont);
		        				//
		        				
		        				if(cont==0){
		        					// finalDrag stops further handling, lapidaLimpia tells
		        					// scnSecundaria to hide its dirty region, and cancel() ends
		        					// the drag.
		        					finalDrag=true;
		        					lapidaLimpia=true;
		        					cancel();//The drag end
		        				}
		        				
		        				// Because this flag is shared, the towel is used up in the same
		        				// event that cleaned the tombstone.
		        				if(lapidaLimpia)//Cuando la lapida haya sido limpiado, entonces remover la toalla agua
			    				{
			    					// The towel leaves the stage and the inventory and is hidden,
			    					// so it can no longer be selected or drawn.
			    					itemToallaMojada.remove();
			    					itemToallaMojada.removeFromInventory();
			    					itemToallaMojada.setVisible(false);
			    				}
		        				
		        			}//Final del else
		        			
			    			super.drag(event, x, y, pointer);
        				}
        				
        			}//Final del drag
        			
        			@Override
        			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
        				// The towel returns to where it was at touch-down, and cont goes back to
        				// 8, so cleaning needs one unbroken drag of eight counted events.
        				super.touchUp(event, x, y, pointer, button);
        				//Restablezco la ubicacion del item usando las coordenadas de touchDown
        				itemToallaMojada.setPosition(itemX, itemY);
        				//
        				
        				cont=8;
        			}
        			
        		});//Final del Listener del drag
        		
        		//--------Añadiendo el regionActor y el actionButton------------------
        		addActor(regLapidaSucia);
        		// The button is added after the tombstone region so that it lies on top and
        		// receives the drag.
        		addActor(btnLimpiar);
        	}
        	
        };//Fin de scnLapidaLimpiar
        
        // Holds the rag pickup, linked to itemTrapo. The rag fuses with itemRama to make
        // itemRamaTrapo.
        scnTronco = new Scene(this, getLvlTexture("scnTronco.jpg"))
        {
        	//------------------RegionActor------------------
        	RegionActor catchTrapo;
        	
        	public void onCreateScene() {
        		//Inicializando el regionActor
        		catchTrapo = new RegionActor(getLvlTexture("catchTrapo.jpg"),229,200);
        		//
        		
        		//Añadiendo el catchTrapo a la escena
        		addActor(catchTrapo);
        		//Puesto que en esta escena sola hay un objeto en especial, entonces 
        		itemTrapo.setRegionToCatch(catchTrapo);
        	}
        };//Fin de sctTronco
        
        //-------------Añadiendo todas la Scenes al Screen---------------
        addScene(scnArbol);
    	// Every scene built above is registered here, including ones that are only reachable
    	// through a hotspot, a back link or setActualScene.
    	addScene(scnAtaud);
    	addScene(scnCalabera);
    	addScene(scnCandado);
    	addScene(scnCodeAtaud);
        addScene(scnCraneo);
        addScene(scnCuarto);
        addScene(scnCuartoDentro);
        addScene(scnEstanque);
        addScene(scnLaberinto);
        addScene(scnLapida);
        addScene(scnLapidaInferior);
        addScene(scnLapidaLimpiar);
        addScene(scnPrincipal);
        addScene(scnSecundaria);
        addScene(scnTronco);
        //
        
    }//Final de addScenes

    /**
     * Six scenes override linkToScenes, and every one of them is called here. All scene fields are
     * already set, so no AccessTo target or neighbour is null.
     */
    @Override
	public void linkScenes()
    {  	
    	scnSecundaria.linkToScenes();
    	scnPrincipal.linkToScenes();
    	scnAtaud.linkToScenes();
    	scnCuarto.linkToScenes();
    	scnCalabera.linkToScenes();
    	scnCuartoDentro.linkToScenes();
    }//Final de linkScenes

}//Final del Nivel 4
