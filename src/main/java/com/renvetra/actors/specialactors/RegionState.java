/*
 * Cycles an actor through its images: a touch moves to the next index modulo the count, shows it
 * through setValue, then calls clickeado. It starts on the first image at index 0 and needs at
 * least one image.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.renvetra.actors.RegionActor;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Muestra una de sus imagenes; cada toque pasa a la siguiente y vuelve a la primera.
 */
public class RegionState extends RegionActor {

    private ArrayList<TextureRegion> regiones;
    private int indiceActual;

    public RegionState(TextureRegion... regiones) {
        super(regiones[0], 0, 0);
        this.regiones = new ArrayList<TextureRegion>(Arrays.asList(regiones));
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // With three images, index 2 becomes (2 + 1) % 3 = 0.
                setValue((indiceActual + 1) % RegionState.this.regiones.size());
                clickeado();
                return true;
            }
        });
    }

    /**
     * Copia las imagenes del molde.
     */
    public RegionState(RegionState molde) {
        // The copy starts at index 0, not at the molde's current index.
        this(molde.regiones.toArray(new TextureRegion[0]));
    }

    public ArrayList<TextureRegion> getRegiones() {
        return regiones;
    }

    /**
     * indice must lie in 0 to size - 1 for regiones.get.
     */
    public void setValue(int indice) {
        indiceActual = indice;
        setRegion(regiones.get(indice));
    }

    public int getIndiceActual() {
        return indiceActual;
    }

    public void clickeado() {
    }
}
