/*
 * Drives the game through GameHarness from launch to the main menu, then taps fixed screen
 * coordinates and checks which submenu ScreenMainMenu holds in currentSubMenu_ and what each tap
 * changed. Each test builds its own harness and calls startToMainMenu before tapping, since the
 * coordinates fit only the menu layout. Platform requests are checked as entries in
 * GameHarness.LOG, not by any effect. Whether a level is open is read through hit, which returns
 * the actor at a point.
 */
package com.renvetra.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.renvetra.GameHarness;
import com.renvetra.LevelPlayer;
import com.renvetra.ScreenLoader;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.specialactors.ActionButton;
import com.renvetra.actors.specialactors.FloatingButton;
import org.junit.jupiter.api.Test;

class MainMenuTest {

    /**
     * The cast is unchecked, so this is only valid once startToMainMenu has put ScreenMainMenu on
     * screen.
     */
    private ScreenMainMenu menu(GameHarness h) {
        return (ScreenMainMenu) h.screen();
    }

    @Test
    void startShowsSplashThenLoaderThenMainMenu() {
        GameHarness h = new GameHarness(1);
        assertInstanceOf(Presentacion.class, h.screen());
        // The splash stays up for a while, so this waits for the loader instead of asserting it at
        // once, with 5 as the bound passed to until.
        h.until(() -> h.screen() instanceof ScreenLoader, 5);
        RegionActor alert = LevelPlayer.field(h.screen(), "alertaRoja");
        assertSame(h.screen(), alert.getStage(), "the red alert pulses on the loader");
        h.startToMainMenu();
        ScreenMainMenu menu = menu(h);
        assertSame(menu.getMain(), menu.currentSubMenu_);
        assertTrue(menu.getMain().isVisible());
    }

    @Test
    void resetReturnsProgressToLevelOne() {
        GameHarness h = new GameHarness(4);
        h.startToMainMenu();
        h.tap(518, 300); // btnReset
        assertEquals(1, h.game.getLevelMaxAllowed());
        h.tap(235, 170); // btnLevelSelect
        ScreenMainMenu menu = menu(h);
        assertSame(menu.getSelectLvl(), menu.currentSubMenu_);
        // hit returns the actor at the point; an open level is an ActionButton and a locked one is
        // some other actor.
        assertInstanceOf(ActionButton.class, menu.hit(168, 383, true), "level 1 open");
        assertFalse(menu.hit(442, 372, true) instanceof ActionButton, "level 2 locked");
    }

    @Test
    void soundButtonMutesAndUnmutes() {
        GameHarness h = new GameHarness(1);
        h.startToMainMenu();
        h.tap(630, 300);
        assertFalse(h.game.isSoundOn());
        // With sound off no sound is looked up, so even a missing one plays silently.
        menu(h).playSound("none.mp3");
        h.tap(630, 300);
        assertTrue(h.game.isSoundOn());
    }

    @Test
    void submenusOpenAndGoBack() {
        GameHarness h = new GameHarness(1);
        h.startToMainMenu();
        ScreenMainMenu menu = menu(h);
        h.tap(296, 301); // btnOption
        assertSame(menu.getOptions(), menu.currentSubMenu_);
        assertFalse(menu.hit(803, 516, true) instanceof FloatingButton, "no rejoin button outside a level");
        h.tap(593, 120); // btnCredits
        // subCredits has no getter, so it is read through LevelPlayer.field.
        assertSame(LevelPlayer.field(menu, "subCredits"), menu.currentSubMenu_);
        h.tap(62, 516); // btnBack
        assertSame(menu.getMain(), menu.currentSubMenu_);
        h.tap(408, 300); // btnInfo
        assertSame(menu.getInfo(), menu.currentSubMenu_);
        h.tap(62, 516);
        assertSame(menu.getMain(), menu.currentSubMenu_);
        // Reopens options so that the btnMain tap below lands on the options submenu.
        h.tap(296, 301);
        h.tap(289, 322); // btnMain
        assertSame(menu.getMain(), menu.currentSubMenu_);
    }

    @Test
    void platformRequestsReachTheStandIn() {
        GameHarness h = new GameHarness(1);
        h.startToMainMenu();
        // btnRate and btnShare sit on the options submenu, so btnOption is tapped between them and
        // btnMoreGames.
        h.tap(691, 171); // btnMoreGames
        h.tap(296, 301); // btnOption
        h.tap(605, 315); // btnRate
        h.tap(289, 461); // btnShare
        // Passing the log as the message prints every entry if this check fails.
        assertTrue(GameHarness.LOG.contains("Platform: more games"), GameHarness.LOG.toString());
        assertTrue(GameHarness.LOG.contains("Platform: load interstitial"));
        assertTrue(GameHarness.LOG.contains("Platform: rate us"));
        assertTrue(GameHarness.LOG.contains("Platform: share"));
    }

    @Test
    void completedGameShowsTheCongratulations() {
        GameHarness h = new GameHarness(7);
        h.startToMainMenu();
        ScreenMainMenu menu = menu(h);
        h.tap(448, 181); // btnPlay
        // With the harness built as GameHarness(7), Play opens the congratulations rather than a
        // level.
        assertSame(menu.getCongrats(), menu.currentSubMenu_);
        h.tap(447, 266); // Rate us
        assertTrue(GameHarness.LOG.contains("Platform: rate us"));
        h.tap(62, 516); // btnBack
        assertSame(menu.getMain(), menu.currentSubMenu_);
        h.tap(448, 181);
        assertSame(menu.getCongrats(), menu.currentSubMenu_, "Play shows it again");
    }
}
