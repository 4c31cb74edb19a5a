/*
 * Builds a ten-scene point-and-click room whose scenes share one set of items and progress flags.
 * createLevel loads the atlas regions, creates the items, builds the scenes, wires the three
 * scenes that hold doorways, and starts in the main room. A button or item drop sets a level field
 * such as lucesApagadas or reproducido, and each scene's onEnterScene reads those fields to decide
 * what to show or remove. Puzzles chain: the tape unlocks the piano, the piano reveals the
 * cutters, the cutters free the cupboard's camera and doll, the doll given to the ghost yields the
 * key, and the key plus the door code open the exit.
 */
package com.renvetra.screens;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renvetra.MyGame;
import com.renvetra.actions.HideIn;
import com.renvetra.actions.MoveItemFromInventory;
import com.renvetra.actions.ShowIn;
import com.renvetra.actors.Item;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.Scene;
import com.renvetra.actors.specialactors.ActionButton;
import com.renvetra.actors.specialactors.CodeTouch;
import com.renvetra.actors.specialactors.Password;

/**
 * Besides extending ScreenLevel, implements its CreatingLevel callbacks, which createLevel below
 * runs in a fixed order.
 */
public class Level_5 extends ScreenLevel implements ScreenLevel.CreatingLevel {
    //----[ITEMS]
    private Item itemCamara, itemCaset, itemCizalla, itemLlave, itemPeluche;
    //----[SCENES]
    private Scene scnArmario, scnCaset, scnCasetCerca, scnCuna, scnInterruptor,
            scnPiano, scnPrincipal, scnPuerta, scnReproductor, scnSalidaCamara;
    //----[ACCES TO]
    private Scene.AccessTo acsArmario, acsCuna, acsReproductor, acsSalidaCamara;
    //----[REGIONS]
    private RegionActor regHuellaCamara, regInterruptorCamara, regNiniaCamara, regPrincipalCamara, regSalida,
            regCarritoCamara, regNiniaPeluche, regNinia;
    //----[CONTADOR]
    private int cont = 0;
    //----[BOTONES]
    private ActionButton btnPeluche;
    //----[BOOLEAN]
    private boolean soundNinia, sinCadena, reproducido, probando, llavePuesta, passListo, clavePiano, lucesApagadas;
    //----[POSICION DE LOS PUNTOS DEL PIANO]
    private float posXX = 141;
    //----[CONSTRUCTOR CLASS]
    public Level_5(MyGame myGame) {
        super(myGame);
    }

    //----[METHOD]
    @Override
    public void createLevel() {
        // The atlas must be registered before addItems, because every Item is built from
        // getAtlasRegion; the atlas file itself is queued in loadLevelResources.
        addAtlasRegions(getAsset("gfx/levels/level5/items.atlas", TextureAtlas.class));
        addItems();
        // Scenes are built before linkScenes runs, because each AccessTo needs its target scene to
        // exist. The shared access fields stay null until then, and the camera's onClick reads
        // them.
        addScenes();
        linkScenes();
        // The main room is the hub; every other scene except the piano and the close-up cassette
        // view is reached through its doorways.
        setActualScene(scnPrincipal);
        // soundNinia becomes true once the ghost has been scared off; until then, entering her
        // scenes replays the ghost sound.
        soundNinia = false;
        // sinCadena is set when the cutters cut the padlock; the main room then drops its chain
        // region.
        sinCadena = false;
        // reproducido is set when the tape starts playing, which makes the piano's key panel
        // visible.
        reproducido = false;
        // probando is set after the doll is given, so the ghost is removed from the main room and
        // her doll region may show.
        probando = false;
        // llavePuesta and passListo together unlock the exit door in the main room; neither alone
        // is enough.
        llavePuesta = false;
        passListo = false;
        // clavePiano marks the piano melody as solved, which reveals the cutters in the cot scene.
        clavePiano = false;
        // lucesApagadas is toggled by the switch scene; every scene shows its dark overlay while
        // it is true.
        lucesApagadas = false;
    }

    /**
     * Builds the five inventory items; only the camera overrides onClick, because selecting it
     * changes what the main room shows.
     */
    @Override
    public void addItems() {
        //----[CREANDO ITEMS]
        itemCamara = new Item(this, getAtlasRegion("itemCamara")) {
            // Selecting or deselecting the camera refreshes the hidden "through the camera"
            // regions spread across several scenes, so they can change without the player
            // re-entering a scene.
            @Override
            public void onClick() {
                //----[INICIO DE LA CAMARA]
                regPrincipalCamara.setVisible(!itemCamara.isSelected() && lucesApagadas);
                regInterruptorCamara.setVisible(!itemCamara.isSelected() && lucesApagadas);
                regHuellaCamara.setVisible(!itemCamara.isSelected() && lucesApagadas);
                regNinia.setVisible(!itemCamara.isSelected() && lucesApagadas);
                acsSalidaCamara.setVisible(!itemCamara.isSelected() && lucesApagadas);
                regCarritoCamara.setVisible(!itemCamara.isSelected() && lucesApagadas);
                regSalida.setVisible(!itemCamara.isSelected() && lucesApagadas);
                regNiniaCamara.setVisible(!itemCamara.isSelected() && lucesApagadas);
                btnPeluche.setVisible(!itemCamara.isSelected() && lucesApagadas);
                // While the camera view is shown, the doorways to the cupboard, cot and player are
                // hidden, so the only way forward from the room is the camera exit.
                if (!itemCamara.isSelected() && lucesApagadas) {
                    acsArmario.setVisible(false);
                    acsCuna.setVisible(false);
                    acsReproductor.setVisible(false);
                } else {
                    acsArmario.setVisible(true);
                    acsCuna.setVisible(true);
                    acsReproductor.setVisible(true);
                }
                // The doll region is only touched after the doll has been given; before that its
                // visibility is left alone.
                if (probando) regNiniaPeluche.setVisible(!itemCamara.isSelected() && lucesApagadas);
                // Plays the ghost sound when she appears, until soundNinia is set by the doll
                // scene.
                if (regNinia.isVisible() && !soundNinia)
                    playSound("fantasmaMujer.mp3");
            }
        };
        // These items have no click behaviour; each is linked to the region it is picked up from,
        // or dropped onto a button, inside the scenes.
        itemCaset = new Item(this, getAtlasRegion("itemCaset"));
        itemCizalla = new Item(this, getAtlasRegion("itemCizalla"));
        itemLlave = new Item(this, getAtlasRegion("itemLlave"));
        itemPeluche = new Item(this, getAtlasRegion("itemPeluche"));
        //----[AÑADIENDO ITEMS]
        addItem(itemCamara);
        addItem(itemCaset);
        addItem(itemCizalla);
        addItem(itemLlave);
        addItem(itemPeluche);
    }

    /**
     * Queues every texture, the atlas, the font and the sounds that the scenes below request by
     * file name; an asset that a scene uses but that is missing from this list would not be
     * loaded.
     */
    @Override
    public void loadLevelResources() {
        loadAsset("gfx/levels/level5/scnArmario.jpg",Texture.class);
        loadAsset("gfx/levels/level5/scnCaset.jpg",Texture.class);
        loadAsset("gfx/levels/level5/scnCasetCerca.jpg",Texture.class);
        loadAsset("gfx/levels/level5/scnCuna.jpg",Texture.class);
        loadAsset("gfx/levels/level5/scnInterruptor.jpg",Texture.class);
        loadAsset("gfx/levels/level5/scnPiano.jpg",Texture.class);
        loadAsset("gfx/levels/level5/scnPrincipal.jpg",Texture.class);
        loadAsset("gfx/levels/level5/scnPuerta.jpg",Texture.class);
        loadAsset("gfx/levels/level5/scnReproductor.jpg",Texture.class);
        loadAsset("gfx/levels/level5/scnSalidaCamara.jpg",Texture.class);
        //----[ITEMS]
        loadAsset("gfx/levels/level5/catchCamara.jpg",Texture.class);
        loadAsset("gfx/levels/level5/catchCaset.jpg",Texture.class);
        loadAsset("gfx/levels/level5/catchCizalla.jpg",Texture.class);
        loadAsset("gfx/levels/level5/catchPeluche.jpg",Texture.class);
        //----[ARMARIO]
        loadAsset("gfx/levels/level5/regArmarioAbierto.jpg",Texture.class);
        loadAsset("gfx/levels/level5/regCandado.jpg",Texture.class);
        //----[PRINCIPAL]
        loadAsset("gfx/levels/level5/regCadena.jpg",Texture.class);
        loadAsset("gfx/levels/level5/regCarrito.png",Texture.class);
        loadAsset("gfx/levels/level5/regCarritoCamara.png",Texture.class);
        loadAsset("gfx/levels/level5/regCarritoPost.png",Texture.class);
        //----[REPRODUCTOR]
        loadAsset("gfx/levels/level5/regCinta.png",Texture.class);
        //----[PUERTA]
        loadAsset("gfx/levels/level5/regCorrecto.jpg",Texture.class);
        //----[SALIDA]
        loadAsset("gfx/levels/level5/regExit.jpg",Texture.class);
        loadAsset("gfx/levels/level5/regExitCamara.jpg",Texture.class);
        //----[CASET]
        loadAsset("gfx/levels/level5/regHuellaCamara.jpg",Texture.class);
        //----[INTERRUPTOR]
        loadAsset("gfx/levels/level5/regInterruptorCamara.jpg",Texture.class);
        loadAsset("gfx/levels/level5/regNegro.png",Texture.class);
        //----[NINIA]
        loadAsset("gfx/levels/level5/regNinia.jpg",Texture.class);
        loadAsset("gfx/levels/level5/regNiniaCamara.jpg",Texture.class);
        loadAsset("gfx/levels/level5/regNiniaPeluche.jpg",Texture.class);
        //----[PIANO]
        loadAsset("gfx/levels/level5/regPiano.jpg",Texture.class);
        //----[REPRODUCTOR]
        loadAsset("gfx/levels/level5/regPlay.jpg",Texture.class);
        loadAsset("gfx/levels/level5/regPlay1.jpg",Texture.class);
        loadAsset("gfx/levels/level5/regPrincipalCamara.jpg",Texture.class);
        loadAsset("gfx/levels/level5/regPuntoRojo.png",Texture.class);
        loadAsset("gfx/levels/level5/regPuntoVerde.png",Texture.class);
        //----[SALIDA]
        loadAsset("gfx/levels/level5/regSalida.jpg",Texture.class);
        //----[PIANO]
        loadAsset("gfx/levels/level5/regTecla1.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla11.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla2.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla22.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla3.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla33.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla4.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla44.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla5.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla55.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla6.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla66.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla7.png",Texture.class);
        loadAsset("gfx/levels/level5/regTecla77.png",Texture.class);
        // Also read directly by createLevel through getAsset.
        loadAsset("gfx/levels/level5/items.atlas",TextureAtlas.class);
        // Font for the digits of the door code panel.
        loadAsset("fnt/Assassins.fnt",BitmapFont.class);
        //----[SONIDO PIANO]
        loadAsset("sfx/Fa#.mp3",Sound.class);
        loadAsset("sfx/Fa.mp3",Sound.class);
        loadAsset("sfx/La#.mp3",Sound.class);
        loadAsset("sfx/La.mp3",Sound.class);
        loadAsset("sfx/Mi.mp3",Sound.class);
        loadAsset("sfx/Re#.mp3",Sound.class);
        loadAsset("sfx/Re.mp3",Sound.class);
        loadAsset("sfx/Si.mp3",Sound.class);
        loadAsset("sfx/Sol#.mp3",Sound.class);
        loadAsset("sfx/Sol.mp3",Sound.class);
        //----[OTROS SONIDOS]
        loadAsset("sfx/musicaNinia.mp3",Sound.class);
        loadAsset("sfx/fantasmaMujer.mp3",Sound.class);
        loadAsset("sfx/gritoFantasmaMujer.mp3",Sound.class);
        loadAsset("sfx/tomarelemento.mp3",Sound.class);
        loadAsset("sfx/cadenas.mp3",Sound.class);
        loadAsset("sfx/correcto.mp3",Sound.class);
        loadAsset("sfx/abrirAlgo.mp3",Sound.class);
        loadAsset("sfx/switch.mp3",Sound.class);
        loadAsset("sfx/boton_touch.mp3",Sound.class);
    }

    /**
     * Builds the scenes, each as an anonymous Scene subclass that creates its actors once and
     * refreshes their visibility from the level flags each time it is entered.
     */
    @Override
    public void addScenes() {
        //----[CREANDO ESCENAS]
        scnArmario = new Scene(this, getLvlTexture("scnArmario.jpg")) {
            RegionActor regArmarioAbierto, catchCamara, catchPeluche, regCandado, regNegro;
            ActionButton btnCizalla, btnAbrir;
            @Override
            public void onCreateScene() {
                regArmarioAbierto = new RegionActor(getLvlTexture("regArmarioAbierto.jpg"), 63, 120, false);
                catchCamara = new RegionActor(getLvlTexture("catchCamara.jpg"),319, 121, false);
                catchPeluche = new RegionActor(getLvlTexture("catchPeluche.jpg"), 319, 291, false);
                regCandado = new RegionActor(getLvlTexture("regCandado.jpg"),252, 179);
                // Dark overlay shown while the lights are off; touches are disabled so it never
                // blocks the buttons and regions drawn beneath it.
                regNegro = new RegionActor(getLvlTexture("regNegro.png"), 28, 120, false);
                regNegro.setTouchable(Touchable.disabled);
                //----[BOTONES]
                btnCizalla = new ActionButton(418, 198, 150) {
                    @Override
                    public void onTouchDown() {
                        // The doll's position is set on every touch, even when the cutters are not
                        // selected.
                        itemPeluche.setPosition(500, 310);
                        if (itemCizalla.isSelected()) {
                            playSound("cadenas.mp3");
                            // The cutters fly from the inventory to the padlock; only on arrival
                            // is the lock removed, the chain flag set, and this button swapped for
                            // the open button on the same spot.
                            itemCizalla.addAction(new MoveItemFromInventory(418, 198) {
                                @Override
                                public void onArrival() {
                                    regCandado.setVisible(false);
                                    sinCadena = true;
                                    btnCizalla.setVisible(false);
                                    btnAbrir.setVisible(true);
                                }
                            });
                        }
                    }
                };
                // Same rectangle as the cutters button; it starts hidden and appears only once the
                // chain is cut.
                btnAbrir = new ActionButton(418, 198, 150, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        this.setVisible(false);
                        // Fades in the open doors together with the two item regions inside.
                        regArmarioAbierto.addAction(new ShowIn(0.3f));
                        catchCamara.addAction(new ShowIn(0.3f));
                        catchPeluche.addAction(new ShowIn(0.3f));
                    }
                };
                //----[AÑADIENDO ACTORS]
                addActor(regArmarioAbierto);
                addActor(catchCamara);
                addActor(catchPeluche);
                addActor(regCandado);
                addActor(regNegro);
                addActor(btnCizalla);
                addActor(btnAbrir);

                // Picking these regions up adds the camera and the doll to the inventory.
                itemCamara.setRegionToCatch(catchCamara);
                itemPeluche.setRegionToCatch(catchPeluche);
            }

            @Override
            public void onEnterScene() {
                // The cupboard closes again on every entry, so if the padlock is already gone the
                // open button is shown again to let the player reopen it.
                if (!btnCizalla.isVisible())
                    btnAbrir.setVisible(true);

                regNegro.setVisible(lucesApagadas);

                // Regions of items already taken are removed, so they cannot be collected twice.
                if (itemCamara.isCaptured())
                    catchCamara.remove();

                if (itemPeluche.isCaptured())
                    catchPeluche.remove();

                // Starts closed on each entry; the open button reveals these three again.
                regArmarioAbierto.setVisible(false);
                catchCamara.setVisible(false);
                catchPeluche.setVisible(false);
            }

            @Override
            public void onExitScene() {
                // Removes the pickup regions as soon as the player leaves after taking the items.
                if (itemCamara.isCaptured())
                    catchCamara.remove();
                if (itemPeluche.isCaptured())
                    catchPeluche.remove();
            }
        };
        // Shelf holding the cassette; a doorway leads to its close-up, and a camera-only footprint
        // layer appears in the dark.
        scnCaset = new Scene(this, getLvlTexture("scnCaset.jpg")) {
            Scene.AccessTo acsCasetCerca;
            RegionActor regNegro;

            @Override
            public void linkToScenes() {
                // Built in linkToScenes rather than onCreateScene, because it targets
                // scnCasetCerca, which must already exist.
                acsCasetCerca = new Scene.AccessTo(scnCasetCerca, 368, 309, 150);
                //----[AÑADIENDO ACTORS]
                addActor(acsCasetCerca);
            }

            @Override
            public void onCreateScene() {
                // Shared field, because the camera's onClick toggles it from outside this scene;
                // it is added after the overlay so it draws above the darkness.
                regHuellaCamara = new RegionActor(getLvlTexture("regHuellaCamara.jpg"), 28, 120, false);
                regNegro = new RegionActor(getLvlTexture("regNegro.png"), 28, 120, false);
                regNegro.setTouchable(Touchable.disabled);
                //----[AÑADIENDO ACTORS]
                addActor(regNegro);
                addActor(regHuellaCamara);
            }

            @Override
            public void onEnterScene() {
                // Once the cassette is taken, its close-up is no longer reachable.
                if (itemCaset.isCaptured())
                    acsCasetCerca.remove();
                // The footprints need both the camera selected and the lights off, matching the
                // other camera-only layers.
                regNegro.setVisible(lucesApagadas);
                //----[REGIONES]
                regHuellaCamara.setVisible(itemCamara.isSelected() && lucesApagadas);
            }
        };
        // Close-up holding the cassette, the only place it can be picked up.
        scnCasetCerca = new Scene(this, getLvlTexture("scnCasetCerca.jpg")) {
            RegionActor catchCaset, regNegro;

            @Override
            public void onCreateScene() {
                catchCaset = new RegionActor(getLvlTexture("catchCaset.jpg"), 336, 144);
                regNegro = new RegionActor(getLvlTexture("regNegro.png"), 28, 120, false);
                regNegro.setTouchable(Touchable.disabled);
                //----[AÑADIENDO ACTORS]
                addActor(catchCaset);
                addActor(regNegro);

                // Collecting this region puts the cassette in the inventory.
                itemCaset.setRegionToCatch(catchCaset);
            }

            @Override
            public void onEnterScene() {
                regNegro.setVisible(lucesApagadas);
            }
        };
        // Cot scene: the toy piano leads to the piano puzzle, and the cutters appear here once the
        // melody is solved.
        scnCuna = new Scene(this, getLvlTexture("scnCuna.jpg")) {
            Scene.AccessTo acsPiano;
            RegionActor regPiano, catchCizalla, regNegro;

            @Override
            public void linkToScenes() {
                acsPiano = new Scene.AccessTo(scnPiano, 336, 256, 150);
                //----[AÑADIENDO ACTORS]
                addActor(acsPiano);
            }

            @Override
            public void onCreateScene() {
                // Created hidden; it is shown only after clavePiano is set.
                catchCizalla = new RegionActor(getLvlTexture("catchCizalla.jpg"), 295, 260, false);
                regPiano = new RegionActor(getLvlTexture("regPiano.jpg"), 269, 226);
                regNegro = new RegionActor(getLvlTexture("regNegro.png"), 28, 120, false);
                regNegro.setTouchable(Touchable.disabled);
                //----[AÑADIENDO ACTORS]
                addActor(catchCizalla);
                addActor(regPiano);
                addActor(regNegro);

                itemCizalla.setRegionToCatch(catchCizalla);
            }

            @Override
            public void onEnterScene() {
                // After the melody is solved, the piano image and its doorway are removed and the
                // cutters are shown, unless they were already picked up.
                if (clavePiano) {
                    catchCizalla.setVisible(true);
                    if (itemCizalla.isCaptured())
                        catchCizalla.remove();
                    regPiano.setVisible(false);
                    // Once the piano is solved its doorway is gone, so the player cannot re-enter
                    // the piano scene from here.
                    acsPiano.remove();
                }
                //----[REGION]
                regNegro.setVisible(lucesApagadas);
            }

            @Override
            public void onExitScene() {
                if (itemCizalla.isCaptured())
                    catchCizalla.remove();
            }
        };
        // Light switch: each press toggles lucesApagadas and fades the dark overlay.
        scnInterruptor = new Scene(this, getLvlTexture("scnInterruptor.jpg")) {

            ActionButton btnApagar;
            RegionActor regNegro;

            @Override
            public void onCreateScene() {
                regNegro = new RegionActor(getLvlTexture("regNegro.png"), 28, 120, false);
                regNegro.setTouchable(Touchable.disabled);
                // Camera view of the switch, shared with the camera's onClick; touches pass
                // through it to the switch button.
                regInterruptorCamara = new RegionActor(getLvlTexture("regInterruptorCamara.jpg"), 28, 120, false);
                regInterruptorCamara.setTouchable(Touchable.disabled);
                //----[BOTONES]
                btnApagar = new ActionButton(315, 270, 150) {
                    @Override
                    public void onTouchDown() {
                        playSound("switch.mp3");
                        // cont runs 0→1→2→1→2…, so odd presses turn the lights off and even
                        // presses turn them on: first press 1 (off), second 2 (on), third back to
                        // 1 (off).
                        if (cont == 2) cont = 1;
                        else cont++;
                        if (cont == 1) {
                            regNegro.addAction(new ShowIn(0.2f));
                            lucesApagadas = true;
                        } else {
                            // Turning the lights on also hides the camera layer, since it is only
                            // meant to show in the dark.
                            regInterruptorCamara.setVisible(false);
                            regNegro.addAction(new HideIn(0.2f));
                            lucesApagadas = false;
                        }
                    }
                };
                //----[AÑADIENDO ACTORS]
                addActor(btnApagar);
                addActor(regNegro);
                addActor(regInterruptorCamara);
            }

            @Override
            public void onEnterScene() {
                // Refreshed on entry so the camera layer matches the current light and camera
                // state.
                regInterruptorCamara.setVisible(lucesApagadas && itemCamara.isSelected());
            }
        };
        // Piano puzzle: ten keys feed a CodeTouch, and nine dots track how many notes of the
        // melody have been played correctly in a row.
        scnPiano = new Scene(this, getLvlTexture("scnPiano.jpg")) {
            RegionActor regTecla1, regTecla2, regTecla3, regTecla4, regTecla5, regTecla6, regNegro;
            // Red dots always show; the green dot stacked on each one lights up when that step of
            // the melody is correct.
            RegionActor regPuntos[], regPuntosPre[];
            // Count of correct notes so far; each key's onPush raises it only when that key is the
            // next expected note.
            private int contador = 0;
            // One digit is appended per key press, recording the value of contador after the
            // press.
            private String codeToque = "";

            CodeTouch code;

            @Override
            public void onCreateScene() {
                regTecla1 = new RegionActor(getLvlTexture("regTecla1.png"), 158, 159, false);
                regTecla2 = new RegionActor(getLvlTexture("regTecla2.png"), 252, 159, false);
                regTecla3 = new RegionActor(getLvlTexture("regTecla3.png"), 345, 160, false);
                regTecla4 = new RegionActor(getLvlTexture("regTecla4.png"), 439, 160, false);
                regTecla5 = new RegionActor(getLvlTexture("regTecla5.png"), 534, 160, false);
                regTecla6 = new RegionActor(getLvlTexture("regTecla6.png"), 628, 160, false);
                regNegro = new RegionActor(getLvlTexture("regNegro.png"), 28, 120, false);
                regNegro.setTouchable(Touchable.disabled);
                //----[PUNTOS]
                regPuntos = new RegionActor[9];
                regPuntosPre = new RegionActor[9];
                // Places the nine dots left to right from the level field posXX, 55 apart, with
                // small extra gaps after the third and sixth: x = 141, 196, 251, 309, 364, 419,
                // 475, 530, 585.
                for (int i = 0; i < 9; i++) {
                    regPuntos[i] = new RegionActor(getLvlTexture("regPuntoRojo.png"), posXX, 522);
                    regPuntosPre[i] = new RegionActor(getLvlTexture("regPuntoVerde.png"), posXX, 522);
                    regPuntosPre[i].setVisible(false);
                    //----[ADD]
                    addActor(regPuntos[i]);
                    addActor(regPuntosPre[i]);
                    posXX = posXX + 55;
                    if (i == 2) posXX = posXX + 3;
                    if (i == 5) posXX = posXX + 1;
                }

                // The key panel; each CodeButton's label, not the variable name, is what
                // isCodeTouch compares.
                code = new CodeTouch() {
                    CodeButton regTecla1, regTecla2, regTecla3, regTecla4, regTecla5,
                            regTecla6, regTecla7, regTecla8, regTecla9, regTecla10;

                    @Override
                    public void toCreatePassTouch() {
                        // Each key checks whether it is the expected note at the current contador,
                        // advances contador if so, then calls carga to update the dots and plays
                        // its note.
                        regTecla1 = new CodeButton("1", getLvlTexture("regTecla11.png"),
                                getLvlTexture("regTecla1.png"), 24, 124) {
                            @Override
                            public void onPush() {
                                super.onPush();
                                // Key "1" is the eighth note: it advances contador only from 7.
                                if (contador == 7) contador++;
                                carga();
                                playSound("Re.mp3");
                            }

                        };
                        regTecla2 = new CodeButton("2", getLvlTexture("regTecla22.png"),
                                getLvlTexture("regTecla2.png"), 139, 124) {
                            @Override
                            public void onPush() {
                                super.onPush();
                                // Key "2" is both the seventh and the ninth note; from 6 it moves
                                // to 7, and the second check then fails, so one press advances one
                                // step only.
                                if (contador == 6) contador++;
                                if (contador == 8) contador++;
                                carga();
                                playSound("Mi.mp3");
                            }
                        };
                        // Keys "3", "5", "10" and "9" never advance contador, so pressing one
                        // appends a repeated digit, which makes carga reset the progress.
                        regTecla3 = new CodeButton("3", getLvlTexture("regTecla33.png"),
                                getLvlTexture("regTecla3.png"), 254, 124) {
                            @Override
                            public void onPush() {
                                super.onPush();
                                carga();
                                playSound("Fa.mp3");
                            }
                        };
                        regTecla4 = new CodeButton("4", getLvlTexture("regTecla44.png"),
                                getLvlTexture("regTecla4.png"), 367, 124) {
                            @Override
                            public void onPush() {
                                super.onPush();
                                if (contador == 4) contador++;
                                carga();
                                playSound("Sol.mp3");
                            }
                        };
                        regTecla5 = new CodeButton("5", getLvlTexture("regTecla55.png"),
                                getLvlTexture("regTecla5.png"), 478, 123) {
                            @Override
                            public void onPush() {
                                super.onPush();
                                carga();
                                playSound("La.mp3");
                            }
                        };
                        regTecla6 = new CodeButton("6", getLvlTexture("regTecla66.png"),
                                getLvlTexture("regTecla6.png"), 592, 124) {
                            @Override
                            public void onPush() {
                                super.onPush();
                                // Key "6" is the first, second and fourth note. The else-if keeps
                                // a press at 0 from jumping to 2; a separate if covers the step
                                // from 3 to 4.
                                if (contador == 0) contador++;
                                else if (contador == 1) contador++;
                                if (contador == 3) contador++;
                                carga();
                                playSound("Si.mp3");
                            }
                        };
                        // This button carries label "10", and regTecla10 below carries "7"; the
                        // target string uses the labels.
                        regTecla7 = new CodeButton("10", getLvlTexture("regTecla77.png"),
                                getLvlTexture("regTecla7.png"), 114.5f, 288) {
                            @Override
                            public void onPush() {
                                super.onPush();
                                carga();
                                playSound("Re#.mp3");
                            }
                        };
                        regTecla8 = new CodeButton("8", getLvlTexture("regTecla77.png"),
                                getLvlTexture("regTecla7.png"), 313.5f, 288) {
                            @Override
                            public void onPush() {
                                super.onPush();
                                // Key "8" is the sixth note, from 5 to 6.
                                if (contador == 5) contador++;
                                carga();
                                playSound("Fa#.mp3");
                            }
                        };
                        regTecla9 = new CodeButton("9", getLvlTexture("regTecla77.png"),
                                getLvlTexture("regTecla7.png"), 446, 288) {
                            @Override
                            public void onPush() {
                                super.onPush();
                                carga();
                                playSound("Sol#.mp3");
                            }
                        };
                        regTecla10 = new CodeButton("7", getLvlTexture("regTecla77.png"),
                                getLvlTexture("regTecla7.png"), 578, 288) {
                            @Override
                            public void onPush() {
                                super.onPush();
                                // Key "7" is the third note, from 2 to 3.
                                if (contador == 2) contador++;
                                carga();
                                playSound("La#.mp3");
                            }
                        };
                        //----[CODETOUCH]
                        addButtonToCodeTouch(regTecla1);
                        addButtonToCodeTouch(regTecla2);
                        addButtonToCodeTouch(regTecla3);
                        addButtonToCodeTouch(regTecla4);
                        addButtonToCodeTouch(regTecla5);
                        addButtonToCodeTouch(regTecla6);
                        addButtonToCodeTouch(regTecla7);
                        addButtonToCodeTouch(regTecla8);
                        addButtonToCodeTouch(regTecla9);
                        addButtonToCodeTouch(regTecla10);
                    }

                    @Override
                    public void onNewTouch() {
                        // The labels in order are 6, 6, 7, 6, 4, 8, 2, 1, 2, the same nine steps
                        // that move contador from 0 to 9. On a match the piano is marked solved
                        // and the player is sent back to the cot to find the cutters.
                        if (isCodeTouch("667648212")) {
                            clavePiano = true;
                            setActualScene(scnCuna);
                        }
                    }
                };
                // The keys stay hidden until the tape has been played in the player scene.
                code.setVisible(false);
                //----[AÑADIENDO ACTORS]
                addActor(regTecla1);
                addActor(regTecla2);
                addActor(regTecla3);
                addActor(regTecla4);
                addActor(regTecla5);
                addActor(regTecla6);
                addActor(code);
                addActor(regNegro);
            }

            @Override
            public void onEnterScene() {
                regNegro.setVisible(lucesApagadas);

                // Playing the tape is the gate that reveals the key panel.
                if (reproducido)
                    code.setVisible(true);
            }

            //----[METODOS]
            public void carga() {
                codeToque = codeToque + contador;
                for (int i = 0; i < codeToque.length(); i++) {
                    int cod = Integer.parseInt("" + codeToque.charAt(i));
                    // Any digit that does not match its position, including 0 from a wrong first
                    // press, falls through to the full reset.
                    if (cod == 1 && i == 0) regPuntosPre[0].setVisible(true);
                    else if (cod == 2 && i == 1) regPuntosPre[1].setVisible(true);
                    else if (cod == 3 && i == 2) regPuntosPre[2].setVisible(true);
                    else if (cod == 4 && i == 3) regPuntosPre[3].setVisible(true);
                    else if (cod == 5 && i == 4) regPuntosPre[4].setVisible(true);
                    else if (cod == 6 && i == 5) regPuntosPre[5].setVisible(true);
                    else if (cod == 7 && i == 6) regPuntosPre[6].setVisible(true);
                    else if (cod == 8 && i == 7) regPuntosPre[7].setVisible(true);
                    else if (cod == 9 && i == 8) regPuntosPre[8].setVisible(true);
                    else regionNotVisible();
                }
            }

            // Hides all green dots and clears codeToque and contador. Because the string is
            // emptied here, the loop in carga stops right after a reset.
            public void regionNotVisible() {
                regPuntosPre[0].setVisible(false);
                regPuntosPre[1].setVisible(false);
                regPuntosPre[2].setVisible(false);
                regPuntosPre[3].setVisible(false);
                regPuntosPre[4].setVisible(false);
                regPuntosPre[5].setVisible(false);
                regPuntosPre[6].setVisible(false);
                regPuntosPre[7].setVisible(false);
                regPuntosPre[8].setVisible(false);
                codeToque = "";
                contador = 0;
                // Also calls reset() on the key panel, so the CodeTouch sequence is cleared
                // together with the dot progress.
                if (!codeToque.equals("123456789"))
                    code.reset();
            }
        };
        // Main room and hub: it holds the doorways, the exit trolley, the chain and the
        // camera-only ghost layers, and it checks whether the door can open.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
            Scene.AccessTo acsCaset, acsInterruptor, acsPuerta;
            ActionButton btnAbrir, btnExit;
            RegionActor regExit, regCarrito, regCarritoPost, regCadena, regNegro, regExitCamara;

            @Override
            public void linkToScenes() {
                // These access fields belong to the level, not to this scene, because the camera's
                // onClick hides and shows them from outside.
                acsArmario = new Scene.AccessTo(scnArmario, 573, 237, 100);
                acsCaset = new Scene.AccessTo(scnCaset, 205, 118, 100);
                acsCuna = new Scene.AccessTo(scnCuna, 103, 165, 100);
                acsInterruptor = new Scene.AccessTo(scnInterruptor, 179, 267, 100);
                acsPuerta = new Scene.AccessTo(scnPuerta, 348, 212, 100);
                acsReproductor = new Scene.AccessTo(scnReproductor, 674, 198, 100);
                // Shares the door's spot and starts hidden; it appears only in the camera view,
                // leading to the ghost scene instead of the door.
                acsSalidaCamara = new Scene.AccessTo(scnSalidaCamara, 348, 212, 100);
                acsSalidaCamara.setVisible(false);

                //----[AÑADIENDO ACTORS]
                addActor(acsArmario);
                addActor(acsCuna);
                addActor(acsCaset);
                addActor(acsInterruptor);
                addActor(acsPuerta);
                addActor(acsReproductor);
                addActor(acsSalidaCamara);
            }

            @Override
            public void onCreateScene() {
                // The trolley is drawn at a given size (200×70), as is its foreground part below.
                regCarrito = new RegionActor(getLvlTexture("regCarrito.png"), 295, 120, 200, 70);
                regCarritoPost = new RegionActor(getLvlTexture("regCarritoPost.png"), 287, -32, 221, 168);
                regNegro = new RegionActor(getLvlTexture("regNegro.png"), 28, 120, false);
                regNegro.setTouchable(Touchable.disabled);
                regPrincipalCamara = new RegionActor(getLvlTexture("regPrincipalCamara.jpg"), 28, 120, false);
                regExit = new RegionActor(getLvlTexture("regExit.jpg"), 129, 129, false);
                regExitCamara = new RegionActor(getLvlTexture("regExitCamara.jpg"), 128, 129, false);
                regNinia = new RegionActor(getLvlTexture("regNinia.jpg"), 325, 141, false);
                regCarritoCamara = new RegionActor(getLvlTexture("regCarritoCamara.png"), 295, 120, 200, 70, false);
                regCadena = new RegionActor(getLvlTexture("regCadena.jpg"), 559, 250);
                // Opening the door shows the exit image and hands its rectangle to the exit
                // button, then removes itself so it cannot fire again.
                btnAbrir = new ActionButton(327, 167, 140, 200, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regExit.addAction(new ShowIn(0.3f));
                        btnExit.setVisible(true);
                        this.remove();
                    }
                };
                // Same rectangle as the open button, and hidden until the door has been opened.
                btnExit = new ActionButton(327, 167, 140, 200, false) {
                    @Override
                    public void onTouchDown() {
                        // Both trolley parts move up and shrink by 0.1 over two seconds;
                        // goToNextLevel is called in the same touch, without waiting for these
                        // actions to end.
                        regCarrito.addAction(Actions.moveBy(0, 50, 2));
                        regCarrito.addAction(Actions.scaleBy(-0.1f, -0.1f, 2));
                        regCarritoPost.addAction(Actions.moveBy(0, 70, 2));
                        regCarritoPost.addAction(Actions.scaleBy(-0.1f, -0.1f, 2));
                        goToNextLevel();
                        this.remove();
                    }
                };

                // Add order sets the drawing order: the overlay covers the exit and trolley, while
                // the camera layers and buttons added after it draw over the darkness.
                addActor(regExit);
                addActor(regCarrito);
                addActor(regCarritoPost);
                addActor(regCadena);
                addActor(regNegro);
                addActor(regPrincipalCamara);
                addActor(regNinia);
                addActor(regExitCamara);
                addActor(btnAbrir);
                addActor(btnExit);
                addActor(regCarritoCamara);
            }

            @Override
            public void onEnterScene() {
                // These layers use the same camera-and-dark rule as the camera's onClick, but are
                // checked on entry with isSelected().
                regNinia.setVisible(itemCamara.isSelected() && lucesApagadas);
                regNegro.setVisible(lucesApagadas);

                regPrincipalCamara.setVisible(itemCamara.isSelected() && lucesApagadas);
                acsSalidaCamara.setVisible(itemCamara.isSelected() && lucesApagadas);
                regCarritoCamara.setVisible(itemCamara.isSelected() && lucesApagadas);

                // In the camera view the side doorways are hidden, leaving the camera exit over
                // the door as the way forward.
                if (itemCamara.isSelected() && lucesApagadas) {
                    acsArmario.setVisible(false);
                    acsCuna.setVisible(false);
                    acsReproductor.setVisible(false);
                } else {
                    acsArmario.setVisible(true);
                    acsCuna.setVisible(true);
                    acsReproductor.setVisible(true);
                }
                // The door opens only after both the key is placed and the code is correct. The
                // door doorway is removed and the open button appears on the same spot.
                if (llavePuesta && passListo) {
                    btnAbrir.setVisible(true);
                    acsPuerta.remove();
                }
                // After the doll is given, the ghost is removed for good, and once the chain is
                // cut its region is removed too.
                if (probando) regNinia.remove();
                if (sinCadena) regCadena.remove();

                // Plays the ghost sound whenever she is visible on entry, until soundNinia is set.
                if (regNinia.isVisible() && !soundNinia)
                    playSound("fantasmaMujer.mp3");
            }
        };
        // Door panel: a key slot and a four-digit code, whose results feed llavePuesta and
        // passListo.
        scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {
            ActionButton btnLlave;
            RegionActor regCorrecto, regNegro;
            Label.LabelStyle style;
            Password pass;

            @Override
            public void onCreateScene() {
                regCorrecto = new RegionActor(getLvlTexture("regCorrecto.jpg"), 342, 327, false);
                regNegro = new RegionActor(getLvlTexture("regNegro.png"), 28, 120, false);
                regNegro.setTouchable(Touchable.disabled);
                //----[BOTON]
                btnLlave = new ActionButton(330, 323, 150) {
                    @Override
                    public void onTouchDown() {
                        if (itemLlave.isSelected()) {
                            itemLlave.addAction(new MoveItemFromInventory(330, 323) {
                                @Override
                                public void onArrival() {
                                    regCorrecto.addAction(new ShowIn(0.2f));
                                    llavePuesta = true;
                                }
                            });
                        }
                    }
                };
                //----[CONTRASEÑA]
                style = new Label.LabelStyle(getFont("Assassins.fnt"), Color.WHITE);
                // Door code panel with four digits. passListo follows the current input, so
                // changing a digit away from the code clears it again.
                pass = new Password(style, 0.7f) {
                    Code cod1, cod2, cod3, cod4;

                    @Override
                    public void toCreatePassword() {
                        // Four digit wheels side by side; their values are compared as one string
                        // by isPassword.
                        cod1 = new Code(250, 131);
                        cod2 = new Code(343, 131);
                        cod3 = new Code(431, 131);
                        cod4 = new Code(522, 131);
                        //------------[AÑADIENDO]
                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                    }

                    @Override
                    public void onChangeCode() {
                        playSound("boton_touch.mp3");
                        // Reassigned on every change, so the flag always reflects the current
                        // digits; the success sound plays only on a matching change.
                        passListo = isPassword("4592");
                        if (isPassword("4592"))
                            playSound("correcto.mp3");
                    }
                };
                //----[AÑADIENDO ACTORES]
                addActor(regCorrecto);
                addActor(pass);
                addActor(btnLlave);
                addActor(regNegro);
            }

            @Override
            public void onEnterScene() {
                regNegro.setVisible(lucesApagadas);
            }
        };
        // Tape player: the cassette is dropped in, then Play spins both reels and sets
        // reproducido, which unlocks the piano.
        scnReproductor = new Scene(this, getLvlTexture("scnReproductor.jpg")) {
            ActionButton btnPlay, btnPonerCaset;
            RegionActor regCinta1, regCinta2, regPlay, regPlay1, regNegro;

            @Override
            public void onCreateScene() {
                // Two copies of the reel texture, spun together while the tape plays.
                regCinta1 = new RegionActor(getLvlTexture("regCinta.png"), 216, 340);
                regCinta2 = new RegionActor(getLvlTexture("regCinta.png"), 390, 340);
                regPlay = new RegionActor(getLvlTexture("regPlay.jpg"), 341, 274, false);
                regPlay1 = new RegionActor(getLvlTexture("regPlay1.jpg"), 341, 274, false);
                regNegro = new RegionActor(getLvlTexture("regNegro.png"), 28, 120, false);
                regNegro.setTouchable(Touchable.disabled);
                //----[BOTONES]
                btnPonerCaset = new ActionButton(312, 237, 150) {
                    @Override
                    public void onTouchDown() {
                        //----[ITEM ACTION]
                        if (itemCaset.isSelected())
                            itemCaset.addAction(new MoveItemFromInventory(312, 237) {
                                @Override
                                public void onArrival() {
                                    playSound("tomarelemento.mp3");
                                    regPlay.setVisible(true);
                                    btnPonerCaset.setVisible(false);
                                    btnPlay.setVisible(true);
                                }
                            });
                    }
                };
                // Starts hidden, and appears only after the cassette is in.
                btnPlay = new ActionButton(312, 237, 150, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("musicaNinia.mp3");
                        //----[REGION CINTA ACTION]
                        regCinta1.addAction(new RotateByAction() {
                            @Override
                            protected void begin() {
                                super.begin();
                                this.setAmount(-360);
                                this.setDuration(4);
                                // Play is hidden and the playing image shown while the reel turns;
                                // end() restores both, so the tape can be replayed.
                                btnPlay.setVisible(false);
                                regPlay1.setVisible(true);
                                // The flag is set as soon as playback starts, not when the reel
                                // stops.
                                reproducido = true;
                            }

                            @Override
                            protected void end() {
                                btnPlay.setVisible(true);
                                regPlay1.setVisible(false);
                            }
                        });
                        // The second reel spins alongside with no callbacks; the first reel's
                        // action alone drives the button and flag.
                        regCinta2.addAction(new RotateByAction() {
                            @Override
                            protected void begin() {
                                super.begin();
                                this.setAmount(-360);
                                this.setDuration(4);
                            }
                        });
                    }
                };
                //----[AÑADIENDO ACTORES]
                addActor(regCinta1);
                addActor(regCinta2);
                addActor(regPlay);
                addActor(regPlay1);
                addActor(btnPonerCaset);
                addActor(btnPlay);
                addActor(regNegro);
            }

            @Override
            public void onEnterScene() {
                regNegro.setVisible(lucesApagadas);
            }
        };
        // Ghost scene reached through the camera exit: giving her the doll scares her off and
        // releases the key.
        scnSalidaCamara = new Scene(this, getLvlTexture("regSalida.jpg")) {
            RegionActor regNegro;
            @Override
            public void onCreateScene() {
                // These shared fields are also toggled by the camera's onClick, so this scene's
                // camera layers follow the camera selection.
                regNiniaCamara = new RegionActor(getLvlTexture("regNiniaCamara.jpg"), 284, 120, false);
                regNiniaPeluche = new RegionActor(getLvlTexture("regNiniaPeluche.jpg"), 305, 201, false);
                regSalida = new RegionActor(getLvlTexture("scnSalidaCamara.jpg"), 28, 120, false);
                regNegro = new RegionActor(getLvlTexture("regNegro.png"), 28, 120, false);
                regNegro.setTouchable(Touchable.disabled);
                //----[TOQUE DEL PELUCHE]
                itemLlave.setPosition(306, 202);
                // Drop target for the doll; it is removed after one successful drop so the
                // sequence cannot restart.
                btnPeluche = new ActionButton(306, 202, 150) {
                    @Override
                    public void onTouchDown() {
                        if (itemPeluche.isSelected())
                            //----[ITEM ACTION]
                            itemPeluche.addAction(new MoveItemFromInventory(306, 202) {
                                @Override
                                public void onArrival() {
                                    //----[REGION NINIA ACTION]
                                    regNiniaPeluche.addAction(new ShowIn(0.2f) {
                                        @Override
                                        public void onFinish() {
                                            regNiniaPeluche.addAction(new HideIn(0.8f));
                                            playSound("gritoFantasmaMujer.mp3");
                                            regNiniaCamara.addAction(new HideIn(1) {
                                                @Override
                                                public void onFinish() {
                                                    // probando and soundNinia are set together, ending
                                                    // the ghost sounds and removing her from the main
                                                    // room.
                                                    itemLlave.moveToInventory();
                                                    probando = true;
                                                    soundNinia = true;
                                                }
                                            });
                                        }
                                    });
                                    btnPeluche.remove();
                                }
                            });
                    }
                };
                //----[AÑADIENDO ACTORS]
                addActor(regNegro);
                addActor(regSalida);
                addActor(regNiniaCamara);
                addActor(regNiniaPeluche);
                addActor(btnPeluche);
            }

            @Override
            public void onEnterScene() {
                // This scene's layers are shown only when the camera is selected and the lights
                // are off; the dark overlay follows the lights alone.
                regSalida.setVisible(itemCamara.isSelected() && lucesApagadas);
                regNiniaCamara.setVisible(itemCamara.isSelected() && lucesApagadas);
                btnPeluche.setVisible(itemCamara.isSelected() && lucesApagadas);
                regNegro.setVisible(lucesApagadas);

                // Unlike the main room, this sound is not tied to the ghost being visible; it
                // plays on every entry until she is scared off.
                if (!soundNinia)
                    playSound("fantasmaMujer.mp3");
            }
        };
        //----[AÑADIENDO ESCENAS]
        addScene(scnArmario);
        addScene(scnCaset);
        addScene(scnCasetCerca);
        addScene(scnCuna);
        addScene(scnInterruptor);
        addScene(scnPiano);
        addScene(scnPrincipal);
        addScene(scnPuerta);
        addScene(scnReproductor);
        addScene(scnSalidaCamara);
    }
    /**
     * Only these three scenes override linkToScenes; this runs after addScenes so each AccessTo
     * target already exists.
     */
    @Override
    public void linkScenes() {
        scnPrincipal.linkToScenes();
        scnCaset.linkToScenes();
        scnCuna.linkToScenes();
    }
}
