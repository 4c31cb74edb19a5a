/*
 * Tests each special actor alone on a fresh 900x600 stage from GameHarness.stage(), touching it in
 * stage coordinates through GameHarness.touch; each touch is one touchDown and one touchUp. Hooks
 * record into lists or one-element arrays, which the anonymous subclasses can change.
 * ActorsLocator is tested without a stage.
 */
package com.renvetra.actors.specialactors;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renvetra.ActorsLocator;
import com.renvetra.GameHarness;
import com.renvetra.Statics;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class PartsTest {

    /**
     * A blank image of the given size, enough to size actors by their region.
     */
    private static TextureRegion image(int w, int h) {
        return new TextureRegion(new Texture(new Pixmap(w, h, Pixmap.Format.RGBA8888)));
    }

    private static void touchTimes(int times, float x, float y) {
        for (int i = 0; i < times; i++) GameHarness.touch(x, y);
    }

    @Test
    void passwordDigitsStepAndCompareInOrder() {
        Stage stage = GameHarness.stage();
        List<String> changes = new ArrayList<>();
        Password pass = new Password(new Label.LabelStyle(new BitmapFont(), null), 1) {
            @Override
            public void toCreatePassword() {
                addCodeToPass(new Code(100, 300));
                // Code is an inner class, so both spellings build a digit that uses this
                // password's style and scale.
                addCodeToPass(new Password.Code(200, 300));
                addCodeToPass(new Code(300, 300));
                addCodeToPass(new Code(400, 300));
            }

            @Override
            public void onChangeCode() {
                changes.add(isPassword("1984") ? "ok" : "no");
            }
        };
        stage.addActor(pass);
        assertTrue(pass.isPassword("0000"));
        // Digit steps of 1, 9, 8 and 4 make 22 touches, each calling onChangeCode, and only the
        // last sees 1984.
        touchTimes(1, 102, 305);
        touchTimes(9, 202, 305);
        touchTimes(8, 302, 305);
        touchTimes(4, 402, 305);
        assertEquals(22, changes.size());
        assertEquals("ok", changes.get(21));
        assertFalse(pass.isPassword("4891"), "the order the codes were added counts");
        // Four steps plus six steps wraps the last digit to 0.
        touchTimes(6, 402, 305);
        assertTrue(pass.isPassword("1980"), "9 steps round to 0");
    }

    @Test
    void codeButtonAddsItsCodeOnPushBeforeTheReleaseIsTold() {
        Stage stage = GameHarness.stage();
        TextureRegion key = image(50, 50);
        List<String> seen = new ArrayList<>();
        CodeTouch piano = new CodeTouch() {
            @Override
            public void toCreatePassTouch() {
                // The first key has its own pressed image and the second reuses key; the test
                // expects onNewTouch to see the code already including the touched key.
                addButtonToCodeTouch(new CodeButton("6", key, image(50, 50), 100, 100));
                addButtonToCodeTouch(new CodeButton("7", key, 200, 100));
            }

            @Override
            public void onNewTouch() {
                seen.add(getCodeTouch());
            }
        };
        stage.addActor(piano);
        GameHarness.touch(110, 110);
        GameHarness.touch(210, 110);
        assertEquals(List.of("6", "67"), seen);
        assertTrue(piano.isCodeTouch("67"));
    }

    @Test
    void hiddenActionButtonTakesNoTouch() {
        Stage stage = GameHarness.stage();
        int[] touches = {0};
        // Created hidden: the stage's hit test skips invisible actors, so the first touch counts
        // nothing.
        ActionButton button = new ActionButton(100, 100, 150, false) {
            @Override
            public void onTouchDown() {
                touches[0]++;
            }
        };
        stage.addActor(button);
        GameHarness.touch(150, 150);
        assertEquals(0, touches[0]);
        button.setVisible(true);
        GameHarness.touch(150, 150);
        assertEquals(1, touches[0]);
    }

    @Test
    void regionStatesStepWrapAndMatchThePanelPassword() {
        Stage stage = GameHarness.stage();
        int[] touches = {0};
        PanelState panel = new PanelState() {
            @Override
            public void toCreateMolde() {
                setMolde(new RegionState(image(40, 40), image(40, 40), image(40, 40)));
            }

            @Override
            public void onTouch() {
                touches[0]++;
            }
        };
        // States at indices 0 and 2 read "02", which matches the password.
        panel.addState(100, 100, 0);
        panel.addState(200, 100, 2);
        panel.setPassword("02");
        stage.addActor(panel);
        assertTrue(panel.isCorrecto());
        // The second state had index 2 of three images, so it wraps to 0 and the panel reads "00".
        GameHarness.touch(210, 110);
        assertEquals(1, touches[0]);
        assertFalse(panel.isCorrecto(), "2 wraps to 0");
        panel.setOrder(false);
        panel.setCant(1);
        assertTrue(panel.isCorrecto(), "unordered: exactly one position matches");
        // Two touches step 0 to 1 and then to 2, so both positions match again.
        touchTimes(2, 210, 110);
        assertFalse(panel.isCorrecto(), "back to 2: two positions match, not one");
    }

    @Test
    void mazeWallsPushTheBallBackAndTheGoalIsTold() {
        Stage stage = GameHarness.stage();
        new Statics();
        int[] goals = {0};
        Laberinto maze = new Laberinto(200, 200) {
            @Override
            public void verificarToque() {
                goals[0]++;
            }
        };
        maze.setMovil(new Texture(new Pixmap(15, 15, Pixmap.Format.RGBA8888)), 600, 170);
        maze.pelota.setMovible(true);
        stage.addActor(maze);
        // The maze reads Gdx.input's accelerometer calls, which GameHarness answers from these
        // static fields.
        GameHarness.accelerometerY = 6.4f; // rolls right, 4 units a 1/32 s frame
        stage.act(1 / 32f);
        assertEquals(604, maze.pelota.getX());
        stage.act(1 / 32f);
        // A second 4-unit step would reach 608; the expected 606 is 622 - 15 - 1 for the 15-wide
        // ball.
        assertEquals(622 - 15 - 1, maze.pelota.getX(), "back out of the right wall");
        assertEquals(0, goals[0]);
        GameHarness.accelerometerY = 0;
        GameHarness.accelerometerX = 6.4f; // rolls down
        maze.pelota.setPosition(180, 244);
        stage.act(1 / 32f);
        assertEquals(0, goals[0]);
        stage.act(1 / 32f);
        assertEquals(1, goals[0], "the goal at (166, 180, 50x60)");
        // The expected Y is 180 + 60 + 1 = 241, one unit above the goal block.
        assertEquals(180 + 60 + 1, maze.pelota.getY(), "the goal block stops the ball too");
        // The accelerometer fields are static and shared by every GameHarness user, so they are
        // reset to 0 after use.
        GameHarness.accelerometerX = 0;
    }

    @Test
    void locatorMovesTheLocatedActorWithTheArrows() {
        ActorsLocator locator = new ActorsLocator();
        // The key is ignored because no actor has been located yet.
        locator.evaluarTeclado(Input.Keys.RIGHT);
        Actor actor = new Actor();
        actor.setPosition(10, 10);
        locator.locateActor(actor);
        locator.evaluarTeclado(Input.Keys.RIGHT);
        locator.evaluarTeclado(Input.Keys.UP);
        locator.evaluarTeclado(Input.Keys.UP);
        // A is not an arrow key, so it moves nothing and prints nothing; the actor ends at (11,
        // 12) from (10, 10).
        locator.evaluarTeclado(Input.Keys.A);
        assertEquals(11, actor.getX());
        assertEquals(12, actor.getY());
        locator.evaluarTeclado(Input.Keys.LEFT);
        locator.evaluarTeclado(Input.Keys.DOWN);
        assertEquals(10, actor.getX());
        assertEquals(11, actor.getY());
    }
}
