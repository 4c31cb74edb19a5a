package com.renvetra.screens;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.renvetra.MyGame;
import com.renvetra.Path;
import com.renvetra.StageScreen;
import com.renvetra.actions.MoveItemTo;
import com.renvetra.actions.MoveItemToInventory;
import com.renvetra.actions.TransitionToActor;
import com.renvetra.actors.Inventory;
import com.renvetra.actors.Item;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.Scene;
import com.renvetra.actors.specialactors.FloatingButton;

/**
 * Base for every level. It provides the frame, navigation, option and help buttons, the inventory
 * and scene switching.
 */
public abstract class ScreenLevel extends StageScreen {
	 private Inventory inventory;
	 private Group grpMarco; //marco del nivel
	 private Scene actualScene_; //referencia al mapa actual
	 private FloatingButton fbtnLeftButton, fbtnRightButton, fbtnBackButton; //botones de cambio de mapa
	 private FloatingButton fbtnOptionButton, fbtnHelpButton; //botones de opciones y ayuda
	 private boolean inTransitionScene; //si esta en transicion, para evitar moverse entre escenas en esos momentos
	 public static final int LEVEL1=1;
		public static final int LEVEL2=2;
		public static final int LEVEL3=3;
		public static final int LEVEL4=4;
		public static final int LEVEL5=5;
		public static final int LEVEL6=6;
		/**
		 * Static, so it is shared by every level instance.
		 */
		public static int numLevel;
		RegionActor rSimboloOn, rSimboloOff;
	public ScreenLevel(MyGame game) {
		super(game);
		 // Registers the instance being built as the level in play.
		 MyGame.playingLevel = this;
	}
	
	@Override
	public void loadResources(){
		 loadAsset("gfx/levels/frame1.atlas", TextureAtlas.class);
		 loadAsset("gfx/levels/levelButtons.atlas", TextureAtlas.class);
		 loadAsset("sfx/tren.mp3", Sound.class);
		 loadAsset("sfx/tomarelemento.mp3", Sound.class);
		 // Shared level assets are queued before the level's own assets.
		 loadLevelResources();
	}
	
	public abstract void loadLevelResources();
	
	@Override
	public void onStartStage(){
		 // Atlases must be registered before any getAtlasRegion call below.
		 addAtlasRegions(getAsset("gfx/levels/levelButtons.atlas", TextureAtlas.class));
		 addAtlasRegions(getAsset("gfx/levels/frame1.atlas", TextureAtlas.class));
		 // Buttons must exist before any setActualScene call, because that call sets their
		 // visibility.
		 addControlButtons();
		 createLevel();
		 // Added after the level so the frame draws above the scenes. The buttons are then raised
		 // above the frame, and the inventory is added last so it draws above all.
		 addLevelFrame();
		 moverBotonesAdelante();
		 addInventory();
		 inTransitionScene=false;
	}
	public static interface CreatingLevel{
		public void addScenes();
		
		public void linkScenes();
		
		public void addItems();
	}

	public abstract void createLevel();

	private void addLevelFrame() {
		RegionActor ladoIzq= new RegionActor(getAtlasRegion("ladoIzq"),0,173);
		RegionActor ladoDer= new RegionActor(getAtlasRegion("ladoDer"),761,173);
		RegionActor ladoSup= new RegionActor(getAtlasRegion("ladoSup"),86,553);
		RegionActor ladoInf= new RegionActor(getAtlasRegion("ladoInf"),86,89);
		RegionActor ladoDerDer= new RegionActor(getAtlasRegion("ladoDerDer"),796,90);
		RegionActor ladoInfInf= new RegionActor(getAtlasRegion("ladoInfInf"),0,0);
		RegionActor EsqInfDer= new RegionActor(getAtlasRegion("EsqInfDer"),717,89);
		RegionActor EsqInfIzq= new RegionActor(getAtlasRegion("EsqInfIzq"),0,89);
		RegionActor EsqSupDer= new RegionActor(getAtlasRegion("EsqSupDer"),717,500);
		RegionActor EsqSupIzq= new RegionActor(getAtlasRegion("EsqSupIzq"),0,500);

		grpMarco= new Group();
		grpMarco.addActor(ladoDer);
		grpMarco.addActor(ladoInf);
		grpMarco.addActor(ladoIzq);
		grpMarco.addActor(ladoSup);
		grpMarco.addActor(ladoDerDer);
		grpMarco.addActor(EsqInfDer);
		grpMarco.addActor(EsqInfIzq);
		grpMarco.addActor(EsqSupDer);
		grpMarco.addActor(EsqSupIzq);
		grpMarco.addActor(ladoInfInf);
		addActor(grpMarco);
	}
	
	public void addInventory(){
		inventory=new Inventory(this);
		addActor(inventory);
	}
	
	/**
	 *  Pone los botones al frente
	 */
	private void moverBotonesAdelante() {
		// Each toFront places the actor above the previous ones, so the help button ends on top.
		fbtnBackButton.toFront();
		fbtnRightButton.toFront();
		fbtnLeftButton.toFront();
		fbtnOptionButton.toFront();
		fbtnHelpButton.toFront();
	}
	
	/**
	 * Crea los botones y los agrega al Stage
	 */
	private void addControlButtons() {
		fbtnLeftButton=new FloatingButton(getAtlasRegion("leftButton"), 4, 97){
			@Override
			public void onReleaseButton() {
				toLeftScene();
			}
		};
		fbtnRightButton=new FloatingButton(getAtlasRegion("rightButton"), 737, 97){
			@Override
			public void onReleaseButton() {
				toRightScene();
			}
		};
		// Same texture and spot as the left button. Scene neighbours decide which of the two is
		// visible.
		fbtnBackButton=new FloatingButton(getAtlasRegion("leftButton"),4, 97 ){
			@Override
			public void onReleaseButton() {
				toBackScene();
			}
		};
		fbtnOptionButton = new FloatingButton(getAtlasRegion("optionButton"), 737, 527){
			@Override
			public void onReleaseButton() {
				game_.options();
			}
		};
		fbtnHelpButton = new FloatingButton(getAtlasRegion("helpButton"), 4, 527){
			@Override
			public void onReleaseButton() {
				game_.help();
			}
		};
		addActor(fbtnLeftButton);
		addActor(fbtnRightButton);
		addActor(fbtnBackButton);
		addActor(fbtnOptionButton);
		addActor(fbtnHelpButton);
	}
	
	/**
	 * Agrega una escena al stage.
	 * @param scene
	 */
	public void addScene(Scene scene){
		addActor(scene);
		// Scenes stay hidden until setActualScene shows them.
		scene.setVisible(false);
	}
	
	/**
	 * Agrega un item al stage
	 * @param item
	 */
	public void addItem(Item item){
		addActor(item);
		item.setVisible(false);
	}
	
	/**
	 * Hace un cambio de mapa
	 * @param enterScene
	 */
	public void setActualScene(final Scene enterScene){
		// Calls are ignored while a scene transition runs.
		if(!inTransitionScene){
			if(actualScene_!=null){
				final Scene exitScene=actualScene_;
				exitScene.addAction(new TransitionToActor(0.1f,enterScene){
					@Override
					public void onStart(){
						inTransitionScene=true;
						// onEnterScene runs when the transition starts, and onExitScene runs after
						// it finishes.
						enterScene.onEnterScene();
						
					}
					@Override
					public void onFinish(){
						inTransitionScene=false;
						exitScene.onExitScene();
					}
				});
			}else{
				// The first scene is shown at once, without a transition.
				enterScene.setVisible(true);
			}
			// The current scene and its buttons switch immediately, before the transition ends.
			actualScene_=enterScene;
			getChangeSceneButtons();
		}
	}
	
	/**
	 * Establece los botones del mapa actual segun sus posibilidades de ir a otro mapa.
	 */
	private void getChangeSceneButtons() {
		// Requires a current scene. Each button shows only if that neighbour exists.
		fbtnLeftButton.setVisible(actualScene_.getLeftScene()!=null);
		fbtnRightButton.setVisible(actualScene_.getRightScene()!=null);
		fbtnBackButton.setVisible(actualScene_.getBackScene()!=null);
	}
	
	/**
	 * Cambio de mapa hacia la derecha.
	 */
	public void toRightScene() {
		// Requires a current scene. A missing neighbour is a no-op.
		if(actualScene_.getRightScene()!=null){
			setActualScene(actualScene_.getRightScene());
		}
	}
	
	/**
	 * Cambio de mapa hacia la izquierda
	 */
	public void toLeftScene() {
		if(actualScene_.getLeftScene()!=null){
			setActualScene(actualScene_.getLeftScene());
		}
	}
	
	/**
	 * Cambio de mapa hacia atras
	 */
	public void toBackScene() {
		if(actualScene_.getBackScene()!=null){
			setActualScene(actualScene_.getBackScene());
		}
	}
	
	/**
	 * Busca una textura en la ruta del nivel actual y la devuelve.<br>
	 * <b>Ejemplo</b><br>
	 * <b>Cabe mencionar que es necesario especificar el tipo</b><br>
	 * getLvlTexture("caja.png");<br>
	 * Otra forma: getLvlTexture("caja.jpeg");<br>
	 * @param localName
	 * @return
	 */
	public Texture getLvlTexture(String localName){
		// Level folder from the static numLevel plus a name that includes its extension, e.g.
		// "caja.png".
		return getAsset(Path.getGfxLevelPath(numLevel)+localName,Texture.class);		
	}
	
	/**
	 * Devuelve una referencia al inventario
	 * @return
	 */
	public Inventory getInventory(){
		return inventory;
	}

	/**
	 * Devuelve el mapa actual.
	 * @return
	 */
	public Scene getActualScene(){
		return actualScene_;
	}
	
	/**
	 * Mueve el item al inventario y lo coloca en el primer espacio libre
	 * @param item
	 */
	public boolean moveItemToInventory(Item item){
		// When the inventory is full, no sound plays and the item does not move.
		if(inventory.isFull()){
			return false;
		}else{
		playSound("tomarelemento.mp3");
		int index=inventory.getFirstFreeIndex();
		float x=inventory.getPosX();
		float y=inventory.getPosY(index);
		System.out.println(x);
		System.out.println(y);
		item.addAction(new MoveItemToInventory(x,y));
		return true;
		}
	}
	public void moveAndFusion(final Item fusionado, final Item anterior,final Item resultado ){
		// The slot is read before the move, so resultado takes exactly anterior's slot.
		final int index=inventory.getIndexOfItem(anterior);
		final float x=inventory.getPosX();
		final float y=inventory.getPosY(index);
		playSound("tomarelemento.mp3");
		fusionado.setVisible(true);
		fusionado.toFront();
		fusionado.addAction(new MoveItemTo( x, y, false){
			
			@Override
			protected void end() {
				super.end();
				// Once the fused item arrives, anterior leaves the inventory and resultado appears in
				// its place.
				anterior.removeFromInventory();
				anterior.setVisible(false);
				resultado.setPosition(x, y);
				resultado.toFront();
				resultado.setVisible(true);
				addItemToInventory(resultado,index);
			}
		});
}

	
	/**
	 * Agrega un ítem o elemento al inventario.
	 * @param item
	 */
	public void addItemToInventory(Item item){
		addItemToInventory(item, inventory.getFirstFreeIndex());
	}

	/**
	 * Agrega un ítem o elemento al inventario en una casilla determinada.
	 * @param item
	 */
	public void addItemToInventory(Item item,int index){
		inventory.addItem(item,index);
	}
	
	/**
	 * Quita un ítem del inventario
	 * @param item
	 */
	public void removeItemFromInventory(Item item){
		// Deselected first so no selection remains on an item that is no longer stored.
		inventory.deselectItem(item);
		inventory.removeItem(item);
	}
	
	/**
	 * Cambia el estatus de selección del inventario, es decir si no esta seleccionado, entonces lo selecciona.
	 * @param item
	 */
	public void selectItem(Item item){
		inventory.selectItem(item);
	}
	
	/**
	 * Deselecciona el item del inventario.
	 * @param item
	 */
	public void deselectItem(Item item){
		inventory.deselectItem(item);
	}
	
	/**
	 * Retorna si el inventario está lleno.
	 * @return
	 */
	boolean isInventoryFull(){
		return inventory.isFull();
	}
	
	/**
	 * Agrega un item a la escena actual.
	 * @param item
	 */
	public void addItemToActualScene(Item item){
		actualScene_.addActor(item);
	}
	
	/**
	 * Cambia de nivel
	 */
	public void goToNextLevel(){
		// The train sound plays only when sound is on.
		if(game_.isSoundOn()){
			playSound("tren.mp3");
		}
		game_.goToNextLevel();
	}

	public int getNumLevel() {
		return numLevel;
	}
	
	public void loadLevelSecondaryResources(){
		
	}
	
	@Override
	public void loadSecondaryResources(){
		loadLevelSecondaryResources();
	}
}
