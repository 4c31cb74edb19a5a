package com.renvetra.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.renvetra.LevelPlayer;
import com.renvetra.actors.Item;
import com.renvetra.actors.specialactors.DraggablePuzzle;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class Level3Test {

    /** regPiesaN as the sliding-block puzzle numbers its pieces. */
    private static final int[] PIECE_INDEX = {0, 1, 4, 2, 3, 5, 6, 8, 7};
    /** The 15-puzzle's tile images in the order they are added, the n-th getting index n. */
    private static final int[] TILE_LABELS = {13, 14, 15, 9, 10, 11, 12, 5, 6, 7, 8, 1, 2, 3, 4};

    /** A solution of the sliding-block puzzle, one drag a move. */
    private static final String[] SOLUTION = ("1L 1L 2D 8D 7R 5U 3U 7R 6U 4U 1U 2L 2L 8D 4R 3R 4R 3R 5D 6D 7L 4U "
            + "7L 3U 8U 2R 2R 1D 5D 6L 8L 4D 3R 4D 3D 7R 6U 5U 7R 6R 5U 8L 3L 4U 2U 1R 1R 8D").split(" ");

    /** A solution of the 15-puzzle, by tile label. */
    private static final String[] TILE_SOLUTION =
            "12R 14R 10R 13D 5D 6D 1L 3L 7L 4U 8R 7D 3R 2U 6R 5U 9L 10U 14L 15D 11L 12U".split(" ");

    private static int intField(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Actor child(Group group, int index) {
        for (Actor piece : group.getChildren())
            if (intField(piece, "index") == index) return piece;
        throw new IllegalArgumentException("no piece " + index);
    }

    /** Drags the actor from the middle of its first cell one cell in a direction (L R U D). */
    private static void drag(LevelPlayer p, Actor piece, float cell, char dir) {
        Vector2 from = piece.localToStageCoordinates(new Vector2(cell / 2, cell / 2));
        float dx = dir == 'L' ? -cell : dir == 'R' ? cell : 0;
        float dy = dir == 'D' ? -cell : dir == 'U' ? cell : 0;
        p.drag(from.x, from.y, from.x + dx, from.y + dy);
    }

    private static void slide(LevelPlayer p, Group puzzle, int regPiesa, char dir) {
        drag(p, child(puzzle, PIECE_INDEX[regPiesa]), 78, dir);
    }

    private static void tile(LevelPlayer p, DraggablePuzzle puzzle, int label, char dir) {
        for (int i = 0; i < TILE_LABELS.length; i++)
            if (TILE_LABELS[i] == label) drag(p, child(puzzle, i + 1), 95, dir);
    }

    /** A move such as "12R": the tile's label, then the direction. */
    private static void tileMove(LevelPlayer p, DraggablePuzzle puzzle, String move) {
        tile(p, puzzle, Integer.parseInt(move.substring(0, move.length() - 1)), move.charAt(move.length() - 1));
    }

    private static Group toSlidingPuzzle(LevelPlayer p) {
        assertInstanceOf(Level_3.class, p.play());
        p.at(625, 238); p.inScene("scnPuerta");
        p.at(317, 166); p.inScene("scnJuego");
        return p.field("puzz");
    }

    @Test
    void levelThreePlayedToItsEnd() {
        LevelPlayer p = new LevelPlayer(3);
        Group puzzle = toSlidingPuzzle(p);
        // 1. The sliding-block puzzle.
        for (String move : SOLUTION) slide(p, puzzle, move.charAt(0) - '0', move.charAt(1));
        assertTrue((boolean) p.field("isCodePuzz"));
        // 2. The door, then the second room.
        p.back();
        p.at(326, 167); p.step(1);
        p.at(317, 166); p.inScene("scnSecundaria");
        // 3. The 15-puzzle.
        p.at(528, 212); p.at(365, 353); p.inScene("scnPuzzle");
        DraggablePuzzle tiles = p.field("mover");
        for (String move : TILE_SOLUTION) tileMove(p, tiles, move);
        assertTrue((boolean) p.field("isPuzzle"));
        // 4. The shelf: crossbow and shotgun.
        p.back();
        p.at(437, 221); p.step(1);
        p.at(361, 323); p.at(405, 172); p.step(1);
        p.back();
        // 5. The raptor and the machete.
        p.at(234, 206); p.inScene("scnVelociraptor");
        p.at(377, 272); p.step(1);
        p.select("itemEscopeta"); p.at(328, 256); p.step(2);
        p.at(151, 120); p.step(1);
        assertTrue(((Item) p.field("itemMachete")).isCaptured());
        p.back(); p.back(); p.back();
        p.inScene("scnPrincipal");
        // 6. The crossbow's sight over a detector gives the meat.
        p.select("itemBallesta");
        p.left(); p.inScene("scnDinos");
        Actor sight = p.field("regMira");
        float[][] detectors = {{147, 190}, {446, 382}, {421, 176}, {682, 187}};
        Item meat = p.field("itemCarne");
        for (int frame = 0; !meat.isCaptured(); frame++) {
            assertTrue(frame < 5000, "an arrow hits a detector");
            boolean over = false;
            for (float[] d : detectors)
                over |= Math.abs(sight.getX() + 20 - d[0]) < 15 && Math.abs(sight.getY() + 20 - d[1]) < 15;
            if (over && sight.isVisible()) { p.tap(sight.getX() + 10, sight.getY() + 10); p.step(1.2f); }
            else p.step(1 / 30f);
        }
        p.step(1);
        // 7. The meat in the cage.
        p.right();
        p.at(31, 197); p.inScene("scnJaula");
        p.at(296, 122);
        p.select("itemCarne"); p.at(309, 202); p.step(1);
        // 8. The cage closed, password 6829.
        p.back();
        p.at(571, 202); p.step(1);
        p.at(317, 239); p.inScene("scnCode");
        float[][] codes = {{351, 365}, {351, 204}, {531, 365}, {531, 204}};
        int[] digits = {6, 8, 2, 9};
        for (int i = 0; i < 4; i++)
            for (int t = 0; t < digits[i]; t++) p.tap(codes[i][0] + 2, codes[i][1] + 3);
        p.step(1);
        p.back(); p.back();
        // 9. The machete clears the exit.
        p.inScene("scnPrincipal");
        p.at(319, 208); p.inScene("scnSalida");
        p.select("itemMachete");
        for (int i = 0; i < 3; i++) { p.at(293, 230); p.step(1); }
        p.back();
        // 10. The exit.
        p.at(323, 186); p.step(1);
        p.at(193, 177);
        p.nextLevelLoads(4);
    }

    @Test
    void oneRowPieceDoesNotPassUpThroughAnother() {
        LevelPlayer p = new LevelPlayer(3);
        Group puzzle = toSlidingPuzzle(p);
        // P3, P4, P5 and P6 down: the two cells above P5 and P6 are then free.
        for (int piece : new int[] {3, 4, 5, 6}) slide(p, puzzle, piece, 'D');
        Actor p3 = child(puzzle, PIECE_INDEX[3]);
        float y = p3.getY();
        slide(p, puzzle, 3, 'U');
        assertEquals(y, p3.getY(), "P3 does not move up onto P5");
    }

    @Test
    void upDragInTheLastColumnUnderATakenCellIsHarmless() {
        // On the way to the solution, P4 in the last column with the cell above taken.
        LevelPlayer q = new LevelPlayer(3);
        Group grid = toSlidingPuzzle(q);
        for (int i = 0; i < 35; i++) slide(q, grid, SOLUTION[i].charAt(0) - '0', SOLUTION[i].charAt(1));
        Actor p4 = child(grid, PIECE_INDEX[4]);
        float y = p4.getY();
        slide(q, grid, 4, 'U');
        assertEquals(y, p4.getY());
    }

    @Test
    void fifteenPuzzleMovesOnlyIntoTheEmptyCellAndTellsWhenOrdered() {
        LevelPlayer p = new LevelPlayer(3);
        toSlidingPuzzle(p);
        p.back(); p.back();
        p.level().setActualScene(p.field("scnPuzzle"));
        p.step(0.5f);
        DraggablePuzzle tiles = p.field("mover");
        Actor twelve = child(tiles, 7), eleven = child(tiles, 6);
        float x = eleven.getX();
        tile(p, tiles, 11, 'L');
        assertEquals(x, eleven.getX(), "11 cannot move onto 15");
        x = twelve.getX();
        tile(p, tiles, 12, 'R');
        assertEquals(x + 95, twelve.getX(), 0.01, "12 moves into the empty cell");
        assertFalse((boolean) p.field("isPuzzle"));
        for (int i = 1; i < TILE_SOLUTION.length; i++) tileMove(p, tiles, TILE_SOLUTION[i]);
        assertTrue((boolean) p.field("isPuzzle"));
    }
}
