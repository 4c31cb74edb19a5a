/*
 * Shows an animated loading screen while another asset manager works through its queue, then fades
 * out and hands control to the subclass. render polls the manager once per frame and feeds its
 * progress to the bar actor. When the queue is done, a single 1.5 second fade runs, after which
 * the stage and the laugh track are released and onFinish is called. MyGame.BATCH must already
 * exist, because the stage draws with it.
 */
package com.renvetra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.specialactors.SequenceForever;

//Clase que carga el fondo de pantalla de carga
public abstract class ScreenLoader extends Stage implements Screen
{
	public abstract void onFinish();
	/**
	 * This runs inside this constructor, before the subclass's own field initialisers and
	 * constructor body, so it must not depend on them.
	 */
	public abstract void onStart();
	
	RegionActor re;
	private boolean isLoading, inClose;
	private float progress=.5f;
	private float pEst=4;
	/**
	 * Start x positions that move by 37.5 for each star placed. The light counters are outer
	 * fields updated by the sequences' onCreate and are never reset here.
	 */
	private float posEst=StageScreen.SCR_WIDTH-33;
	private float pEstLuz1=4;
	private float posEstLuz1=StageScreen.SCR_WIDTH-33;
	private float pEstLuz2=4;
	private float posEstLuz2=StageScreen.SCR_WIDTH-33;
	private AssetManager loadingManager;
	RegionActor fondoCarga,marcoBarra,renveTra;
	BarraCarga carga;
	RegionActor regEstrellas1[];
	RegionActor regEstrellas2[];
	private SequenceForever secuencia1;
	private SequenceForever secuencia2;
	RegionActor alertaRoja;
	Music risa;
    public 	ScreenLoader(AssetManager loadingManager)
    {
        super( new StretchViewport(StageScreen.SCR_WIDTH, StageScreen.SCR_HEIGHT ), MyGame.BATCH );
        this.loadingManager = loadingManager;
        isLoading = true;
        inClose = false;
        fondoCarga=new RegionActor(Statics.FONDO_CARGA,0,0,StageScreen.SCR_WIDTH,StageScreen.SCR_HEIGHT);
        addActor(fondoCarga);
        marcoBarra=new RegionActor(Statics.MARCO_BARRA,322,182,260,40);
        renveTra=new RegionActor(Statics.RENVETRA,178,286,554,176);
        addActor(renveTra);
        carga=new BarraCarga(Statics.BARRA, 328, 186.5f,250,31);
        addActor(carga);
        addActor(marcoBarra);
        addActor(new ActorsLocator());
        
        // Places 24 stars per row. The y 100 row runs rightward from x 4 to 866.5, and the y 570
        // row runs leftward from SCR_WIDTH minus 33.
        regEstrellas1=new RegionActor[24];
        regEstrellas2=new RegionActor[24];
        for(int i=0;i<regEstrellas1.length;i++)
        {
        	regEstrellas1[i]=new RegionActor(Statics.ESTRELLA,pEst,100);
        	addActor(regEstrellas1[i]);
        	pEst+=37.5f;
        	regEstrellas2[i]=new RegionActor(Statics.ESTRELLA,posEst,570);
        	addActor(regEstrellas2[i]);
        	posEst-=37.5f;
        }
        secuencia1 = new SequenceForever(.04f) 
		{
			RegionActor regEstrellasLuces1[];
			RegionActor regEstrellasLuces2[];
			@Override
			public void onCreate()
			{			
				// Both arrays here sit on the y 100 row, one filled from the left and one from the
				// right, and each actor is handed to addTemporal.
				regEstrellasLuces1=new RegionActor[24];
		        regEstrellasLuces2=new RegionActor[24];
		        for(int i=0;i<regEstrellasLuces1.length;i++)
		        {
		        	regEstrellasLuces1[i]=new RegionActor(Statics.ESTRELLALUZ,pEstLuz1,100);
		        	addTemporal(regEstrellasLuces1[i]);		        	
		        	pEstLuz1+=37.5f;
		        	regEstrellasLuces2[i]=new RegionActor(Statics.ESTRELLALUZ,posEstLuz1,100);
		        	addTemporal(regEstrellasLuces2[i]);
		        	posEstLuz1-=37.5f;
		        }	
			}
		};
		secuencia1.start();
		addActor(secuencia1);
		secuencia2 = new SequenceForever(.04f) 
		{
			RegionActor regEstrellasLuces3[];
			RegionActor regEstrellasLuces4[];
			@Override
			public void onCreate()
			{			
				regEstrellasLuces3=new RegionActor[24];
		        regEstrellasLuces4=new RegionActor[24];
		        for(int i=0;i<regEstrellasLuces3.length;i++)
		        {
		        	regEstrellasLuces3[i]=new RegionActor(Statics.ESTRELLALUZ,pEstLuz2,570);
		        	addTemporal(regEstrellasLuces3[i]);		        	
		        	pEstLuz2+=37.5f;
		        	regEstrellasLuces4[i]=new RegionActor(Statics.ESTRELLALUZ,posEstLuz2,570);
		        	addTemporal(regEstrellasLuces4[i]);
		        	posEstLuz2-=37.5f;
		        }	
			}
		};
		secuencia2.start();
		addActor(secuencia2);
		// This is called after the stars but before the red overlay is added, so any actors the
		// subclass adds here are drawn beneath that overlay.
		onStart();
		alertaRoja=new RegionActor(Statics.REG_ROJO,0,0,StageScreen.SCR_WIDTH,StageScreen.SCR_HEIGHT);
		addActor(alertaRoja);
		alertaRoja.setColor(new Color(1,1,1,0));
    	AlphaAction aparecer=new AlphaAction();
    	aparecer.setDuration(.5f);
    	aparecer.setAlpha(.5f);
    	aparecer.setInterpolation(Interpolation.sine);
    	AlphaAction desaparecer=new AlphaAction();
    	desaparecer.setDuration(.5f);
    	desaparecer.setAlpha(0);
    	desaparecer.setInterpolation(Interpolation.sine);
    	// The overlay pulses forever from transparent to half opacity and back, half a second each
    	// way with sine easing, giving a one-second cycle.
    	alertaRoja.addAction(Actions.forever(new SequenceAction(aparecer,desaparecer)));
    	
    	risa=Gdx.audio.newMusic(Gdx.files.internal("sfx/risaPayaso1.mp3") );
    	// Plays only when sound is on. It is stopped and released when the closing fade ends.
    	if(MyGame.soundOn)risa.play();
    }
    
    @Override
    public void render( float delta )
    {
        if( isLoading )
        {
            // update returns true once every queued asset has loaded, so the flag turns false on
            // that frame and the fade branch runs on the next one.
            this.isLoading = !loadingManager.update();
            progress = loadingManager.getProgress();
        }
        else if( !inClose )
        {
            // This is set before the action is added so the fade is added only once, even though
            // render keeps running for its 1.5 seconds.
            inClose = true;
            addAction(new AlphaAction(){
            	@Override
            	protected void begin(){
            		super.begin();
            		// Duration and target are set in begin, after super.begin has taken the root's
            		// current alpha as the start value.
            		setDuration(1.5f);
            		setAlpha(0);
            	}
            	@Override
            	protected void end(){
            		dispose();
            		onFinish();
            		risa.stop();
            		risa.dispose();
            	}
            });
        }
        Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
        act();
        this.draw();
    }

    @Override
    public void resize( int width, int height )
    {
        getViewport().update(width, height);
    }

    @Override
    public void show()
    {
        // Input goes to this stage only while it is the shown screen: show and resume register it,
        // and hide and pause clear it.
        resume();
    }

    @Override
    public void hide()
    {
        pause();
    }

    @Override
    public void pause()
    {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resume()
    {
        Gdx.input.setInputProcessor(this);
    }
    public class BarraCarga extends RegionActor      
    {
    	boolean cargado=false;
    	public BarraCarga(Texture texture, float x, float y, float width, float height) 
    	{
    		super(texture,x,y,width,height);
    	}
    	@Override
    	public void draw (Batch batch, float parentAlpha )
    	{
    		Color color = getColor();
    		batch.setColor( color.r, color.g, color.b, color.a * parentAlpha );
    		// Both the region width and the drawn width become progress times the actor width; for
    		// example, 0.4 of 250 gives 100. The bar therefore grows from its left edge as loading
    		// advances.
    		region.setRegionWidth((int)(progress*getWidth()));
    		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
    				progress*getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    	}
    }
}
