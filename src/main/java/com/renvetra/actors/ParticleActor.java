package com.renvetra.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Corre su propia copia de un efecto de particulas en la posicion del actor.
 */
public class ParticleActor extends Actor {

    private ParticleEffect effect;

    public ParticleActor(ParticleEffect effect) {
        this.effect = new ParticleEffect(effect);
        this.effect.start();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        effect.setPosition(getX(), getY());
        effect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }
}
