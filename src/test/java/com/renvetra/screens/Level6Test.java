/*
 * Plays level 6 in one test, from scnPrincipal through doors three, five, six and one and then the
 * front door, until the main menu shows its congratulations. The test asserts that key items are
 * captured at the points where later steps need them. Each step depends on the scene and inventory
 * the steps before it left. The end checks that the highest allowed level is 7, that the
 * congratulations submenu is current, and that the rejoin button's spot holds no FloatingButton.
 */
package com.renvetra.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.renvetra.LevelPlayer;
import com.renvetra.actors.Item;
import com.renvetra.actors.specialactors.FloatingButton;
import org.junit.jupiter.api.Test;

class Level6Test {

    @Test
    void levelSixPlayedToTheCongratulations() {
        LevelPlayer p = new LevelPlayer(6);
        assertInstanceOf(Level_6.class, p.play());
        p.inScene("scnPrincipal");
        // 1. The bread.
        p.at(462, 156); p.at(241, 268); p.step(1); p.back();
        // 2-3. Door three: 3749.
        p.at(34, 286); p.inScene("scnIzquierda");
        p.at(411, 250); p.at(392, 212); p.inScene("scnCodeTres");
        // Enters 3749 on scnCodeTres: the array holds the x of each of the four digit columns, and
        // 282 is their shared y.
        p.password("3749", new float[] {216, 329, 439, 552}, 282);
        p.back();
        // Taps the same spot twice: the first tap, followed by a second of play, opens the door,
        // and the second tap walks into scnTresDentro.
        p.tap(400, 300); p.step(1);
        p.tap(400, 300); p.inScene("scnTresDentro");
        // 4. The drawer: key five, the red card.
        p.at(457, 149); p.inScene("scnCajon");
        p.at(264, 284); p.step(1);
        p.at(315, 271); p.step(1); p.at(315, 271); p.step(1);
        p.back();
        // 5. The drawers above: red medicine, then the card opens the poison.
        p.at(457, 308); p.inScene("scnCajonesArriba");
        p.at(338, 190); p.step(1);
        p.at(495, 255); p.step(1);
        // The red card is used at x 117, and the 1.5 s wait lets that finish before x 137 and x
        // 208 are tapped.
        p.select("itemTarjetaRoja"); p.at(117, 250); p.step(1.5f);
        p.at(137, 250); p.step(1);
        p.at(208, 240); p.step(1);
        // 6. Poisoned bread.
        p.select("itemVeneno"); p.slot("itemPan"); p.step(1);
        assertTrue(((Item) p.field("itemPanVeneno")).isCaptured());
        // 7. Door five.
        p.backTo("scnIzquierda");
        p.at(617, 256); p.inScene("scnCinco");
        p.select("itemLlave5"); p.at(248, 209); p.step(1.5f);
        // Uses the same two-tap pattern as door three: the first tap opens the door and the second
        // enters it.
        p.tap(380, 300); p.step(1);
        p.tap(380, 300); p.inScene("scnCincoDentro");
        // 8. The briefcase: key six, green medicine.
        p.at(102, 120); p.inScene("scnMaletin");
        p.at(338, 258); p.step(1);
        p.at(350, 219); p.at(455, 287); p.step(1);
        p.back();
        // 9. The crowbar.
        p.at(521, 255); p.at(270, 325); p.step(1);
        // 10. Door six.
        p.backTo("scnPrincipal");
        p.at(581, 291); p.inScene("scnDerecha");
        p.at(97, 317); p.inScene("scnSeis");
        p.select("itemLlave6"); p.at(299, 212); p.step(1.5f);
        p.tap(430, 300); p.step(1);
        p.tap(430, 300); p.inScene("scnSeisDentro");
        // 11. The poisoned bread for the rat; the key.
        p.at(471, 132); p.inScene("scnAgujero");
        // Three seconds pass after the poisoned bread is placed, before the key at (412, 301) is
        // tapped.
        p.select("itemPanVeneno"); p.at(350, 297); p.step(3);
        p.at(412, 301); p.step(1);
        p.back();
        // 12. The crowbar on the box; the syringe.
        p.at(326, 220); p.inScene("scnCajaPata");
        p.select("itemPataCabra"); p.at(280, 334); p.step(1.5f);
        p.tap(340, 320); p.step(1);
        p.at(401, 356); p.step(1);
        // 13. The bowl mixes the syringe.
        p.backTo("scnPrincipal");
        p.at(452, 256); p.inScene("scnRecipiente");
        // Puts the syringe and both medicines on the same bowl point in this order, one second
        // apart; the 1.5 s wait then comes before the tap that takes itemJeringaMorada.
        for (String item : new String[] {"itemJeringa", "itemMedicinaRoja", "itemMedicinaVerde"}) {
            p.select(item); p.at(327, 215); p.step(1);
        }
        p.step(1.5f);
        p.at(295, 232); p.step(1);
        assertTrue(((Item) p.field("itemJeringaMorada")).isCaptured());
        // 14. Door one: the key, then 3752.
        p.backTo("scnPrincipal");
        p.at(34, 286); p.at(49, 236); p.inScene("scnUno");
        p.at(375, 236); p.inScene("scnCodeLlave");
        p.select("itemLlave"); p.at(308, 374); p.step(1.5f);
        // The key goes in first, then 3752 is entered on a row at y 195 with its own four column
        // positions.
        p.password("3752", new float[] {204, 328, 450, 575}, 195);
        p.back();
        // 15. The dead man, then the card.
        p.tap(420, 300); p.step(1);
        p.tap(420, 300); p.inScene("scnUnoDentro");
        p.select("itemJeringaMorada"); p.at(172, 120); p.step(2);
        p.at(596, 157); p.inScene("scnLavadero");
        p.at(106, 212); p.step(1);
        // 16. The front door: the card, then 4513.
        p.backTo("scnPrincipal");
        p.at(350, 227); p.inScene("scnPuerta");
        p.select("itemTarjeta"); p.at(320, 305); p.step(1.5f);
        p.password("4513", new float[] {250, 333, 410, 493}, 146);
        p.back();
        // 17. Out, to the congratulations.
        p.tap(400, 320); // btnSalir, clear of acsGuardia over its corner
        // Leaving the last level swaps the screen for ScreenMainMenu, and until waits for that
        // with a limit of 30.
        p.until(() -> p.screen() instanceof ScreenMainMenu, 30);
        p.step(1);
        // After level 6 is finished, the highest allowed level is 7, one past it.
        assertEquals(7, p.game.getLevelMaxAllowed());
        ScreenMainMenu menu = (ScreenMainMenu) p.screen();
        assertSame(menu.getCongrats(), menu.currentSubMenu_);
        // The point where the options menu's rejoin button sits holds no FloatingButton here,
        // because no level is left to rejoin.
        assertFalse(menu.hit(803, 516, true) instanceof FloatingButton, "no rejoin button");
    }
}
