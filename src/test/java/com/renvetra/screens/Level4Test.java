package com.renvetra.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renvetra.GameHarness;
import com.renvetra.LevelPlayer;
import com.renvetra.actors.Item;
import com.renvetra.actors.specialactors.Laberinto;
import org.junit.jupiter.api.Test;

class Level4Test {

    /** Holds the phone tilted so the ball rolls one way, as the tilt stand-in's arrow keys do. */
    private static void tilt(char dir, float amount) {
        GameHarness.accelerometerY = dir == 'R' ? amount : dir == 'L' ? -amount : 0;
        GameHarness.accelerometerX = dir == 'U' ? -amount : dir == 'D' ? amount : 0;
    }

    /**
     * Rolls the ball the given whole units one way: 4 units a frame, then one frame for the
     * rest, with frame lengths and tilts that make each move exact.
     */
    private static void roll(LevelPlayer p, Actor ball, char dir, int units) {
        boolean horizontal = dir == 'L' || dir == 'R';
        for (int left = units; left > 0; ) {
            float before = horizontal ? ball.getX() : ball.getY();
            int move = Math.min(4, left);
            tilt(dir, move == 4 ? 6.4f : 3.2f * move);
            p.frame(move == 4 ? 1 / 32f : 1 / 64f);
            left -= move;
            if (before == (horizontal ? ball.getX() : ball.getY())) break;
        }
        tilt(dir, 0);
    }

    @Test
    void levelFourPlayedToItsEnd() {
        LevelPlayer p = new LevelPlayer(4);
        assertInstanceOf(Level_4.class, p.play());
        p.inScene("scnSecundaria");
        // 1. Towel, bowl, lighter.
        p.at(602, 151); p.at(444, 249); p.step(1); p.back();
        p.at(351, 215); p.at(427, 258); p.step(1); p.back();
        p.at(121, 121); p.at(529, 181); p.step(1); p.back();
        // 2. The rag.
        p.right(); p.inScene("scnPrincipal");
        p.at(437, 127); p.at(229, 200); p.step(1); p.back();
        // 3. Water in the bowl; the wet towel.
        p.at(555, 190); p.inScene("scnEstanque");
        p.select("itemTazon"); p.at(380, 136); p.step(1.5f);
        p.select("itemTazonLleno"); p.slot("itemToalla"); p.step(1);
        assertTrue(((Item) p.field("itemToallaMojada")).isCaptured());
        p.back();
        // 4. The coffin: 1794, the saw and the flask.
        p.at(200, 192); p.at(392, 216); p.inScene("scnCodeAtaud");
        p.password("1794", new float[] {146, 306, 469, 629}, 271);
        p.back(); p.step(1);
        p.at(274, 254); p.at(372, 254); p.step(1);
        p.back();
        // 5. The branch, with the rag, lit by the lighter.
        p.left(); p.at(62, 390); p.inScene("scnArbol");
        p.select("itemSerrucho");
        Vector2 branch = ((Actor) p.field("btnTomarRama")).localToStageCoordinates(new Vector2(100, 40));
        p.tap(branch.x, branch.y); p.step(1.5f);
        p.select("itemRama"); p.slot("itemTrapo"); p.step(1);
        p.select("itemEncendedor"); p.slot("itemRamaTrapo"); p.step(1);
        assertTrue(((Item) p.field("itemAntorcha")).isCaptured());
        p.back();
        // 6. Holy water.
        p.right(); p.at(555, 190);
        p.select("itemFrasco"); p.at(380, 136); p.step(1.5f);
        p.back(); p.left();
        // 7. The ghosts.
        p.at(509, 306); p.at(338, 176); p.inScene("scnCuartoDentro");
        p.select("itemAntorcha"); p.at(252, 180); p.step(1.5f);
        p.select("itemFrascoAgua"); p.at(252, 180); p.step(2);
        // 8. The maze, rolled to its goal.
        p.at(332, 176); p.inScene("scnLaberinto");
        Laberinto maze = p.field("lab");
        String route = "L19 U27 L40 D97 R1 D1 R78 D80 L80 D61 L40 U38 L20 D37 L19 U37 L41 U60 L1 U1 L38 U40 "
                + "L22 D38 L19 U39 L96 U19 R157 U80 L239 D217 R1 D1 R39 U158 R21 D98 R1 D20 R178 D41 R40 "
                + "D39 R178 D41 L219 D1 L171";
        for (String leg : route.split(" "))
            roll(p, maze.pelota, leg.charAt(0), Integer.parseInt(leg.substring(1)));
        p.step(2);
        assertTrue(((Item) p.field("itemLlave")).isCaptured(), "the key from the maze");
        p.back(); p.back(); p.back(); p.right();
        // 9. The padlock, the door, the exit.
        p.at(357, 230); p.inScene("scnCandado");
        p.select("itemLlave"); p.at(230, 197); p.step(1.5f);
        p.back();
        p.at(340, 200); p.step(1);
        p.tap(320, 130); // regExit, above the frame's lower edge
        p.nextLevelLoads(5);
    }
}
