package com.renvetra.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.renvetra.LevelPlayer;
import com.renvetra.actors.Item;
import org.junit.jupiter.api.Test;

class Level5Test {

    /** Where the piano's keys stand, by the id each one adds to the code. */
    private static float[] key(char id) {
        switch (id) {
            case '1': return new float[] {24, 124};
            case '2': return new float[] {139, 124};
            case '3': return new float[] {254, 124};
            case '4': return new float[] {367, 124};
            case '6': return new float[] {592, 124};
            case '7': return new float[] {578, 288};
            case '8': return new float[] {313.5f, 288};
            default: throw new IllegalArgumentException("key " + id);
        }
    }

    private static void playKeys(LevelPlayer p, String keys) {
        // The middle of each key: the back button lies over the first key's corner.
        for (char k : keys.toCharArray()) p.tap(key(k)[0] + 30, key(k)[1] + 50);
    }

    /** The cassette played, then at the piano with the lights on. */
    private static LevelPlayer toPiano() {
        LevelPlayer p = new LevelPlayer(5);
        assertInstanceOf(Level_5.class, p.play());
        p.inScene("scnPrincipal");
        p.at(205, 118); p.at(368, 309); p.inScene("scnCasetCerca");
        p.at(336, 144); p.step(1);
        p.back(); p.back();
        p.at(674, 198); p.inScene("scnReproductor");
        p.select("itemCaset"); p.at(312, 237); p.step(1);
        p.at(312, 237); p.step(1);
        p.back();
        p.at(103, 165); p.at(336, 256); p.inScene("scnPiano");
        return p;
    }

    @Test
    void levelFivePlayedToItsEnd() {
        LevelPlayer p = toPiano();
        // 3. The melody takes the player back to the cradle.
        playKeys(p, "667648212");
        p.step(1);
        p.inScene("scnCuna");
        // 4. The cutter.
        p.at(295, 260); p.step(1);
        p.back();
        // 5. The wardrobe: camera and plush.
        p.at(573, 237); p.inScene("scnArmario");
        p.select("itemCizalla"); p.at(418, 198); p.step(1);
        p.at(418, 198); p.step(1);
        p.at(319, 121); p.at(319, 291); p.step(1);
        p.back();
        // 6. Lights off.
        p.at(179, 267); p.inScene("scnInterruptor");
        p.at(315, 270); p.step(1);
        p.back();
        // 7. Through the camera: the plush gives the key.
        p.select("itemCamara");
        p.at(348, 212); p.inScene("scnSalidaCamara");
        p.select("itemPeluche");
        p.at(306, 202); p.step(3);
        assertTrue(((Item) p.field("itemLlave")).isCaptured());
        // 8. The door: the key, then 4592.
        p.back();
        p.at(348, 212); p.inScene("scnPuerta");
        p.select("itemLlave"); p.at(330, 323); p.step(1.5f);
        p.password("4592", new float[] {250, 343, 431, 522}, 131);
        p.back();
        // 9. The exit.
        p.at(327, 167); p.step(1);
        p.at(327, 167);
        p.nextLevelLoads(6);
    }

    @Test
    void aWrongPianoKeyStartsTheMelodyOver() {
        LevelPlayer p = toPiano();
        playKeys(p, "6676");
        playKeys(p, "3");
        playKeys(p, "48212");
        assertFalse((boolean) p.field("clavePiano"), "the run was broken");
        p.inScene("scnPiano");
        playKeys(p, "667648212");
        assertTrue((boolean) p.field("clavePiano"));
    }

    @Test
    void thePianoPlaysWithTheLightsOff() {
        LevelPlayer p = toPiano();
        p.backTo("scnPrincipal");
        p.at(179, 267); p.inScene("scnInterruptor");
        p.at(315, 270); p.step(1);
        p.back();
        p.at(103, 165); p.at(336, 256); p.inScene("scnPiano");
        playKeys(p, "667648212");
        assertTrue((boolean) p.field("clavePiano"));
    }
}
