package com.renvetra;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Ayuda a colocar actores mientras se escribe un nivel: el actor localizado
 * se mueve con las flechas y se imprime su posicion.
 */
public class ActorsLocator extends Actor {

    private Actor located;

    public void locateActor(Actor actor) {
        located = actor;
    }

    public void evaluarTeclado(int keyCode) {
        if (located == null) return;
        switch (keyCode) {
            case Input.Keys.LEFT: located.moveBy(-1, 0); break;
            case Input.Keys.RIGHT: located.moveBy(1, 0); break;
            case Input.Keys.UP: located.moveBy(0, 1); break;
            case Input.Keys.DOWN: located.moveBy(0, -1); break;
            default: return;
        }
        System.out.println(located.getX() + ", " + located.getY());
    }
}
