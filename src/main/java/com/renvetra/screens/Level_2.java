/*
 * Builds a point-and-click level of twelve scenes in which items found in some rooms unlock
 * puzzles in others, and the level ends once the hub's exit is opened. loadLevelResources queues
 * every texture, atlas, particle effect, sound and music track by path. createLevel then registers
 * the atlas regions, creates the items, builds the scenes, wires the hub's access points and
 * starts in scnPrincipal. The anonymous Scene subclasses share state through this class's item
 * fields and six boolean fields: touch callbacks set the flags, and scenes read them when entered,
 * so progress made in one room shows up in another. Wheel pickups from three different scenes all
 * go through enviarRuedas, which chooses among itemRueda, itemRueda2 and itemRueda3 by the wheel
 * already held, before the wheels are spent in scnMaquinas.
 */
package com.renvetra.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renvetra.MyGame;
import com.renvetra.actions.MoveItemFromInventory;
import com.renvetra.actions.MoveReturningItem;
import com.renvetra.actions.ShowIn;
import com.renvetra.actors.Item;
import com.renvetra.actors.ParticleActor;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.Scene;
import com.renvetra.actors.specialactors.ActionButton;
import com.renvetra.actors.specialactors.CodeTouch;
import com.renvetra.actors.specialactors.RotatingRegion;

/**
 * The scenes built in addScenes are anonymous inner classes that read and write these fields
 * through the enclosing instance, so each field they touch must be assigned before their callbacks
 * fire; the call order in createLevel sees to that.
 */
public class Level_2 extends ScreenLevel implements ScreenLevel.CreatingLevel {

    /**
     * Clicking this item while itemHilo is selected merges the two into itemHiloGancho, which
     * takes over this item's inventory slot; the behaviour lives in the onClick override in
     * addItems.
     */
    private Item itemGancho;
    /**
     * Becomes catchable only after the hook has lifted the key in scnRejilla_Dentro, where its
     * catch region is set at the end of the lift; it is spent on the slot in scnCaja, which sets
     * llaveLista.
     */
    private Item itemLlave;
    /**
     * Caught from the opened chest in scnBaul and placed on the wall in scnPared, which sets
     * pergaminoTomado.
     */
    private Item itemMapa;
    /**
     * Caught from the opened box in scnClave and used on the first button of scnCuerpo to cut the
     * body.
     */
    private Item itemBisturi;
    /**
     * Used twice, both times with MoveReturningItem: on the hook to make itemHiloGancho and on the
     * opened body to sew it.
     */
    private Item itemHilo;
    /**
     * Created by the hook-and-thread merge in addItems and delivered to the grate in
     * scnRejilla_Dentro, where it makes the hook actor appear.
     */
    private Item itemHiloGancho;
    /**
     * The first wheel picked up becomes this item when enviarRuedas finds no other wheel held;
     * later pickups merge from it into itemRueda2.
     */
    private Item itemRueda;
    private Item itemRueda2;
    /**
     * Built from the same atlas region as itemRueda; in the shown code only enviarRuedas uses it,
     * placing it at the pickup point and passing it first to moveAndFusion.
     */
    private Item itemRueda0;
    /**
     * Produced when a wheel is picked up while itemRueda2 is held; placing it in the machine moves
     * itemRueda2 back to the inventory.
     */
    private Item itemRueda3;
    /**
     * Intestines, lungs and heart come out of the three jars in scnFrascos and go into the body in
     * scnCuerpo in the order lung, heart, intestines.
     */
    private Item itemIntestinos;
    private Item itemPulmon;
    private Item itemCorazon;

    //All scenes
    private Scene scnBaul;
    private Scene scnCaja;
    private Scene scnCerebro;
    private Scene scnClave;
    private Scene scnCuerpo;
    private Scene scnFrascos;
    private Scene scnMaquinas;
    private Scene scnPared;
    /**
     * The hub: it is the start scene, and together with scnRejilla it is the only scene whose
     * linkToScenes is called, so every other room is reached from here or from the grate.
     */
    private Scene scnPrincipal;
    private Scene scnRejilla;
    /**
     * Reached only through the access point that scnRejilla adds in its linkToScenes.
     */
    private Scene scnRejilla_Dentro;
    private Scene scnSuperior;

    /**
     * Set together with llaveLista when the key reaches the slot in scnCaja; only createLevel sets
     * it back to false, so scnCaja resumes its electricity music on every later entry.
     */
    private boolean llaveLista1;
    /**
     * Set when the map is placed on the wall; scnPrincipal shows regPergamino_Principal on entry
     * while it is true.
     */
    private boolean pergaminoTomado;
    /**
     * Same moment as llaveLista1, but scnPrincipal clears it once the wake-up sequence has
     * started, which keeps the three-flag condition there from firing a second time.
     */
    private boolean llaveLista;
    /**
     * Set when the thread finishes the stitches in scnCuerpo, the last step of the body chain.
     */
    private boolean cuerpoCosido;
    /**
     * Written only by createLevel and by the listo callback of the rotating machine; it gates the
     * key slot in scnCaja, the code pad in scnClave and the hub's exit condition.
     */
    private boolean presionLista;
    /**
     * Set when the correct sequence is entered on the pad; scnClave then skips the pad on later
     * visits and shows the open button directly.
     */
    private boolean abrirClave;
    /**
     * Holds the agua.mp3 Music fetched when scnMaquinas is created; the scene's own callbacks
     * reach that track again through getMusic.
     */
    Music agua;

    public Level_2(MyGame myGame) {
        super(myGame);
    }

    /**
     * Only queues assets by full path and type; the short names passed later to getLvlTexture,
     * getEffect, playSound, playMusic and getMusic are these file names, so renaming a file means
     * changing both places. The machine scene's background is queued as scnMaquina.jpg and looked
     * up under that same name.
     */
    @Override
    public void loadLevelResources() {
        loadAsset("gfx/levels/level2/scnBaul.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnCaja.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnCerebro.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnClave.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnCuerpo.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnFrascos.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnMaquina.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnPared.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnRejilla.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnRejilla_Dentro.jpg", Texture.class);
        loadAsset("gfx/levels/level2/scnSuperior.jpg", Texture.class);
        loadAsset("gfx/levels/level2/catchAnzuelo.jpg", Texture.class);
        loadAsset("gfx/levels/level2/catchBisturi.jpg", Texture.class);
        loadAsset("gfx/levels/level2/catchCorazon.jpg", Texture.class);
        loadAsset("gfx/levels/level2/catchHilo.jpg", Texture.class);
        loadAsset("gfx/levels/level2/catchIntestinos.jpg", Texture.class);
        loadAsset("gfx/levels/level2/catchPergamino.jpg", Texture.class);
        loadAsset("gfx/levels/level2/catchPulmon.jpg", Texture.class);
        loadAsset("gfx/levels/level2/catchRueda1.jpg", Texture.class);
        loadAsset("gfx/levels/level2/catchRueda2.jpg", Texture.class);
        loadAsset("gfx/levels/level2/catchRueda3.png", Texture.class);
        loadAsset("gfx/levels/level2/CircleLlave.png", Texture.class);
        loadAsset("gfx/levels/level2/CirculoDetec.png", Texture.class);
        loadAsset("gfx/levels/level2/regAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regAnzuelo.png", Texture.class);
        loadAsset("gfx/levels/level2/regBaul.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regBtnAbajo.png", Texture.class);
        loadAsset("gfx/levels/level2/regBtnArriba.png", Texture.class);
        loadAsset("gfx/levels/level2/regCajaAbierta.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regCama.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regCarritoPost.png", Texture.class);
        loadAsset("gfx/levels/level2/regCarro.png", Texture.class);
        loadAsset("gfx/levels/level2/regClaveCorrecto.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regCorazon.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regCorrecto.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regCorte.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regElect.png", Texture.class);
        loadAsset("gfx/levels/level2/regEnergy.png", Texture.class);
        loadAsset("gfx/levels/level2/regExit.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regFrasco1.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regFrasco2.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regFrasco3.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regIntestinos.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regLlave.png", Texture.class);
        loadAsset("gfx/levels/level2/regLlaveLista.png", Texture.class);
        loadAsset("gfx/levels/level2/regLuzCorrecta.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regPared.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regPergamino_Principal.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regPergamino.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regPerilla.png", Texture.class);
        loadAsset("gfx/levels/level2/regPulmon.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regPuntos.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regRueda.png", Texture.class);
        loadAsset("gfx/levels/level2/regZombie.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regZombieFrente.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regZombieFrenteTablas.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regZombieSinTablas.jpg", Texture.class);
        // The item pictures come from this atlas as named regions; addItems looks each one up by
        // name after createLevel has registered the atlas.
        loadAsset("gfx/levels/level2/items.atlas", TextureAtlas.class);

        // One effect file drives all five water jets in scnMaquinas; each ParticleActor gets it
        // through getEffect.
        loadAsset("effects/agua1.txt", ParticleEffect.class);

        // Short effects are loaded as Sound and played once with playSound.
        loadAsset("sfx/electric.mp3", Sound.class);
        loadAsset("sfx/sangre.mp3", Sound.class);
        loadAsset("sfx/maderaRota.mp3", Sound.class);
        loadAsset("sfx/grunido.mp3", Sound.class);
        loadAsset("sfx/boton.mp3", Sound.class);
        loadAsset("sfx/abrirAlgo.mp3", Sound.class);
        loadAsset("sfx/correcto.mp3", Sound.class);
        // Tracks that loop (five water jets, the electricity in scnCaja, the sewer in
        // scnRejilla_Dentro) are loaded as Music, so they can be paused on scene exit and resumed
        // with playMusic(name, true).
        loadAsset("sfx/agua.mp3", Music.class);
        loadAsset("sfx/agua2.mp3", Music.class);
        loadAsset("sfx/agua3.mp3", Music.class);
        loadAsset("sfx/agua4.mp3", Music.class);
        loadAsset("sfx/agua5.mp3", Music.class);
        loadAsset("sfx/electricidad1.mp3", Music.class);
        loadAsset("sfx/alcantarilla.mp3", Music.class);
    }

    /**
     * The order is required: atlas regions before addItems, which fetches regions by name; items
     * before scenes, whose onCreateScene code calls setRegionToCatch on item fields; scenes before
     * linkScenes, whose AccessTo objects are built from the scene fields and would get nulls
     * otherwise.
     */
    @Override
    public void createLevel() {
        addAtlasRegions(getAsset("gfx/levels/level2/items.atlas", TextureAtlas.class));
        addItems();
        addScenes();
        linkScenes();
        // Play starts in the hub; every other room is entered through its access points.
        setActualScene(scnPrincipal);
        // Every flag is set to false after the scenes are built, so each call to createLevel
        // starts with all puzzles unsolved.
        llaveLista1 = false;
        pergaminoTomado = false;
        llaveLista = false;
        cuerpoCosido = false;
        presionLista = false;
        abrirClave = false;
    }

    /**
     * Builds every item from its atlas region and registers it with addItem; only itemGancho gets
     * behaviour of its own here, while the others are driven by buttons inside the scenes.
     */
    @Override
    public void addItems() {
        itemBisturi = new Item(this, getAtlasRegion("itemBisturi"));
        itemCorazon = new Item(this, getAtlasRegion("itemCorazon"));
        // Clicking the hook in the inventory does nothing unless the thread is the selected item.
        itemGancho = new Item(this, getAtlasRegion("itemGancho")) {
            @Override
            public void onClick() {
                if (itemHilo.isSelected()) {
                    // The thread travels to the hook's current coordinates; the merge happens only
                    // when onArrival runs, not at click time.
                    itemHilo.addAction(new MoveReturningItem(
                            itemGancho.getX(), itemGancho.getY()) {
                        @Override
                        public void onArrival() {
                            // The hook's inventory index is read before itemGancho.remove() runs,
                            // so the combined item is put into the slot the hook held.
                            itemHiloGancho.addToInventory(itemGancho
                                    .getInventoryIndex());
                            itemHiloGancho.setVisible(true);
                            // toFront keeps the combined item drawn above its neighbours at the
                            // moment it replaces the hook.
                            itemHiloGancho.toFront();
                            itemGancho.remove();
                            // The coordinates are read from itemGancho after its removal; the
                            // actor keeps its position, so the combined item appears where the
                            // hook was drawn.
                            itemHiloGancho.setPosition(itemGancho.getX(),
                                    itemGancho.getY());

                        }
                    });
                }
            }
        };

        addItem(itemGancho);
        // itemHilo and itemHiloGancho are registered right after the hook, ahead of the other
        // items added at the end of the method.
        itemHilo = new Item(this, getAtlasRegion("itemHilo"));
        addItem(itemHilo);
        itemHiloGancho = new Item(this, getAtlasRegion("itemHiloGancho"));
        addItem(itemHiloGancho);
        itemIntestinos = new Item(this, getAtlasRegion("itemIntestinos"));
        itemLlave = new Item(this, getAtlasRegion("itemLlave"));
        itemMapa = new Item(this, getAtlasRegion("itemMapa"));
        itemPulmon = new Item(this, getAtlasRegion("itemPulmon"));
        // itemRueda and itemRueda0 share the atlas region named itemRueda, so both look the same;
        // itemRueda2 and itemRueda3 have regions of their own.
        itemRueda = new Item(this, getAtlasRegion("itemRueda"));
        itemRueda0 = new Item(this, getAtlasRegion("itemRueda"));
        itemRueda2 = new Item(this, getAtlasRegion("itemRueda2"));
        itemRueda3 = new Item(this, getAtlasRegion("itemRueda3"));
        addItem(itemBisturi);
        addItem(itemCorazon);
        addItem(itemIntestinos);
        addItem(itemLlave);
        addItem(itemMapa);
        addItem(itemPulmon);
        addItem(itemRueda);
        addItem(itemRueda0);
        addItem(itemRueda2);
        addItem(itemRueda3);
    }

    /**
     * Each scene is an anonymous Scene subclass: onCreateScene builds its actors, onEnterScene and
     * onExitScene re-sync its state on each visit, and the scenes are registered together at the
     * end of this method. Scenes refer to one another's fields (scnPrincipal links to all the
     * rooms, scnRejilla to scnRejilla_Dentro), which works because those references are only read
     * later, in linkScenes.
     */
    @Override
    public void addScenes() {
        // A chest that opens on tap and holds the map; its open state is not kept between visits.
        scnBaul = new Scene(this, getLvlTexture("scnBaul.jpg")) {
            RegionActor regBaul;
            RegionActor catchPergamino;
            ActionButton btnAbrirBaul;

            @Override
            public void onCreateScene() {
                regBaul = new RegionActor(getLvlTexture("regBaul.jpg"), 218,
                        121, false);
                catchPergamino = new RegionActor(getLvlTexture("catchPergamino.jpg"),
                        298, 258, false);
                // A tap plays the opening sound, shows the open chest and the map's catch region,
                // and hides the button so it cannot be tapped again during the same visit.
                btnAbrirBaul = new ActionButton(274, 226, 200) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regBaul.addAction(new ShowIn(0.2f));
                        catchPergamino.addAction(new ShowIn(0.2f));
                        btnAbrirBaul.setVisible(false);
                    }
                };

                addActor(regBaul);
                addActor(catchPergamino);
                addActor(btnAbrirBaul);
                // Binds the map item to catchPergamino, so catching happens through that region
                // while it is on screen.
                itemMapa.setRegionToCatch(catchPergamino);
            }

            // Each visit starts with the chest closed again: the button reappears and both the
            // open chest and the map region are hidden, so the player taps again to reopen it.
            @Override
            public void onEnterScene() {
                // Once the map is captured its catch region is taken out of the scene, so
                // reopening the chest shows an empty chest.
                if (itemMapa.isCaptured()) {
                    catchPergamino.remove();
                }
                btnAbrirBaul.setVisible(true);
                regBaul.setVisible(false);
                catchPergamino.setVisible(false);
            }

            // Repeats the removal on exit, so the map region is already gone when the chest is
            // opened again during the same visit in which the map was taken.
            @Override
            public void onExitScene() {
                if (itemMapa.isCaptured()) {
                    catchPergamino.remove();
                }
            }
        };

        // The fuse box: the key goes into the slot here once the machine pressure is correct, and
        // from then on a light and a flickering spark show.
        scnCaja = new Scene(this, getLvlTexture("scnCaja.jpg")) {
            RegionActor regElect;
            ActionButton btnPonerLlave;
            RegionActor regLuzCorrecta;

            @Override
            public void onCreateScene() {
                regElect = new RegionActor(getLvlTexture("regElect.png"),
                        138, 120, false);
                regLuzCorrecta = new RegionActor(getLvlTexture("regLuzCorrecta.jpg"),
                        350, 254, false);
                // Created with a trailing false argument and made visible only in onEnterScene
                // once presionLista is true; a tap does nothing unless itemLlave is selected.
                btnPonerLlave = new ActionButton(331, 239, 150, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemLlave.isSelected()) {
                            // The key flies from the inventory to the slot at 331,239; the light,
                            // the spark and both key flags wait for onArrival.
                            itemLlave.addAction(new MoveItemFromInventory(
                                    331, 239) {
                                        @Override
                                        public void onArrival() {
                                            // The electricity track loops from here on;
                                            // onExitScene pauses it and onEnterScene resumes it
                                            // through llaveLista1.
                                            playMusic("electricidad1.mp3", true);
                                            // The spark starts flickering only after the light's
                                            // ShowIn has finished, chained through onFinish.
                                            regLuzCorrecta.addAction(new ShowIn(
                                                            0.2f) {
                                                                @Override
                                                                public void onFinish() {
                                                                    // Each pass of the loop shows the spark for 1 s,
                                                                    // hides it for 0.5 s and shows it for 1 s; the
                                                                    // closing hide is undone at once by the next pass's
                                                                    // show, so the spark is almost always lit, with a
                                                                    // 0.5 s blink every 2.5 s.
                                                                    regElect.addAction(Actions.forever(Actions.sequence(Actions.show(),
                                                                                                            Actions.delay(1),
                                                                                                            Actions.hide(),
                                                                                                            Actions.delay(0.5f),
                                                                                                            Actions.show(),
                                                                                                            Actions.delay(1), Actions.hide())));
                                                                }
                                                            });
                                            // Both flags rise together: llaveLista1 controls the
                                            // music on this scene, while llaveLista is one of the
                                            // three conditions in scnPrincipal and is cleared
                                            // there once used.
                                            llaveLista1 = true;
                                            llaveLista = true;
                                        }
                                    });
                        }
                    }
                };

                addActor(regLuzCorrecta);
                addActor(regElect);
                addActor(btnPonerLlave);
            }

            // Checked on every entry because the pressure can be set in scnMaquinas after this
            // scene was first built; the button is only ever shown here, not hidden.
            @Override
            public void onEnterScene() {
                if (presionLista) {
                    btnPonerLlave.setVisible(true);
                }
                // Resumes the looping electricity track once the key has been placed, since
                // onExitScene paused it.
                if (llaveLista1) {
                    playMusic("electricidad1.mp3", true);
                }
            }

            // Pauses the electricity track whether or not it has started, so it never keeps
            // playing in other rooms.
            @Override
            public void onExitScene() {
                getMusic("electricidad1.mp3").pause();
            }
        };

        // Holds one of the three wheels; picking it up removes both the region and its button for
        // good.
        scnCerebro = new Scene(this, getLvlTexture("scnCerebro.jpg")) {
            RegionActor catchRueda1;
            ActionButton btnRueda;

            @Override
            public void onCreateScene() {
                catchRueda1 = new RegionActor(getLvlTexture("catchRueda1.jpg"),
                        138, 279);
                // Same pickup rule as scnFrascos and scnSuperior: with room in the inventory the
                // wheel is taken right away.
                btnRueda = new ActionButton(176, 308, 150) {
                    @Override
                    public void onTouchDown() {
                        if (!getInventory().isFull()) {
                            btnRueda.remove();
                            catchRueda1.remove();
                            // The wheel is sent from the button's own coordinates, so the item
                            // starts its flight where the wheel was drawn.
                            enviarRuedas(176, 308);
                        } else if (getInventory().isFull()) {
                            if (itemRueda.isCaptured()
                            || itemRueda2.isCaptured()
                            || itemRueda3.isCaptured()) {
                                btnRueda.remove();
                                catchRueda1.remove();
                                enviarRuedas(176, 308);
                            }
                        }
                    }
                };

                addActor(catchRueda1);
                addActor(btnRueda);
            }
        };

        // A two-button code lock over a box that holds three items: the pad works only after the
        // pressure puzzle, and the box stays unlocked once the code is right.
        scnClave = new Scene(this, getLvlTexture("scnClave.jpg")) {
            RegionActor regCajaAbierta;
            RegionActor regClaveCorrecto;
            CodeTouch code;
            RegionActor catchAnzuelo;
            RegionActor catchBisturi;
            RegionActor catchHilo;
            RegionActor regOpen;
            ActionButton btnAbrir;

            @Override
            public void onCreateScene() {
                regCajaAbierta = new RegionActor(getLvlTexture("regCajaAbierta.jpg"),
                        93, 120, false);
                regClaveCorrecto = new RegionActor(getLvlTexture("regClaveCorrecto.jpg"),
                        454, 337, false);
                catchAnzuelo = new RegionActor(getLvlTexture("catchAnzuelo.jpg"),
                        355, 160, false);
                catchBisturi = new RegionActor(getLvlTexture("catchBisturi.jpg"),
                        355, 160, false);
                catchHilo = new RegionActor(getLvlTexture("catchHilo.jpg"),
                        355, 160, false);
                regOpen = new RegionActor(getLvlTexture("regOpen.jpg"), 413, 165, false);
                // The pad is built here but kept hidden until onEnterScene sees presionLista.
                code = new CodeTouch() {
                    CodeButton codArriba;
                    CodeButton codAbajo;

                    // The up button is registered under the letter A and the down button under B;
                    // the letters are what isCodeTouch compares against.
                    @Override
                    public void toCreatePassTouch() {

                        codArriba = new CodeButton("A", getLvlTexture("regBtnArriba.png"),
                                331, 322);
                        codAbajo = new CodeButton("B", getLvlTexture("regBtnAbajo.png"),
                                331, 201);

                        addButtonToCodeTouch(codAbajo);
                        addButtonToCodeTouch(codArriba);
                    }

                    // Runs after each press: the click sound always plays, and the check compares
                    // the presses so far with a fixed sequence of A and B.
                    @Override
                    public void onNewTouch() {
                        playSound("boton.mp3");
                        if (isCodeTouch("BBABABAABBA")) {
                            playSound("correcto.mp3");
                            regOpen.addAction(new ShowIn(0.2f));
                            btnAbrir.setVisible(true);
                            // Once set, abrirClave makes onEnterScene remove the pad and show the
                            // open button on every later visit.
                            abrirClave = true;
                            code.setVisible(false);
                        }
                    }
                };
                // Hidden at creation; onEnterScene decides visibility on each visit from
                // presionLista.
                code.setVisible(false);
                // Starts with a trailing false argument and is made visible when the code is
                // solved or on entry after abrirClave has been set.
                btnAbrir = new ActionButton(419, 151, 168, 194, false) {
                    @Override
                    public void onTouchDown() {
                        // Opening reveals the box interior and all three catch regions at once,
                        // and hides the open indicator, this button and the pad.
                        playSound("abrirAlgo.mp3");
                        regCajaAbierta.addAction(new ShowIn(0.2f));
                        catchAnzuelo.addAction(new ShowIn(0.2f));
                        catchBisturi.addAction(new ShowIn(0.2f));
                        catchHilo.addAction(new ShowIn(0.2f));
                        regOpen.setVisible(false);
                        btnAbrir.setVisible(false);
                        code.setVisible(false);
                    }
                };

                // regClaveCorrecto and the box interior go in first, then the three catch regions,
                // then the pad, the open indicator and the button.
                addActor(regClaveCorrecto);
                addActor(regCajaAbierta);
                addActor(catchAnzuelo);
                addActor(catchHilo);
                addActor(catchBisturi);

                addActor(code);
                addActor(regOpen);
                addActor(btnAbrir);
                // The three catch regions all sit at 355,160, so the items are caught from the
                // same spot in turn, and each region is removed once its item is captured.
                itemBisturi.setRegionToCatch(catchBisturi);
                itemHilo.setRegionToCatch(catchHilo);
                itemGancho.setRegionToCatch(catchAnzuelo);
            }

            // The pad and regClaveCorrecto are shown only while presionLista is true, so an
            // incorrect machine setting hides them again on the next visit.
            @Override
            public void onEnterScene() {
                if (presionLista) {
                    code.setVisible(true);
                    regClaveCorrecto.setVisible(true);
                } else {
                    code.setVisible(false);
                    regClaveCorrecto.setVisible(false);
                }

                // After the code has been solved, the pad is removed and the open indicator and
                // button come back, so the box can be reopened without entering the code again.
                if (abrirClave) {
                    btnAbrir.setVisible(true);
                    regOpen.setVisible(true);
                    code.remove();
                }
                // The box is shown closed on each visit; its contents reappear only after another
                // tap on btnAbrir.
                regCajaAbierta.setVisible(false);
                catchAnzuelo.setVisible(false);
                catchBisturi.setVisible(false);
                catchHilo.setVisible(false);
                // reset() is called on every entry, including after the pad has been removed
                // above.
                code.reset();
                // Regions whose item has already been captured are taken out, so reopening the box
                // shows only what is left.
                if (itemBisturi.isCaptured()) {
                    catchBisturi.remove();
                }
                if (itemHilo.isCaptured()) {
                    catchHilo.remove();
                }
                if (itemGancho.isCaptured()) {
                    catchAnzuelo.remove();
                }
            }

            // The same removals on exit cover items caught during this visit, so they do not
            // reappear when the box is opened again before leaving.
            @Override
            public void onExitScene() {
                if (itemBisturi.isCaptured()) {
                    catchBisturi.remove();
                }
                if (itemHilo.isCaptured()) {
                    catchHilo.remove();
                }
                if (itemGancho.isCaptured()) {
                    catchAnzuelo.remove();
                }
            }
        };

        // The body puzzle: cut, open, put in lung, heart and intestines, then sew; each finished
        // step reveals the next button, and sewing sets cuerpoCosido.
        scnCuerpo = new Scene(this, getLvlTexture("scnCuerpo.jpg")) {
            RegionActor regAbierto;
            RegionActor regPulmon;
            RegionActor regCorazon;
            RegionActor regIntestinos;
            RegionActor regCorte;
            RegionActor regPuntos;
            ActionButton btnCorte;
            ActionButton btnAbrir;
            ActionButton btnPonerPulmon;
            ActionButton btnPonerCorazon;
            ActionButton btnPonerIntestinos;
            ActionButton btnCoser;

            // The six overlay regions share the spot 337,266 and all six buttons share the same
            // position and size arguments (320,320,150), so only the button for the current step
            // is visible at any time after the first.
            @Override
            public void onCreateScene() {
                regAbierto = new RegionActor(getLvlTexture("regAbierto.jpg"),
                        337, 266, false);
                regCorazon = new RegionActor(getLvlTexture("regCorazon.jpg"),
                        337, 266, false);
                regPulmon = new RegionActor(getLvlTexture("regPulmon.jpg"), 337,
                        266, false);
                regIntestinos = new RegionActor(getLvlTexture("regIntestinos.jpg"),
                        337, 266, false);
                regCorte = new RegionActor(getLvlTexture("regCorte.jpg"), 337,
                        266, false);
                regPuntos = new RegionActor(getLvlTexture("regPuntos.jpg"), 337,
                        266, false);
                // The only button visible from the start; it waits for the scalpel to be selected.
                btnCorte = new ActionButton(320, 320, 150) {
                    @Override
                    public void onTouchDown() {
                        if (itemBisturi.isSelected()) {
                            // The scalpel flies to 320,320; the cut overlay and the open button
                            // appear only on arrival.
                            itemBisturi.addAction(new MoveItemFromInventory(320, 320) {
                                @Override
                                public void onArrival() {
                                    playSound("sangre.mp3");
                                    regCorte.addAction(new ShowIn(0.2f));
                                    btnAbrir.setVisible(true);
                                }
                            });
                        }
                    }
                };
                // Needs no item: a tap shows the opened body and passes control to the lung
                // button.
                btnAbrir = new ActionButton(320, 320, 150, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("sangre.mp3");
                        regAbierto.addAction(new ShowIn(0.4f));
                        btnAbrir.setVisible(false);
                        btnPonerPulmon.setVisible(true);
                    }
                };
                // Each organ step removes its own button on arrival and makes the next one
                // visible, so the organs must go in as lung, heart, intestines.
                btnPonerPulmon = new ActionButton(320, 320, 150, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemPulmon.isSelected()) {
                            // Each organ flies to its own target (lung 320,400, heart 350,390,
                            // intestines 340,320) rather than to the button's position.
                            itemPulmon.addAction(new MoveItemFromInventory(320, 400) {
                                @Override
                                public void onArrival() {
                                    playSound("sangre.mp3");
                                    regPulmon.addAction(new ShowIn(0.3f));
                                    btnPonerPulmon.remove();
                                    btnPonerCorazon.setVisible(true);
                                }
                            });
                        }
                    }
                };
                btnPonerCorazon = new ActionButton(320, 320, 150, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemCorazon.isSelected()) {
                            itemCorazon.addAction(new MoveItemFromInventory(350, 390) {
                                @Override
                                public void onArrival() {
                                    playSound("sangre.mp3");
                                    regCorazon.addAction(new ShowIn(0.3f));
                                    btnPonerCorazon.remove();
                                    btnPonerIntestinos.setVisible(true);
                                }
                            });
                        }
                    }
                };
                btnPonerIntestinos = new ActionButton(320, 320, 150, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemIntestinos.isSelected()) {
                            itemIntestinos.addAction(new MoveItemFromInventory(340, 320) {
                                @Override
                                public void onArrival() {
                                    playSound("sangre.mp3");
                                    regIntestinos.addAction(new ShowIn(0.3f));
                                    btnPonerIntestinos.remove();
                                    btnCoser.setVisible(true);
                                }
                            });
                        }
                    }
                };
                // The thread is moved with MoveReturningItem, the same action used when it is put
                // on the hook, while each organ uses MoveItemFromInventory.
                btnCoser = new ActionButton(320, 320, 150, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemHilo.isSelected()) {
                            itemHilo.addAction(new MoveReturningItem(320, 370) {
                                @Override
                                public void onArrival() {
                                    regPuntos.addAction(new ShowIn(0.3f));
                                    btnCoser.remove();
                                    // Sewing is the last step of the chain; cuerpoCosido is one of
                                    // the three conditions checked on entry to scnPrincipal.
                                    cuerpoCosido = true;
                                }
                            });
                        }
                    }
                };
                // The overlays are added in the order they are revealed, and the buttons after
                // them in the order of the steps.
                addActor(regCorte);
                addActor(regAbierto);
                addActor(regPulmon);
                addActor(regCorazon);
                addActor(regIntestinos);
                addActor(regPuntos);

                addActor(btnCorte);
                addActor(btnAbrir);
                addActor(btnPonerPulmon);
                addActor(btnPonerCorazon);
                addActor(btnPonerIntestinos);
                addActor(btnCoser);
            }
        };

        // Three jars, each hiding an organ that is revealed by tapping it, plus one of the three
        // wheels.
        scnFrascos = new Scene(this, getLvlTexture("scnFrascos.jpg")) {
            RegionActor regFrasco1;
            RegionActor regFrasco2;
            RegionActor regFrasco3;
            ActionButton btnFrasco1;
            ActionButton btnFrasco2;
            ActionButton btnFrasco3;
            ActionButton btnRuedas;
            RegionActor catchCorazon;
            RegionActor catchIntestinos;
            RegionActor catchPulmon;
            RegionActor catchRueda3;

            @Override
            public void onCreateScene() {
                // Built without the trailing false argument that the jar regions get, unlike the
                // organ regions that appear only when a jar is tapped.
                catchRueda3 = new RegionActor(getLvlTexture("catchRueda3.png"), 
                        319, 120);
                regFrasco1 = new RegionActor(getLvlTexture("regFrasco1.jpg"),
                        511, 120, false);
                regFrasco2 = new RegionActor(getLvlTexture("regFrasco2.jpg"),
                        247, 187, false);
                regFrasco3 = new RegionActor(getLvlTexture("regFrasco3.jpg"),
                        28, 172, false);
                catchCorazon = new RegionActor(getLvlTexture("catchCorazon.jpg"),
                        28, 172, false);
                catchIntestinos = new RegionActor(getLvlTexture("catchIntestinos.jpg"),
                        511, 120, false);
                catchPulmon = new RegionActor(getLvlTexture("catchPulmon.jpg"),
                        247, 187, false);

                // Jar 1 holds the intestines, jar 2 the lung and jar 3 the heart; each tap moves
                // the matching item to the tapped point, shows its catch region and the opened
                // jar, and hides the button.
                btnFrasco1 = new ActionButton(588, 219, 150) {
                    @Override
                    public void onTouchDown() {
                        // The item is placed at the button's own coordinates before its catch
                        // region appears, so the caught item starts from the jar that was tapped.
                        itemIntestinos.setPosition(588, 219);
                        catchIntestinos.addAction(new ShowIn(0.2f));
                        regFrasco1.addAction(new ShowIn(0.3f));
                        btnFrasco1.setVisible(false);
                    }
                };
                btnFrasco2 = new ActionButton(313, 342, 150) {
                    @Override
                    public void onTouchDown() {
                        itemPulmon.setPosition(313, 342);
                        catchPulmon.addAction(new ShowIn(0.2f));
                        regFrasco2.addAction(new ShowIn(0.3f));
                        btnFrasco2.setVisible(false);
                    }
                };
                btnFrasco3 = new ActionButton(65, 257, 150) {
                    @Override
                    public void onTouchDown() {
                        itemCorazon.setPosition(65, 257);
                        catchCorazon.addAction(new ShowIn(0.2f));
                        regFrasco3.addAction(new ShowIn(0.3f));
                        btnFrasco3.setVisible(false);
                    }
                };
                
                // Uses four size arguments (326,120,200,115) and the same full-inventory rule as
                // the other wheel buttons, sending the wheel from 326,120.
                btnRuedas = new ActionButton(326, 120, 200, 115) {
                    @Override
                    public void onTouchDown() {
                        if (!getInventory().isFull()) {
                            btnRuedas.remove();
                            catchRueda3.remove();
                            enviarRuedas(326, 120);
                        } else if (getInventory().isFull()) {
                            if (itemRueda.isCaptured()
                            || itemRueda2.isCaptured()
                            || itemRueda3.isCaptured()) {
                                btnRuedas.remove();
                                catchRueda3.remove();
                                enviarRuedas(326, 120);
                            }
                        }
                    }
                };

                addActor(regFrasco1);
                addActor(regFrasco2);
                addActor(regFrasco3);
                addActor(catchCorazon);
                addActor(catchIntestinos);
                addActor(catchPulmon);
                addActor(catchRueda3);
                addActor(btnFrasco1);
                addActor(btnFrasco2);
                addActor(btnFrasco3);
                addActor(btnRuedas);
                // Each organ is bound to the catch region at its jar: intestines 511,120, lung
                // 247,187, heart 28,172.
                itemIntestinos.setRegionToCatch(catchIntestinos);
                itemPulmon.setRegionToCatch(catchPulmon);
                itemCorazon.setRegionToCatch(catchCorazon);
            }
        };

        // A pipe machine: three empty wheel slots are filled with wheels from the inventory, each
        // wheel (placed or not) toggles one water jet, and the machine's listo callback decides
        // presionLista.
        scnMaquinas = new Scene(this, getLvlTexture("scnMaquina.jpg")) {
            RegionActor regCorrecto;
            RegionActor regPerilla;
            RotatingRegion reg;
            ParticleActor ptcAgua1;
            ParticleActor ptcAgua3;
            ParticleActor ptcAgua2;
            ParticleActor ptcAgua4;
            ParticleActor ptcAgua5;

            @Override
            public void onCreateScene() {
                // Fetched once at scene creation; the same track is also reached later by name
                // through playMusic and getMusic.
                agua = getMusic("agua.mp3");
                regCorrecto = new RegionActor(getLvlTexture("regCorrecto.jpg"),
                        536, 437, false);
                regPerilla = new RegionActor(getLvlTexture("regPerilla.png"),
                        580, 229);

                // Sets regPerilla's origin, the point in its local coordinates about which the
                // actor rotates and scales, before it is handed to RotatingRegion.
                regPerilla.setOrigin(23, 12.5f);

                // All five jets come from the same agua1.txt effect at different positions and
                // start hidden; their visibility is the on/off state that the wheels toggle and
                // onEnterScene reads.
                ptcAgua1 = new ParticleActor(getEffect("agua1.txt"));
                ptcAgua1.setVisible(false);
                ptcAgua1.setPosition(290, 342);
                ptcAgua2 = new ParticleActor(getEffect("agua1.txt"));
                ptcAgua2.setVisible(false);
                ptcAgua2.setPosition(375, 437);
                ptcAgua3 = new ParticleActor(getEffect("agua1.txt"));
                ptcAgua3.setVisible(false);
                ptcAgua3.setPosition(175, 412);
                ptcAgua4 = new ParticleActor(getEffect("agua1.txt"));
                ptcAgua4.setVisible(false);
                ptcAgua4.setPosition(115, 186);
                ptcAgua5 = new ParticleActor(getEffect("agua1.txt"));
                ptcAgua5.setVisible(false);
                ptcAgua5.setPosition(265, 502);

                // RotatingRegion wraps regPerilla and owns the five region blocks and three slot
                // buttons built in toCreateRegion.
                reg = new RotatingRegion(regPerilla) {
                    RegionBlock regblock1;
                    RegionBlock regblock2;
                    RegionBlock regblock3;
                    RegionBlock regblock4;
                    RegionBlock regblock5;
                    ActionButton btnPoner1;
                    ActionButton btnPoner2;
                    ActionButton btnPoner3;

                    @Override
                    public void toCreateRegion() {
                        // regblock1 and regblock2 are visible from the start, while blocks 3 to 5
                        // stay hidden until a wheel is placed in their slot.
                        regblock1 = new RegionBlock(getLvlTexture("regRueda.png"),
                                68, 146, 15) {
                            @Override
                            public void onTouch() {
                                // Flipping visibility and then reading it back picks the branch: a
                                // jet that just appeared starts its looping track, one that just
                                // vanished pauses it.
                                ptcAgua4.setVisible(!ptcAgua4.isVisible());
                                if (ptcAgua4.isVisible()) {
                                    playMusic("agua4.mp3", true);
                                } else {
                                    getMusic("agua4.mp3").pause();
                                }
                            }
                        };
                        // Wheel-to-jet pairs: block 1 drives jet 4, block 2 jet 5, block 3 jet 2,
                        // block 4 jet 3 and block 5 jet 1, each with the track of the same number
                        // (jet 1 uses agua.mp3).
                        regblock2 = new RegionBlock(getLvlTexture("regRueda.png"),
                                217, 460, 30) {
                            @Override
                            public void onTouch() {
                                ptcAgua5.setVisible(!ptcAgua5.isVisible());
                                if (ptcAgua5.isVisible()) {
                                    playMusic("agua5.mp3", true);
                                } else {
                                    getMusic("agua5.mp3").pause();
                                }
                            }
                        };
                        regblock3 = new RegionBlock(getLvlTexture("regRueda.png"),
                                328, 395, 35) {
                            @Override
                            public void onTouch() {
                                ptcAgua2.setVisible(!ptcAgua2.isVisible());
                                if (ptcAgua2.isVisible()) {
                                    playMusic("agua2.mp3", true);
                                } else {
                                    getMusic("agua2.mp3").pause();
                                }
                            }
                        };
                        // Shown by btnPoner1 when a wheel arrives at 326,391.
                        regblock3.setVisible(false);
                        regblock4 = new RegionBlock(getLvlTexture("regRueda.png"),
                                127, 373, 40) {
                            @Override
                            public void onTouch() {
                                ptcAgua3.setVisible(!ptcAgua3.isVisible());
                                if (ptcAgua3.isVisible()) {
                                    playMusic("agua3.mp3", true);
                                } else {
                                    getMusic("agua3.mp3").pause();
                                }
                            }
                        };
                        regblock4.setVisible(false);
                        regblock5 = new RegionBlock(getLvlTexture("regRueda.png"),
                                242, 301, 60) {
                            @Override
                            public void onTouch() {
                                ptcAgua1.setVisible(!ptcAgua1.isVisible());
                                if (ptcAgua1.isVisible()) {
                                    playMusic("agua.mp3", true);
                                } else {
                                    getMusic("agua.mp3").pause();
                                }
                            }
                        };
                        regblock5.setVisible(false);
                        // Accepts whichever wheel item is selected; a stack is spent one wheel at
                        // a time by placing the stacked item and moving the next smaller item back
                        // into the inventory.
                        btnPoner1 = new ActionButton(326, 391, 90) {

                            @Override
                            public void onTouchDown() {
                                if (itemRueda3.isSelected()) {
                                    itemRueda3.addAction(new MoveItemFromInventory(326, 391) {
                                        @Override
                                        public void onArrival() {
                                            btnPoner1.remove();
                                            regblock3.setVisible(true);
                                            // Placing itemRueda3 leaves itemRueda2 in the
                                            // inventory and placing itemRueda2 leaves itemRueda,
                                            // so three wheels carried as one stack fill the three
                                            // slots in three placements: 3 → 2 → 1 → none.
                                            itemRueda2.moveToInventory();
                                        }
                                    });
                                } else if (itemRueda2.isSelected()) {
                                    itemRueda2.addAction(new MoveItemFromInventory(326, 391) {
                                        @Override
                                        public void onArrival() {
                                            btnPoner1.remove();
                                            regblock3.setVisible(true);
                                            itemRueda.moveToInventory();
                                        }
                                    });
                                } else if (itemRueda.isSelected()) {
                                    itemRueda.addAction(new MoveItemFromInventory(326, 391) {
                                        @Override
                                        public void onArrival() {
                                            btnPoner1.remove();
                                            regblock3.setVisible(true);
                                        }
                                    });
                                }
                            }
                        };
                        // The same spending rule as btnPoner1, with the branches checked in
                        // another order; this slot reveals regblock4 at 124,367.
                        btnPoner2 = new ActionButton(124, 367, 90) {

                            @Override
                            public void onTouchDown() {
                                if (itemRueda.isSelected()) {
                                    itemRueda.addAction(new MoveItemFromInventory(124, 367) {
                                        @Override
                                        public void onArrival() {
                                            btnPoner2.remove();
                                            regblock4.setVisible(true);
                                        }
                                    });
                                } else if (itemRueda2.isSelected()) {
                                    itemRueda2.addAction(new MoveItemFromInventory(124, 367) {
                                        @Override
                                        public void onArrival() {
                                            btnPoner2.remove();
                                            regblock4.setVisible(true);
                                            itemRueda.moveToInventory();
                                        }
                                    });
                                } else if (itemRueda3.isSelected()) {
                                    itemRueda3.addAction(new MoveItemFromInventory(124, 367) {
                                        @Override
                                        public void onArrival() {
                                            btnPoner2.remove();
                                            regblock4.setVisible(true);
                                            itemRueda2.moveToInventory();
                                        }
                                    });
                                }
                            }
                        };
                        // Third slot, revealing regblock5 at 242,295; itemRueda2 again leaves
                        // itemRueda behind and itemRueda3 leaves itemRueda2.
                        btnPoner3 = new ActionButton(242, 295, 90) {

                            @Override
                            public void onTouchDown() {
                                if (itemRueda2.isSelected()) {
                                    itemRueda2.addAction(new MoveItemFromInventory(242, 295) {
                                        @Override
                                        public void onArrival() {
                                            btnPoner3.remove();
                                            itemRueda.moveToInventory();
                                            regblock5.setVisible(true);
                                        }
                                    });
                                } else if (itemRueda.isSelected()) {
                                    itemRueda.addAction(new MoveItemFromInventory(242, 295) {
                                        @Override
                                        public void onArrival() {
                                            btnPoner3.remove();
                                            regblock5.setVisible(true);
                                        }
                                    });
                                } else if (itemRueda3.isSelected()) {
                                    itemRueda3.addAction(new MoveItemFromInventory(242, 295) {
                                        @Override
                                        public void onArrival() {
                                            btnPoner3.remove();
                                            itemRueda2.moveToInventory();
                                            regblock5.setVisible(true);
                                        }
                                    });
                                }
                            }
                        };
                        // The slot buttons are added before the region blocks; blocks 3 to 5 sit
                        // near the slot positions and stay hidden until their slot is filled.
                        addActor(btnPoner1);
                        addActor(btnPoner2);
                        addActor(btnPoner3);
                        addRegionBlock(regblock1);
                        addRegionBlock(regblock2);
                        addRegionBlock(regblock3);
                        addRegionBlock(regblock4);
                        addRegionBlock(regblock5);
                    }

                    // presionLista is recomputed from isCorrecto() on every call, so it can fall
                    // back to false, and regCorrecto follows it. The flag gates the key slot in
                    // scnCaja, the code pad in scnClave and one of the three exit conditions in
                    // scnPrincipal.
                    @Override
                    public void listo() {
                        presionLista = isCorrecto();
                        if (presionLista) {
                            playSound("correcto.mp3");
                        }
                        regCorrecto.setVisible(presionLista);
                    }
                };

                // The jets go in first, then the correct-pressure indicator, the valve and the
                // rotating region.
                addActor(ptcAgua1);
                addActor(ptcAgua2);
                addActor(ptcAgua3);
                addActor(ptcAgua4);
                addActor(ptcAgua5);
                addActor(regCorrecto);
                addActor(regPerilla);
                addActor(reg);
            }

            // Brings each jet's track in line with whether that jet is visible, since onExitScene
            // pauses all five.
            @Override
            public void onEnterScene() {
                if (ptcAgua4.isVisible()) {
                    playMusic("agua4.mp3", true);
                } else {
                    getMusic("agua4.mp3").pause();
                }
                if (ptcAgua5.isVisible()) {
                    playMusic("agua5.mp3", true);
                } else {
                    getMusic("agua5.mp3").pause();
                }
                if (ptcAgua2.isVisible()) {
                    playMusic("agua2.mp3", true);
                } else {
                    getMusic("agua2.mp3").pause();
                }
                if (ptcAgua3.isVisible()) {
                    playMusic("agua3.mp3", true);
                } else {
                    getMusic("agua3.mp3").pause();
                }
                if (ptcAgua1.isVisible()) {
                    playMusic("agua.mp3", true);
                } else {
                    getMusic("agua.mp3").pause();
                }
            }

            // Pauses every water track on exit, whatever its state, so none keeps playing in
            // another room.
            @Override
            public void onExitScene() {
                getMusic("agua5.mp3").pause();
                getMusic("agua4.mp3").pause();
                getMusic("agua3.mp3").pause();
                getMusic("agua2.mp3").pause();
                getMusic("agua.mp3").pause();
            }
        };

        // The wall where the map is placed; placing it is what makes the parchment appear in the
        // hub.
        scnPared = new Scene(this, getLvlTexture("scnPared.jpg")) {
            ActionButton btnPonerMapa;
            RegionActor regPergamino;

            @Override
            public void onCreateScene() {

                regPergamino = new RegionActor(getLvlTexture("regPergamino.jpg"),
                        235, 121, false);
                // A tap does nothing unless the map is selected; on arrival the parchment appears,
                // the button is hidden and pergaminoTomado is set.
                btnPonerMapa = new ActionButton(287, 255, 200) {
                    @Override
                    public void onTouchDown() {
                        if (itemMapa.isSelected()) {
                            itemMapa.addAction(new MoveItemFromInventory(287,
                                    255) {
                                        @Override
                                        public void onArrival() {
                                            regPergamino.addAction(new ShowIn(
                                                            0.2f));
                                            btnPonerMapa.setVisible(false);
                                            pergaminoTomado = true;
                                        }
                                    });
                        }
                    }
                };

                addActor(regPergamino);
                addActor(btnPonerMapa);
            }
        };

        // The hub: it links to all ten other rooms except scnRejilla_Dentro and, once the
        // pressure, key and body flags are all true, plays a timed wake-up sequence that ends by
        // revealing the exit button.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
            RegionActor regCarro;
            RegionActor regCarritoPost;
            RegionActor regEnergy;
            RegionActor regPared;
            RegionActor regPergamino_Principal;
            RegionActor regZombie;
            RegionActor regZombieFrente;
            RegionActor regZombieTablas;
            RegionActor regZombieSinTablas;
            RegionActor regExit;
            ActionButton btnSalir;

            AccessTo acsCaja;
            AccessTo acsBaul;
            AccessTo acsClave;
            AccessTo acsRejilla;
            AccessTo acsSuperior;
            AccessTo acsPared;
            AccessTo acsCerebro;
            AccessTo acsFrascos;
            AccessTo acsCuerpo;
            AccessTo acsMaquinas;

            @Override
            public void onCreateScene() {
                // The cart regions take explicit position and size arguments; they are the only
                // actors btnSalir animates.
                regCarro = new RegionActor(getLvlTexture("regCarro.png"),
                        280, 120, 220, 80);
                regCarritoPost = new RegionActor(getLvlTexture("regCarritoPost.png"),
                        270, -49, 245, 188);
                regEnergy = new RegionActor(getLvlTexture("regEnergy.png"),
                        440, 117, false);
                regPared = new RegionActor(getLvlTexture("regPared.jpg"),
                        287, 172);
                regPergamino_Principal = new RegionActor(getLvlTexture("regPergamino_Principal.jpg"),
                        670, 250, false);
                regZombie = new RegionActor(getLvlTexture("regZombie.jpg"),
                        409, 120, false);
                regZombieFrente = new RegionActor(getLvlTexture("regZombieFrente.jpg"),
                        293, 120, false);
                regZombieTablas = new RegionActor(getLvlTexture("regZombieFrenteTablas.jpg"),
                        291, 160, false);
                regZombieSinTablas = new RegionActor(getLvlTexture("regZombieSinTablas.jpg"),
                        291, 160, false);
                regExit = new RegionActor(getLvlTexture("regExit.jpg"), 291,
                        160, false);
                // Starts with a trailing false argument and becomes visible only when regExit's
                // ShowIn finishes in the wake-up sequence.
                btnSalir = new ActionButton(315, 180, 150, 190, false) {
                    @Override
                    public void onTouchDown() {
                        // The carts move up (50 and 70 units) and shrink by 0.1 over 2 s, but
                        // goToNextLevel is called in the same tap, right after these actions are
                        // queued, not when they finish.
                        regCarro.addAction(Actions.moveBy(0, 50, 2));
                        regCarro.addAction(Actions.scaleBy(-0.1f, -0.1f, 2));
                        regCarritoPost.addAction(Actions.moveBy(0, 70, 2));
                        regCarritoPost.addAction(Actions.scaleBy(-0.1f, -0.1f, 2f));
                        goToNextLevel();
                    }
                };

                // The carts are added last of all, after the exit button.
                addActor(regPergamino_Principal);
                addActor(regPared);
                addActor(regEnergy);
                addActor(regZombie);
                addActor(regZombieFrente);
                addActor(regZombieTablas);
                addActor(regZombieSinTablas);
                addActor(regExit);
                addActor(btnSalir);
                addActor(regCarro);
                addActor(regCarritoPost);
            }

            // Ten access points, one per room other than the hub and scnRejilla_Dentro; some take
            // a single size argument and others two.
            @Override
            public void linkToScenes() {
                acsBaul = new AccessTo(scnBaul, 250, 144, 100);
                acsCaja = new AccessTo(scnCaja, 545, 330, 100);
                acsCerebro = new AccessTo(scnCerebro, 25, 137, 100, 136);
                acsClave = new AccessTo(scnClave, 149, 202, 100, 77);
                acsCuerpo = new AccessTo(scnCuerpo, 575, 185, 100);
                acsFrascos = new AccessTo(scnFrascos, 694, 172, 100);
                acsMaquinas = new AccessTo(scnMaquinas, 28, 276, 110, 122);
                acsPared = new AccessTo(scnPared, 663, 298, 100);
                acsRejilla = new AccessTo(scnRejilla, 144, 125, 100, 70);
                acsSuperior = new AccessTo(scnSuperior, 38, 402, 125, 135);

                addActor(acsBaul);
                addActor(acsCaja);
                addActor(acsCerebro);
                addActor(acsClave);
                addActor(acsCuerpo);
                addActor(acsFrascos);
                addActor(acsMaquinas);
                addActor(acsPared);
                addActor(acsRejilla);
                addActor(acsSuperior);
            }

            @Override
            public void onEnterScene() {
                // The parchment is only ever shown here, once pergaminoTomado is true.
                if (pergaminoTomado) {
                    regPergamino_Principal.setVisible(true);
                }

                // Pressure, key and sewn body ready: the zombie wakes up and opens the exit
                if (presionLista && llaveLista && cuerpoCosido) {
                    playSound("electric.mp3");
                    playSound("grunido.mp3");
                    // Clearing llaveLista before the animations are queued means later visits fail
                    // the three-flag test, so the sequence runs once.
                    llaveLista = false;
                    // Removing the access point makes the body scene unreachable once the wake-up
                    // has started.
                    acsCuerpo.remove();
                    // All delays count from this entry: the energy shows for 1.5 s, hides for 0.5
                    // s and shows 1 s more, ending at 3 s; the zombie appears at 4 s, faces front
                    // at 5.5 s, the boards at 7 s, the broken boards at 8.5 s and the exit at 9 s.
                    regEnergy.addAction(Actions.sequence(Actions.show(), Actions.delay(1.5f), Actions.hide(),
                                                Actions.delay(0.5f), Actions.show(), Actions.delay(1), Actions.hide()));
                    regZombie.addAction(Actions.sequence(Actions.delay(4f), new ShowIn(0.5f)));
                    regZombieFrente.addAction(Actions.sequence(Actions.delay(5.5f), new ShowIn(0.5f)));
                    // Each board stage plays the breaking sound only after its ShowIn finishes,
                    // chained through onFinish.
                    regZombieTablas.addAction(Actions.sequence(Actions.delay(7), new ShowIn(0.5f) {
                        @Override
                        public void onFinish() {
                            playSound("maderaRota.mp3");
                        }
                    }));
                    regZombieSinTablas.addAction(Actions.sequence(Actions.delay(8.5f), new ShowIn(0.5f) {
                        @Override
                        public void onFinish() {
                            playSound("maderaRota.mp3");
                        }
                    }));
                    // The exit button turns visible only when regExit's ShowIn has finished, so
                    // leaving is possible no earlier than 9 s plus that fade after entry.
                    regExit.addAction(Actions.sequence(Actions.delay(9), new ShowIn(0.5f) {
                        @Override
                        public void onFinish() {
                            btnSalir.setVisible(true);
                        }
                    }));
                }
            }
        };

        // Only a passage to scnRejilla_Dentro; its access point is created in linkToScenes, which
        // linkScenes calls.
        scnRejilla = new Scene(this, getLvlTexture("scnRejilla.jpg")) {
            AccessTo acsRejilla_Dentro;

            @Override
            public void linkToScenes() {
                acsRejilla_Dentro = new AccessTo(scnRejilla_Dentro, 325, 250,
                        150);

                addActor(acsRejilla_Dentro);
            }
        };

        // The grate interior: the key slides back and forth, the hook, once placed, swings above
        // it, and dropping the hook onto the key lifts it up so it can be caught.
        scnRejilla_Dentro = new Scene(this, getLvlTexture("scnRejilla_Dentro.jpg")) {
            RegionActor regLlave;
            Anzuelo regAnzuelo;
            ActionButton btnPonerAnzuelo;
            RegionActor regCircleDetec;
            RegionActor regCircleLlave;
            RegionActor regLlaveLista;
            // Set once the hook's circle overlaps the key's; it stops the hook's swing and drop
            // and keeps the lift from starting twice.
            boolean tomado;

            @Override
            public void onCreateScene() {
                // The key's resting point 534,144 is also the right end of its sliding path.
                regLlave = new RegionActor(getLvlTexture("regLlave.png"), 534,
                        144);
                // Created now but added to the scene only when the combined hook-and-thread
                // arrives, so until then it neither swings nor takes touches.
                regAnzuelo = new Anzuelo(getLvlTexture("regAnzuelo.png"), 200, 460);
                // Placed 32 left and 52 below the key and hidden; it is the version of the key
                // that rises and can be caught.
                regLlaveLista = new RegionActor(getLvlTexture("regLlaveLista.png"),
                        regLlave.getX() - 32, regLlave.getY() - 52, false);
                // A tap does nothing unless itemHiloGancho is selected; on arrival the button is
                // removed and the hook actor is added.
                btnPonerAnzuelo = new ActionButton(238, 410, 300, 150) {
                    @Override
                    public void onTouchDown() {
                        if (itemHiloGancho.isSelected()) {
                            itemHiloGancho.addAction(new MoveItemFromInventory(238, 410) {

                                @Override
                                public void onArrival() {
                                    btnPonerAnzuelo.remove();
                                    addActor(regAnzuelo);
                                }
                            });
                        }
                    }
                };

                // An invisible helper that follows the hook; its act method does the hit test
                // against the key's circle every frame.
                regCircleDetec = new RegionActor(0, 0, 38) {
                    @Override
                    public void act(float delta) {
                        super.act(delta);
                        // Follows the hook with a fixed offset of +5 in x and −2 in y, moving with
                        // both the swing and the drop.
                        setPosition(regAnzuelo.getX() + 5, regAnzuelo.getY() - 2);
                        // Each circle is centred on its actor's box with half the width as radius;
                        // the two overlap once the centres are closer than the sum of the radii.
                        Circle circulo1 = new Circle(getX() + getWidth() / 2,
                                getY() + getHeight() / 2, getWidth() / 2);
                        Circle circulo2 = new Circle(regCircleLlave.getX() + regCircleLlave.getWidth() / 2,
                                regCircleLlave.getY() + regCircleLlave.getHeight() / 2,
                                regCircleLlave.getWidth() / 2);

                        // The hook reached the key: pull it up so it can be caught
                        if (circulo1.overlaps(circulo2) && !tomado) {
                            regLlave.setVisible(false);
                            // clearActions stops the forever patrol set at the end of
                            // onCreateScene before the lift is queued, so the two moves do not
                            // fight.
                            regLlaveLista.clearActions();
                            regLlaveLista.setVisible(true);
                            tomado = true;
                            // The lifted key rises 260 units over 1 s from wherever it was when
                            // hit.
                            regLlaveLista.addAction(new MoveByAction() {
                                // super.begin() is still called because the relative move resets
                                // its progress counter there; without it the 260-unit move would
                                // start partway through.
                                protected void begin() {
                                    super.begin();
                                    setAmountY(260);
                                    setDuration(1);
                                }

                                @Override
                                protected void end() {
                                    // Binding the catch region only in end() keeps the key
                                    // uncatchable until it has finished rising.
                                    itemLlave.setRegionToCatch(regLlaveLista);
                                }
                            });
                        }
                    }
                };

                // Both helper circles ignore touches, so taps on the hook and the key are not
                // swallowed by them.
                regCircleDetec.setTouchable(Touchable.disabled);
                // Its act method runs only once it is in the scene, after regCircleDetec already
                // exists, so the field is never read before it is assigned.
                regCircleLlave = new RegionActor(0, 0, 32) {
                    @Override
                    public void act(float delta) {
                        super.act(delta);
                        // Keeps the key's detection circle at +11 in x and +55 in y from the
                        // sliding key.
                        setPosition(regLlave.getX() + 11, regLlave.getY() + 55);
                    }
                };

                regCircleLlave.setTouchable(Touchable.disabled);
                // The helpers are added after the two keys and before the button.
                addActor(regLlave);
                addActor(regLlaveLista);
                addActor(regCircleDetec);
                addActor(regCircleLlave);
                addActor(btnPonerAnzuelo);

                // The key slides between x 534 and 210 at y 144, 3 s each way; the hidden lifted
                // key runs its own loop between 210 and 502 at y 92 until the lift clears it.
                regLlave.addAction(Actions.forever(Actions.sequence(Actions.moveTo(210, 144, 3),
                                                    Actions.moveTo(534, 144, 3))));
                regLlaveLista.addAction(Actions.forever(Actions.sequence(Actions.moveTo(210, 92, 3),
                                                        Actions.moveTo(502, 92, 3))));
            }

            // The sewer track loops while in this scene and is paused on exit.
            @Override
            public void onEnterScene() {
                playMusic("alcantarilla.mp3", true);
            }

            @Override
            public void onExitScene() {
                getMusic("alcantarilla.mp3").pause();
            }

            // The hook swings left and right by itself and drops 260 units on a tap, then climbs
            // back, while its detector checks for the key.
            class Anzuelo extends RegionActor {

                /**
                 * True from the tap until the climb's end() runs; it blocks both the swing and a
                 * second drop.
                 */
                boolean bajando;
                /**
                 * Direction of the swing: true moves right, false moves left.
                 */
                boolean derecha;

                public Anzuelo(Texture textura, float x, float y) {
                    super(textura, x, y);
                    addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x,
                                float y, int pointer, int button) {
                            // A drop starts only when the hook is not already moving vertically
                            // and the key has not been hooked.
                            if (!bajando && !tomado) {
                                bajando = true;
                                // Down 260 over 1 s, then up 260 over 1 s; the second step is a
                                // custom MoveByAction whose end() clears bajando so the swing
                                // resumes.
                                addAction(Actions.sequence(Actions.moveBy(0, -260, 1),
                                                new MoveByAction() {
                                                    protected void begin() {
                                                        super.begin();
                                                        setAmountY(260);
                                                        setDuration(1);
                                                    }

                                                    @Override
                                                    protected void end() {
                                                        bajando = false;
                                                    }
                                                }));
                                // Returns what ClickListener.touchDown returns; the busy case
                                // returns false, leaving the press unhandled.
                                return super.touchDown(event, x, y, pointer,
                                                        button);
                            }
                            return false;
                        }
                    });
                }

                /**
                 * The swing moves 4 units per act call and does not use delta, so its speed
                 * follows the frame rate: the 324-unit span from 210 to 534 takes 81 frames each
                 * way.
                 */
                @Override
                public void act(float delta) {
                    super.act(delta);
                    if (!bajando && !tomado) {
                        if (derecha) {
                            moveBy(4, 0);
                            // Direction flips only after crossing a limit, so the hook can
                            // overshoot 534 or 210 by up to 4 units before turning.
                            if (getX() >= 534) {
                                derecha = false;
                            }
                        } else {
                            moveBy(-4, 0);
                            if (getX() <= 210) {
                                derecha = true;
                            }
                        }
                    }
                }
            }
        };

        // Holds one of the three wheels, with the same pickup rule as scnCerebro and scnFrascos.
        scnSuperior = new Scene(this, getLvlTexture("scnSuperior.jpg")) {
            RegionActor catchRueda2;
            ActionButton btnRueda;

            @Override
            public void onCreateScene() {
                catchRueda2 = new RegionActor(getLvlTexture("catchRueda2.jpg"),
                        292, 323);
                btnRueda = new ActionButton(300, 321, 150) {
                    @Override
                    public void onTouchDown() {
                        // With room in the inventory the wheel is taken; with a full inventory
                        // only when a wheel item reports isCaptured(), so the tap may do nothing
                        // and leave the button in place.
                        if (!getInventory().isFull()) {
                            btnRueda.remove();
                            catchRueda2.remove();
                            enviarRuedas(300, 321);
                        } else if (getInventory().isFull()) {
                            if (itemRueda.isCaptured()
                            || itemRueda2.isCaptured()
                            || itemRueda3.isCaptured()) {
                                btnRueda.remove();
                                catchRueda2.remove();
                                enviarRuedas(300, 321);
                            }
                        }
                    }
                };

                addActor(catchRueda2);
                addActor(btnRueda);
            }
        };

        // All twelve scenes are registered after every scene field has been assigned.
        addScene(scnBaul);
        addScene(scnCaja);
        addScene(scnCerebro);
        addScene(scnClave);
        addScene(scnCuerpo);
        addScene(scnFrascos);
        addScene(scnMaquinas);
        addScene(scnPared);
        addScene(scnPrincipal);
        addScene(scnRejilla);
        addScene(scnRejilla_Dentro);
        addScene(scnSuperior);
    }

    // Sends a picked-up wheel to the inventory, merging it with the wheels already held
    public void enviarRuedas(float x, float y) {
        // itemRueda0 is placed at the pickup point first, so any merge starts where the wheel was
        // drawn. itemRueda2 is checked before itemRueda: a second pickup merges into itemRueda2
        // and a third into itemRueda3, e.g. empty → itemRueda, itemRueda held → itemRueda2,
        // itemRueda2 held → itemRueda3.
        itemRueda0.setPosition(x, y);
        // getIndexOfItem returns -1 when the item is not in the inventory, which is how each
        // branch tells whether that stack is held.
        if (getInventory().getIndexOfItem(itemRueda2) != -1) {
            moveAndFusion(itemRueda0, itemRueda2, itemRueda3);
        } else if (getInventory().getIndexOfItem(itemRueda) != -1) {
            moveAndFusion(itemRueda0, itemRueda, itemRueda2);
        } else {
            // With no wheel held, itemRueda itself is placed at the pickup point and moved to the
            // inventory; itemRueda0 is not used in this branch.
            itemRueda.setPosition(x, y);
            itemRueda.moveToInventory();
        }
    }

    /**
     * Only these two scenes create access points; linkScenes runs after addScenes so every scene
     * field they pass to AccessTo is already assigned.
     */
    @Override
    public void linkScenes() {
        scnPrincipal.linkToScenes();
        scnRejilla.linkToScenes();
    }
}
