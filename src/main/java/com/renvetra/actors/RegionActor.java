/*
 * Draws a TextureRegion stretched, scaled and rotated over the actor's bounds, tinted by the
 * actor's color. Every constructor ends in the (x, y, width, height) one, which sets the bounds.
 * Those that take an image then pass it to setRegion, so the actor holds its own copy. A Texture
 * argument is wrapped in a region that covers the whole texture.
 */
package com.renvetra.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor que dibuja una imagen en sus limites. Sin imagen no dibuja nada,
 * pero sigue recibiendo toques.
 */
public class RegionActor extends Actor {

    /**
     * Propia de cada actor, asi uno puede recortarla sin tocar a los demas.
     */
    protected TextureRegion region;

    public RegionActor(Texture texture) {
        this(texture, 0, 0);
    }

    public RegionActor(Texture texture, float x, float y) {
        this(new TextureRegion(texture), x, y);
    }

    public RegionActor(Texture texture, float x, float y, boolean visible) {
        this(texture, x, y);
        setVisible(visible);
    }

    public RegionActor(Texture texture, float x, float y, float width, float height) {
        this(new TextureRegion(texture), x, y, width, height);
    }

    public RegionActor(Texture texture, float x, float y, float width, float height, boolean visible) {
        this(texture, x, y, width, height);
        setVisible(visible);
    }

    /**
     * Without explicit sizes, the bounds take the region's pixel size, so a 40x40 region gives a
     * 40x40 actor.
     */
    public RegionActor(TextureRegion region, float x, float y) {
        this(region, x, y, region.getRegionWidth(), region.getRegionHeight());
    }

    public RegionActor(TextureRegion region, float x, float y, float width, float height) {
        this(x, y, width, height);
        setRegion(region);
    }

    public RegionActor(float x, float y, float side) {
        this(x, y, side, side);
    }

    public RegionActor(float x, float y, float width, float height) {
        // setBounds no pasa por setPosition, que una subclase puede sobreescribir.
        setBounds(x, y, width, height);
    }

    public void setRegion(Texture texture) {
        region = new TextureRegion(texture);
    }

    public void setRegion(TextureRegion region) {
        // Copies the region, so later changes to the caller's region do not reach this actor.
        this.region = new TextureRegion(region);
    }

    /**
     * Quita la imagen.
     */
    public void setRegion() {
        region = null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Skips drawing when there is no image or the combined alpha is zero, e.g. color alpha 1
        // inside a parent at alpha 0.
        if (region == null || color.a * parentAlpha <= 0) return;
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Scale and rotation turn about the origin, which subclasses can move, as FloatingButton
        // does to grow from its centre.
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
