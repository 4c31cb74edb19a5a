/*
 * Builds a point-and-click puzzle level. Its two entry points are loadLevelResources, which queues
 * every texture, the item atlas, the label font, the sounds and one music track, and createLevel,
 * which turns those assets into inventory items, scenes and the hotspots that link the scenes.
 * Each scene is an anonymous Scene subclass, and its closures read and write the level's own
 * fields. So a key placed, a card inserted or a code entered in one scene can change what another
 * scene shows when the player next enters it. Many doors follow the same pattern: a lock that
 * needs an item or code, then an open button, then a hidden access to the room behind it. Corridor
 * scenes close those doors again on each visit but leave them openable.
 */
package com.renvetra.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.renvetra.MyGame;
import com.renvetra.actions.HideIn;
import com.renvetra.actions.MoveItemFromInventory;
import com.renvetra.actions.ShowIn;
import com.renvetra.actors.Item;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.Scene;
import com.renvetra.actors.specialactors.ActionButton;
import com.renvetra.actors.specialactors.Password;

/**
 * Acts as both the ScreenLevel screen and its CreatingLevel callbacks. State shared across scenes
 * lives in this class's fields: the boolean progress flags, the door images, the open buttons and
 * the accesses that more than one scene touches. An anonymous scene can only reach another scene's
 * actors through such fields.
 */
public class Level_6 extends ScreenLevel implements ScreenLevel.CreatingLevel {
    public Level_6(MyGame game) {
        super(game);
    }

    // ------ SCENES ------
    private Scene scnPrincipal, scnDerecha, scnGuardia, scnIzquierda, scnRecipiente, scnPuerta, scnCaja, scnRataKill, scnCajaPata, scnAgujero;
    /**
     * All scene fields are assigned once in addScenes. They must all be set before linkScenes
     * runs, because the linkToScenes bodies refer to scenes that are created further down
     * addScenes. For example, scnCinco links to scnCincoDentro and scnPrincipal links to nearly
     * every room.
     */
    private Scene scnBasura, scnCalendario, scnCama, scnLavadero;
    private Scene scnUno, scnUnoDentro, scnTres, scnTresDentro, scnCuatro, scnCinco, scnCincoDentro, scnSeis, scnSeisDentro;
    private Scene scnCajon, scnCajonesArriba, scnCodeTres, scnCodeLlave, scnLibro, scnTablero, scnLoco, scnLoco2, scnLocoCerca, scnLocoMasCerca, scnMaletin;

    // ----- ITEMS -----
    private Item itemJeringa, itemMedicinaRoja, itemPan, itemVeneno, itemPanVeneno, itemMedicinaVerde, itemLlave, itemLlave4, itemLlave5, itemTarjeta, itemTarjetaRoja, itemLlave6, itemPataCabra;
    /**
     * itemJeringaMorada gets no pickup region when the scenes are created. It only receives one at
     * the end of scnRecipiente's mixing chain, when setRegionToCatch binds it to the purple
     * syringe image.
     */
    private Item itemJeringaMorada;

    // ---- ACCESS TO ----
    private Scene.AccessTo acsLoco, acsUnoDentro, acsSeisDentro, acsCincoDentro, acsTresDentro;

    // -----ACTION BUTTON ------
    private ActionButton btnAbrir, btnAbrirSeis, btnAbrirCinco, btnAbrirTres, btnAbrirUno;

    // REGION_ACTOR
    private RegionActor regUnoAbierto, regTresAbierto, regCincoAbierto, regCuatroAbierto, regSeisAbierto;

    // VARIABLES BOOLEAN
    private boolean llave6Colocado, llave5Colocado, llave4Colocado, clave1Correct, clave3Correct, noMuerto, isClave, isClavePuerta, isLlave, isCorrecto, isPonerPata;


    /**
     * Queues every asset that createLevel and the scenes read later, grouped by loader type.
     * Textures use the Texture loader, the items atlas uses TextureAtlas, the label font uses
     * BitmapFont, short effects use Sound, and the one looping scream uses Music. The scenes look
     * textures up by bare file name through getLvlTexture and sounds by file name through
     * playSound. A name used in addScenes therefore needs a matching queued file here.
     */
    @Override
    public void loadLevelResources() {
        // Scene backgrounds come first. They are named scn*, but regCajaCerrado.jpg below also
        // serves as a background, for scnCajaPata.
        loadAsset("gfx/levels/level6/scnAgujero.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnBasura.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCaja.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCajaPata.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCajon.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCajonesArriba.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCalendario.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCama.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCinco.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCincoDentro.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCodeLlave.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCodeTres.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnCuatro.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnDerecha.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnGuardia.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnIzquierda.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnLavadero.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnLibro.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnLoco.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnLoco2.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnLocoCerca.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnLocoMasCerca.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnMaletin.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnPuerta.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnRatKill.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnRecipiente.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnSeis.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnSeisDentro.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnTablero.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnTres.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnTresDentro.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnUno.jpg", Texture.class);
        loadAsset("gfx/levels/level6/scnUnoDentro.jpg", Texture.class);
        // The catch* images are the visible regions that items are bound to with setRegionToCatch.
        // The reg* images are decorative or state images that the scenes show, hide or animate.
        loadAsset("gfx/levels/level6/catchJeringa.jpg", Texture.class);
        loadAsset("gfx/levels/level6/catchLlave.jpg", Texture.class);
        loadAsset("gfx/levels/level6/catchLlave4.jpg", Texture.class);
        loadAsset("gfx/levels/level6/catchLlave5.jpg", Texture.class);
        loadAsset("gfx/levels/level6/catchLlave6.jpg", Texture.class);
        loadAsset("gfx/levels/level6/catchMedicinaRoja.jpg", Texture.class);
        loadAsset("gfx/levels/level6/catchMedicinaVerde.png", Texture.class);
        loadAsset("gfx/levels/level6/catchPan.jpg", Texture.class);
        loadAsset("gfx/levels/level6/catchPataCabra.jpg", Texture.class);
        loadAsset("gfx/levels/level6/catchTarjeta.jpg", Texture.class);
        loadAsset("gfx/levels/level6/catchTarjetaRoja.jpg", Texture.class);
        loadAsset("gfx/levels/level6/catchVeneno.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regCajaCerrado.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regCajonAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regCajonesAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regCarrito.png", Texture.class);
        loadAsset("gfx/levels/level6/regCarritoPost.png", Texture.class);
        loadAsset("gfx/levels/level6/regCincoAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regClavos.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regCorrecto1.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regCuatroAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regJeringa.png", Texture.class);
        loadAsset("gfx/levels/level6/regJeringaMorada.png", Texture.class);
        loadAsset("gfx/levels/level6/regJeringaRoja.png", Texture.class);
        loadAsset("gfx/levels/level6/regJeringaVerde.png", Texture.class);
        loadAsset("gfx/levels/level6/regLlave.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regLlave4Correct.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regLlave5Correct.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regLlave6Correct.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regLoco.png", Texture.class);
        loadAsset("gfx/levels/level6/regMaletin.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regMuerto.png", Texture.class);
        loadAsset("gfx/levels/level6/regPaso.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regPataCabra_Cinco.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regRata.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regRegla.png", Texture.class);
        loadAsset("gfx/levels/level6/regRejaAbierta.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regSeisAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regTarjeta.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regTresAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level6/regUnoAbierto.jpg", Texture.class);

        // The atlas holds the inventory icons. addItems asks for its regions by strings such as
        // "itemJeringa" and "itemPanVeneno", so each region name in the atlas must match the
        // string used there.
        loadAsset("gfx/levels/level6/items.atlas", TextureAtlas.class);

        // This is the font for the three Password pads. Each pad builds its own white LabelStyle
        // from it with getFont.
        loadAsset("fnt/Assassins.fnt", BitmapFont.class);

        loadAsset("sfx/rata.mp3", Sound.class);
        loadAsset("sfx/gritohombre.mp3", Sound.class);
        loadAsset("sfx/puertaCerrada.mp3", Sound.class);
        loadAsset("sfx/abrirAlgo.mp3", Sound.class);
        loadAsset("sfx/correcto.mp3", Sound.class);
        loadAsset("sfx/llave.mp3", Sound.class);
        loadAsset("sfx/boton_touch.mp3", Sound.class);
        loadAsset("sfx/tarjeta.mp3", Sound.class);
        // gritobestia is loaded as Music rather than Sound. scnUnoDentro starts it looping with
        // playMusic and later pauses or stops it through getMusic.
        loadAsset("sfx/gritobestia.mp3", Music.class);
    }

    /**
     * The order of steps matters. Atlas regions must be registered before addItems requests them,
     * and the items must exist before the scene closures capture them. Every scene must exist
     * before linkScenes, because links point at scenes created later in addScenes. Only after all
     * of that does setActualScene pick the starting room.
     */
    @Override
    public void createLevel() {
        // The path passed to getAsset must match the one queued in loadLevelResources character
        // for character.
        addAtlasRegions(getAsset("gfx/levels/level6/items.atlas", TextureAtlas.class));

        addItems();

        addScenes();
        linkScenes();
        setActualScene(this.scnPrincipal);

        // The flags are cleared after the scenes are built, so every createLevel run starts with
        // doors locked and codes unsolved. Each flag is set in exactly one place. The key slots
        // set llave4/5/6Colocado and isLlave, the code pads set clave1Correct, clave3Correct and
        // isClavePuerta, the card slots set isClave and isCorrecto, and the creature's death sets
        // noMuerto. They are read by onEnterScene handlers, often in other scenes.
        llave6Colocado = false;
        llave5Colocado = false;
        llave4Colocado = false;
        clave1Correct = false;
        clave3Correct = false;
        noMuerto = false;
        isClave = false;
        isClavePuerta = false;
        isCorrecto = false;
        isLlave = false;
    }

    /**
     * Creates one Item per atlas region name and registers each with addItem. The scenes then bind
     * these same instances to visible regions with setRegionToCatch and test them with isSelected
     * and isCaptured. Creating a second Item for the same region would split that state.
     */
    @Override
    public void addItems() {
        this.itemJeringa = new Item(this, getAtlasRegion("itemJeringa"));
        this.itemJeringaMorada = new Item(this, getAtlasRegion("itemJeringaMorada"));
        this.itemLlave = new Item(this, getAtlasRegion("itemLlave"));
        this.itemLlave4 = new Item(this, getAtlasRegion("itemLlave4"));
        this.itemLlave5 = new Item(this, getAtlasRegion("itemLlave5"));
        this.itemLlave6 = new Item(this, getAtlasRegion("itemLlave6"));
        this.itemMedicinaRoja = new Item(this, getAtlasRegion("itemMedicinaRoja"));
        this.itemMedicinaVerde = new Item(this, getAtlasRegion("itemMedicinaVerde"));
        this.itemPan = new Item(this, getAtlasRegion("itemPan"));
        this.itemPanVeneno = new Item(this, getAtlasRegion("itemPanVeneno"));
        this.itemPataCabra = new Item(this, getAtlasRegion("itemPataCabra"));
        this.itemTarjeta = new Item(this, getAtlasRegion("itemTarjeta"));
        this.itemTarjetaRoja = new Item(this, getAtlasRegion("itemTarjetaRoja"));
        this.itemVeneno = new Item(this, getAtlasRegion("itemVeneno"));

        // The fusion is declared on both items, each naming the other as partner and itemPanVeneno
        // as the result. The pairing is therefore configured whichever of the two is the one being
        // combined onto. The poisoned bread is the only item scnAgujero accepts.
        itemPan.setToFusion(itemVeneno, itemPanVeneno);
        itemVeneno.setToFusion(itemPan, itemPanVeneno);

        addItem(itemJeringa);
        addItem(itemJeringaMorada);
        addItem(itemLlave);
        addItem(itemLlave4);
        addItem(itemLlave5);
        addItem(itemLlave6);
        addItem(itemMedicinaRoja);
        addItem(itemMedicinaVerde);
        addItem(itemPan);
        addItem(itemPanVeneno);
        addItem(itemPataCabra);
        addItem(itemTarjeta);
        addItem(itemTarjetaRoja);
        addItem(itemVeneno);
    }

    /**
     * Builds every scene. onCreateScene creates the actors and binds pickup regions. onEnterScene
     * and onExitScene bring visibility back in line with the level flags and drop items that were
     * already collected. linkToScenes adds the AccessTo hotspots, but only later, when linkScenes
     * calls it. Scenes built with just a texture, such as scnBasura or scnTablero, are plain views
     * reached from other rooms.
     */
    @Override
    public void addScenes() {
        // The rat blocks a key in the hole. Poisoned bread dropped on btnPoner plays the rat sound
        // and fades the rat out over 0.3 s. Only when that fade finishes does the key appear and
        // the rat and button get removed. Removing the button means the sequence can run at most
        // once.
        scnAgujero = new Scene(this, getLvlTexture("scnAgujero.jpg")) {
            RegionActor regRata, catchLlave;
            ActionButton btnPoner;

            @Override
            public void onCreateScene() {
                regRata = new RegionActor(getLvlTexture("regRata.jpg"), 290, 215, false);
                catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"), 412, 301, false);
                btnPoner = new ActionButton(350, 297, 150) {
                    @Override
                    public void onTouchDown() {
                        // A tap with any other item selected, or none, does nothing. With the
                        // bread selected, nothing changes until the bread reaches 350,297 and
                        // onArrival fires, so every effect waits for the move animation.
                        if (itemPanVeneno.isSelected()) {
                            itemPanVeneno.addAction(new MoveItemFromInventory(350, 297) {
                                @Override
                                public void onArrival() {
                                    playSound("rata.mp3");
                                    regRata.addAction(new HideIn(0.3f) {
                                        @Override
                                        public void onFinish() {
                                            catchLlave.addAction(new ShowIn(0.2f));
                                            regRata.remove();

                                            // Removing btnPoner in the same callback that reveals
                                            // the key stops a second poisoning from restarting the
                                            // fade on an actor that is already removed.
                                            btnPoner.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };

                addActor(regRata);
                addActor(catchLlave);
                addActor(btnPoner);

                // catchLlave starts hidden and is only shown by the ShowIn above, after the rat is
                // gone. The key is bound to it here at creation time anyway.
                itemLlave.setRegionToCatch(catchLlave);
            }

            @Override
            public void onEnterScene() {
                // Fades the rat in on each entry, so the obstacle is shown every time the player
                // comes in until the poison sequence removes it.
                regRata.addAction(new ShowIn(0.5f));
            }
        };

        scnBasura = new Scene(this, getLvlTexture("scnBasura.jpg"));

        // The bread is in plain view from the start. Its catch region is bound to itemPan, which
        // is one half of the bread and poison fusion.
        scnCaja = new Scene(this, getLvlTexture("scnCaja.jpg")) {
            RegionActor catchPan;
            @Override
            public void onCreateScene() {
                catchPan = new RegionActor(getLvlTexture("catchPan.jpg"), 241, 268);

                addActor(catchPan);

                itemPan.setRegionToCatch(catchPan);
            }
        };

        // A box nailed shut. The background texture is regCajaCerrado.jpg, and the actor
        // regCajaCerrada shows scnCajaPata.jpg when the box opens. Using the crowbar on
        // btnPonerPata removes the nails. After that, btnAbrir opens the box and reveals the
        // syringe.
        scnCajaPata = new Scene(this, getLvlTexture("regCajaCerrado.jpg")) {
            ActionButton btnAbrir, btnPonerPata;
            RegionActor regCajaCerrada, catchJeringa, regClavos;

            @Override
            public void onCreateScene() {
                catchJeringa = new RegionActor(getLvlTexture("catchJeringa.jpg"), 401, 356, false);
                regCajaCerrada = new RegionActor(getLvlTexture("scnCajaPata.jpg"), 28, 120, false);
                regClavos =  new RegionActor(getLvlTexture("regClavos.jpg"), 306, 356);

                // Only the crowbar is accepted. On arrival the nails fade out over 0.2 s, btnAbrir
                // appears and this button removes itself. isPonerPata records the unlock so that
                // onEnterScene can offer btnAbrir on later visits.
                btnPonerPata = new ActionButton(280, 334, 150) {
                    @Override
                    public void onTouchDown() {
                        if (itemPataCabra.isSelected()) {
                            itemPataCabra.addAction(new MoveItemFromInventory(280, 334) {
                                @Override
                                public void onArrival() {
                                    regClavos.addAction(new HideIn(0.2f));
                                    btnAbrir.setVisible(true);
                                    btnPonerPata.remove();
                                    isPonerPata = true;
                                }
                            });
                        }
                    }
                };

                // Opening shows the inner image and the syringe, then hides the button. It never
                // changes isPonerPata, so "unlocked" and "currently open" are tracked separately.
                // The open view lasts only until the next entry.
                btnAbrir = new ActionButton(263, 205, 153,228, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regCajaCerrada.addAction(new ShowIn(0.2f));
                        catchJeringa.addAction(new ShowIn(0.2f));
                        btnAbrir.setVisible(false);
                    }
                };

                addActor(regCajaCerrada);
                addActor(catchJeringa);
                addActor(regClavos);
                addActor(btnPonerPata);
                addActor(btnAbrir);

                itemJeringa.setRegionToCatch(catchJeringa);
            }

            @Override
            public void onEnterScene() {
                // The syringe catch is removed once collected, both on entry and on exit. This way
                // a syringe that is already in the inventory is not shown again when the box is
                // reopened.
                if (itemJeringa.isCaptured()) {
                    catchJeringa.remove();
                }
                // Once the box is unlocked, each entry returns it to closed-but-openable: btnAbrir
                // is shown, and the inner image and the syringe are hidden. The player taps once
                // more to open it, with no need for the crowbar again.
                if (isPonerPata) {
                    btnAbrir.setVisible(true);
                    regCajaCerrada.setVisible(false);
                    catchJeringa.setVisible(false);
                }
            }

            @Override
            public void onExitScene() {
                if (itemJeringa.isCaptured()) {
                    catchJeringa.remove();
                }
            }
        };

        // A drawer with no lock. One tap opens it and shows both key 5 and the red card. Both are
        // drawn at 315,271, and each is bound to its own item.
        scnCajon = new Scene(this, getLvlTexture("scnCajon.jpg")) {
            RegionActor regCajonAbierto, catchTarjetaRoja, catchLlave5;
            ActionButton btnAbrir;

            @Override
            public void onCreateScene() {
                regCajonAbierto = new RegionActor(getLvlTexture("regCajonAbierto.jpg"), 28, 120, false);
                catchLlave5 = new RegionActor(getLvlTexture("catchLlave5.jpg"), 315, 271, false);
                catchTarjetaRoja = new RegionActor(getLvlTexture("catchTarjetaRoja.jpg"), 315, 271, false);
                btnAbrir = new ActionButton(264, 284, 250, 150) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regCajonAbierto.addAction(new ShowIn(0.2f));
                        catchLlave5.addAction(new ShowIn(0.2f));
                        catchTarjetaRoja.addAction(new ShowIn(0.2f));
                        btnAbrir.setVisible(false);
                    }
                };

                addActor(regCajonAbierto);
                addActor(catchTarjetaRoja);
                addActor(catchLlave5);
                addActor(btnAbrir);

                itemLlave5.setRegionToCatch(catchLlave5);
                itemTarjetaRoja.setRegionToCatch(catchTarjetaRoja);
            }

            @Override
            public void onEnterScene() {
                // Collected items are removed before the visibility reset, so the setVisible calls
                // below only affect catches still in the scene. The drawer then closes on every
                // entry. No flag is needed because there is nothing to unlock.
                if (itemLlave5.isCaptured()) {
                    catchLlave5.remove();
                }
                if (itemTarjetaRoja.isCaptured()) {
                    catchTarjetaRoja.remove();
                }

                btnAbrir.setVisible(true);
                regCajonAbierto.setVisible(false);
                catchLlave5.setVisible(false);
                catchTarjetaRoja.setVisible(false);
            }

            @Override
            public void onExitScene() {
                if (itemLlave5.isCaptured()) {
                    catchLlave5.remove();
                }
                if (itemTarjetaRoja.isCaptured()) {
                    catchTarjetaRoja.remove();
                }
            }
        };

        // Upper drawers. Opening them reveals the red medicine and a card slot (btnPoner).
        // Inserting the red card sets isCorrecto and shows btnAbrir, which opens a compartment
        // holding the poison used for the bread.
        scnCajonesArriba = new Scene(this, getLvlTexture("scnCajonesArriba.jpg")) {
            ActionButton btnAbrir, btnAbrirCajones, btnPoner;
            RegionActor regCajonesAbierto, catchMedicinaRoja, catchVeneno, regAbierto, regCorrecto;

            @Override
            public void onCreateScene() {
                regCajonesAbierto = new RegionActor(getLvlTexture("regCajonesAbierto.jpg"), 28, 120, false);
                catchMedicinaRoja = new RegionActor(getLvlTexture("catchMedicinaRoja.jpg"), 495, 255, false);
                catchVeneno = new RegionActor(getLvlTexture("catchVeneno.jpg"), 208, 240, false);
                regAbierto = new RegionActor(getLvlTexture("regAbierto.jpg"), 28, 221, false);
                regCorrecto = new RegionActor(getLvlTexture("regCorrecto1.jpg"), 151, 289, false);

                btnAbrirCajones = new ActionButton(338, 190, 150) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regCajonesAbierto.addAction(new ShowIn(0.2f));
                        catchMedicinaRoja.addAction(new ShowIn(0.2f));
                        // Opening swaps btnAbrirCajones for btnPoner. Once the red card has been
                        // inserted, btnPoner has been removed from the scene, so making it visible
                        // here no longer shows anything.
                        btnAbrirCajones.setVisible(false);
                        btnPoner.setVisible(true);

                        // isCorrecto survives leaving the scene. On later visits, opening the
                        // drawers shows the accepted-card image and btnAbrir straight away,
                        // without asking for the card again.
                        if (isCorrecto) {
                            regCorrecto.addAction(new ShowIn(0.2f));
                            btnAbrir.setVisible(true);
                        }
                    }
                };

                btnPoner = new ActionButton(117, 250, 288, 150, false) {
                    @Override
                    public void onTouchDown() {
                        // Only the red card is accepted, and it moves to 137,250. On arrival
                        // isCorrecto is set and btnPoner is removed, so the card cannot be
                        // inserted twice. btnAbrir appears so the compartment can be opened.
                        if (itemTarjetaRoja.isSelected()) {
                            itemTarjetaRoja.addAction(new MoveItemFromInventory(137, 250) {
                                @Override
                                public void onArrival() {
                                    regCorrecto.addAction(new ShowIn(0.2f));
                                    isCorrecto = true;

                                    btnPoner.remove();
                                    btnAbrir.setVisible(true);
                                }
                            });
                        }
                    }
                };

                // btnAbrir does not check for an item. Reaching it requires either the card step
                // just completed or isCorrecto already being set when the drawers are opened.
                btnAbrir = new ActionButton(137, 250, 150, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regAbierto.addAction(new ShowIn(0.2f));
                        catchVeneno.addAction(new ShowIn(0.2f));
                        btnAbrir.setVisible(false);
                    }
                };

                addActor(regCajonesAbierto);
                addActor(catchMedicinaRoja);
                addActor(regCorrecto);
                addActor(regAbierto);
                addActor(catchVeneno);
                addActor(btnAbrirCajones);
                addActor(btnPoner);
                addActor(btnAbrir);

                itemMedicinaRoja.setRegionToCatch(catchMedicinaRoja);
                itemVeneno.setRegionToCatch(catchVeneno);
            }

            @Override
            public void onEnterScene() {
                // The entry pattern matches scnCajon. Catches already collected are dropped, then
                // everything except btnAbrirCajones is hidden, so each visit starts with the
                // drawers closed whatever isCorrecto holds.
                if (itemMedicinaRoja.isCaptured()) {
                    catchMedicinaRoja.remove();
                }
                if (itemVeneno.isCaptured()) {
                    catchVeneno.remove();
                }

                btnAbrirCajones.setVisible(true);

                regCajonesAbierto.setVisible(false);
                catchMedicinaRoja.setVisible(false);
                regCorrecto.setVisible(false);
                btnPoner.setVisible(false);
                btnAbrir.setVisible(false);
                regAbierto.setVisible(false);
                catchVeneno.setVisible(false);
            }

            @Override
            public void onExitScene() {
                if (itemMedicinaRoja.isCaptured()) {
                    catchMedicinaRoja.remove();
                }
                if (itemVeneno.isCaptured()) {
                    catchVeneno.remove();
                }
            }
        };

        scnCalendario = new Scene(this, getLvlTexture("scnCalendario.jpg"));

        scnCama = new Scene(this, getLvlTexture("scnCama.jpg"));

        // Door five. regCincoAbierto, btnAbrirCinco and acsCincoDentro are stored in level fields
        // because scnIzquierda.onEnterScene resets them. Key 5 in the lock shows btnAbrirCinco.
        // Opening the door shows the open image and makes the access to scnCincoDentro visible.
        scnCinco = new Scene(this, getLvlTexture("scnCinco.jpg")) {
            ActionButton btnColocar;
            RegionActor regLlave5Correct;

            @Override
            public void linkToScenes() {
                // The access is created hidden. Only btnAbrirCinco makes it visible, so
                // scnCincoDentro cannot be entered until key 5 is placed and the door opened.
                acsCincoDentro = new AccessTo(scnCincoDentro, 299, 132, 164, 336);
                acsCincoDentro.setVisible(false);

                addActor(acsCincoDentro);
            }

            @Override
            public void onCreateScene() {
                regCincoAbierto = new RegionActor(getLvlTexture("regCincoAbierto.jpg"), 243, 120, false);
                regLlave5Correct = new RegionActor(getLvlTexture("regLlave5Correct.jpg"), 300, 258, false);

                btnColocar = new ActionButton(248, 209, 150) {
                    @Override
                    public void onTouchDown() {
                        // Any tap without key 5 selected plays the locked-door sound instead. This
                        // includes taps while a different item is selected, so the player gets
                        // feedback for wrong items.
                        if (itemLlave5.isSelected()) {
                            itemLlave5.addAction(new MoveItemFromInventory(248, 209) {
                                @Override
                                public void onArrival() {
                                    playSound("llave.mp3");
                                    regLlave5Correct.addAction(new ShowIn(0.2f));
                                    btnColocar.remove();
                                    btnAbrirCinco.setVisible(true);

                                    // llave5Colocado lets scnIzquierda close this door on each
                                    // visit while keeping btnAbrirCinco available. The key is
                                    // consumed once and never needed again.
                                    llave5Colocado = true;
                                }
                            });
                        } else {
                            playSound("puertaCerrada.mp3");
                        }
                    }
                };

                btnAbrirCinco = new ActionButton(306, 136, 153, 324, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        acsCincoDentro.setVisible(true);
                        btnAbrirCinco.setVisible(false);
                        regCincoAbierto.addAction(new ShowIn(0.2f));
                    }
                };

                addActor(regLlave5Correct);
                addActor(regCincoAbierto);
                addActor(btnColocar);
                addActor(btnAbrirCinco);
            }
        };

        // The room behind door five links to scnLoco2 and scnMaletin. It also shows a crowbar
        // picture that is only decoration: the crowbar itself is collected in scnLoco2, and the
        // picture is removed on entry once that has happened.
        scnCincoDentro = new Scene(this, getLvlTexture("scnCincoDentro.jpg")) {
            RegionActor regPataCabra_Cinco;
            AccessTo acsLoco2, acsMaletin;
            @Override
            public void linkToScenes() {
                acsLoco2 = new AccessTo(scnLoco2, 521, 255, 150);
                acsMaletin = new AccessTo(scnMaletin, 102, 120, 150);
                addActor(acsLoco2);
                addActor(acsMaletin);
            }

            @Override
            public void onCreateScene() {
                regPataCabra_Cinco = new RegionActor(getLvlTexture("regPataCabra_Cinco.jpg"), 542, 310);

                addActor(regPataCabra_Cinco);
            }

            @Override
            public void onEnterScene() {
                if (itemPataCabra.isCaptured()) {
                    regPataCabra_Cinco.remove();
                }
            }
        };

        // Code pad for door one, with two independent conditions. The key must be in btnLlave
        // (isLlave) and the four digits must match (clave1Correct). scnUno and scnIzquierda both
        // require both flags before treating door one as unlocked.
        scnCodeLlave = new Scene(this, getLvlTexture("scnCodeLlave.jpg")) {
            Password passw;
            RegionActor regLlave;
            ActionButton btnLlave;
            Label.LabelStyle style;
            @Override
            public void onCreateScene() {
                style = new Label.LabelStyle(getFont("Assassins.fnt"), Color.WHITE);
                regLlave = new RegionActor(getLvlTexture("regLlave.jpg"), 325, 259, false);
                btnLlave = new ActionButton(308, 374, 150) {
                    @Override
                    public void onTouchDown() {
                        // Only the key is accepted. On arrival the key image appears, the slot
                        // button removes itself and isLlave is set. Entering the digits does not
                        // depend on this, so the two steps can be done in either order.
                        if (itemLlave.isSelected()) {
                            itemLlave.addAction(new MoveItemFromInventory(308, 374) {
                                @Override
                                public void onArrival() {
                                    playSound("llave.mp3");
                                    regLlave.addAction(new ShowIn(0.2f));
                                    btnLlave.remove();
                                    isLlave = true;
                                }
                            });
                        }
                    }
                };

                // The pad is given the shared white font style and 0.7f. Its four Code wheels sit
                // on one row at y 195 and are registered left to right through addCodeToPass.
                passw = new Password(style, 0.7f) {
                    Code cod1, cod2, cod3, cod4;

                    @Override
                    public void toCreatePassword() {
                        cod1 = new Code(204, 195);
                        cod2 = new Code(328, 195);
                        cod3 = new Code(450, 195);
                        cod4 = new Code(575, 195);

                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                    }

                    @Override
                    public void onChangeCode() {
                        playSound("boton_touch.mp3");
                        // clave1Correct is reassigned on every wheel change, not just set once.
                        // Turning any digit away from "3752" sets it back to false. The success
                        // sound plays only on the change that makes the code match.
                        clave1Correct = this.isPassword("3752");
                        if (this.isPassword("3752")) {
                            playSound("correcto.mp3");
                        }
                    }
                };

                addActor(regLlave);
                addActor(passw);
                addActor(btnLlave);
            }
        };

        // Code pad for door three, where the four digits are the only condition. Once scnTres sees
        // clave3Correct it removes acsCodeTres. This pad can then no longer be reached, so the
        // flag keeps the value it had at that moment.
        scnCodeTres = new Scene(this, getLvlTexture("scnCodeTres.jpg")) {
            Password pass;
            Label.LabelStyle style;

            @Override
            public void onCreateScene() {
                style = new Label.LabelStyle(getFont("Assassins.fnt"), Color.WHITE);
                pass = new Password(style, 0.7f) {
                    Code cod1, cod2, cod3, cod4;
                    @Override
                    public void toCreatePassword() {
                        cod1 = new Code(216, 282);
                        cod2 = new Code(329, 282);
                        cod3 = new Code(439, 282);
                        cod4 = new Code(552, 282);

                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                    }

                    @Override
                    public void onChangeCode() {
                        playSound("boton_touch.mp3");
                        // Like the door-one pad, the flag tracks the current digits. It is true
                        // only while all four wheels read "3749".
                        clave3Correct = this.isPassword("3749");
                        if (this.isPassword("3749")) {
                            playSound("correcto.mp3");
                        }
                    }
                };

                addActor(pass);
            }
        };

        // Door four. This subclass declares no btnAbrir, so the name refers to the level field
        // btnAbrir, which is also what scnDerecha.onEnterScene resets. Other scenes that declare
        // their own btnAbrir shadow the field, and their buttons do not affect this one.
        scnCuatro = new Scene(this, getLvlTexture("scnCuatro.jpg")) {
            ActionButton btnColocar;
            RegionActor regLlave4Correct;

            @Override
            public void linkToScenes() {
                acsLoco = new AccessTo(scnLoco, 307, 120, 177, 340);
                acsLoco.setVisible(false);

                addActor(acsLoco);
            }

            @Override
            public void onCreateScene() {
                regCuatroAbierto = new RegionActor(getLvlTexture("regCuatroAbierto.jpg"), 260, 120, false);
                regLlave4Correct = new RegionActor(getLvlTexture("regLlave4Correct.jpg"), 305, 209, false);

                btnColocar = new ActionButton(260, 155, 150) {
                    @Override
                    public void onTouchDown() {
                        // Key 4 is accepted. Any other tap plays the locked-door sound, as at
                        // doors five and six.
                        if (itemLlave4.isSelected()) {
                            itemLlave4.addAction(new MoveItemFromInventory(260, 155) {
                                @Override
                                public void onArrival() {
                                    playSound("llave.mp3");
                                    regLlave4Correct.addAction(new ShowIn(0.2f));
                                    btnColocar.remove();

                                    btnAbrir.setVisible(true);

                                    // llave4Colocado tells scnDerecha to close this door again on
                                    // each corridor visit while leaving btnAbrir visible.
                                    llave4Colocado = true;
                                }
                            });
                        } else {
                            playSound("puertaCerrada.mp3");
                        }
                    }
                };

                // Opening makes acsLoco visible. That opens the route scnLoco, then scnLocoCerca,
                // then scnLocoMasCerca, which stays unreachable until key 4 is placed and this
                // button tapped.
                btnAbrir = new ActionButton(310, 122, 172, 333, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regCuatroAbierto.addAction(new ShowIn(0.2f));
                        acsLoco.setVisible(true);
                        btnAbrir.setVisible(false);
                    }
                };

                addActor(regLlave4Correct);
                addActor(regCuatroAbierto);
                addActor(btnColocar);
                addActor(btnAbrir);
            }
        };

        // Right corridor, leading to doors four and six.
        scnDerecha = new Scene(this, getLvlTexture("scnDerecha.jpg")) {
            AccessTo acsCuatro, acsSeis;

            @Override
            public void linkToScenes() {
                acsCuatro = new AccessTo(scnCuatro, 270, 300, 150);
                acsSeis = new AccessTo(scnSeis, 97, 317, 150);

                addActor(acsCuatro);
                addActor(acsSeis);
            }

            @Override
            public void onEnterScene() {
                // Each flag is set only inside the key handler of scnCuatro or scnSeis, and the
                // door images and buttons it touches are built in those scenes' onCreateScene.
                // Each reset hides the open door and its access and shows the open button again.
                // Doors therefore close whenever the player walks back through the corridor, but
                // stay unlocked.
                if (llave4Colocado) {
                    regCuatroAbierto.setVisible(false);
                    btnAbrir.setVisible(true);
                    acsLoco.setVisible(false);
                }

                if (llave6Colocado) {
                    regSeisAbierto.setVisible(false);
                    btnAbrirSeis.setVisible(true);
                    acsSeisDentro.setVisible(false);
                }
            }
        };

        // The guard scene. Key 4 is visible and bound to itemLlave4 from creation, with no
        // condition.
        scnGuardia = new Scene(this, getLvlTexture("scnGuardia.jpg")) {
            RegionActor catchLlave4;

            @Override
            public void onCreateScene() {
                catchLlave4 = new RegionActor(getLvlTexture("catchLlave4.jpg"), 493, 258);

                addActor(catchLlave4);

                itemLlave4.setRegionToCatch(catchLlave4);
            }
        };

        // Left corridor, leading to doors one, three and five.
        scnIzquierda = new Scene(this, getLvlTexture("scnIzquierda.jpg")) {
            AccessTo acsTres, acsCinco, acsUno;

            @Override
            public void linkToScenes() {
                acsCinco = new AccessTo(scnCinco, 617, 256, 150);
                acsTres = new AccessTo(scnTres, 411, 250, 150);
                acsUno = new AccessTo(scnUno, 49, 236, 150);

                addActor(acsCinco);
                addActor(acsTres);
                addActor(acsUno);

            }

            @Override
            public void onEnterScene() {
                // Applies the same re-closing pattern as scnDerecha to doors three, five and one.
                // Door one uses the same two-part condition as scnUno, clave1Correct and isLlave,
                // so it is reset exactly when scnUno would offer its open button.
                if (clave3Correct) {
                    btnAbrirTres.setVisible(true);
                    regTresAbierto.setVisible(false);
                    acsTresDentro.setVisible(false);
                }

                if (llave5Colocado) {
                    btnAbrirCinco.setVisible(true);
                    acsCincoDentro.setVisible(false);
                    regCincoAbierto.setVisible(false);
                }

                if (clave1Correct && isLlave) {
                    acsUnoDentro.setVisible(false);
                    btnAbrirUno.setVisible(true);
                    regUnoAbierto.setVisible(false);
                }
            }
        };

        // Laundry room. The card needed for the exit door's slot lies here in plain view.
        scnLavadero = new Scene(this, getLvlTexture("scnLavadero.jpg")) {
            RegionActor catchTarjeta;

            @Override
            public void onCreateScene() {
                catchTarjeta = new RegionActor(getLvlTexture("catchTarjeta.jpg"), 106, 212);

                addActor(catchTarjeta);

                itemTarjeta.setRegionToCatch(catchTarjeta);
            }
        };

        // Book scene with a ruler that the player can slide sideways. Its y stays fixed at 124
        // during any drag.
        scnLibro = new Scene(this, getLvlTexture("scnLibro.jpg")) {
            RegionActor regRegla;

            @Override
            public void onCreateScene() {
                regRegla = new RegionActor(getLvlTexture("regRegla.png"), 486, 124);
                regRegla.addListener(new DragListener() {
                    float posX;

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // posX records where on the ruler the finger landed. Drag positions are
                        // reported in the ruler's own coordinates, so x - posX is how far the
                        // finger moved relative to the ruler since the last event. Applying it
                        // keeps the grab point under the finger.
                        posX = x;
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void drag(InputEvent event, float x, float y, int pointer) {
                        // Worked example: the ruler is at X 486, grabbed at local x 20, and the
                        // next drag event reports x 35. The new X is 486 + 35 - 20 = 501.
                        regRegla.setPosition(regRegla.getX() + x - posX, 124);

                        // Undo the move when the ruler leaves its horizontal limits
                        if (regRegla.getX() <= 144) {
                            // Subtracting the same delta restores the previous X exactly. A step
                            // from 150 by -10 reaches 140, fails the check and returns to 150. X
                            // therefore stays strictly between 144 and 645 as long as it starts
                            // inside that range, and 486 does.
                            regRegla.setPosition(regRegla.getX() - x + posX, 124);
                        }
                        if (regRegla.getX() >= 645) {
                            regRegla.setPosition(regRegla.getX() - x + posX, 124);
                        }
                        super.drag(event, x, y, pointer);
                    }
                });

                addActor(regRegla);
            }
        };

        // The crazy man's room, first step of the chain behind door four. It links only onward to
        // the closer view.
        scnLoco = new Scene(this, getLvlTexture("scnLoco.jpg")) {
            AccessTo acsLocoCerca;

            @Override
            public void linkToScenes() {
                acsLocoCerca = new AccessTo(scnLocoCerca, 294, 217, 150);

                addActor(acsLocoCerca);
            }
        };

        // Where the crowbar is actually collected. The picture in scnCincoDentro merely mirrors
        // whether it has been captured.
        scnLoco2 = new Scene(this, getLvlTexture("scnLoco2.jpg")) {
            RegionActor catchPataCabra;

            @Override
            public void onCreateScene() {
                catchPataCabra = new RegionActor(getLvlTexture("catchPataCabra.jpg"), 270, 325);

                addActor(catchPataCabra);

                itemPataCabra.setRegionToCatch(catchPataCabra);
            }
        };

        scnLocoCerca = new Scene(this, getLvlTexture("scnLocoCerca.jpg")) {
            AccessTo acsLocoMasCerca;

            @Override
            public void linkToScenes() {
                acsLocoMasCerca = new AccessTo(scnLocoMasCerca, 369, 300, 150);

                addActor(acsLocoMasCerca);
            }
        };

        // regLoco pulses forever. scaleBy(0.2) takes the scale from 1 to 1.2 over 1.5 s, and
        // scaleTo brings it back to exactly 1 over 1.5 s, giving a 3-second cycle. Using scaleTo
        // for the return stops any drift building up. The scream plays on every entry.
        scnLocoMasCerca = new Scene(this, getLvlTexture("scnLocoMasCerca.jpg")) {
            RegionActor regLoco;
            @Override
            public void onCreateScene() {
                regLoco = new RegionActor(getLvlTexture("regLoco.png"), 160, 120);
                regLoco.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 1.5f), Actions.scaleTo(1f, 1f, 1.5f))));
                addActor(regLoco);
            }

            @Override
            public void onEnterScene() {
                playSound("gritohombre.mp3");
            }
        };

        // Briefcase. One tap opens it for good: btnAbrir shows the open case, key 6 and the green
        // medicine, then removes itself. There is no onEnterScene reset, so the case stays open on
        // later visits.
        scnMaletin = new Scene(this, getLvlTexture("scnMaletin.jpg")) {
            RegionActor regMaletin, catchMedicinaVerde, catchLlave6;
            ActionButton btnAbrir;

            @Override
            public void onCreateScene() {
                regMaletin = new RegionActor(getLvlTexture("regMaletin.jpg"), 220, 133, false);
                catchLlave6 = new RegionActor(getLvlTexture("catchLlave6.jpg"), 350, 219, false);
                catchMedicinaVerde = new RegionActor(getLvlTexture("catchMedicinaVerde.png"), 455, 287, false);
                btnAbrir = new ActionButton(338, 258, 200, 150) {
                    @Override
                    public void onTouchDown() {
                        regMaletin.addAction(new ShowIn(0.2f));
                        catchLlave6.addAction(new ShowIn(0.2f));
                        catchMedicinaVerde.addAction(new ShowIn(0.2f));

                        btnAbrir.remove();
                    }
                };

                addActor(regMaletin);
                addActor(catchLlave6);
                addActor(catchMedicinaVerde);
                addActor(btnAbrir);

                itemMedicinaVerde.setRegionToCatch(catchMedicinaVerde);
                itemLlave6.setRegionToCatch(catchLlave6);
            }
        };

        // The starting room. It has six accesses and the exit, which is hidden until both
        // conditions of the door are met.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
            RegionActor regCarrito, regCarritoPost, regRejaAbierta;
            AccessTo acsIzquierda, acsDerecha, acsRecipiente, acsCaja, acsPuerta, acsGuardia;
            ActionButton btnSalir;

            @Override
            public void linkToScenes() {
                acsCaja = new AccessTo(scnCaja, 462, 156, 100);
                acsDerecha = new AccessTo(scnDerecha, 581, 291, 187, 150);
                acsGuardia = new AccessTo(scnGuardia, 216, 178, 131, 100);
                acsIzquierda = new AccessTo(scnIzquierda, 34, 286, 180, 150);
                acsPuerta = new AccessTo(scnPuerta, 350, 227, 100, 132);
                acsRecipiente = new AccessTo(scnRecipiente, 452, 256, 125, 100);

                addActor(acsCaja);
                addActor(acsDerecha);
                addActor(acsGuardia);
                addActor(acsIzquierda);
                addActor(acsPuerta);
                addActor(acsRecipiente);
            }

            @Override
            public void onCreateScene() {
                regRejaAbierta = new RegionActor(getLvlTexture("regRejaAbierta.jpg"), 339, 221, false);
                regCarrito = new RegionActor(getLvlTexture("regCarrito.png"), 316, 120, 165, 74);
                regCarritoPost = new RegionActor(getLvlTexture("regCarritoPost.png"), 307, -20, 185, 157);

                // btnSalir starts 2-second animations: the cart moves up 50 and shrinks by 0.1,
                // and its overlay moves up 70 and shrinks by 0.1. It calls goToNextLevel in the
                // same tap, without waiting for the actions to finish.
                btnSalir = new ActionButton(323, 225, 150, false) {
                    @Override
                    public void onTouchDown() {
                        regCarrito.addAction(Actions.moveBy(0f,50f,2f));
                        regCarrito.addAction(Actions.scaleBy(-0.1f, -0.1f,2f));
                        regCarritoPost.addAction(Actions.moveBy(0f,70f,2f));
                        regCarritoPost.addAction(Actions.scaleBy(-0.1f, -0.1f,2f));

                        goToNextLevel();
                    }
                };

                addActor(regRejaAbierta);
                addActor(regCarrito);
                addActor(regCarritoPost);
                addActor(btnSalir);
            }

            @Override
            public void onEnterScene() {
                // Both the inserted card (isClave) and the matching door code (isClavePuerta) must
                // hold when the player returns here. acsPuerta is then removed, so scnPuerta can
                // no longer be entered and both flags keep their values.
                if (isClave && isClavePuerta) {
                    regRejaAbierta.setVisible(true);
                    btnSalir.setVisible(true);
                    acsPuerta.remove();
                }
            }
        };

        // Exit door, with a card slot and a four-wheel code pad that act independently.
        scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {
            ActionButton btnPoner;
            RegionActor regPaso, regTarjeta;
            Password password;
            Label.LabelStyle style;

            @Override
            public void onCreateScene() {
                style = new Label.LabelStyle(getFont("Assassins.fnt"), Color.WHITE);
                regPaso = new RegionActor(getLvlTexture("regPaso.jpg"), 337, 307, false);
                regTarjeta = new RegionActor(getLvlTexture("regTarjeta.jpg"), 325, 464, false);
                btnPoner = new ActionButton(320, 305, 150, 250) {
                    @Override
                    public void onTouchDown() {
                        // Only the card is accepted, and it flies to 315,448 next to the slot
                        // image. regPaso appears, the slot button hides and isClave becomes true
                        // only after the card image has finished its 0.2 s fade-in.
                        if (itemTarjeta.isSelected()) {
                            itemTarjeta.addAction(new MoveItemFromInventory(315, 448) {
                                @Override
                                public void onArrival() {
                                    playSound("tarjeta.mp3");
                                    regTarjeta.addAction(new ShowIn(0.2f) {
                                        @Override
                                        public void onFinish() {
                                            regPaso.addAction(new ShowIn(0.2f));
                                            btnPoner.setVisible(false);
                                            isClave = true;
                                        }
                                    });
                                }
                            });
                        }
                    }
                };

                password = new Password(style, 0.7f) {
                    Code cod1, cod2, cod3, cod4;
                    @Override
                    public void toCreatePassword() {
                        cod1 = new Code(250, 146);
                        cod2 = new Code(333, 146);
                        cod3 = new Code(410, 146);
                        cod4 = new Code(493, 146);

                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                    }

                    @Override
                    public void onChangeCode() {
                        playSound("boton_touch.mp3");
                        // As on the other pads, the flag follows the current digits. It is true
                        // only while the wheels read "4513", and scnPrincipal checks it on entry.
                        isClavePuerta = this.isPassword("4513");
                        if (this.isPassword("4513")) {
                            playSound("correcto.mp3");
                        }
                    }
                };

                addActor(regPaso);
                addActor(regTarjeta);
                addActor(btnPoner);
                addActor(password);
            }
        };

        scnRataKill = new Scene(this, getLvlTexture("scnRatKill.jpg"));

        // Mixing vessel. Three buttons share position 327,215 and form a fixed sequence: syringe,
        // then red medicine, then green medicine. Each stage removes its own button and makes the
        // next one visible, so the ingredients can only go in that order and each only once.
        scnRecipiente = new Scene(this, getLvlTexture("scnRecipiente.jpg")) {
            RegionActor regJeringa, regJeringaRoja, regJeringaVerde, regJeringaMorada;
            ActionButton btnJeringa, btnJeringa1, btnJeringa2;

            @Override
            public void onCreateScene() {
                regJeringa = new RegionActor(getLvlTexture("regJeringa.png"), 295, 232, false);
                regJeringaVerde = new RegionActor(getLvlTexture("regJeringaVerde.png"), 295, 232, false);
                regJeringaMorada = new RegionActor(getLvlTexture("regJeringaMorada.png"), 295, 232, false);
                regJeringaRoja = new RegionActor(getLvlTexture("regJeringaRoja.png"), 295, 232, false);
                btnJeringa = new ActionButton(327, 215, 150) {
                    @Override
                    public void onTouchDown() {
                        if (itemJeringa.isSelected()) {
                            itemJeringa.addAction(new MoveItemFromInventory(327, 215) {
                                @Override
                                public void onArrival() {
                                    // The empty syringe appears in the vessel. Removing btnJeringa
                                    // and showing btnJeringa1 hands the shared hotspot to the red
                                    // medicine step.
                                    regJeringa.addAction(new ShowIn(0.2f));
                                    btnJeringa.remove();
                                    btnJeringa1.setVisible(true);
                                }
                            });
                        }
                    }
                };

                btnJeringa1 = new ActionButton(327, 215, 150, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemMedicinaRoja.isSelected()) {
                            itemMedicinaRoja.addAction(new MoveItemFromInventory(327, 215) {
                                @Override
                                public void onArrival() {
                                    // Same hand-over as the previous step: the red syringe image
                                    // appears, and the hotspot passes to the green medicine step.
                                    regJeringaRoja.addAction(new ShowIn(0.2f));
                                    btnJeringa1.remove();
                                    btnJeringa2.setVisible(true);
                                }
                            });
                        }
                    }
                };

                btnJeringa2 = new ActionButton(327, 215, 150, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemMedicinaVerde.isSelected()) {
                            itemMedicinaVerde.addAction(new MoveItemFromInventory(327, 215) {
                                @Override
                                public void onArrival() {
                                    // The green image appears over 0.2 s. The purple one then
                                    // fades in over 1 s on top of it. Only after that are the
                                    // three earlier images removed and the purple image bound to
                                    // itemJeringaMorada, so the new item is never bound while the
                                    // fade is still running.
                                    regJeringaVerde.addAction(new ShowIn(0.2f) {
                                        @Override
                                        public void onFinish() {
                                            regJeringaMorada.addAction(new ShowIn(1f) {
                                                @Override
                                                public void onFinish() {
                                                    regJeringa.remove();
                                                    regJeringaRoja.remove();
                                                    regJeringaVerde.remove();

                                                    itemJeringaMorada.setRegionToCatch(regJeringaMorada);
                                                }
                                            });
                                        }
                                    });
                                    // The button is removed right after arrival, before the fade
                                    // chain finishes, so a second tap cannot start the chain
                                    // again.
                                    btnJeringa2.remove();
                                }
                            });
                        }
                    }
                };

                // Actors are added in mixing order. Scene2D draws a group's children in the order
                // they were added, so the purple image is drawn above the three earlier ones.
                addActor(regJeringa);
                addActor(regJeringaRoja);
                addActor(regJeringaVerde);
                addActor(regJeringaMorada);
                addActor(btnJeringa);
                addActor(btnJeringa1);
                addActor(btnJeringa2);
            }
        };

        // Door six, with the same structure as door five. Its open image, open button and inner
        // access are level fields so that scnDerecha can re-close the door.
        scnSeis = new Scene(this, getLvlTexture("scnSeis.jpg")) {
            ActionButton btnColocar;
            RegionActor regLlave6Correct;

            @Override
            public void linkToScenes() {
                acsSeisDentro = new AccessTo(scnSeisDentro, 345, 120, 168, 347);
                acsSeisDentro.setVisible(false);

                addActor(acsSeisDentro);
            }

            @Override
            public void onCreateScene() {
                regSeisAbierto = new RegionActor(getLvlTexture("regSeisAbierto.jpg"), 258, 120, false);
                regLlave6Correct = new RegionActor(getLvlTexture("regLlave6Correct.jpg"), 347, 271, false);

                btnColocar = new ActionButton(299, 212, 150) {
                    @Override
                    public void onTouchDown() {
                        // Key 6 comes from the briefcase. Any other tap plays the locked-door
                        // sound.
                        if (itemLlave6.isSelected()) {
                            itemLlave6.addAction(new MoveItemFromInventory(299, 212) {
                                @Override
                                public void onArrival() {
                                    playSound("llave.mp3");
                                    regLlave6Correct.addAction(new ShowIn(0.2f));
                                    btnColocar.remove();
                                    btnAbrirSeis.setVisible(true);

                                    // llave6Colocado is what makes scnDerecha reset this door on
                                    // each corridor visit.
                                    llave6Colocado = true;
                                }
                            });
                        } else {
                            playSound("puertaCerrada.mp3");
                        }
                    }
                };

                btnAbrirSeis = new ActionButton(349, 123, 160, 342, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regSeisAbierto.addAction(new ShowIn(0.2f));
                        btnAbrirSeis.setVisible(false);
                        acsSeisDentro.setVisible(true);
                    }
                };

                addActor(regLlave6Correct);
                addActor(regSeisAbierto);
                addActor(btnColocar);
                addActor(btnAbrirSeis);
            }
        };

        // The room behind door six. It links to the rat hole, the nailed box, the book and the
        // scnRataKill view.
        scnSeisDentro = new Scene(this, getLvlTexture("scnSeisDentro.jpg")) {
            AccessTo acsCajaPata, acsAgujero, acsRatakill, acsLibro;

            @Override
            public void linkToScenes() {
                acsAgujero = new AccessTo(scnAgujero, 471, 132, 120);
                acsCajaPata = new AccessTo(scnCajaPata, 326, 220, 150);
                acsLibro = new AccessTo(scnLibro, 594, 127, 150);
                acsRatakill = new AccessTo(scnRataKill, 116, 233, 150);

                addActor(acsAgujero);
                addActor(acsCajaPata);
                addActor(acsLibro);
                addActor(acsRatakill);

            }
        };

        scnTablero = new Scene(this, getLvlTexture("scnTablero.jpg"));

        // Door three. Unlike doors four to six it has no key slot: it opens once the code in
        // scnCodeTres is correct.
        scnTres = new Scene(this, getLvlTexture("scnTres.jpg")) {
            AccessTo acsCodeTres;

            @Override
            public void linkToScenes() {
                acsCodeTres = new AccessTo(scnCodeTres, 392, 212, 150);
                // The access through the door is created hidden. Only btnAbrirTres makes it
                // visible.
                acsTresDentro = new AccessTo(scnTresDentro, 321, 120 , 192, 339);
                acsTresDentro.setVisible(false);

                addActor(acsCodeTres);
                addActor(acsTresDentro);
            }

            @Override
            public void onCreateScene() {
                regTresAbierto = new RegionActor(getLvlTexture("regTresAbierto.jpg"), 280, 120, false);
                btnAbrirTres = new ActionButton(323, 123, 185, 331, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regTresAbierto.addAction(new ShowIn(0.2f));
                        acsTresDentro.setVisible(true);
                        btnAbrirTres.setVisible(false);
                    }
                };

                addActor(regTresAbierto);
                addActor(btnAbrirTres);
            }

            @Override
            public void onEnterScene() {
                // Once the code is correct, the access to the pad is removed for good and the open
                // button is offered. Together with scnIzquierda's reset, the door stays openable
                // from then on.
                if (clave3Correct) {
                    acsCodeTres.remove();
                    btnAbrirTres.setVisible(true);
                }
            }
        };

        scnTresDentro = new Scene(this, getLvlTexture("scnTresDentro.jpg")) {
            AccessTo acsCajon, acsTablero, acsCajonesArriba;

            @Override
            public void linkToScenes() {
                acsCajon = new AccessTo(scnCajon, 457, 149, 150);
                acsCajonesArriba = new AccessTo(scnCajonesArriba, 457, 308, 150);
                acsTablero = new AccessTo(scnTablero, 140, 256, 150);

                addActor(acsCajon);
                addActor(acsCajonesArriba);
                addActor(acsTablero);
            }
        };

        // Door one. It needs both the key and the digits entered in scnCodeLlave.
        scnUno = new Scene(this, getLvlTexture("scnUno.jpg")) {
            AccessTo acsCodeLlave;

            @Override
            public void linkToScenes() {
                acsCodeLlave = new AccessTo(scnCodeLlave, 375, 236, 150);
                acsUnoDentro = new AccessTo(scnUnoDentro, 340, 131, 165, 339);
                acsUnoDentro.setVisible(false);

                addActor(acsCodeLlave);
                addActor(acsUnoDentro);
            }

            @Override
            public void onCreateScene() {
                regUnoAbierto = new RegionActor(getLvlTexture("regUnoAbierto.jpg"), 204, 116, false);
                btnAbrirUno = new ActionButton(344, 135, 158, 329, false) {
                    @Override
                    public void onTouchDown() {
                        playSound("abrirAlgo.mp3");
                        regUnoAbierto.addAction(new ShowIn(0.2f));
                        acsUnoDentro.setVisible(true);
                        btnAbrirUno.setVisible(false);
                    }
                };

                addActor(regUnoAbierto);
                addActor(btnAbrirUno);
            }

            @Override
            public void onEnterScene() {
                // Uses the same two-flag condition as scnIzquierda. Removing acsCodeLlave
                // afterwards freezes both flags, because the pad that sets them becomes
                // unreachable.
                if (isLlave && clave1Correct) {
                    acsCodeLlave.remove();
                    btnAbrirUno.setVisible(true);
                }
            }
        };

        // The room where the creature waits. Its four accesses are created hidden, and only
        // killing the creature with the purple syringe reveals them.
        scnUnoDentro = new Scene(this, getLvlTexture("scnUnoDentro.jpg")) {
            RegionActor regMuerto;
            AccessTo acsCama, acsCalendario, acsLavadero, acsBasura;

            @Override
            public void linkToScenes() {
                acsBasura = new AccessTo(scnBasura, 300, 138, 150);
                acsBasura.setVisible(false);

                acsCalendario = new AccessTo(scnCalendario, 157, 294, 150);
                acsCalendario.setVisible(false);

                acsCama = new AccessTo(scnCama, 134, 132, 150);
                acsCama.setVisible(false);

                acsLavadero = new AccessTo(scnLavadero, 596, 157, 150);
                acsLavadero.setVisible(false);

                addActor(acsBasura);
                addActor(acsCalendario);
                addActor(acsCama);
                addActor(acsLavadero);
            }

            @Override
            public void onCreateScene() {
                regMuerto = new RegionActor(getLvlTexture("regMuerto.png"), 172, 120);
                // Uses the same pulse as regLoco: scale 1 to 1.2 over 1.5 s and back to 1 over 1.5
                // s, repeated forever.
                regMuerto.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 1.5f), Actions.scaleTo(1f, 1f, 1.5f))));
                regMuerto.toFront();
                regMuerto.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // With the purple syringe selected, the syringe flies to 172,120 and the
                        // creature fades out over 1 s. When the fade ends, the four accesses
                        // appear, noMuerto is set and the music stops. Every touch, with or
                        // without the syringe, is passed on to super.touchDown so ClickListener
                        // keeps tracking the press.
                        if (itemJeringaMorada.isSelected()) {
                            itemJeringaMorada.addAction(new MoveItemFromInventory(172, 120) {
                                @Override
                                public void onArrival() {
                                    regMuerto.addAction(new HideIn(1f) {
                                        @Override
                                        public void onFinish() {
                                            acsBasura.setVisible(true);
                                            acsCalendario.setVisible(true);
                                            acsCama.setVisible(true);
                                            acsLavadero.setVisible(true);

                                            noMuerto = true;
                                            getMusic("gritobestia.mp3").stop();
                                        }
                                    });
                                }
                            });
                        }
                        return super.touchDown(event, x, y, pointer, button);
                    }
                });

                addActor(regMuerto);
            }

            @Override
            public void onEnterScene() {
                // The track starts looping on every entry and is stopped straight away once
                // noMuerto is set, so the scream plays only while the creature is alive. Leaving
                // the room pauses it rather than stopping it.
                playMusic("gritobestia.mp3", true);
                if (noMuerto) {
                    getMusic("gritobestia.mp3").stop();
                }
            }

            @Override
            public void onExitScene() {
                getMusic("gritobestia.mp3").pause();
            }
        };

        // Registers every scene with the level. setActualScene in createLevel then picks
        // scnPrincipal from among them.
        addScene(scnAgujero);
        addScene(scnBasura);
        addScene(scnCaja);
        addScene(scnCajaPata);
        addScene(scnCajon);
        addScene(scnCajonesArriba);
        addScene(scnCalendario);
        addScene(scnCama);
        addScene(scnCinco);
        addScene(scnCincoDentro);
        addScene(scnCodeLlave);
        addScene(scnCodeTres);
        addScene(scnCuatro);
        addScene(scnDerecha);
        addScene(scnGuardia);
        addScene(scnIzquierda);
        addScene(scnLavadero);
        addScene(scnLibro);
        addScene(scnLoco);
        addScene(scnLoco2);
        addScene(scnLocoCerca);
        addScene(scnLocoMasCerca);
        addScene(scnMaletin);
        addScene(scnPrincipal);
        addScene(scnPuerta);
        addScene(scnRataKill);
        addScene(scnRecipiente);
        addScene(scnSeis);
        addScene(scnSeisDentro);
        addScene(scnTablero);
        addScene(scnTres);
        addScene(scnTresDentro);
        addScene(scnUno);
        addScene(scnUnoDentro);
    }

    /**
     * Calls linkToScenes once for each scene that overrides it, fourteen in all, after addScenes
     * has created every target. Scenes with no links are not called. A new scene that overrides
     * linkToScenes must be added to this list, or its accesses are never created.
     */
    @Override
    public void linkScenes() {
        scnPrincipal.linkToScenes();
        scnDerecha.linkToScenes();
        scnIzquierda.linkToScenes();
        scnTres.linkToScenes();
        scnTresDentro.linkToScenes();
        scnCuatro.linkToScenes();
        scnLoco.linkToScenes();
        scnLocoCerca.linkToScenes();
        scnCinco.linkToScenes();
        scnCincoDentro.linkToScenes();
        scnSeis.linkToScenes();
        scnSeisDentro.linkToScenes();
        scnUno.linkToScenes();
        scnUnoDentro.linkToScenes();
    }
}
