package com.renvetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetra.actors.Item;
import com.renvetra.actors.Scene;
import com.renvetra.screens.ScreenLevel;
import java.lang.reflect.Field;

/**
 * Plays a level as a player does: taps on the stage, and the inventory slots where the
 * level's items stand. Hotspots are named by the bottom-left corner that the level gives
 * them; a tap lands a little inside.
 */
public class LevelPlayer extends GameHarness {

    public LevelPlayer(int storedLevel) {
        super(storedLevel);
        startToMainMenu();
    }

    /** Play, then the loading screen, then the level's first scene. */
    public ScreenLevel play() {
        tap(448, 181); // btnPlay
        until(() -> screen() instanceof ScreenLevel && level().getActualScene() != null, 30);
        step(0.5f);
        return level();
    }

    public ScreenLevel level() {
        return MyGame.playingLevel;
    }

    /** Taps 4 units inside the corner of a hotspot or image at (x, y). */
    public void at(float x, float y) {
        tap(x + 4, y + 4);
    }

    /** A field of the level, or else of its current scene, as the level names it. */
    public <T> T field(String name) {
        T found = field(level(), name);
        return found != null ? found : field(scene(), name);
    }

    /** A field of the owner or of its superclasses, found by name. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // on to the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** Taps the inventory slot that holds the level's item. */
    public void slot(String item) {
        Item it = field(item);
        assertTrue(it.isCaptured(), item + " is in the inventory");
        int index = it.getInventoryIndex();
        tap(level().getInventory().getPosX() + 30, level().getInventory().getPosY(index) + 30);
    }

    /** Selects the item, which must end selected. */
    public void select(String item) {
        slot(item);
        assertTrue(((Item) field(item)).isSelected(), item + " selected");
    }

    public void inScene(String scene) {
        assertSame(field(scene), level().getActualScene(), "in " + scene);
    }

    public Scene scene() {
        return level().getActualScene();
    }

    public void back() {
        tap(29, 122); // back button
    }

    /** Back until the given scene shows. */
    public void backTo(String scene) {
        for (int i = 0; i < 6 && level().getActualScene() != field(scene); i++) back();
        inScene(scene);
    }

    /** Steps each of four password digits up to the code's digit. */
    public void password(String code, float[] xs, float y) {
        for (int i = 0; i < 4; i++)
            for (int t = 0; t < code.charAt(i) - '0'; t++) tap(xs[i] + 2, y + 3);
        step(1);
    }

    /** The level has ended: the next one loads behind the loading screen and is stored. */
    public void nextLevelLoads(int next) {
        until(() -> screen() instanceof ScreenLoader, 10);
        assertEquals(next, game.getLevelMaxAllowed());
    }

    public void left() {
        tap(29, 122);
    }

    public void right() {
        tap(762, 122);
    }
}
