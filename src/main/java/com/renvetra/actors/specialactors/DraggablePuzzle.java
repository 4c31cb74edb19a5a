/*
 * Sliding-tile puzzle laid out as a rows-by-columns grid of equal cells. The constructor lets the
 * subclass place its pieces through addPiece, then fills every unclaimed cell with an empty piece.
 * A drag on a piece picks its dominant direction, and if the neighbouring cell holds an empty
 * piece, the piece animates there and the two swap places. After the swap, the grid is compared
 * with the order given by setFinalOrder, and onOrderedPieces fires on a full match.
 * isAnyPieceMoving blocks new moves while an animation runs.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.renvetra.StageScreen;
import com.renvetra.actions.MoveTo;

import java.util.HashMap;
import java.util.Map;

/**
 * Puzzle que tem as peças movíveis para a posição da peça branca vizinha.
 * Não dá para mover elementos brancos.
 */
public abstract class DraggablePuzzle extends Group {

    private int rows;
    private int columns;


    private float xSpacing;
    private float ySpacing;

    /**
     * Sized from the first piece added; its size plus the spacing sets the cell pitch for every
     * piece, e.g. width 100 and xSpacing 10 put column 2 at x = 220.
     */
    private Actor voidActor;

    /**
     * Keys are assigned in insertion order, 0, 1, 2 and so on; actualOrder stores these keys, not
     * Piece.index.
     */
    private Map<Integer, Piece> pieces;

    private int[][] actualOrder;
    /**
     * Expected Piece.index for each cell; empty pieces carry index 0.
     */
    private int[][] desiredOrder;

    private boolean isAnyPieceMoving;

    /**
     * Drags shorter than a quarter of the piece size on both axes are ignored.
     */
    float minDistanceX;
    float minDistanceY;
    /**
     * Scale that converts window pixels from Gdx.input into stage units.
     */
    float factorX;
    float factorY;

    public DraggablePuzzle( int rows, int colums, float position_x, float position_y) {
        this(rows, colums, position_x, position_y, 0, 0);
    }

    public DraggablePuzzle( int rows, int colums, float position_x, float position_y, float xSpacing, float ySpacing ) {
        this.rows = rows;
        this.columns = colums;
        this.pieces = new HashMap<Integer, Piece>();
        this.actualOrder = new int[rows][colums];
        for(int i = 0; i < rows; i++) {
            for(int j = 0; j < columns; j++) {
                // -1 marks a cell that no piece has claimed yet, so initializeEmptyPieces knows
                // where to add empty pieces.
                this.actualOrder[i][j] = -1;
            }
        }
        voidActor = null;
        setPosition( position_x, position_y );
        factorX = StageScreen.SCR_WIDTH / Gdx.graphics.getWidth();
        factorY = StageScreen.SCR_HEIGHT / Gdx.graphics.getHeight();

        this.ySpacing = ySpacing;
        this.xSpacing = xSpacing;
        // Must run before initializeEmptyPieces: it claims cells and sets voidActor, whose size
        // the empty pieces need. At least one piece has to be added.
        addPieces();
        initializeEmptyPieces();
        isAnyPieceMoving = false;

    }

    /**
     * Coloca as peças vazias na matriz atual.
     */
    private void initializeEmptyPieces() {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                if (this.actualOrder[i][j] == -1) {
                    Piece voidPiece = new Piece(new Actor(), i, j, 0);
                    voidPiece.setPosition(j * (voidActor.getWidth() + xSpacing), i * (voidActor.getHeight() + ySpacing));
                    voidPiece.isEmpty = true;
                    // The key equals the size before the put, so size()-1 afterwards is that same
                    // key.
                    pieces.put(pieces.size(),voidPiece);
                    actualOrder[i][j] = pieces.size()-1;
                }
            }
        }
    }

    /**
     * Reseta todas as peças para a posição inicial.
     */
    public void reload() {
        // Puts every piece back in its initial cell and rebuilds actualOrder from the keys, then
        // prints the grid of indices.
        for(int index : pieces.keySet()) {
            Piece piece = pieces.get(index);
            piece.refresh();
            actualOrder[piece.row][piece.column] = index;
            piece.setPosition(piece.column * (voidActor.getWidth() + xSpacing), piece.row * (voidActor.getHeight() + ySpacing));
        }
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                System.out.print(pieces.get(actualOrder[i][j]).index + " ");
            }
            System.out.println();
        }
        System.out.println();
    }

    public abstract void addPieces();

    public abstract void onOrderedPieces();

    public void addPiece(Piece piece ) {
        addActor( piece);
        // Only the first piece sets the cell size and drag thresholds.
        if (voidActor == null) {
            voidActor = new Actor();
            voidActor.setSize(piece.getWidth(), piece.getHeight());
            minDistanceX = piece.getWidth()/4;
            minDistanceY = piece.getHeight()/4;
        }

        piece.setPosition(piece.column * (voidActor.getWidth() + xSpacing),
                piece.row * (voidActor.getHeight() + ySpacing));

        piece.addListener(new DragListener() {
            float xInitial, yInitial;
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                // Y is flipped because input y grows downward while stage y grows upward.
                xInitial = (Gdx.input.getX() * factorX);
                yInitial = (StageScreen.SCR_HEIGHT - (Gdx.input.getY() * factorY));
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                if (!isAnyPieceMoving) {
                    float distanceX = (Gdx.input.getX() * factorX - xInitial);
                    float distanceY = (StageScreen.SCR_HEIGHT - (Gdx.input.getY() * factorY) - yInitial);

                    // For an 80-pixel-wide piece, minDistanceX is 20, so a 15-unit drag on both
                    // axes does nothing.
                    if (Math.abs(distanceX) < minDistanceX && Math.abs(distanceY) < minDistanceY) return;

                    int columInMatrix = piece.column;
                    int rowInMatrix = piece.row;
                    int nextRow = rowInMatrix;
                    int nextColumn = columInMatrix;

                    // Only the dominant axis changes. On a tie, or when the move is clamped at the
                    // edge, the target stays the piece's own non-empty cell, so no move happens.
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        if (distanceX > 0) nextColumn = Math.min(columns - 1, columInMatrix + 1);
                        else nextColumn = Math.max(0, columInMatrix - 1);
                    }
                    if (Math.abs(distanceY) > Math.abs(distanceX)) {
                        if (distanceY > 0) nextRow = Math.min(rows - 1, rowInMatrix + 1);
                        else nextRow = Math.max(0, rowInMatrix - 1);
                    }

                    //se peça for vazia, move
                    if (pieces.get(actualOrder[nextRow][nextColumn]).isEmpty) {
                        isAnyPieceMoving = true;

                        // Copied into effectively final locals so that the animation callback can
                        // read them.
                        int targetRow = nextRow;
                        int targetColumn = nextColumn;
                        piece.addAction(new MoveTo(pieces.get(actualOrder[nextRow][nextColumn]).getX(), pieces.get(actualOrder[nextRow][nextColumn]).getY(), 0.3f) {
                            @Override
                            public void onFinish() {
                                // The empty piece is looked up before the swap, while actualOrder
                                // still points at it.
                                Piece voidPiece = pieces.get(actualOrder[targetRow][targetColumn]);
                                voidPiece.setPosition(columInMatrix * (voidActor.getWidth() + xSpacing),
                                        rowInMatrix * (voidActor.getHeight() + ySpacing));
                                voidPiece.setCoordinates(rowInMatrix, columInMatrix);
                                piece.setCoordinates(targetRow, targetColumn);
                                // Swaps the two keys, so the moved piece and the empty piece trade
                                // cells in the matrix.
                                int voidIndex = actualOrder[targetRow][targetColumn];
                                actualOrder[targetRow][targetColumn] = actualOrder[rowInMatrix][columInMatrix];
                                actualOrder[rowInMatrix][columInMatrix] = voidIndex;
                                isAnyPieceMoving = false;
                                // Runs only after the animation finishes, so the check sees the
                                // updated matrix.
                                verifyOrder();
                            }
                        });

                    }
                }
            }
        });

        piece.setSize(piece.getWidth(), piece.getHeight());
        // The key is size() before the put, matching the key used on the next line.
        actualOrder[piece.row][piece.column] = pieces.size( );
        pieces.put(pieces.size(), piece);
    }

    private void verifyOrder() {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // One mismatching cell ends the check. desiredOrder must already be set by then.
                if (pieces.get(actualOrder[i][j]).index != desiredOrder[i][j])
                    return;
            }
        }
        onOrderedPieces();
    }

    public void setFinalOrder(int[][] order) {
        this.desiredOrder = order;
    }



    /**
     * Wraps an actor together with its current cell and the initial cell that reload restores.
     * index is the value compared against desiredOrder.
     */
    public class Piece extends Group {
        public int column;
        public int row;
        public int index;
        public int initialColumn;
        public int initialRow;
        public boolean isEmpty;

        public Piece(Actor actor, int row, int column, int index) {
            this.index = index;
            addActor(actor);
            setCoordinates(row, column);
            setSize(actor.getWidth(), actor.getHeight());
            initialColumn = column;
            initialRow = row;
            isEmpty = false;
        }

        void setCoordinates(int row, int column) {
            this.column = column;
            this.row = row;
        }

        void refresh() {
            setCoordinates(initialRow, initialColumn);
        }
    }

}
