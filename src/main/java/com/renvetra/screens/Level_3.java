/*
 * Builds the third level of a scene-and-inventory puzzle game on top of ScreenLevel.
 * loadLevelResources queues every texture, atlas, font and sound, then createLevel registers four
 * inventory items, builds thirteen scenes as anonymous Scene subclasses, wires their exits in
 * linkScenes and starts in scnPrincipal. Progress lives in boolean fields of Level_3, not in the
 * scenes: a touch or arrival callback in one scene sets a flag, and other scenes read it in
 * onEnterScene to show, hide or remove actors. The flags cover a four-digit lock, two tile
 * puzzles, a raptor and shotgun sequence and three grass cuts before the exit calls goToNextLevel.
 * In createLevel, items must exist before scenes use them, and AccessTo links are built only once
 * every scene field is assigned.
 */
package com.renvetra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.renvetra.MyGame;
import com.renvetra.StageScreen;
import com.renvetra.actions.MoveItemFromInventory;
import com.renvetra.actions.MoveReturningItem;
import com.renvetra.actions.MoveTo;
import com.renvetra.actions.ShowIn;
import com.renvetra.actors.Item;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.Scene;
import com.renvetra.actors.specialactors.ActionButton;
import com.renvetra.actors.specialactors.DraggablePuzzle;
import com.renvetra.actors.specialactors.Password;

/**
 * Holds the cross-scene state and the few actors that more than one scene or item touches.
 * Everything else is kept as fields of the anonymous Scene subclasses created in addScenes.
 */
public class Level_3 extends ScreenLevel implements ScreenLevel.CreatingLevel {

    /* Actors, Regions, Items */
    private Item itemCarne, itemBallesta, itemMachete, itemEscopeta;
    /**
     * regMira is created in scnDinos and regPuertaAbierta in scnPuerta, but item clicks and
     * scnPrincipal also reach them, so they are level fields. They stay null until the owning
     * scene's onCreateScene has run.
     */
    RegionActor regMira, regPuertaAbierta;
    /**
     * btnAbrirPuerta is created in scnPuerta and shown again by scnPrincipal. btnDinoEscopeta is
     * created in scnVelociraptor and toggled by itemEscopeta's onClick.
     */
    ActionButton btnAbrirPuerta, btnDinoEscopeta;
    /**
     * isCode follows the lock in scnCode. isComida is set when the item lands in scnComida and is
     * consumed by scnJaula. isCerrado is set when the cage is closed. isCerrado1 is set by
     * scnPrincipal and consumed by scnJaula. isPuzzle and isCodePuzz mark the two solved puzzles.
     * isPasto marks the cleared grass. isDino and isDinoMuerto track the raptor. prueba is raised
     * when an arrow lands and is lowered by the hit test in scnDinos.
     */
    private boolean isCode, isDino, isDinoMuerto, isComida, isCerrado, isCerrado1, isPasto, isCodePuzz, isPuzzle, prueba;
    /* Scenes */
    private Scene scnPrincipal, scnDinos, scnCode, scnComida, scnEstante, scnJaula, scnJuego, scnLetrero, scnPuerta,
            scnPuzzle, scnSalida, scnSecundaria, scnVelociraptor;
    /* Access shared between scenes. */
    Scene.AccessTo acsSecundaria;

    int positionX = 194;

    public Level_3(MyGame game) {
        super(game);
    }

    /**
     * The bare file names later passed to getLvlTexture, getFont and playSound match entries
     * queued here. A new image or sound used by a scene therefore needs its own loadAsset line as
     * well.
     */
    @Override
    public void loadLevelResources() {
        // Backgrounds, one per scene constructed in addScenes.
        loadAsset("gfx/levels/level3/scnCode.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnComida.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnDinos.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnEstante.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnJaula.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnLetrero.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnJuego.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnPuerta.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnPuzzle.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnSalida.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnSecundaria.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnVelociraptor.jpg", Texture.class);

        // The two catch regions for the shelf items and the fifteen numbered tiles that scnPuzzle
        // hands to its DraggablePuzzle.
        loadAsset("gfx/levels/level3/catchBallesta.jpg", Texture.class);
        loadAsset("gfx/levels/level3/catchEscopeta.png", Texture.class);
        loadAsset("gfx/levels/level3/1.png", Texture.class);
        loadAsset("gfx/levels/level3/2.png", Texture.class);
        loadAsset("gfx/levels/level3/3.png", Texture.class);
        loadAsset("gfx/levels/level3/4.png", Texture.class);
        loadAsset("gfx/levels/level3/5.png", Texture.class);
        loadAsset("gfx/levels/level3/6.png", Texture.class);
        loadAsset("gfx/levels/level3/7.png", Texture.class);
        loadAsset("gfx/levels/level3/8.png", Texture.class);
        loadAsset("gfx/levels/level3/9.png", Texture.class);
        loadAsset("gfx/levels/level3/10.png", Texture.class);
        loadAsset("gfx/levels/level3/11.png", Texture.class);
        loadAsset("gfx/levels/level3/12.png", Texture.class);
        loadAsset("gfx/levels/level3/13.png", Texture.class);
        loadAsset("gfx/levels/level3/14.png", Texture.class);
        loadAsset("gfx/levels/level3/15.png", Texture.class);
        // Overlay regions, shown or hidden by the scenes as flags change. The regPiesa textures
        // feed the inline DragPuzzle in scnJuego.
        loadAsset("gfx/levels/level3/regCandado.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regCarrito.png", Texture.class);
        loadAsset("gfx/levels/level3/regCarritoPost.png", Texture.class);
        loadAsset("gfx/levels/level3/regComida.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regComidaJaula.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regDino_Principal.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regDino_Secundaria.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regDino.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regEstanteAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regExit.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regFlecha.png", Texture.class);
        loadAsset("gfx/levels/level3/regJaulaAbierta_Principal.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regJaulaCerrado.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regMach_Secundaria.png", Texture.class);
        loadAsset("gfx/levels/level3/regMachete_Principal.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regMachete.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regMira.png", Texture.class);
        loadAsset("gfx/levels/level3/regPasto1.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPasto2.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPasto3.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPiesa1.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPiesa2.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPiesa3.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPiesa4.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPiesa5.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPiesa6.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPiesa7.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPiesa8.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPuertaAbierta.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPuertaPasto_Principal.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPuzzleCompleto.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPuzzleListo.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regTapa1.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regTapa2.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regTapa3.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regTapa4.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regVelociraptor.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regVentanaRoto.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regVentMachete.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regVentRoto.jpg", Texture.class);

        loadAsset("gfx/levels/level3/detec.jpg", Texture.class);
        // The atlas whose regions createLevel registers through addAtlasRegions. addItems looks
        // items up in it by region name, such as itemBallesta.
        loadAsset("gfx/levels/level3/items.atlas", TextureAtlas.class);
        loadAsset("fnt/Assassins.fnt", BitmapFont.class);
        loadAsset("sfx/dino.mp3", Sound.class);
        loadAsset("sfx/boton_touch.mp3", Sound.class);
        loadAsset("sfx/flecha.mp3", Sound.class);
        loadAsset("sfx/escopetazo.mp3", Sound.class);
        loadAsset("sfx/cuchillada.mp3", Sound.class);
        loadAsset("sfx/dino1.mp3", Sound.class);
        loadAsset("sfx/cerradura.mp3", Sound.class);
        loadAsset("sfx/cerrar.mp3", Sound.class);
        loadAsset("sfx/correcto.mp3", Sound.class);
        loadAsset("sfx/abrirAlgo.mp3", Sound.class);
        loadAsset("sfx/raptor.mp3", Sound.class);
        loadAsset("sfx/raptor2.mp3", Sound.class);
    }

    /**
     * The order of steps is required. The atlas regions must be added before addItems asks for
     * them, and items must exist before addScenes, because scene setup calls setRegionToCatch and
     * checks isSelected and isCaptured on them.
     */
    @Override
    public void createLevel() {
        /* With this sentence you can add regions for use the Items. */
        addAtlasRegions(getAsset("gfx/levels/level3/items.atlas", TextureAtlas.class));

        /* It is necesary in order all Items can be used in all Scenes. */
        addItems();

        // linkScenes has to follow addScenes. scnEstante and scnPrincipal point AccessTo at scenes
        // such as scnPuzzle and scnSalida, and those are only assigned further down in addScenes.
        addScenes();
        linkScenes();
        setActualScene(scnPrincipal);
        // Resets every progress flag to false. These assignments run after setActualScene, so
        // anything that reads the flags during that call still sees their earlier values.
        isCodePuzz = false;
        isPuzzle = false;
        isPasto = false;
        isCerrado1 = false;
        isCerrado = false;
        isComida = false;
        isDinoMuerto = false;
        isDino = false;
        isCode = false;
        prueba = false;
    }

    /**
     * Creates the four inventory items from atlas regions and registers them with addItem. Two of
     * them override onClick to show or hide a scene control, based on whether they report being
     * selected.
     */
    @Override
    public void addItems() {
        // The crossbow drives the crosshair in scnDinos. regMira is shown exactly when isSelected
        // is false while onClick runs, so the crosshair can only be shot at while it is shown this
        // way.
        itemBallesta = new Item(this, getAtlasRegion("itemBallesta")) {
            @Override
            public void onClick() {
                if (itemBallesta.isSelected()) {
                    regMira.setVisible(false);
                } else {
                    regMira.setVisible(true);
                }
            }
        };

        itemCarne = new Item(this, getAtlasRegion("itemCarne"));

        // The shotgun only affects btnDinoEscopeta once isDino is true, meaning after the raptor
        // was revealed in scnVelociraptor. Before that, clicking it changes nothing.
        itemEscopeta = new Item(this, getAtlasRegion("itemEscopeta")) {
            @Override
            public void onClick() {
                if (isDino) {
                    if (itemEscopeta.isSelected()) {
                        btnDinoEscopeta.setVisible(false);
                    } else {
                        btnDinoEscopeta.setVisible(true);
                    }
                }
            }
        };

        itemMachete = new Item(this, getAtlasRegion("itemMachete"));

        // Registering all four here lets every scene use them. The bait item, for example, is
        // consumed in scnComida and re-collected in scnDinos.
        addItem(itemBallesta);
        addItem(itemCarne);
        addItem(itemEscopeta);
        addItem(itemMachete);
    }

    /**
     * Builds each scene with its own actors and callbacks, then registers all thirteen with
     * addScene. The field assignments happen in order, so a scene's linkToScenes must not run here
     * while it names scenes assigned later in this method.
     */
    @Override
    public void addScenes() {
        // Hosts the four-wheel lock. Its result is published through isCode, which scnComida,
        // scnDinos, scnJaula and scnPrincipal all read.
        scnCode = new Scene(this, getLvlTexture("scnCode.jpg")) {
            Password pass;
            RegionActor regCandado;
            Label.LabelStyle style;

            @Override
            public void onCreateScene() {
                // The style uses the Assassins font loaded in loadLevelResources, drawn in white,
                // for the digits Password shows.
                style = new Label.LabelStyle(getFont("Assassins.fnt"), Color.WHITE);

                regCandado = new RegionActor(getLvlTexture("regCandado.jpg"), 101, 216, false);


                // The Password subclass builds its wheels in toCreatePassword and reacts to every
                // change in onChangeCode.
                pass = new Password(style, 1) {
                    Code cod1, cod2, cod3, cod4;

                    @Override
                    public void toCreatePassword() {
                        // The wheels form two columns at x 351 and 531 and two rows at y 365 and
                        // 204. They are added left column first, top before bottom.
                        cod1 = new Password.Code(351, 365);
                        cod2 = new Password.Code(351, 204);
                        cod3 = new Password.Code(531, 365);
                        cod4 = new Password.Code(531, 204);
                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                    }

                    // Runs on each wheel change, so isCode always mirrors the current combination.
                    // Turning a wheel off the match clears isCode and hides the padlock region
                    // again.
                    @Override
                    public void onChangeCode() {
                        playSound("boton_touch.mp3");
                        // The lock sound and regCandado only appear on the change that produces
                        // the match "6829". Any other combination keeps them hidden.
                        if (isPassword("6829")) {
                            isCode = true;
                            playSound("cerradura.mp3");
                            regCandado.setVisible(true);
                        } else {
                            isCode = false;
                            regCandado.setVisible(false);
                        }
                    }
                };
                addActor(regCandado);
                addActor(pass);
            }

            // Once solved, re-entering freezes the wheels by making the Password untouchable.
            // Until the scene is entered again, the wheels stay live and a further change can
            // still clear isCode.
            @Override
            public void onEnterScene() {
                if (isCode) {
                    pass.setTouchable(Touchable.disabled);
                }
            }
        };

        // Lets the bait item be placed. Placing it sets isComida, which scnJaula turns into the
        // visible bait in the cage.
        scnComida = new Scene(this, getLvlTexture("scnComida.jpg")) {
            RegionActor regComida;
            ActionButton btnCarne;

            @Override
            public void onCreateScene() {
                regComida = new RegionActor(getLvlTexture("regComida.jpg"), 167, 219, false);

                // The button only reacts while itemCarne is selected. The item then travels from
                // the inventory to the button's own point (309, 202), and only on arrival are the
                // bait region and isComida set.
                btnCarne = new ActionButton(309, 202, 200) {
                    @Override
                    public void onTouchDown() {
                        if (itemCarne.isSelected()) {
                            itemCarne.addAction(new MoveItemFromInventory(309, 202) {
                                @Override
                                public void onArrival() {
                                    regComida.addAction(new ShowIn(0.3f));
                                    isComida = true;
                                }
                            });
                        }
                    }
                };

                addActor(regComida);
                addActor(btnCarne);
            }

            // Before the lock is solved, every entry hides the placed bait, so it must be placed
            // again. Once isCode is true the region keeps whatever state it had.
            @Override
            public void onEnterScene() {
                if (!isCode) {
                    regComida.setVisible(false);
                }
            }
        };

        // A shooting gallery. A crosshair wanders the screen, tapping it fires an arrow to its
        // spot, and a hit on one of four detectors whose cover is still hidden re-collects the
        // bait item and shows that cover.
        scnDinos = new Scene(this, getLvlTexture("scnDinos.jpg")) {
            RegionActor regFlecha, regTapa1, regTapa2, regTapa3, regTapa4, regDect1, regDect2, regDect3, regDect4, regDectFlecha;
            boolean derecha = false, arriba = false;

            // Only a right-hand neighbour is set. scnPrincipal sets this scene as its left
            // neighbour, so the two scenes link in both directions.
            @Override
            public void linkToScenes() {
                setRightScene(scnPrincipal);
            }

            @Override
            public void onCreateScene()
            {
                // One cover per detector: regTapa2 belongs to regDect1, regTapa1 to regDect2,
                // regTapa3 to regDect3 and regTapa4 to regDect4, matching the hit test below.
                regTapa1 = new RegionActor(getLvlTexture("regTapa1.jpg"), 372, 335, false);
                regTapa2 = new RegionActor(getLvlTexture("regTapa2.jpg"), 90, 144, false);
                regTapa3 = new RegionActor(getLvlTexture("regTapa3.jpg"), 330, 128, false);
                regTapa4 = new RegionActor(getLvlTexture("regTapa4.jpg"), 605, 147, false);

                // The detectors reassert a fixed position on every act call, so nothing else can
                // move them.
                regDect1 = new RegionActor(0, 0, 70) {
                    @Override
                    public void act(float delta) {
                        setPosition(112, 155);
                    }
                };
                regDect2 = new RegionActor(0, 0, 70) {
                    @Override
                    public void act(float delta) {
                        setPosition(411, 347);
                    }
                };
                regDect3 = new RegionActor(0, 0, 70) {
                    @Override
                    public void act(float delta) {
                        setPosition(386, 141);
                    }
                };
                // The fourth detector also runs the hit test for all four on each frame. It
                // compares an arrow circle (centre of regFlecha, radius half its width) with each
                // detector circle (centre, radius half its height).
                regDect4 = new RegionActor(0, 0, 70) {
                    @Override
                    public void act(float delta) {
                        super.act(delta);
                        setPosition(647, 152);
                        Circle circle1 = new Circle(regFlecha.getX() + regFlecha.getWidth() / 2, regFlecha.getY() + regFlecha.getHeight() / 2, regFlecha.getWidth() / 2);
                        Circle circle2 = new Circle(regDect1.getX() + regDect1.getWidth() / 2, regDect1.getY() + regDect1.getHeight() / 2, regDect1.getHeight() / 2);
                        Circle circle3 = new Circle(regDect2.getX() + regDect2.getWidth() / 2, regDect2.getY() + regDect2.getHeight() / 2, regDect2.getHeight() / 2);
                        Circle circle4 = new Circle(regDect3.getX() + regDect3.getWidth() / 2, regDect3.getY() + regDect3.getHeight() / 2, regDect3.getHeight() / 2);
                        Circle circle5 = new Circle(this.getX() + this.getWidth() / 2, this.getY() + this.getHeight() / 2, this.getHeight() / 2);
                        // The test is skipped once the lock is solved or while itemCarne is
                        // captured. In those cases prueba is not lowered here and can stay raised.
                        if (!isCode) {
                            if (!itemCarne.isCaptured()) {
                                if (circle1.overlaps(circle2)) {
                                    // prueba is only true between an arrow landing and the next
                                    // pass through this test. Each landing can therefore count
                                    // once, even though regFlecha keeps its final position after
                                    // being hidden.
                                    if (prueba) {
                                        prueba = false;
                                        // A hit on a detector whose cover already shows returns
                                        // early, so no bait is produced twice from the same
                                        // target. prueba was already lowered just above.
                                        if (regTapa2.isVisible()) {
                                            return;
                                        } else {
                                            itemCarne.setPosition(regDect1.getX(), regDect1.getY());
                                            itemCarne.moveToInventory();
                                            regTapa2.setVisible(true);
                                            playSound("dino1.mp3");
                                        }
                                    }
                                }
                                if (circle1.overlaps(circle3)) {
                                    if (prueba) {
                                        prueba = false;
                                        if (regTapa1.isVisible()) {
                                            return;
                                        } else {
                                            itemCarne.setPosition(regDect2.getX(), regDect2.getY());
                                            itemCarne.moveToInventory();
                                            regTapa1.setVisible(true);
                                            playSound("dino1.mp3");
                                        }
                                    }
                                }
                                if (circle1.overlaps(circle4)) {
                                    if (prueba) {
                                        prueba = false;
                                        if (regTapa3.isVisible()) {
                                            return;
                                        } else {
                                            itemCarne.setPosition(regDect3.getX(), regDect3.getY());
                                            itemCarne.moveToInventory();
                                            regTapa3.setVisible(true);
                                            playSound("dino1.mp3");
                                        }
                                    }
                                }
                                // Each branch moves itemCarne to the detector's corner before
                                // moveToInventory, so the return appears to start from the hit
                                // target.
                                if (circle1.overlaps(circle5)) {
                                    if (prueba) {
                                        prueba = false;
                                        if (regTapa4.isVisible()) {
                                            return;
                                        } else {
                                            itemCarne.setPosition(regDect4.getX(), regDect4.getY());
                                            itemCarne.moveToInventory();
                                            regTapa4.setVisible(true);
                                            playSound("dino1.mp3");
                                        }
                                    }
                                }
                                // A miss lowers prueba too, so an arrow that hit nothing is not
                                // counted later when the crosshair drifts over a detector.
                                prueba = false;
                            }
                        }
                    }
                };

                // A small 30-unit actor that follows the arrow each frame at offset (+3, -18) from
                // its corner.
                regDectFlecha = new RegionActor(0, 0, 30) {
                    @Override
                    public void act(float delta) {
                        setPosition(regFlecha.getX() + 3, regFlecha.getY() - 18);
                    }
                };

                // The arrow starts hidden and rotated 20 degrees. The crosshair listener shows it
                // and sends it flying.
                regFlecha = new RegionActor(getLvlTexture("regFlecha.png"), 200, 200);
                regFlecha.setRotation(20);
                regFlecha.setVisible(false);

                // Each act call moves the crosshair by a fixed step, not scaled by delta, and
                // bounces it between x 39 and 690 and y 133 and 484. From (402, 268) moving left
                // at 3.2 per frame, it reaches x 37.2 after 114 frames and turns right. Moving
                // down at 3.3, it passes y 133 after 41 frames.
                regMira = new RegionActor(getLvlTexture("regMira.png"), 402, 268, false) {
                    @Override
                    public void act(float delta) {
                        if (derecha) {
                            moveBy(3.50f, 0);
                            if (getX() >= 690) {
                                derecha = false;
                            }
                        } else {
                            moveBy(-3.20f, 0);
                            if (getX() <= 39) {
                                derecha = true;
                            }
                        }
                        if (arriba) {
                            moveBy(0, 3.10f);
                            if (getY() >= 484) {
                                arriba = false;
                            }
                        } else {
                            moveBy(0, -3.3f);
                            if (getY() <= 133) {
                                arriba = true;
                            }
                        }
                    }
                };
                // Tapping the crosshair fires only while itemCarne is not captured. Returning
                // false then also declines the touch for the ClickListener.
                regMira.addListener(new ClickListener() {
                    float posX, posY;
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // While the bait is in the inventory, no shot is possible. Shooting
                        // resumes once the bait has been placed elsewhere.
                        if (itemCarne.isCaptured()) {
                            return false;
                        } else {
                            regFlecha.setVisible(true);
                            playSound("flecha.mp3");
                            posX = itemBallesta.getX();
                            posY = itemBallesta.getY();
                            regFlecha.setPosition(posX, posY);
                            // The arrow starts at itemBallesta's current position and moves for
                            // one time unit to the crosshair's corner as it was at the moment of
                            // the tap. onFinish hides it and raises prueba for the hit test.
                            regFlecha.addAction(new MoveTo(regMira.getX(), regMira.getY(), 1) {
                                @Override
                                public void onFinish() {
                                    regFlecha.setVisible(false);
                                    prueba = true;
                                }
                            });
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    }
                });


                // The order of addActor calls sets the draw order. The covers sit above the
                // detectors, and the arrow and crosshair are drawn last.
                addActor(regDect1);
                addActor(regDect2);
                addActor(regDect3);
                addActor(regDect4);
                addActor(regTapa1);
                addActor(regTapa2);
                addActor(regTapa3);
                addActor(regTapa4);
                addActor(regFlecha);
                addActor(regDectFlecha);
                addActor(regMira);
            }

            // When all four covers are showing on entry, they are all hidden again, which starts a
            // fresh round of targets.
            @Override
            public void onEnterScene() {
                if (regTapa1.isVisible() && regTapa2.isVisible() && regTapa3.isVisible() && regTapa4.isVisible()) {
                    regTapa1.setVisible(false);
                    regTapa2.setVisible(false);
                    regTapa3.setVisible(false);
                    regTapa4.setVisible(false);
                }
            }
        };

        // The shelf holds two catchable weapons and the link to the tile puzzle. Opening it
        // depends on isPuzzle.
        scnEstante = new Scene(this, getLvlTexture("scnEstante.jpg")) {
            ActionButton btnAbrir;
            RegionActor regEstanteAbierto, regPuzzleListo, catchEscopeta, catchBallesta;
            AccessTo acsPuzzle;

            // The puzzle access point is created here, not in onCreateScene, because scnPuzzle is
            // assigned after this scene in addScenes.
            @Override
            public void linkToScenes() {
                acsPuzzle = new AccessTo(scnPuzzle, 365, 353, 150);
                addActor(acsPuzzle);
            }

            @Override
            public void onCreateScene() {
                regEstanteAbierto = new RegionActor(getLvlTexture("regEstanteAbierto.jpg"), 28, 120, false);
                catchBallesta = new RegionActor(getLvlTexture("catchBallesta.jpg"), 361, 323, false);
                catchEscopeta = new RegionActor(getLvlTexture("catchEscopeta.png"), 405, 172, false);
                regPuzzleListo = new RegionActor(getLvlTexture("regPuzzleListo.jpg"), 358, 341, false);

                // Tapping opens the shelf by showing the open-shelf and catch regions, then hides
                // the button until the next entry resets it.
                btnAbrir = new ActionButton(437, 221, 130, 200, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regEstanteAbierto.addAction(new ShowIn(0.3f));
                        catchBallesta.addAction(new ShowIn(0.3f));
                        catchEscopeta.addAction(new ShowIn(0.3f));
                        btnAbrir.setVisible(false);
                    }
                };

                addActor(regPuzzleListo);
                addActor(regEstanteAbierto);
                addActor(catchBallesta);
                addActor(catchEscopeta);
                addActor(btnAbrir);

                // Makes the revealed catch regions the places where the crossbow and shotgun can
                // be picked up.
                itemBallesta.setRegionToCatch(catchBallesta);
                itemEscopeta.setRegionToCatch(catchEscopeta);
            }

            // Each entry closes the shelf again, and catch regions of items already captured are
            // removed for good. The button and the finished-puzzle overlay only appear after
            // isPuzzle, so the shelf opens only then.
            @Override
            public void onEnterScene() {
                // The removal keeps a captured item from being caught a second time. The later
                // setVisible calls on a removed actor have no on-screen effect.
                if (itemBallesta.isCaptured()) {
                    catchBallesta.remove();
                }
                if (itemEscopeta.isCaptured()) {
                    catchEscopeta.remove();
                }
                if (isPuzzle) {
                    acsPuzzle.setVisible(false);
                }
                regPuzzleListo.setVisible(isPuzzle);
                btnAbrir.setVisible(isPuzzle);
                catchBallesta.setVisible(false);
                catchEscopeta.setVisible(false);
                regEstanteAbierto.setVisible(false);
            }
        };

        // The cage trap. The bait placed in scnComida shows up here, closing the cage opens the
        // way to the lock, and leaving through scnPrincipal before solving the lock resets the
        // whole trap.
        scnJaula = new Scene(this, getLvlTexture("scnJaula.jpg")) {
            RegionActor regJaulaCerrado, regVelociraptor, regComidaJaula;
            AccessTo acsComida, acsCode;
            ActionButton btnCerrarJaula;

            // acsCode starts hidden and only the close-cage button reveals it, so the lock is
            // reachable only after the cage is closed.
            @Override
            public void linkToScenes() {
                acsComida = new AccessTo(scnComida, 296, 122, 150);
                acsCode = new AccessTo(scnCode, 317, 239, 100);
                acsCode.setVisible(false);
                addActor(acsComida);
                addActor(acsCode);
            }

            @Override
            public void onCreateScene() {
                regJaulaCerrado = new RegionActor(getLvlTexture("regJaulaCerrado.jpg"), 327, 120, false);
                regVelociraptor = new RegionActor(getLvlTexture("regVelociraptor.jpg"), 270, 163, false);
                regComidaJaula = new RegionActor(getLvlTexture("regComidaJaula.jpg"), 307, 177, false);

                // Closing swaps the bait for the closed cage, reveals the lock access, hides the
                // bait access and itself, and sets isCerrado.
                btnCerrarJaula = new ActionButton(571, 202, 150, 250, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("cerrar.mp3");
                        regJaulaCerrado.addAction(new ShowIn(0.2f));
                        acsCode.setVisible(true);
                        regComidaJaula.setVisible(false);
                        btnCerrarJaula.setVisible(false);
                        acsComida.setVisible(false);
                        isCerrado = true;
                    }
                };

                addActor(regVelociraptor);
                addActor(regJaulaCerrado);
                addActor(regComidaJaula);
                addActor(btnCerrarJaula);
            }

            // Flags are read in order. isComida is consumed first to show the caught raptor and
            // the close button. Then, while the lock is unsolved, isCerrado1 wipes the cage back
            // to its empty state.
            @Override
            public void onEnterScene() {
                // isComida is cleared here, so the bait turns into a caught raptor only on the
                // first entry after placing it.
                if (isComida) {
                    btnCerrarJaula.setVisible(true);
                    regComidaJaula.setVisible(true);
                    regVelociraptor.setVisible(true);
                    acsComida.setVisible(false);
                    isComida = false;
                }
                // isCerrado1 is raised on every scnPrincipal entry while isCode is false. Example:
                // close the cage, go back to scnPrincipal, then return here without the code, and
                // the raptor, cage and lock access disappear and bait must be placed again.
                if (!isCode) {
                    if (isCerrado1) {
                        regJaulaCerrado.setVisible(false);
                        regVelociraptor.setVisible(false);
                        regComidaJaula.setVisible(false);
                        btnCerrarJaula.setVisible(false);
                        acsCode.setVisible(false);
                        acsComida.setVisible(true);
                        isCerrado1 = false;
                    }
                }
            }
        };

        // A block-sliding puzzle defined inline as DragPuzzle. Moving the 2 by 2 block into the
        // bottom-left corner sets isCodePuzz, which opens the door in scnPuerta.
        scnJuego = new Scene(this, getLvlTexture("scnJuego.jpg")) {
            RegionActor regPiesa1, regPiesa2, regPiesa3, regPiesa4, regPiesa5, regPiesa6, regPiesa7, regPiesa8;
            DragPuzzle puzz;

            @Override
            public void onCreateScene() {
                regPiesa1 = new RegionActor(getLvlTexture("regPiesa1.jpg"), 244, 177);
                regPiesa2 = new RegionActor(getLvlTexture("regPiesa2.jpg"), 400, 255);
                regPiesa3 = new RegionActor(getLvlTexture("regPiesa3.jpg"), 244, 255);
                regPiesa4 = new RegionActor(getLvlTexture("regPiesa4.jpg"), 322, 255);
                regPiesa5 = new RegionActor(getLvlTexture("regPiesa5.jpg"), 244, 333);
                regPiesa6 = new RegionActor(getLvlTexture("regPiesa6.jpg"), 322, 333);
                regPiesa7 = new RegionActor(getLvlTexture("regPiesa7.jpg"), 244, 411);
                regPiesa8 = new RegionActor(getLvlTexture("regPiesa8.jpg"), 400, 333);

                // The grid is 4 by 4, with its origin at (244, 177) and no spacing between cells.
                puzz = new DragPuzzle(4, 4, 244, 177, 0, 0);

                addActor(puzz);

            }

            // Keeps three parallel views of the board. pieces holds a Piece per anchor cell, with
            // zero-size placeholders elsewhere. actualOrder holds the index occupying each cell, 0
            // for free. voidActor holds the cell size. Row 0 is the bottom row, because y grows
            // with the row.
            final class DragPuzzle extends Group {
                private float xSpacing, ySpacing;
                private boolean isAnyPieceMoving;
                private int rows, columns;
                private Piece[][] pieces;
                private int[][] actualOrder;
                private int[][] desiredOrder;
                private Actor voidActor;
                /**
                 * factorX and factorY turn raw input pixels into stage units. minDistanceX and
                 * minDistanceY are a quarter of a cell, the shortest drag that counts as a move.
                 */
                float minDistanceX, minDistanceY, factorX, factorY;

                /**
                 * Pieces must be added before initializeEmptyPieces, because voidActor, which sets
                 * the cell size, comes from the first addPiece. The extra cells of multi-cell
                 * pieces are marked only after it.
                 */
                public DragPuzzle(int rows, int colums, float x, float y, float xSpacing, float ySpacing) {
                    this.rows = rows;
                    this.columns = colums;

                    pieces = new Piece[rows][colums];
                    actualOrder = new int[rows][colums];
                    voidActor = null;

                    this.setPosition(x, y);

                    // Input coordinates are in window pixels, so each drag reading is scaled by
                    // the stage-to-window ratio before it is compared with cell sizes.
                    factorX = StageScreen.SCR_WIDTH / Gdx.graphics.getWidth();
                    factorY = StageScreen.SCR_HEIGHT / Gdx.graphics.getHeight();
                    this.ySpacing = ySpacing;
                    this.xSpacing = xSpacing;

                    // The arguments after the actor are row, column, index, xSpace and ySpace. A
                    // ySpace of 2 makes a piece two columns wide, and an xSpace of 2 makes it two
                    // rows tall. Index 7 is the only 2 by 2 block.
                    addPiece(new Piece(new RegionActor(getLvlTexture("regPiesa3.jpg"), 0, 0), 1, 0, 2, 1, 1));
                    addPiece(new Piece(new RegionActor(getLvlTexture("regPiesa1.jpg"), 0, 0), 0, 2, 1, 1, 2));
                    addPiece(new Piece(new RegionActor(getLvlTexture("regPiesa4.jpg"), 0, 0), 1, 1, 3, 1, 1));
                    addPiece(new Piece(new RegionActor(getLvlTexture("regPiesa2.jpg"), 0, 0), 1, 2, 4, 1, 2));
                    addPiece(new Piece(new RegionActor(getLvlTexture("regPiesa5.jpg"), 0, 0), 2, 0, 5, 1, 1));
                    addPiece(new Piece(new RegionActor(getLvlTexture("regPiesa6.jpg"), 0, 0), 2, 1, 6, 1, 1));
                    addPiece(new Piece(new RegionActor(getLvlTexture("regPiesa8.jpg"), 0, 0), 2, 2, 7, 2, 2));
                    addPiece(new Piece(new RegionActor(getLvlTexture("regPiesa7.jpg"), 0, 0), 3, 0, 8, 1, 2));

                    // Fills every cell that has no Piece with a placeholder and writes 0 into
                    // actualOrder. This includes the second cells of wide pieces, which the lines
                    // below overwrite.
                    initializeEmptyPieces();

                    // These mark the cells covered by multi-cell pieces beyond their anchors:
                    // piece 1 at row 0 spans columns 2 to 3, piece 4 at row 1 does the same, piece
                    // 8 spans row 3 columns 0 to 1, and piece 7 covers rows 2 to 3, columns 2 to
                    // 3. That leaves row 0, columns 0 and 1 as the only free cells.
                    actualOrder[0][3] = 1;
                    actualOrder[1][3] = 4;
                    actualOrder[2][3] = 7;
                    actualOrder[3][1] = 8;
                    actualOrder[3][2] = 7;
                    actualOrder[3][3] = 7;


                    isAnyPieceMoving = false;
                }


                /**
                 * Each placeholder is a Piece around an empty Actor, with index 0, placed at its
                 * cell's grid position. It is not added to the group, so it only supplies
                 * coordinates.
                 */
                private void initializeEmptyPieces() {
                    for (int j = 0; j < rows; j++) {
                        for (int i = 0; i < columns; i++) {
                            if (pieces[j][i] == null) {
                                pieces[j][i] = new Piece(new Actor(), i, j, 0, 0, 0);
                                pieces[j][i].setPosition(i * (voidActor.getWidth() + xSpacing), j * (voidActor.getHeight() + ySpacing));
                                actualOrder[j][i] = 0;
                            }
                        }
                    }
                }

                /**
                 * Adds the piece to the group, records its index at its anchor cell, places it at
                 * column times cell width and row times cell height, and attaches the drag
                 * handling that turns a swipe into a one-cell move.
                 */
                public void addPiece(Piece piece) {
                    this.addActor(piece);

                    /** The first piece sets the cell size and the minimum drag distances. **/
                    if (voidActor == null) {
                        // Only the first piece sets the cell size. All pieces are assumed to share
                        // that footprint, and a two-cell piece covers two of these cells.
                        voidActor = new Actor();
                        voidActor.setSize(piece.getWidth(), piece.getHeight());
                        minDistanceX = piece.getWidth() / 4;
                        minDistanceY = piece.getHeight() / 4;
                    }

                    // Only the anchor cell is written here. The second cells of wide or tall
                    // pieces are marked by the constructor after initializeEmptyPieces.
                    actualOrder[piece.row][piece.column] = piece.index;

                    piece.setPosition(piece.column * (voidActor.getWidth() + xSpacing), piece.row * (voidActor.getHeight() + ySpacing));
                    piece.addListener(new DragListener() {
                        float xInitial, yInitial;

                        // Records the pointer position in stage units. Y is flipped because input
                        // y grows downward while stage y grows upward.
                        @Override
                        public void dragStart(InputEvent event, float x, float y, int pointer) {
                            /** It saves initial position **/
                            xInitial = Gdx.input.getX() * factorX;
                            yInitial = StageScreen.SCR_HEIGHT - Gdx.input.getY() * factorY;
                        }

                        // A drag is ignored while any piece is animating, or if it moved less than
                        // a quarter cell on both axes. Otherwise the longer axis decides the
                        // direction, and the target is clamped to the board.
                        @Override
                        public void dragStop(InputEvent event, float x, float y, int pointer) {
                            /** It saves last position and check if could move. **/
                            int columInMatrix, rowInMatrix, nextColumn = 0, nextRow = 0;
                            if (!isAnyPieceMoving) {
                                float dx = Gdx.input.getX() * factorX - xInitial;
                                float dy = StageScreen.SCR_HEIGHT - Gdx.input.getY() * factorY - yInitial;
                                // Example: dx of 40 and dy of -10 on a piece at row 1, column 2.
                                // The move counts, the horizontal axis wins, nextColumn becomes 3
                                // and nextRow stays 1, so moveee is called with isXgreaterThanY
                                // true.
                                if (!(Math.abs(dx) < minDistanceX && Math.abs(dy) < minDistanceY)) {
                                    /* If not true any piece was moved enough to change row indexes or column indexes. */
                                    columInMatrix = piece.column;
                                    rowInMatrix = piece.row;

                                    // When |dx| equals |dy|, neither axis wins, both indexes stay
                                    // unchanged and no move is attempted.
                                    if (Math.abs(dx) > Math.abs(dy)) {
                                        if (dx > 0) {
                                            /* Right movement */
                                            nextColumn = Math.min(columns - 1, columInMatrix + 1);
                                        } else {
                                            /* Left movement */
                                            nextColumn = Math.max(0, columInMatrix - 1);
                                        }
                                    } else {
                                        nextColumn = columInMatrix;
                                    }

                                    // Dragging up gives a positive dy and raises the row, which
                                    // matches the bottom-up row numbering.
                                    if (Math.abs(dy) > Math.abs(dx)) {
                                        if (dy > 0) {
                                            /* Up movement */
                                            nextRow = Math.min(rows - 1, rowInMatrix + 1);
                                        } else {
                                            /* Down movement */
                                            nextRow = Math.max(0, rowInMatrix - 1);
                                        }
                                    } else {
                                        nextRow = rowInMatrix;
                                    }

                                    // Prints the target row, column and the index currently there
                                    // to standard output.
                                    System.out.println("F: " + nextRow + ", C: " + nextColumn + ", I: " + actualOrder[nextRow][nextColumn]);

                                    // Clamping at the board edge can leave the target equal to the
                                    // current cell. In that case nothing moves.
                                    if (nextColumn != piece.column || nextRow != piece.row) {
                                        piece.moveee(nextRow, nextColumn, Math.abs(dy) < Math.abs(dx));
                                    }
                                }
                            }
                        }
                    });

                    piece.setSize(piece.getWidth(), piece.getHeight());
                    pieces[piece.row][piece.column] = piece;
                }

                /**
                 * Walks the board row by row and stops at the first cell whose actualOrder differs
                 * from the array given to setFinalOrder.
                 */
                private void verifyOrder() {
                    for (int j = 0; j < rows; j++) {
                        for (int i = 0; i < columns; i++) {
                            if (actualOrder[j][i] != desiredOrder[j][i]) {
                                return;
                            }
                        }
                    }
                }

                public void setFinalOrder(int[][] order) {
                    this.desiredOrder = order;
                }

                /**
                 * One block on the board. row and column give its bottom-left anchor cell, index 0
                 * marks a placeholder, and xSpaceNeeded and ySpaceNeeded above 1 make it two rows
                 * tall or two columns wide.
                 */
                final class Piece extends Group {
                    public int row, column, index, xSpaceNeeded, ySpaceNeeded;
                    boolean inTransition = false;

                    /**
                     * The group takes the size of its wrapped actor, which is what addPiece reads
                     * to set voidActor's cell size.
                     */
                    public Piece(Actor actor, int row, int column, int index, int xSpace, int ySpace) {
                        this.index = index;
                        xSpaceNeeded = xSpace;
                        ySpaceNeeded = ySpace;
                        this.addActor(actor);
                        setCoordinates(row, column);
                        this.setSize(actor.getWidth(), actor.getHeight());
                    }

                    void setCoordinates(int row, int column) {
                        this.column = column;
                        this.row = row;
                    }

                    /**
                     * Tries a one-cell move in the given direction. Each branch first checks that
                     * actualOrder has zeros in every cell the block's new footprint needs and it
                     * does not already cover, then animates. onFinish moves the anchor, marks the
                     * new cells, clears the vacated cells with clearSpace, prints the board and
                     * runs verificar.
                     */
                    void moveee(final int nextRow, final int nextColumn, boolean isXgreaterThanY) {
                        final int actualRow = row;
                        final int actualColumn = column;
                        float y1, x1, x2, y2;

                        // isXgreaterThanY chooses between the horizontal branches and the vertical
                        // branches. Within each pair, the direction is read from how next compares
                        // with the current index.
                        if (isXgreaterThanY) {
                            if (nextColumn < actualColumn) {
                                /* LEFT */
                                System.out.println(actualOrder[nextRow][nextColumn] + " " + (actualOrder[nextRow][nextColumn] == 0));

                                // Moving left needs the target cell free and, for a two-row block,
                                // the cell above it free too. A two-wide block's other half simply
                                // follows into the cell it left, so only one column is checked.
                                if (((actualOrder[nextRow][nextColumn] == 0)) && ((xSpaceNeeded <= 1) || (actualOrder[nextRow + 1][nextColumn] == 0))) {
                                    x1 = pieces[nextRow][nextColumn].getX();
                                    y1 = pieces[nextRow][nextColumn].getY();
                                    // Moving left and down target a free cell, whose placeholder
                                    // stands at exactly that cell's position. That is why the
                                    // target's getX and getY can be used as the destination.
                                    this.addAction(new MoveTo(x1, y1, 0.3f) {
                                        @Override
                                        protected void begin() {
                                            super.begin();
                                            /* If any moves this wont be moved. */
                                            isAnyPieceMoving = true;
                                        }

                                        @Override
                                        public void onFinish() {
                                            /* Changes coordinates and in array pieces */
                                            setCoordinates(nextRow, nextColumn);
                                            // The anchor cell now holds this piece. clearSpace
                                            // below replaces the right-hand cells the block no
                                            // longer covers with placeholders.
                                            pieces[nextRow][nextColumn] = Piece.this;
                                            actualOrder[nextRow][nextColumn] = index;

                                            // Example with the 2 by 2 block at row 2, column 2,
                                            // when row 2 and row 3 of column 1 are free.
                                            // Afterwards column 1 of rows 2 and 3 holds 7, column
                                            // 2 still holds 7, and column 3 of both rows is
                                            // cleared.
                                            if (ySpaceNeeded > 1) {
                                                /* When ySpaceNeeded is greater than 1 it needs 2 width instead of 1 */
                                                if (xSpaceNeeded > 1) {
                                                    /* When xSpaceNeeded is greater than 1 it needs 2 height instead of 1 */
                                                    /* Changes order in 2 places */
                                                    actualOrder[nextRow + 1][nextColumn] = index;
                                                    /* Clear previous space */
                                                    clearSpace(actualRow, actualColumn + 1);
                                                    clearSpace(actualRow + 1, actualColumn + 1);
                                                } else {
                                                    /* Clear previous space */
                                                    clearSpace(actualRow, actualColumn + 1);
                                                }
                                            } else {
                                                /* Clear previous space */
                                                clearSpace(actualRow, actualColumn);
                                            }
                                            // Prints the board with row 3 first, so the printed
                                            // layout matches the screen with the bottom row last.
                                            for (int i = 3; i >= 0; i--) {
                                                for (int j = 0; j < 4; j++) {
                                                    System.out.print(actualOrder[i][j]);
                                                }
                                                System.out.println();
                                            }
                                            // The moving flag is released only after the board is
                                            // consistent again. verificar then sees the final
                                            // state.
                                            isAnyPieceMoving = false;
                                            verificar();
                                        }
                                    });
                                }
                            } else {
                                /* RIGTH */
                                System.out.println(actualOrder[nextRow][nextColumn] == 0 ||
                                        (((nextColumn + 1 < 4) && ((actualOrder[nextRow][nextColumn + 1] == 0) && ((xSpaceNeeded <= 1) || actualOrder[nextRow + 1][nextColumn + 1] == 0)))));

                                // A single cell needs the target free. A two-wide block already
                                // covers the target with its right half, so it needs the cell
                                // beyond free. A 2 by 2 block needs both cells beyond free, on its
                                // row and the row above. The nextColumn + 1 < 4 test keeps the
                                // look-ahead on the board.
                                if ((actualOrder[nextRow][nextColumn] == 0) || (nextColumn + 1 < 4 &&
                                        (xSpaceNeeded > 1 ? (actualOrder[nextRow][nextColumn + 1] == 0 && actualOrder[nextRow + 1][nextColumn + 1] == 0) :
                                                (ySpaceNeeded > 1 && actualOrder[nextRow][nextColumn + 1] == 0)))) {
                                    /** There is enough space in the new coordinate **/
                                    x1 = pieces[actualRow][actualColumn].getX();
                                    // Moving right shifts by one cell width from the current
                                    // position instead of jumping to a placeholder. This matches
                                    // the grid because xSpacing is 0.
                                    x2 = x1 + voidActor.getWidth();
                                    y1 = pieces[actualRow][actualColumn].getY();
                                    this.addAction(new MoveTo(x2, y1, 0.3f) {
                                        @Override
                                        protected void begin() {
                                            super.begin();
                                            /* If any moves this wont be moved. */
                                            isAnyPieceMoving = true;
                                        }

                                        @Override
                                        public void onFinish() {
                                            /* Changes coordinates and array pieces */
                                            setCoordinates(nextRow, nextColumn);
                                            pieces[nextRow][nextColumn] = Piece.this;
                                            actualOrder[nextRow][nextColumn] = index;

                                            // A 2 by 2 block marks both new right-hand cells and
                                            // clears its old left cells on both rows. A two-wide
                                            // block only adds the new right cell. Every block then
                                            // clears its old anchor.
                                            if (xSpaceNeeded > 1) {
                                                /* When xSpaceNeeded is greater than 1 it needs 2 height instead of 1 */
                                                /* Changes order in 2 places */
                                                actualOrder[nextRow + 1][nextColumn + 1] = index;
                                                actualOrder[nextRow][nextColumn + 1] = index;
                                                /* Clear previous space */
                                                clearSpace(actualRow + 1, actualColumn);
                                            } else if (ySpaceNeeded > 1) {
                                                /* When ySpaceNeeded is greater than 1 it needs 2 width instead of 1 */
                                                /* Changes order in 2 places */
                                                actualOrder[nextRow][nextColumn + 1] = index;
                                                /* Like this this dont clear actualColumn + 1*/
                                            }
                                            /* Clear previous space */
                                            clearSpace(actualRow, actualColumn);

                                            for (int i = 3; i >= 0; i--) {
                                                for (int j = 0; j < 4; j++) {
                                                    System.out.print(actualOrder[i][j]);
                                                }
                                                System.out.println();
                                            }
                                            isAnyPieceMoving = false;
                                            verificar();
                                        }
                                    });
                                }
                            }
                        } else {
                            // Moving up uses the same look-ahead pattern as moving right. Single
                            // and two-wide blocks need the target row free. A 2 by 2 block covers
                            // its target row already, so it needs both cells of the row above that
                            // free, with nextRow + 1 < 4 keeping the check on the board.
                            if (nextRow > actualRow) {
                                /* UP */
                                if ((actualOrder[nextRow][nextColumn] == 0) &&
                                        (ySpaceNeeded <= 1 || actualOrder[nextRow][nextColumn + 1] == 0) ||
                                        (xSpaceNeeded > 1 && ((nextRow + 1 < 4) && ((actualOrder[nextRow + 1][nextColumn] == 0) && (actualOrder[nextRow + 1][nextColumn + 1] == 0))))) {

                                    // Like moving right, the move is one cell height from the
                                    // current position, which stays on the grid because ySpacing
                                    // is 0.
                                    x1 = pieces[actualRow][actualColumn].getX();
                                    y1 = pieces[actualRow][actualColumn].getY();
                                    y2 = y1 + voidActor.getHeight();
                                    this.addAction(new MoveTo(x1, y2, 0.3f) {
                                        @Override
                                        protected void begin() {
                                            super.begin();
                                            /** If any moves this wont be moved.**/
                                            isAnyPieceMoving = true;
                                        }

                                        @Override
                                        public void onFinish() {
                                            /* Changes coordinates and array pieces */
                                            setCoordinates(nextRow, nextColumn);
                                            // After the move, the old anchor row is vacated: one
                                            // cell, or two for a wide block. A 2 by 2 block also
                                            // fills both cells of the new top row.
                                            pieces[nextRow][nextColumn] = Piece.this;
                                            actualOrder[nextRow][nextColumn] = index;

                                            /** Clear previous space**/
                                            clearSpace(actualRow, actualColumn);

                                            if (ySpaceNeeded > 1) {
                                                /** When ySpaceNeeded is greater than 1 it needs 2 width instead of 1 **/
                                                clearSpace(actualRow, actualColumn + 1);
                                                /** Changes order in 2 places **/
                                                actualOrder[nextRow][nextColumn + 1] = index;
                                                if (xSpaceNeeded > 1) {
                                                    /* When xSpaceNeeded is greater than 1 it needs 2 height instead of 1 */
                                                    /* Changes order in 2 places */
                                                    actualOrder[nextRow + 1][nextColumn] = index;
                                                    actualOrder[nextRow + 1][nextColumn + 1] = index;
                                                    /* We dont clear nextRow + 1 because it is in a positive row */
                                                }
                                            }
                                            for (int i = 3; i >= 0; i--) {
                                                for (int j = 0; j < 4; j++) {
                                                    System.out.print(actualOrder[i][j]);
                                                }
                                                System.out.println();
                                            }
                                            isAnyPieceMoving = false;
                                            verificar();
                                        }
                                    });
                                }

                            } else {
                                /* DOWN */
                                if ((actualOrder[nextRow][nextColumn] == 0) &&
                                        (ySpaceNeeded <= 1 || actualOrder[nextRow][nextColumn + 1] == 0)) {

                                    // Moving down needs the target cell free and, for a two-wide
                                    // block, its right neighbour free too. A 2 by 2 block
                                    // therefore needs both cells of the row below it free.
                                    x1 = pieces[nextRow][nextColumn].getX();
                                    y1 = pieces[nextRow][nextColumn].getY();
                                    this.addAction(new MoveTo(x1, y1, 0.3f) {
                                        @Override
                                        protected void begin() {
                                            super.begin();
                                            /* If any moves this wont be moved. */
                                            isAnyPieceMoving = true;
                                        }

                                        @Override
                                        public void onFinish() {
                                            /* Changes coordinates and array pieces */
                                            setCoordinates(nextRow, nextColumn);
                                            pieces[nextRow][nextColumn] = Piece.this;
                                            actualOrder[nextRow][nextColumn] = index;

                                            // A 2 by 2 block clears its old top row, because its
                                            // old bottom row is still covered. A two-wide block
                                            // clears both cells of its old row, and a single cell
                                            // clears its anchor.
                                            if (ySpaceNeeded > 1) {
                                                /* When ySpaceNeeded is greater than 1 it needs 2 width instead of 1 */
                                                if (xSpaceNeeded > 1) {
                                                    /* When xSpaceNeeded is greater than 1 it needs 2 height instead of 1 */
                                                    actualOrder[nextRow][nextColumn + 1] = index;
                                                    /* Clear the upper row left behind */
                                                    clearSpace(actualRow + 1, actualColumn);
                                                    clearSpace(actualRow + 1, actualColumn + 1);
                                                } else {
                                                    /* Changes order in 2 places */
                                                    actualOrder[nextRow][nextColumn + 1] = index;
                                                    /* Clear previous space */
                                                    clearSpace(actualRow, actualColumn + 1);
                                                    clearSpace(actualRow, actualColumn);
                                                }
                                            } else {
                                                /* Clear previous space */
                                                clearSpace(actualRow, actualColumn);
                                            }
                                            for (int i = 3; i >= 0; i--) {
                                                for (int j = 0; j < 4; j++) {
                                                    System.out.print(actualOrder[i][j]);
                                                }
                                                System.out.println();
                                            }
                                            isAnyPieceMoving = false;
                                            verificar();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    /**
                     * Installs a placeholder at the given cell's position and writes 0 in
                     * actualOrder. Because every cell freed here or in initializeEmptyPieces gets
                     * a placeholder, each free cell has one, which the left and down moves rely on
                     * for their destinations.
                     */
                    void clearSpace(int row, int column) {
                        pieces[row][column] = new Piece(new Actor(), column, row, 0, 0, 0);
                        pieces[row][column].setPosition(column * (voidActor.getWidth() + xSpacing), row * (voidActor.getHeight() + ySpacing));
                        actualOrder[row][column] = 0;
                    }

                    /**
                     * Succeeds when index 7 fills the four bottom-left cells, meaning the 2 by 2
                     * block has reached the lower-left corner. It runs after every move, so the
                     * sound plays again on later moves while the block stays there.
                     */
                    void verificar() {
                        if (actualOrder[0][0] == 7 && actualOrder[0][1] == 7 && actualOrder[1][0] == 7 && actualOrder[1][1] == 7) {
                            playSound("correcto.mp3");
                            isCodePuzz = true;
                        }
                    }


                }
            }
        };

        // A scene with only its background and no actors or callbacks.
        scnLetrero = new Scene(this, getLvlTexture("scnLetrero.jpg"));

        // The hub scene. It links to the cage, the sign, the door and the exit path. Its
        // onEnterScene re-derives several flags and resets actors in other scenes each time the
        // player comes back.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
            Scene.AccessTo acsJaula, acsLetrero, acsPuerta, acsSalida;
            RegionActor regJaulaAbierta_Principal, regDino_Principal, regCarrito, regCarritoPost, regPuertaPasto_Principal, regExit;
            ActionButton btnDino, btnAbrir;

            // acsSalida starts hidden. onEnterScene shows it only once the lock is solved and the
            // raptor here is gone.
            @Override
            public void linkToScenes() {
                acsJaula = new Scene.AccessTo(scnJaula, 31, 197, 150);
                acsLetrero = new Scene.AccessTo(scnLetrero, 44, 383, 150);
                acsPuerta = new Scene.AccessTo(scnPuerta, 625, 238, 150);
                acsSalida = new Scene.AccessTo(scnSalida, 319, 208, 150);
                acsSalida.setVisible(false);
                addActor(acsJaula);
                addActor(acsLetrero);
                addActor(acsPuerta);
                addActor(acsSalida);

                setLeftScene(scnDinos);
            }

            // The cart actors take explicit sizes. The exit overlay and the open-cage overlay
            // start hidden, and the raptor region is shown.
            @Override
            public void onCreateScene() {
                regCarrito = new RegionActor(getLvlTexture("regCarrito.png"), 315, 120, 165, 64);
                regCarritoPost = new RegionActor(getLvlTexture("regCarritoPost.png"), 309, -3, 180, 138);
                regPuertaPasto_Principal = new RegionActor(getLvlTexture("regPuertaPasto_Principal.jpg"), 302, 191);
                regExit = new RegionActor(getLvlTexture("regExit.jpg"), 193, 177, false);
                regJaulaAbierta_Principal = new RegionActor(getLvlTexture("regJaulaAbierta_Principal.jpg"), 28, 120, false);
                regDino_Principal = new RegionActor(getLvlTexture("regDino_Principal.jpg"), 28, 120);

                // The raptor button only plays a sound. onEnterScene removes it once isCode is
                // true.
                btnDino = new ActionButton(322, 188, 150) {
                    @Override
                    public void onTouchDown() {
                        playSound("raptor2.mp3");
                    }
                };
                // This button shares almost the same spot as the raptor button and starts hidden.
                // onEnterScene shows it after the grass is cleared, and tapping reveals the exit
                // overlay and removes the button.
                btnAbrir = new ActionButton(323, 186, 150, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regExit.addAction(new ShowIn(0.2f));
                        btnAbrir.remove();
                    }
                };

                // Touching the revealed exit starts the cart animations and calls goToNextLevel in
                // the same touch.
                regExit.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Each cart actor moves up and shrinks by a tenth of its scale over two
                        // seconds, using standard scene2d actions.
                        regCarrito.addAction(Actions.moveBy(0, 50, 2));
                        regCarrito.addAction(Actions.scaleBy(-0.1f, -0.1f, 2));
                        regCarritoPost.addAction(Actions.moveBy(0, 70, 2));
                        regCarritoPost.addAction(Actions.scaleBy(-0.1f, -0.1f, 2));
                        // goToNextLevel does not wait for the two-second actions to end.
                        goToNextLevel();
                        return super.touchDown(event, x, y, pointer, button);
                    }
                });

                addActor(regPuertaPasto_Principal);
                addActor(regExit);
                addActor(regJaulaAbierta_Principal);
                addActor(regDino_Principal);
                addActor(btnDino);
                addActor(btnAbrir);
                addActor(regCarrito);
                addActor(regCarritoPost);
            }

            // On each entry, the visible state is derived from the flags in the order below. Later
            // blocks rely on the raptor's visibility set by earlier ones.
            @Override
            public void onEnterScene() {
                // Together, the first three blocks show the raptor and raise isCerrado1 whenever
                // isCode is false, whatever isCerrado holds. That raised flag is what resets the
                // trap in scnJaula.
                if (!isCode) {
                    regDino_Principal.setVisible(true);
                }
                if (!isCode) {
                    if (isCerrado) {
                        isCerrado1 = true;
                    }
                }
                if (!isCode) {
                    if (!isCerrado) {
                        isCerrado1 = true;
                    }
                }
                if (isCode) {
                    regDino_Principal.setVisible(false);
                }
                // The exit path is reachable exactly when the raptor region is hidden, which here
                // means once isCode is true.
                if (regDino_Principal.isVisible()) {
                    acsSalida.setVisible(false);
                } else {
                    acsSalida.setVisible(true);
                }
                if (isCode) {
                    btnDino.remove();
                }
                // After the grass is cut, the exit path access is removed for good and the
                // exit-opening button takes its place.
                if (isPasto) {
                    regPuertaPasto_Principal.setVisible(false);
                    btnAbrir.setVisible(true);
                    acsSalida.remove();
                }
                // After the block puzzle, every visit here closes the door in scnPuerta again: its
                // button comes back, the open-door overlay hides and the access to scnSecundaria
                // hides. The player must reopen it each time.
                if (isCodePuzz) {
                    btnAbrirPuerta.setVisible(true);
                    regPuertaAbierta.setVisible(false);
                    acsSecundaria.setVisible(false);
                }
            }
        };

        // The door scene. Before the block puzzle is solved, its doorway leads to scnJuego.
        // Afterwards the puzzle access is removed and a button opens the door to scnSecundaria.
        scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {
            RegionActor regPuzzleCompleto;
            AccessTo acsJuego;

            // Both accesses cover the same rectangle at (317, 166), sized 150 by 304.
            // acsSecundaria is a level field because scnPrincipal hides it, and it starts hidden
            // so that only acsJuego answers touches at first.
            @Override
            public void linkToScenes() {
                acsSecundaria = new Scene.AccessTo(scnSecundaria, 317, 166, 150, 304);
                acsSecundaria.setVisible(false);
                acsJuego = new Scene.AccessTo(scnJuego, 317, 166, 150, 304);
                addActor(acsSecundaria);
                addActor(acsJuego);
            }

            @Override
            public void onCreateScene() {
                regPuertaAbierta = new RegionActor(getLvlTexture("regPuertaAbierta.jpg"), 301, 120, false);
                regPuzzleCompleto = new RegionActor(getLvlTexture("regPuzzleCompleto.jpg"), 355, 324, false);

                // Opening the door reveals the open-door overlay, hides the button and shows the
                // access to scnSecundaria in the same doorway.
                btnAbrirPuerta = new ActionButton(326, 167, 131, 295, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regPuertaAbierta.addAction(new ShowIn(0.3f));
                        btnAbrirPuerta.setVisible(false);
                        acsSecundaria.setVisible(true);
                    }
                };

                addActor(regPuzzleCompleto);
                addActor(regPuertaAbierta);
                addActor(btnAbrirPuerta);
            }

            // Once isCodePuzz is true, removing acsJuego leaves only the door button and, after it
            // is tapped, acsSecundaria in that spot.
            @Override
            public void onEnterScene() {
                if (isCodePuzz) {
                    regPuzzleCompleto.setVisible(true);
                    acsJuego.remove();
                    btnAbrirPuerta.setVisible(true);
                }
            }
        };

        // The fifteen-tile sliding puzzle reached from the shelf. Solving it sets isPuzzle, which
        // lets the shelf open.
        scnPuzzle = new Scene(this, getLvlTexture("scnPuzzle.jpg")) {
            DraggablePuzzle mover;

            @Override
            public void onCreateScene() {
                // A 4 by 4 DraggablePuzzle at (202, 145) with no spacing. onOrderedPieces is where
                // the solved state is reported back to the level.
                mover = new DraggablePuzzle(4, 4, 202, 145, 0, 0) {
                    @Override
                    public void onOrderedPieces() {
                        isPuzzle = true;
                        playSound("correcto.mp3");
                    }

                    // Fifteen tiles with indexes 1 to 15 fill fifteen of the sixteen cells. The
                    // cell with no tile acts as the gap.
                    @Override
                    public void addPieces() {
                        addPiece(new Piece(new RegionActor(getLvlTexture("13.png"), 0, 0), 1, 0, 1));
                        addPiece(new Piece(new RegionActor(getLvlTexture("14.png"), 0, 0), 0, 1, 2));
                        addPiece(new Piece(new RegionActor(getLvlTexture("15.png"), 0, 0), 1, 2, 3));
                        addPiece(new Piece(new RegionActor(getLvlTexture("9.png"), 0, 0), 1, 1, 4));
                        addPiece(new Piece(new RegionActor(getLvlTexture("10.png"), 0, 0), 0, 0, 5));
                        addPiece(new Piece(new RegionActor(getLvlTexture("11.png"), 0, 0), 1, 3, 6));
                        addPiece(new Piece(new RegionActor(getLvlTexture("12.png"), 0, 0), 0, 2, 7));
                        addPiece(new Piece(new RegionActor(getLvlTexture("5.png"), 0, 0), 2, 0, 8));
                        addPiece(new Piece(new RegionActor(getLvlTexture("6.png"), 0, 0), 3, 0, 9));
                        addPiece(new Piece(new RegionActor(getLvlTexture("7.png"), 0, 0), 3, 3, 10));
                        addPiece(new Piece(new RegionActor(getLvlTexture("8.png"), 0, 0), 2, 2, 11));
                        addPiece(new Piece(new RegionActor(getLvlTexture("1.png"), 0, 0), 3, 1, 12));
                        addPiece(new Piece(new RegionActor(getLvlTexture("2.png"), 0, 0), 2, 1, 13));
                        addPiece(new Piece(new RegionActor(getLvlTexture("3.png"), 0, 0), 3, 2, 14));
                        addPiece(new Piece(new RegionActor(getLvlTexture("4.png"), 0, 0), 2, 3, 15));
                    }
                };
                // The solved layout lists the indexes row by row, with 0 in the last slot of the
                // first row as the gap's final place.
                mover.setFinalOrder(new int[][]{{1, 2, 3, 0}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15}});

                addActor(mover);
            }

            // mover is only null before onCreateScene has run. After that, each entry calls reload
            // on it.
            @Override
            public void onEnterScene() {
                if (mover != null) {
                    mover.reload();
                }
            }
        };

        // The overgrown exit path. Three grass layers are stacked at the same spot, and each
        // machete cut hides the top one until the path is clear and isPasto is set.
        scnSalida = new Scene(this, getLvlTexture("scnSalida.jpg")) {
            RegionActor regPasto1, regPasto2, regPasto3;
            ActionButton btnMachete;
            // Counts the cuts. quitando maps counts 1, 2 and 3 to the three layers.
            int cont = 0;

            @Override
            public void onCreateScene() {
                regPasto1 = new RegionActor(getLvlTexture("regPasto1.jpg"), 254, 131);
                regPasto2 = new RegionActor(getLvlTexture("regPasto2.jpg"), 254, 131);
                regPasto3 = new RegionActor(getLvlTexture("regPasto3.jpg"), 254, 131);

                // The button only reacts while itemMachete is selected. The item swings to (343,
                // 280) and returns, and the cut only counts on arrival.
                btnMachete = new ActionButton(293, 230, 230) {
                    @Override
                    public void onTouchDown() {
                        if (itemMachete.isSelected()) {
                            itemMachete.addAction(new MoveReturningItem(343, 280) {
                                @Override
                                public void onArrival() {
                                    playSound("cuchillada.mp3");
                                    cont++;
                                    quitando();
                                }
                            });
                        }
                    }
                };

                // Added in reverse order, so regPasto1 is drawn on top and is the first to
                // disappear.
                addActor(regPasto3);
                addActor(regPasto2);
                addActor(regPasto1);
                addActor(btnMachete);
            }

            // Example: the first cut hides regPasto1, the second regPasto2 and the third
            // regPasto3. The third cut then sets isPasto and removes the button, so no fourth cut
            // is possible.
            public void quitando() {
                if (cont == 1) {
                    regPasto1.setVisible(false);
                }
                if (cont == 2) {
                    regPasto2.setVisible(false);
                }
                if (cont == 3) {
                    regPasto3.setVisible(false);
                }
                // The clear state is detected from the last layer's visibility, not from the
                // counter.
                if (!regPasto3.isVisible()) {
                    isPasto = true;
                    btnMachete.remove();
                }
            }
        };

        // The room behind the door, linking to the shelf and to the raptor window. Its overlays
        // follow isDino, isDinoMuerto and whether the machete has been captured.
        scnSecundaria = new Scene(this, getLvlTexture("scnSecundaria.jpg")) {
            RegionActor  regDino_Secundaria, regVentanaRoto, regMachete_Principal, regMach_Secundaria;
            AccessTo acsEstante, acsVelociraptor;

            @Override
            public void linkToScenes() {
                acsEstante = new AccessTo(scnEstante, 528, 212, 150);
                acsVelociraptor = new AccessTo(scnVelociraptor, 234, 206, 150);
                addActor(acsEstante);
                addActor(acsVelociraptor);
            }

            @Override
            public void onCreateScene() {
                regDino_Secundaria = new RegionActor(getLvlTexture("regDino_Secundaria.jpg"), 219, 202, false);
                regVentanaRoto = new RegionActor(getLvlTexture("regVentanaRoto.jpg"), 219, 202, false);
                regMachete_Principal = new RegionActor(getLvlTexture("regMachete_Principal.jpg"), 301, 201, false);
                regMach_Secundaria = new RegionActor(getLvlTexture("regMach_Secundaria.png"), 308, 201);

                addActor(regMach_Secundaria);
                addActor(regDino_Secundaria);
                addActor(regMachete_Principal);
                addActor(regVentanaRoto);
            }

            // The order of checks matters. isDino stays true after the kill, so the isDinoMuerto
            // check must come second to hide the raptor again and show the machete.
            @Override
            public void onEnterScene() {
                if (isDino) {
                    regDino_Secundaria.setVisible(true);
                }
                if (isDinoMuerto) {
                    regDino_Secundaria.setVisible(false);
                    regMachete_Principal.setVisible(true);
                }
                // Once the machete is captured, the broken-window overlay stays shown on every
                // later entry.
                if (itemMachete.isCaptured()) {
                    regVentanaRoto.setVisible(true);
                }
            }
        };

        // The raptor window. The first tap reveals the raptor and sets isDino, the shotgun kills
        // it, and the kill reveals the catchable machete.
        scnVelociraptor = new Scene(this, getLvlTexture("scnVelociraptor.jpg")) {
            RegionActor regDino, regVentRoto, regVentMachete, regMachete;
            ActionButton btnDino;

            @Override
            public void onCreateScene() {
                regDino = new RegionActor(getLvlTexture("regDino.jpg"), 151, 120, false);
                regVentRoto = new RegionActor(getLvlTexture("regVentRoto.jpg"), 149, 120, false);
                regVentMachete = new RegionActor(getLvlTexture("regVentMachete.jpg"), 151, 120, false);
                regMachete = new RegionActor(getLvlTexture("regMachete.jpg"), 286, 120, true);

                // The sound plays on every tap, but the reveal and isDino only happen the first
                // time, while regDino is hidden.
                btnDino = new ActionButton(377, 272, 150) {
                    @Override
                    public void onTouchDown() {
                        playSound("raptor.mp3");
                        if (!regDino.isVisible()) {
                            regDino.setVisible(true);
                            regVentRoto.setVisible(true);
                            isDino = true;
                        }
                    }
                };
                // Starts hidden. The shotgun's onClick shows or hides it once isDino is true.
                btnDinoEscopeta = new ActionButton(328, 256, 250, false) {
                    @Override
                    public void onTouchDown() {
                        // The machete is moved to (400, 300) on every tap, shotgun selected or
                        // not.
                        itemMachete.setPosition(400, 300);
                        if (itemEscopeta.isSelected()) {
                            playSound("escopetazo.mp3");
                            regDino.setVisible(false);
                            regVentMachete.setVisible(true);
                            if (!regDino.isVisible()) {
                                btnDino.remove();
                                btnDinoEscopeta.remove();
                                isDinoMuerto = true;
                            }
                        }
                    }
                };


                addActor(regMachete);
                addActor(regVentRoto);
                addActor(regVentMachete);
                addActor(regDino);
                addActor(btnDino);
                addActor(btnDinoEscopeta);

                // The machete can only be caught at regVentMachete, which starts hidden and is
                // revealed by the shotgun shot.
                itemMachete.setRegionToCatch(regVentMachete);
            }
        };

        // Registers all thirteen scenes with the level. addScene is called for each scene
        // constructed above.
        addScene(scnCode);
        addScene(scnComida);
        addScene(scnDinos);
        addScene(scnEstante);
        addScene(scnJaula);
        addScene(scnJuego);
        addScene(scnLetrero);
        addScene(scnPrincipal);
        addScene(scnPuerta);
        addScene(scnPuzzle);
        addScene(scnSalida);
        addScene(scnSecundaria);
        addScene(scnVelociraptor);
    }

    /**
     * Calls linkToScenes on the six scenes that create AccessTo actors or set side neighbours. The
     * other scenes are reached only through these links.
     */
    @Override
    public void linkScenes() {
        /* Allows to link scenes which contain Access to another scenes */
        scnPrincipal.linkToScenes();
        scnPuerta.linkToScenes();
        scnSecundaria.linkToScenes();
        scnEstante.linkToScenes();
        scnJaula.linkToScenes();
        scnDinos.linkToScenes();
    }
}
