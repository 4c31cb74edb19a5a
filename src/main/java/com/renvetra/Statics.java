/*
 * Loads a fixed set of textures and one bitmap font from internal assets into public static
 * fields, so any class can reach them once a Statics instance has been constructed. The fields
 * hold null until the constructor runs, and each construction assigns a newly created object to
 * every field. The loading background, fog, RENVETRA and star textures get linear filtering; the
 * others keep the default filter.
 */
package com.renvetra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Statics {

    /**
     * Null until the constructor runs, like every field below.
     */
    public static Texture REG_NEGRO;
    public static Texture REG_VERDE;
    public static Texture REG_ROJO;
    public static Texture SELECTION;
    public static Texture BARRA;
    public static Texture MARCO_BARRA;
    public static Texture FONDO_CARGA;
    public static Texture NIEBLA1;
    public static Texture NIEBLA2;
    public static Texture RENVETRA;
    public static Texture ESTRELLA;
    public static Texture ESTRELLALUZ;

    public static BitmapFont FNT_CARGA;


    /**
     * Carga las texturas y la fuente estaticas compartidas
     */
    public Statics() {
        // Linear filtering for both minification and magnification smooths the image when it is
        // scaled; it is set right after creation, before any drawing.
        FONDO_CARGA = new Texture("static/fondo_carga.jpg");
        FONDO_CARGA.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        REG_NEGRO = new Texture("static/reg_negro.png");
        REG_VERDE = new Texture("static/reg_verde.png");
        REG_ROJO = new Texture("static/reg_rojo.png");
        SELECTION = new Texture("static/seleccion.png");
        MARCO_BARRA = new Texture("static/marco_barra.png");
        BARRA = new Texture("static/barra_carga.png");

        // The font descriptor and its page image are passed explicitly, and false leaves the
        // glyphs unflipped, so text uses y-up coordinates.
        FNT_CARGA = new BitmapFont(Gdx.files.internal("fnt/codefont.fnt"),
                Gdx.files.internal("fnt/codefont.png"),false);

        NIEBLA1 = new Texture("static/neblina1.png");
        NIEBLA1.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        NIEBLA2 = new Texture("static/neblina2.png");
        NIEBLA2.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        RENVETRA = new Texture("static/renveTra.png");
        RENVETRA.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        ESTRELLA = new Texture("static/regEstrella.png");
        ESTRELLA.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        ESTRELLALUZ = new Texture("static/regEstrellaLuz.png");
        ESTRELLALUZ.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
    }
}
