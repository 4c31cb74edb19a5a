/*
 * Checks behaviour shared by every level: opening a level from level select, the side navigation
 * arrows, the five-slot inventory and its selection toggle, sound off, sound release when a level
 * is restarted, returnable items, and rejoining or restarting from the options menu. Two tests
 * swap Gdx.audio for a recording Mockito mock made by recordAudio and restore the original in a
 * finally block. They then use called to inspect each recorded mock's invocations by method name.
 */
package com.renvetra.screens;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.renvetra.GameHarness;
import com.renvetra.LevelPlayer;
import com.renvetra.actors.Item;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.specialactors.FloatingButton;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.Test;

class LevelFrameTest {

    /** Swaps Gdx.audio for a mock that keeps every sound and music it makes. */
    private static List<Object> recordAudio() {
        // Each call on the mocked Audio is answered by RETURNS_MOCKS, which gives a fresh mock for
        // mockable return types such as Sound or Music. Each answer is added to this list before
        // it is returned. The caller must put the original Gdx.audio back itself.
        List<Object> made = new CopyOnWriteArrayList<>();
        Gdx.audio = mock(Audio.class, withSettings().defaultAnswer(call -> {
            Object sound = RETURNS_MOCKS.answer(call);
            made.add(sound);
            return sound;
        }));
        return made;
    }

    /**
     * Matches on method name alone, ignoring arguments and call count, so any overload of play or
     * dispose counts.
     */
    private static boolean called(Object sound, String method) {
        return mockingDetails(sound).getInvocations().stream()
                .anyMatch(call -> call.getMethod().getName().equals(method));
    }

    @Test
    void levelSelectOpensAnUnlockedLevel() {
        LevelPlayer p = new LevelPlayer(1);
        p.tap(235, 170); // btnLevelSelect
        p.tap(168, 383); // level 1
        // The screen changes first and its scene is set later, so the two waits run in order
        // before the scene is checked.
        p.until(() -> p.screen() instanceof Level_1, 30);
        p.until(() -> p.level().getActualScene() != null, 5);
        p.inScene("scnPrincipal");
    }

    @Test
    void navigationButtonsShowOnlyWhereANeighbourIs() {
        LevelPlayer p = new LevelPlayer(1);
        ScreenLevel level = p.play();
        // In scnPrincipal only the left arrow exists, so a hit at the right arrow's point finds
        // some other actor.
        assertInstanceOf(FloatingButton.class, level.hit(29, 122, true), "left");
        assertFalse(level.hit(762, 122, true) instanceof FloatingButton, "no right");
        p.left();
        p.inScene("scnSecundaria");
        assertInstanceOf(FloatingButton.class, level.hit(762, 122, true), "right");
        assertFalse(level.hit(29, 122, true) instanceof FloatingButton, "no left");
        // A scene entered by a tap goes back to the scene it came from, where right leads again to
        // scnPrincipal.
        p.at(191, 282);
        p.inScene("scnEstatua");
        p.back();
        p.inScene("scnSecundaria");
        p.right();
        p.inScene("scnPrincipal");
    }

    @Test
    void inventoryTakesFiveAndSelects() {
        LevelPlayer p = new LevelPlayer(1);
        p.play();
        Item half1 = p.field("itemGata1");
        assertTrue(half1.moveToInventory());
        p.step(1);
        p.select("itemGata1");
        // Selecting an item and then tapping its own slot toggles the selection off.
        p.slot("itemGata1");
        assertFalse(half1.isSelected(), "a second tap deselects");
        // Five slots: four more fill them, the scissors are refused.
        for (String item : new String[] {"itemMartillo", "itemTicket", "itemMoneda", "itemSogaAzul"})
        {
            assertTrue(((Item) p.field(item)).moveToInventory());
            p.step(1);
        }
        assertTrue(p.level().getInventory().isFull());
        // These taps walk to the scissors and try to take them while all five slots are full.
        p.at(248, 266);
        p.at(380, 215);
        p.at(427, 284);
        p.step(1);
        assertFalse(((Item) p.field("itemTijeras")).isCaptured());
        assertTrue(((RegionActor) p.field("catchTijeras")).isVisible(), "left where it was");
    }

    @Test
    void soundOffSilencesTheLevelAndTheFusion() {
        LevelPlayer p = new LevelPlayer(1);
        // Sound is switched off in the menu before the level starts, and recording begins only
        // after this tap, so menu sounds made earlier are not checked.
        p.tap(630, 300); // btnSoundOff
        Audio audio = Gdx.audio;
        List<Object> made = recordAudio();
        try {
            p.play();
            assertTrue(((Item) p.field("itemGata1")).moveToInventory());
            p.step(1);
            assertTrue(((Item) p.field("itemGata2")).moveToInventory());
            p.step(1);
            p.select("itemGata1");
            p.slot("itemGata2");
            p.step(1);
            assertTrue(((Item) p.field("itemGata")).isCaptured(), "jack fused");
        } finally {
            Gdx.audio = audio;
        }
        // A non-empty list shows that sounds were made, so the loop below checks something.
        assertFalse(made.isEmpty());
        for (Object sound : made)
            assertFalse(called(sound, "play"), sound.toString());
    }

    @Test
    void aReplacedLevelHasReleasedEverySoundItOpened() {
        LevelPlayer p = new LevelPlayer(2);
        Audio audio = Gdx.audio;
        List<Object> made = recordAudio();
        List<Object> opened;
        try {
            ScreenLevel level = p.play(); // the loader's laugh, the items, the machines' water
            // Snapshots right after play, so only what the first level opened must be disposed,
            // not what its replacement opens.
            opened = new ArrayList<>(made);
            p.tap(762, 552); // option button
            p.tap(599, 463); // btnRestart
            // Waits for a Level_2 instance other than the first, which shows the old one was
            // replaced.
            p.until(() -> p.screen() instanceof Level_2 && p.screen() != level, 30);
        } finally {
            Gdx.audio = audio;
        }
        assertFalse(opened.isEmpty());
        for (Object sound : opened)
            assertTrue(called(sound, "dispose"), sound.toString());
    }

    @Test
    void returnableItemGoesBackToItsPlace() {
        LevelPlayer p = new LevelPlayer(1);
        ScreenLevel level = p.play();
        // Adds a 50-unit region at (100, 200) to the current scene as the coin's place; passing
        // true makes the coin returnable to it.
        RegionActor place = new RegionActor(100, 200, 50);
        level.getActualScene().addActor(place);
        Item coin = p.field("itemMoneda");
        coin.setRegionToCatch(place, true);
        p.at(100, 200);
        p.step(1);
        assertTrue(coin.isCaptured());
        assertTrue(place.isVisible(), "the place still takes the touch that returns it");
        // With the coin selected, tapping its place puts it back, so it is no longer captured; a
        // further tap takes it again.
        p.select("itemMoneda");
        p.at(100, 200);
        p.step(1);
        assertFalse(coin.isCaptured());
        p.at(100, 200);
        p.step(1);
        assertTrue(coin.isCaptured(), "taken again");
    }

    @Test
    void optionsRejoinAndRestartFromALevel() {
        LevelPlayer p = new LevelPlayer(1);
        ScreenLevel level = p.play();
        p.tap(29, 552); // help
        // The help button's effect appears as the line Platform: help in the harness log.
        assertTrue(GameHarness.LOG.contains("Platform: help"));
        // The level is left in scnSecundaria so the rejoin can be seen to keep the current scene.
        p.left();
        p.tap(762, 552); // option button
        ScreenMainMenu menu = (ScreenMainMenu) p.screen();
        assertSame(menu.getOptions(), menu.currentSubMenu_);
        p.tap(803, 516); // btnBack1, the rejoin button
        // Rejoining returns the very same level object, with its scene unchanged.
        assertSame(level, p.screen());
        p.inScene("scnSecundaria");
        p.tap(762, 552);
        p.tap(599, 463); // btnRestart
        // Restart builds a new Level_1 that starts again in scnPrincipal, and the wait covers both
        // the screen swap and the scene being set.
        p.until(() -> p.screen() instanceof Level_1 && p.screen() != level
                && p.level().getActualScene() != null, 30);
        p.inScene("scnPrincipal");
    }
}
