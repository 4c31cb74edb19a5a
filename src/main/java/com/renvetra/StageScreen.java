package com.renvetra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * 
 * Esta clase es la base de todas las pantallas que utilizaran
 * los actores.  
 *
 */
public abstract class StageScreen extends Stage implements Screen {
    
    /**
     * Virtual size read only when a screen is built; these fields are mutable, so a change affects
     * only screens constructed afterwards.
     */
    public static float SCR_WIDTH  = 900;
    public static float SCR_HEIGHT  = 600;
    
    protected MyGame game_;        // Referencia al juego actual
    private Manager manager;         // Manager para los recursos
    private Skin skin;               // Sirve para añadir los TextureRegions de un atlas
    private ActorsLocator locator;

    public StageScreen(MyGame game) {
        // StretchViewport maps the fixed virtual size onto the whole window without keeping the
        // aspect ratio. Stage does not own a batch passed in, so super.dispose() leaves the shared
        // MyGame.BATCH alive.
        super(new StretchViewport(StageScreen.SCR_WIDTH,StageScreen.SCR_HEIGHT),MyGame.BATCH);
        game_ = game;
        manager = new Manager();
        skin = new Skin();
        locator = new ActorsLocator();
    }

    /**
     * Inicia una suerte de pantalla de carga
     * para la carga de los recursos que requiere
     * esta escena y comenzar esta escena, la definición
     * de los metodos son llamados por ScreenLoader en 
     * modo anonimo.
     */
    public void startToLoadStage(){

        // The order in onFinish matters: onStartStage builds the actors first, the locator is
        // added after them, and only then does this stage become the screen.
        ScreenLoader scrLoader = new ScreenLoader(manager) {
            @Override
            public void onStart() {
                StageScreen.this.loadResources();
            }

            @Override
            public void onFinish() {
                StageScreen.this.onStartStage();
                StageScreen.this.myStageScreen().addActor(StageScreen.this.locator);
                // Once this stage is shown, show() makes it the input processor; the loader stops
                // receiving input.
                StageScreen.this.setScreen(StageScreen.this.myStageScreen());
                // Secondary assets are queued only after the switch, so onStartStage must not rely
                // on anything loaded here.
                StageScreen.this.loadSecondaryResources();
            }
        };
        setScreen(scrLoader);
    }

    /**
     * Carga un recurso del manager <T> siendo T el tipo
     * del recurso en trance.
     * @param fileName assets location
     * @param type objeto sonido, musica,etc.
     * @param <T>
     */
    public <T> void loadAsset(String fileName, Class<T> type){
        manager.loadAsset(fileName,type);
    }

    /**
     * Obtiene la instancia del recurso dado <T> siendo T el tipo
     * del recurso en trance.
     * @param fileName assets location.
     * @param type objeto sonido, musica,etc.
     * @param <T>
     * @return object manager
     */
    public<T> T getAsset(String fileName, Class<T> type) {
        return manager.getAsset(fileName, type);
    }

    /**
     * Carga una textura en el manager con filtro lineal
     * @param fileName
     */
    public void loadTextureAsset(String fileName) {
         loadTextureAsset(fileName, Texture.TextureFilter.Linear);
    }
    /**
     * Carga una textura en el manager con el filtro dado
     * @param fileName
     * @param filter
     */
    public void loadTextureAsset(String fileName, Texture.TextureFilter filter) {
        manager.loadTextureAsset(fileName,filter);
    }

    /**
     * añade los tipos de textura del atlas
     * @param atlas recurso del atlas
     */
    public void addAtlasRegions(TextureAtlas atlas) {
        skin.addRegions(atlas);
    }

    /**
     * Obtiene el texture region a partir del nombre de localidad del atlas
     * @param atlasName
     * @return TextureRegion
     */
    public TextureRegion getAtlasRegion(String atlasName) {
        return skin.getRegion(atlasName);
    }

    /**
     * Toca un sonido a partir de su nombre sin especificar el tipo
     * solo se reproducira el sonido si el sonido del juego esta no mutado
     * @param nameSound nombre del sonido.
     */
    public void playSound(String nameSound) {
        // When sound is off the asset is never looked up, so an unloaded name only fails once
        // sound is on. The name must include its extension, since only the sfx/ prefix is added.
        if (game_.isSoundOn()) {
            Sound sfx = getAsset("sfx/"+nameSound, Sound.class );
            sfx.play();
        }
    }

    /**
     * Same lookup and mute rule as above; libGDX expects a volume from 0 to 1.
     */
    public void playSound(String nameSound, float volumen) {
        if (game_.isSoundOn()) {
            Sound sfx = getAsset("sfx/"+nameSound, Sound.class);
            sfx.play(volumen);
        }
    }

    /**
     * Reproduce una melodia, esto debe estar en la carpeta sfx
     *
     * @param nameMusic nombre de la musica.
     */
    public void playMusic(String nameMusic) {
        playMusic(nameMusic, false);
    }

    /**
     * Reproduce una melodia dando la opción
     * de reprocir la melodia en loop o no./
     *
     * @param nameMusic nombre de la musica.
     * @param looping
     */
    public void playMusic(String nameMusic, boolean looping) {
        // Muted calls return before the lookup, so the music is neither fetched nor configured.
        if(game_.isSoundOn()) {
            Music music = getAsset("sfx/"+nameMusic, Music.class);
            music.setLooping(looping);
            music.setVolume(1.0f);
            music.play();
        }
    }

    /**
     * Obtiene un efecto de particulas cargado desde la carpeta effects
     *
     * @param effectName
     * @return instancia del efecto de particulas
     * @see ParticleEffect
     */
    public ParticleEffect getEffect(String effectName) {
        return getAsset("effects/" + effectName, ParticleEffect.class);
    }

    /**
     * Sirve para enviar el manager de este objeto
     * hacia los diferentes objetos actores que lo requiera.
     *
     * @return instancia del manager de este objeto
     * @see AssetManager
     */
    public AssetManager getManager() {
        // Manager is handed out as an AssetManager; actors that use it share this screen's loaded
        // assets.
        return manager;
    }

    protected void setScreen(Screen screen) {
        game_.setScreen(screen);
    }

    /**
     * Toma una textura llamada a partir del nombre dado
     *
     * @param name nombre de la textura con su extensión
     * @return instancia de la textura
     */
    public Texture getTextureAsset(String name) {
        return manager.getTextureAsset(name);
    }

    /**
     * Toma una fuente BitMap fnt a partir del nombre dado,
     * esta debe estar en la carpeta fnt de assets
     *
     * @param name nombre del fnt.
     * @return fuente de bitmap
     * @see BitmapFont
     */
    public BitmapFont getFont(String name) {
        return manager.getFontAsset("fnt/" + name);
    }

    /**
     * Toma una instancia de musica cargada desde la carpeta sfx de assets
     * @param name nombre del sonido o musica.
     * @return
     */
    public Music getMusic(String name) {
        return getAsset("sfx/" + name, Music.class);
    }

    /**
     * Obtiene una instancia de un sonido de los Assets cargados, esta debe estar
     * en la carpeta sfx de assets
     * @param name nombre del sonido.
     * @return
     */
    public Sound getSound(String name) {
        return getAsset("sfx/" + name, Sound.class);
    }

    /**
     * toma la instancia de este objeto.
     *
     * @return referencia de este objeto para el buen uso de los manejadores de actores.
     */
    private StageScreen myStageScreen() { return this; }

    /**
     * Lugar para la carga de los recursos que se requerirán
     * al mostrarse esta pantalla del juego.
     */
    public abstract void loadResources();

    /**
     * Define el lugar donde se mostraran los actores, no se realizara ninguna carga
     * esto empieza al terminar la carga de los recursos
     */
    public abstract void onStartStage();

    /**
     * Carga de recursos secundarios, se llama despues de mostrar esta pantalla
     */
    public void loadSecondaryResources(){}

    /**
     * Permite colocar actores moviles en los metodos de teclas,
     * Esto es necesario porque los actores solo leeran los input
     * de teclas mientras sean miembros de la clase Stage, esta
     * clase los almacena como miembros pero no como actores que forman
     * parte de la escena esto implementado en el metodo keyDown.
     * @param actor
     */
    protected void locateActor(Actor actor) {
        locator.locateActor(actor);
    }

    @Override
    public boolean keyDown(int keyCode) {
        // The locator sees every key before normal stage dispatch, whatever the stage does with
        // it. The return value comes only from super, so a key handled only by the locator still
        // reports false.
        locator.evaluarTeclado(keyCode);
        return super.keyDown(keyCode);
    }

    @Override
    public void render(float delta) {
        // Only the color buffer is cleared. act runs before draw so each frame shows the state
        // after this delta.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        act(delta);
        draw();
    }

    @Override
    public void resize(int width, int height) {
        // StretchViewport fills the whole window, so no camera centering is passed.
        getViewport().update(width,height);
    }

    @Override
    public void show() {
        // Input follows visibility: a shown screen takes input and a hidden one clears it.
        resume();
    }

    @Override
    public void hide() {
        pause();
    }

    @Override
    public void pause() {
        // Clears the global input processor, not only this stage's, so anything set earlier stops
        // receiving input too.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resume() {
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void dispose() {
        // The skin only references atlas regions; the textures behind them belong to the manager.
        manager.dispose();
        skin.dispose();
        super.dispose();
    }
}
