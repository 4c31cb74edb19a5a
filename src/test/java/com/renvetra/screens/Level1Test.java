package com.renvetra.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.renvetra.LevelPlayer;
import org.junit.jupiter.api.Test;

class Level1Test {

    @Test
    void levelOnePlayedToItsEnd() {
        LevelPlayer p = new LevelPlayer(1);
        assertInstanceOf(Level_1.class, p.play());
        p.inScene("scnPrincipal");
        // 1. The box: scissors, lever 1, half of the jack.
        p.at(248, 266); p.inScene("scnCaja");
        p.at(380, 215);
        p.at(427, 284); p.at(347, 271); p.at(361, 229);
        p.step(1);
        p.back();
        // 2. The scissors cut the yellow cable.
        p.at(474, 400); p.inScene("scnSoporte");
        p.select("itemTijeras"); p.at(316, 346);
        p.step(1);
        p.back();
        // 3. The light box: hammer, yellow cable.
        p.at(673, 290); p.at(428, 332); p.inScene("scnCajaLuz_Caja");
        p.at(437, 265); p.at(328, 181);
        p.select("itemSogaAmarillo"); p.at(369, 312);
        p.at(414, 312);
        p.step(1);
        p.back(); p.back();
        // 4. Lever 1 fitted.
        p.at(248, 266); p.at(342, 358); p.inScene("scnCaja_Caja");
        p.select("itemPalanca1"); p.at(192, 239);
        p.step(1);
        p.back(); p.back();
        // 5. The bottles: coin 1, lever 2.
        p.at(144, 181); p.inScene("scnBotellas");
        p.at(243, 232); p.at(243, 232);
        p.select("itemMartillo"); p.at(420, 282);
        p.step(1);
        p.at(417, 158);
        p.step(1);
        p.back();
        p.at(248, 266); p.at(342, 358);
        p.select("itemPalanca2"); p.tap(310, 330); // high: acsCajaCode is below
        p.step(1);
        p.back(); p.back();
        // 6. The cart's boot: lever 3, the other half of the jack.
        p.at(431, 144); p.inScene("scnCarritoMaletera");
        p.at(326, 207); p.at(299, 158); p.step(1); p.at(299, 158);
        p.step(1);
        // 7. The jack halves fused; lever 3 fitted.
        p.select("itemGata1"); p.slot("itemGata2");
        p.step(1);
        assertTrue(((com.renvetra.actors.Item) p.field("itemGata")).isCaptured(), "jack fused");
        p.back();
        p.at(248, 266); p.at(342, 358);
        p.select("itemPalanca3"); p.tap(385, 330);
        p.step(1);
        // 8. Levers code 1312123, pulled high.
        for (char lever : "1312123".toCharArray())
            p.tap(lever == '1' ? 230 : lever == '2' ? 310 : 385, 330);
        // 9. Password 1984.
        p.at(268, 176); p.inScene("scnCajaCode");
        p.password("1984", new float[] {77, 272, 465, 660}, 300);
        p.back(); p.back(); p.back();
        p.inScene("scnPrincipal");
        // 10. The wall: four blows, then the coin.
        p.at(539, 190); p.inScene("scnPiso");
        p.select("itemMartillo");
        for (int i = 0; i < 4; i++) { p.at(395, 196); p.step(0.5f); }
        p.at(395, 196);
        p.step(1);
        p.back();
        // 11. The jack under the cart, then the coin.
        p.at(321, 139); p.inScene("scnCarrito");
        p.select("itemGata"); p.at(382, 240);
        p.step(1.5f);
        p.at(382, 240);
        p.step(1);
        p.back();
        // 12. The statue's coin.
        p.left(); p.inScene("scnSecundaria");
        p.at(191, 282); p.at(308, 266);
        p.step(1);
        p.back(); p.right();
        // 13. The coins in the ticket machine, then the ticket.
        p.at(245, 165); p.inScene("scnTike");
        p.select("itemMoneda4"); p.at(320, 188);
        p.step(1.5f);
        p.at(350, 176);
        p.step(1);
        p.back(); p.left();
        // 14. The ticket to the clown.
        p.select("itemTicket"); p.at(329, 231);
        p.nextLevelLoads(2);
    }
}
