/*
 * Plays level 2 through a LevelPlayer using taps at fixed stage points, item selections and timed
 * steps. toMachines replays the shared opening, which ends with all three wheels placed in
 * scnMaquinas, and both tests continue from that state. One test finishes the level and waits for
 * level 3 to load; the other checks that the valves accept only one angle. Each tap relies on the
 * scene and inventory the earlier taps left, so reordering steps breaks the later ones.
 */
package com.renvetra.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renvetra.LevelPlayer;
import com.renvetra.actors.Item;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.specialactors.RotatingRegion;
import org.junit.jupiter.api.Test;

class Level2Test {

    /**
     * Ends in scnMaquinas with the three wheels set, and each step(1) lets a placement finish
     * before the next selection.
     */
    private static LevelPlayer toMachines() {
        LevelPlayer p = new LevelPlayer(2);
        assertInstanceOf(Level_2.class, p.play());
        p.tap(100, 200); p.inScene("scnCerebro");
        p.at(176, 308);
        p.back();
        p.tap(100, 470); p.inScene("scnSuperior");
        p.at(300, 321);
        p.back();
        p.at(694, 172); p.inScene("scnFrascos");
        p.at(326, 120);
        p.step(1);
        p.back();
        p.tap(80, 330); p.inScene("scnMaquinas");
        p.select("itemRueda3"); p.at(242, 295);
        p.step(1);
        // The other two wheels fill the other slots, which keeps the inventory free.
        p.select("itemRueda2"); p.at(326, 391);
        p.step(1);
        p.select("itemRueda"); p.at(124, 367);
        p.step(1);
        return p;
    }

    @Test
    void levelTwoPlayedToItsEnd() {
        LevelPlayer p = toMachines();
        // 3. Valves: the knob comes to 90 degrees.
        p.at(217, 460); p.step(0.5f);
        p.at(242, 301); p.step(0.5f);
        assertTrue((boolean) p.field("presionLista"));
        p.back();
        // 4. The up/down code, then the scalpel, the thread and the hook.
        p.at(149, 202); p.inScene("scnClave");
        // Each letter is one tap in the same column, B at y 201 and A at y 322, so the 11-letter
        // string gives 11 taps in order.
        for (char c : "BBABABAABBA".toCharArray()) p.at(331, c == 'B' ? 201 : 322);
        p.step(1);
        p.at(419, 151);
        // Taps the same spot three times, with a second of play after each, so each tap acts on
        // the scene the previous one left.
        for (int i = 0; i < 3; i++) { p.at(355, 160); p.step(1); }
        // 5. Thread and hook.
        p.select("itemHilo"); p.slot("itemGancho");
        p.step(1);
        assertTrue(((Item) p.field("itemHiloGancho")).isCaptured());
        p.back();
        // 6. Fishing the key.
        p.at(144, 125); p.at(325, 250); p.inScene("scnRejilla_Dentro");
        p.select("itemHiloGancho"); p.at(238, 410);
        p.step(1);
        Actor hook = p.field("regAnzuelo"), key = p.field("regLlave");
        float lastKeyX = key.getX();
        // Runs at most 3000 frames of 1/30 s until the level's tomado flag turns true, and each
        // frame either fires the hook or only advances time.
        for (int frame = 0; !(boolean) p.field("tomado"); frame++) {
            assertTrue(frame < 3000, "the hook meets the key");
            // The direction comes from the key's previous x, so on the first frame dir is 0 and no
            // tap can happen.
            float dir = Math.signum(key.getX() - lastKeyX);
            lastKeyX = key.getX();
            // Predicts where the key will be 108 units ahead, folded back at the bounds 534 and
            // 210; for example, a key at 500 moving right gives 608, which reflects to 1068 - 608
            // = 460.
            float future = key.getX() + dir * 108;
            if (future > 534) future = 1068 - future;
            if (future < 210) future = 420 - future;
            // Fires only when the hook is at y 460 or higher and within 12 units of the predicted
            // x.
            if (hook.getY() >= 460 && dir != 0 && Math.abs(hook.getX() - future) < 12)
                p.tap(hook.getX() + 10, hook.getY() + 20);
            else
                p.step(1 / 30f);
        }
        // The 1.5 s step gives the caught key time to rise, and the tap then lands on
        // regLlaveLista's origin.
        p.step(1.5f);
        RegionActor risen = p.field("regLlaveLista");
        p.at(risen.getX(), risen.getY());
        p.step(1);
        assertTrue(((Item) p.field("itemLlave")).isCaptured());
        p.back(); p.back();
        // 7. The key in the box.
        p.at(545, 330); p.inScene("scnCaja");
        p.select("itemLlave"); p.at(331, 239);
        p.step(1);
        assertTrue((boolean) p.field("llaveLista"));
        p.back();
        // 8. The jars.
        p.at(694, 172);
        p.at(588, 219); p.at(313, 342); p.at(65, 257);
        p.step(1);
        p.at(511, 120); p.at(247, 187); p.at(28, 172);
        p.step(1);
        p.back();
        // 9. The surgery.
        p.at(575, 185); p.inScene("scnCuerpo");
        p.select("itemBisturi"); p.at(320, 320); p.step(1);
        p.at(320, 320); p.step(1);
        for (String organ : new String[] {"itemPulmon", "itemCorazon", "itemIntestinos", "itemHilo"}) {
            p.select(organ); p.at(320, 320); p.step(1);
        }
        assertTrue((boolean) p.field("cuerpoCosido"));
        // 10. The exit.
        p.back();
        p.step(10);
        p.tap(390, 300); // above the cart, which covers the button's foot
        p.nextLevelLoads(3);
    }

    @Test
    void valvesOpenOnlyAtNinetyDegrees() {
        LevelPlayer p = toMachines();
        RotatingRegion valves = p.field("reg");
        p.at(68, 146); p.step(0.5f); // 15
        p.at(217, 460); p.step(0.5f); // 45
        assertFalse(valves.isCorrecto());
        assertFalse((boolean) p.field("presionLista"));
        // At 105 the region still reports failure, so the valves accept only one angle.
        p.at(242, 301); p.step(0.5f); // 105
        assertFalse(valves.isCorrecto());
        // A raw tap 10 and 25 units inside the first point turns the knob back to 90, where both
        // the region and the level flag report success.
        p.tap(68 + 10, 146 + 25); p.step(0.5f); // back to 90
        assertTrue(valves.isCorrecto());
        assertTrue((boolean) p.field("presionLista"));
    }
}
