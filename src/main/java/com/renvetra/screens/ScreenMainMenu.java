/*
 * Builds and runs the game's main menu screen. loadResources queues every texture, atlas, font and
 * the background track, and onStartStage then registers the atlases, builds six SubMenu groups,
 * adds the level-rejoining button, shows the main submenu and loops the music. Each SubMenu is a
 * hidden scene2d Group whose onCreate fills it with buttons and decorations from inside its
 * constructor, and whose onEnter adjusts shared state such as the rejoin button's visibility.
 * Navigation goes through setSubMenu, which records the current submenu and ignores requests while
 * a transition is running. Button handlers pass the actual work to game_, such as playing,
 * resetting, sound, level choice, rating and sharing.
 */
package com.renvetra.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renvetra.MyGame;
import com.renvetra.StageScreen;
import com.renvetra.Statics;
import com.renvetra.actions.TransitionToActor;
import com.renvetra.actors.RegionActor;
import com.renvetra.actors.specialactors.ActionButton;
import com.renvetra.actors.specialactors.FloatingButton;
import com.renvetra.actors.specialactors.SequenceForever;
import com.renvetra.actors.specialactors.TextLabel;

public class ScreenMainMenu extends StageScreen {
	private SubMenu subMain;
	private SubMenu subOptions;
	private SubMenu subInfo;
	private SubMenu subSelectLvl;
	private SubMenu subCongrats;
	private SubMenu subCredits;
	private Label.LabelStyle styRoboto_blanco;
	/**
	 * The submenu last passed to setSubMenu. It is updated as soon as a transition is queued, not
	 * when it finishes, and stays null until onStartStage makes its first setSubMenu call.
	 */
	protected SubMenu currentSubMenu_;
	/**
	 * Shared by all submenus, whose onEnter hooks toggle it. It is created in addReturningButton,
	 * so it is null until onStartStage reaches that call.
	 */
	private FloatingButton fltLevelRejoining;
	/**
	 * Holds true between a transition's onStart and onFinish; while it is set, setSubMenu drops
	 * every request.
	 */
	private boolean inTransitionSubMenu;

	public ScreenMainMenu(MyGame game) {
		super(game);
	}

	@Override
	public void loadResources() {
		// These paths must match the ones later passed to getAsset and getTextureAsset. The
		// atlases become named regions in onStartStage.
		loadAsset("gfx/mainmenu/mainBtnPng.atlas", TextureAtlas.class);
		loadAsset("gfx/mainmenu/main.atlas", TextureAtlas.class);
		loadAsset("gfx/mainmenu/levels.atlas", TextureAtlas.class);

		loadAsset("gfx/mainmenu/levels.jpg", Texture.class);
		loadAsset("gfx/mainmenu/instrucciones.jpg", Texture.class);
		loadAsset("gfx/mainmenu/equipoNeopress.png", Texture.class);
		loadAsset("fnt/roboto_bold.fnt", BitmapFont.class);

		loadTextureAsset("gfx/mainmenu/bkgMain.jpg");
		loadTextureAsset("gfx/mainmenu/bkgSubMain.jpg");
		loadTextureAsset("gfx/mainmenu/bkgSubMain1.jpg");
		loadTextureAsset("gfx/mainmenu/bkgCongrats.jpg");
		loadTextureAsset("gfx/mainmenu/bkgCredits.jpg");
		loadTextureAsset("gfx/mainmenu/RateUs.png");

		// musica

		loadAsset("sfx/Fondo.mp3", Music.class);
	}

	@Override
	public void onStartStage() {
		// All three atlases must be registered before addSubMains, because every onCreate looks up
		// its images by name through getAtlasRegion.
		addAtlasRegions(getAsset("gfx/mainmenu/mainBtnPng.atlas", TextureAtlas.class));
		addAtlasRegions(getAsset("gfx/mainmenu/main.atlas", TextureAtlas.class));
		addAtlasRegions(getAsset("gfx/mainmenu/levels.atlas", TextureAtlas.class));

		styRoboto_blanco = new Label.LabelStyle(getFont("roboto_bold.fnt"), Color.ORANGE);

		// Submenus are built before addReturningButton, so the rejoin button is added to the stage
		// later and draws above every submenu. The onEnter hooks that touch it run only on
		// transitions, after it exists.
		addSubMains();
		addReturningButton();
		// With no current submenu yet, this call only makes subMain visible and does not run
		// subMain.onEnter. That is harmless because addReturningButton has already hidden the
		// rejoin button.
		setSubMenu(subMain);


		playMusic("Fondo.mp3", true);
	}

	private void addSubMains() {
		// Fields in these anonymous SubMenus must have no initializers. onCreate runs inside the
		// SubMenu constructor, before the subclass's own field initializers, so an initializer
		// would overwrite the value onCreate just set.
		subMain = new SubMenu(getTextureAsset("gfx/mainmenu/bkgMain.jpg")) {// btn
																	// main

			FloatingButton fbtLevelSelect, fbtPlay, fbtMoreGames;
			FloatingButton fbtOption, fbtInfo, fbtReset;
			FloatingButton fbtSound;
			RegionActor renveTra, neblina1, neblina2;// nubes
			ActionButton newGames;
			RegionActor[] regEstrellas, regEstrellasA;

			SequenceForever seqcs;
			SequenceForever seqcs2;

			@Override
			public void onCreate() {

				
				// The release handlers read the target submenu fields only when the button is
				// released. subSelectLvl is still null while this onCreate runs, which is fine
				// because nothing reads it yet.
				fbtLevelSelect = new FloatingButton(getAtlasRegion("btnLevelSelect"), 185f, 126.5f) {

					@Override
					public void onReleaseButton() {
						setSubMenu(subSelectLvl);
					}
				};
				fbtLevelSelect.setParams(1.15f, 0.1f);
				fbtPlay = new FloatingButton(getAtlasRegion("btnPlay"), 398f, 136.5f) {

					@Override
					public void onReleaseButton() {
						game_.playGame();
					}
				};
				fbtPlay.setParams(1.15f, 0.1f);
				fbtMoreGames = new FloatingButton(getAtlasRegion("btnMoreGames"), 641f, 126.5f) {

					@Override
					public void onReleaseButton() {
						game_.moreGames();
					}
				};
				fbtMoreGames.setParams(1.15f, 0.1f);

				fbtSound = new FloatingButton(getAtlasRegion("btnSoundOn"), 590, 260f) {
					@Override
					public void onReleaseButton() {
						// Flips the game-wide flag first, then reads it back, so the icon and the
						// music follow the stored state. For example, with sound on:
						// setSound(false) runs, soundOn becomes false, the icon becomes
						// btnSoundOff and Fondo.mp3 is stopped.
						game_.setSound(!game_.isSoundOn());
						boolean soundOn = game_.isSoundOn();
						setRegion(getAtlasRegion(soundOn ? "btnSoundOn" : "btnSoundOff"));
						if (!soundOn)
							getMusic("Fondo.mp3").stop();
						else
							playMusic("Fondo.mp3", true);

					}
				};
				fbtOption = new FloatingButton(getAtlasRegion("btnOption"), 256f, 261f) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subOptions);
					}
				};
				fbtInfo = new FloatingButton(getAtlasRegion("btnInfo"), 368f, 260f) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subInfo);
					}
				};
				fbtReset = new FloatingButton(getAtlasRegion("btnReset"), 478f, 260f) {
					@Override
					public void onReleaseButton() {
						game_.reset();
					}
				};
				
				
				renveTra = new RegionActor(getAtlasRegion("renveTra"), 180f, 348f);
				addActor(renveTra);

				// The fog layers are added after the star rows below, so they draw over the stars.
				// neblina2 starts off screen to the left, at x=-1253.
				neblina1 = new RegionActor(Statics.NIEBLA2, 0, 108f);
				neblina2 = new RegionActor(Statics.NIEBLA1, -1253f, 414f);

				
				
				// begin sets the duration and distance for each cycle. end snaps the fog back to
				// its start and runs begin again, so every pass under Actions.forever starts from
				// the same place. neblina1 moves 900 px left in 15 s (60 px per second), then
				// jumps back to x=0.
				MoveByAction transicion = new MoveByAction() {

					@Override
					protected void begin() {
						super.begin();
						this.setDuration(15f);
						this.setAmountX(-900f);
					}

					@Override
					protected void end() {
						super.end();
						neblina1.setPosition(0f, 108f);
						begin();
					}
				};

				// Same loop for the upper fog: 1120 px right over 40 s (28 px per second), from
				// x=-1253 to x=-133, then back to x=-1253.
				MoveByAction transicion2 = new MoveByAction() {

					@Override
					protected void begin() {
						super.begin();
						this.setDuration(40f);
						this.setAmountX(1120f);
					}

					@Override
					protected void end() {
						super.end();
						neblina2.setPosition(-1253f, 414f);
						begin();
					}
				};

				// Two rows of 24 static stars. The lower row at y=100 runs left to right from x=4
				// using pMain; the upper row at y=570 runs right to left from x=867 using
				// poscMain. With a 37.5 step the last stars land at x=866.5 and x=4.5, so both
				// rows span the same width.
				regEstrellas = new RegionActor[24];
				regEstrellasA = new RegionActor[24];

				for (int i = 0; i < 24; i++) {
					regEstrellas[i] = new RegionActor(Statics.ESTRELLA, pMain, 100f);
					addActor(regEstrellas[i]);
					pMain += 37.5;

					regEstrellasA[i] = new RegionActor(Statics.ESTRELLA, poscMain, 570f);
					addActor(regEstrellasA[i]);
					poscMain -= 37.5;
				}

				addActor(neblina1);
				addActor(neblina2);

				// The light actors go to addTemporal alternately from both ends of the y=100 row:
				// x=4, then x=867, then 41.5, then 829.5, and so on, 48 calls in all. Each
				// sequence is started before it is added as an actor.
				seqcs = new SequenceForever(0.04f) {
					RegionActor[] regEstrellasLuces1, regEstrellasLucesA;

					@Override
					public void onCreate() {
						regEstrellasLuces1 = new RegionActor[24];
						regEstrellasLucesA = new RegionActor[24];
						for (int i = 0; i < 24; i++) {

							regEstrellasLuces1[i] = new RegionActor(Statics.ESTRELLALUZ, pMainSeq, 100f);
							addTemporal(regEstrellasLuces1[i]);
							pMainSeq += 37.5;

							regEstrellasLucesA[i] = new RegionActor(Statics.ESTRELLALUZ, poscMainSeq, 100f);
							addTemporal(regEstrellasLucesA[i]);
							poscMainSeq -= 37.5;
						}
					}

				};
				seqcs.start();
				addActor(seqcs);

				// Same pattern as seqcs, for the y=570 row, with its own counters pMainSeq2 and
				// poscMainSeq2.
				seqcs2 = new SequenceForever(0.04f) {
					RegionActor[] regEstrellasLuces2, regEstrellasLucesB;

					@Override
					public void onCreate() {
						regEstrellasLuces2 = new RegionActor[24];
						regEstrellasLucesB = new RegionActor[24];
						for (int i = 0; i < 24; i++) {

							regEstrellasLuces2[i] = new RegionActor(Statics.ESTRELLALUZ, pMainSeq2, 570f);
							addTemporal(regEstrellasLuces2[i]);
							pMainSeq2 += 37.5;

							regEstrellasLucesB[i] = new RegionActor(Statics.ESTRELLALUZ, poscMainSeq2, 570f);
							addTemporal(regEstrellasLucesB[i]);
							poscMainSeq2 -= 37.5;
						}
					}

				};
				seqcs2.start();
				addActor(seqcs2);
				
				
				neblina1.addAction(Actions.forever(transicion)); // la niebla se desplaza en bucle
				neblina2.addAction(Actions.forever(transicion2));
				// The buttons are added last, so they sit above the stars, fog and light sequences
				// and are drawn on top.
				addActor(fbtLevelSelect);
				addActor(fbtPlay);
				addActor(fbtMoreGames);

				addActor(fbtSound);
				addActor(fbtOption);
				addActor(fbtInfo);
				addActor(fbtReset);

			}

			// Entering the main submenu through a transition hides the rejoin button; subOptions
			// and subInfo show it only while a level is in progress.
			@Override
			public void onEnter() {
				fltLevelRejoining.setVisible(false);
			}
		};

		subOptions = new SubMenu(getTextureAsset("gfx/mainmenu/bkgSubMain1.jpg")) {

			FloatingButton fltRestart, fltMainmenu, fltRateus, fltShareus, fltCredits;

			@Override
			public void onCreate() {
				// Opciones
				fltRestart = new FloatingButton(getAtlasRegion("btnRestart"), 519f, 413f) {
					@Override
					public void onReleaseButton() {
						game_.restartLevel();
					}
				};
				fltRestart.setParams(1.15f, 0.1f);
				fltMainmenu = new FloatingButton(getAtlasRegion("btnMain"), 209f, 272f) {

					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				fltMainmenu.setParams(1.15f, 0.1f);
				fltRateus = new FloatingButton(getAtlasRegion("btnRate"), 525f, 265f) {

					@Override
					public void onReleaseButton() {
						game_.rateus();
					}
				};
				fltRateus.setParams(1.15f, 0.1f);
				fltShareus = new FloatingButton(getAtlasRegion("btnShare"), 209f, 411f) {

					@Override
					public void onReleaseButton() {
						game_.shareus();
					}
				};
				fltShareus.setParams(1.15f, 0.1f);
				fltCredits = new FloatingButton(getAtlasRegion("btnCredits"), 513f, 70f) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subCredits);
					}
				};
				fltCredits.setParams(1.15f, 0.1f);
				
				addActor(fltMainmenu);
				addActor(fltRateus);
				addActor(fltShareus);
				addActor(fltRestart);
				addActor(fltCredits);

			}

			@Override
			public void onEnter() {
				// The rejoin button appears only when game_.isPlayingLevel() is true.
				// mostrarInterstitial is called on every entry to this submenu.
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
				game_.mostrarInterstitial();
			}

		};

		// Repeats the main submenu's star rows and two light sequences with its own counters
		// (pInf, poscInf, pInfSeq, poscInfSeq, pInfSeq2, poscInfSeq2), so its rows also start at
		// x=4 and x=867.
		subInfo = new SubMenu(getTextureAsset("gfx/mainmenu/instrucciones.jpg")) {// Info

			FloatingButton flbBackMain;
			RegionActor regEstrellasLvl[], regEstrellasLvl2[];
			SequenceForever sequence1, sequence2;

			@Override
			public void onCreate() {
				flbBackMain = new FloatingButton(getAtlasRegion("btnBack"), 12, 466f) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				addActor(flbBackMain);
				
				
				regEstrellasLvl = new RegionActor[24];
				regEstrellasLvl2 = new RegionActor[24];

				for (int i = 0; i < 24; i++) {
					regEstrellasLvl[i] = new RegionActor(Statics.ESTRELLA, pInf, 100f);
					addActor(regEstrellasLvl[i]);
					pInf += 37.5;

					regEstrellasLvl2[i] = new RegionActor(Statics.ESTRELLA, poscInf, 570f);
					addActor(regEstrellasLvl2[i]);
					poscInf -= 37.5;
				}

				sequence1 = new SequenceForever(0.04f) {
					RegionActor[] regEstrellasLucesLvl1, regEstrellasLucesLvl2;

					@Override
					public void onCreate() {
						regEstrellasLucesLvl1 = new RegionActor[24];
						regEstrellasLucesLvl2 = new RegionActor[24];
						for (int i = 0; i < 24; i++) {

							regEstrellasLucesLvl1[i] = new RegionActor(Statics.ESTRELLALUZ, pInfSeq, 100f);
							addTemporal(regEstrellasLucesLvl1[i]);
							pInfSeq += 37.5;

							regEstrellasLucesLvl2[i] = new RegionActor(Statics.ESTRELLALUZ, poscInfSeq, 100f);
							addTemporal(regEstrellasLucesLvl2[i]);
							poscInfSeq -= 37.5;
						}
					}

				};
				sequence1.start();
				addActor(sequence1);

				sequence2 = new SequenceForever(0.04f) {
					RegionActor[] regEstrellasLucesLvl3, regEstrellasLucesLvl4;

					@Override
					public void onCreate() {
						regEstrellasLucesLvl3 = new RegionActor[24];
						regEstrellasLucesLvl4 = new RegionActor[24];
						for (int i = 0; i < 24; i++) {

							regEstrellasLucesLvl3[i] = new RegionActor(Statics.ESTRELLALUZ, pInfSeq2, 570f);
							addTemporal(regEstrellasLucesLvl3[i]);
							pInfSeq2 += 37.5;

							regEstrellasLucesLvl4[i] = new RegionActor(Statics.ESTRELLALUZ, poscInfSeq2, 570f);
							addTemporal(regEstrellasLucesLvl4[i]);
							poscInfSeq2 -= 37.5;
						}
					}

				};
				sequence2.start();
				addActor(sequence2);

			}

			@Override
			public void onEnter() {
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}

		};

		// Each level has a locked image and a LevelButton at the same position. onEnter hides the
		// buttons that are out of reach, so the locked image underneath shows instead.
		subSelectLvl = new SubMenu(getTextureAsset("gfx/mainmenu/levels.jpg")) {// Select

			RegionActor blockLvl1, blockLvl2, blockLvl3, blockLvl4, blockLvl5, blockLvl6;
			LevelButton btnLvl1, btnLvl2, btnLvl3, btnLvl4, btnLvl5, btnLvl6;
			TextLabel lblStage1, lblStage2, lblStage3, lblStage4, lblStage5, lblStage6;
			FloatingButton ftbBackMain;
			RegionActor regEstrellasLvl[], regEstrellasLvl2[];
			SequenceForever sequence1, sequence2;

			@Override
			public void onCreate() {

				// The locked images are added before the buttons, so a visible button covers its
				// image. Each image's coordinates must match those of its LevelButton.
				blockLvl1 = new RegionActor(getAtlasRegion("level1Off"), 68f, 313f);
				blockLvl2 = new RegionActor(getAtlasRegion("level2Off"), 342f, 302f);
				blockLvl3 = new RegionActor(getAtlasRegion("level3Off"), 624f, 307f);
				blockLvl4 = new RegionActor(getAtlasRegion("level4Off"), 67f, 142f);
				blockLvl5 = new RegionActor(getAtlasRegion("level5Off"), 356f, 132f);
				blockLvl6 = new RegionActor(getAtlasRegion("level6Off"), 623f, 140f);

				addActor(blockLvl1);
				addActor(blockLvl2);
				addActor(blockLvl3);
				addActor(blockLvl4);
				addActor(blockLvl5);
				addActor(blockLvl6);

				btnLvl1 = new LevelButton(getAtlasRegion("level1On"), 68f, 313f, ScreenLevel.LEVEL1);
				btnLvl2 = new LevelButton(getAtlasRegion("level2On"), 342f, 302f, ScreenLevel.LEVEL2);
				btnLvl3 = new LevelButton(getAtlasRegion("level3On"), 624f, 307f, ScreenLevel.LEVEL3);
				btnLvl4 = new LevelButton(getAtlasRegion("level4On"), 67f, 142f, ScreenLevel.LEVEL4);
				btnLvl5 = new LevelButton(getAtlasRegion("level5On"), 356f, 132f, ScreenLevel.LEVEL5);
				btnLvl6 = new LevelButton(getAtlasRegion("level6On"), 623f, 140f, ScreenLevel.LEVEL6);

				addActor(btnLvl1);
				addActor(btnLvl2);
				addActor(btnLvl3);
				addActor(btnLvl4);
				addActor(btnLvl5);
				addActor(btnLvl6);

				ftbBackMain = new FloatingButton(getAtlasRegion("btnBack"), 22f, 466f) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				addActor(ftbBackMain);
				
				// Same star rows and light sequences as the main submenu, using the pLvl group of
				// counters.
				regEstrellasLvl = new RegionActor[24];
				regEstrellasLvl2 = new RegionActor[24];

				for (int i = 0; i < 24; i++) {
					regEstrellasLvl[i] = new RegionActor(Statics.ESTRELLA, pLvl, 100f);
					addActor(regEstrellasLvl[i]);
					pLvl += 37.5;

					regEstrellasLvl2[i] = new RegionActor(Statics.ESTRELLA, poscLvl, 570f);
					addActor(regEstrellasLvl2[i]);
					poscLvl -= 37.5;
				}

				sequence1 = new SequenceForever(0.04f) {
					RegionActor[] regEstrellasLucesLvl1, regEstrellasLucesLvl2;

					@Override
					public void onCreate() {
						regEstrellasLucesLvl1 = new RegionActor[24];
						regEstrellasLucesLvl2 = new RegionActor[24];
						for (int i = 0; i < 24; i++) {

							regEstrellasLucesLvl1[i] = new RegionActor(Statics.ESTRELLALUZ, pLvlSeq, 100f);
							addTemporal(regEstrellasLucesLvl1[i]);
							pLvlSeq += 37.5;

							regEstrellasLucesLvl2[i] = new RegionActor(Statics.ESTRELLALUZ, poscLvlSeq, 100f);
							addTemporal(regEstrellasLucesLvl2[i]);
							poscLvlSeq -= 37.5;
						}
					}

				};
				sequence1.start();
				addActor(sequence1);

				sequence2 = new SequenceForever(0.04f) {
					RegionActor[] regEstrellasLucesLvl3, regEstrellasLucesLvl4;

					@Override
					public void onCreate() {
						regEstrellasLucesLvl3 = new RegionActor[24];
						regEstrellasLucesLvl4 = new RegionActor[24];
						for (int i = 0; i < 24; i++) {

							regEstrellasLucesLvl3[i] = new RegionActor(Statics.ESTRELLALUZ, pLvlSeq2, 570f);
							addTemporal(regEstrellasLucesLvl3[i]);
							pLvlSeq2 += 37.5;

							regEstrellasLucesLvl4[i] = new RegionActor(Statics.ESTRELLALUZ, poscLvlSeq2, 570f);
							addTemporal(regEstrellasLucesLvl4[i]);
							poscLvlSeq2 -= 37.5;
						}
					}

				};
				sequence2.start();
				addActor(sequence2);
				
			}

			@Override
			public void onEnter() {
				// A button shows only when maxLevel >= its numLevel. With maxLevel 3, a button
				// whose numLevel is 4 is hidden and the player sees its locked image. This is
				// checked again on every entry, so a newly unlocked level appears the next time
				// this submenu opens.
				int maxLevel = game_.getLevelMaxAllowed();
				btnLvl1.setVisible(maxLevel >= btnLvl1.getNumLevel());
				btnLvl2.setVisible(maxLevel >= btnLvl2.getNumLevel());
				btnLvl3.setVisible(maxLevel >= btnLvl3.getNumLevel());
				btnLvl4.setVisible(maxLevel >= btnLvl4.getNumLevel());
				btnLvl5.setVisible(maxLevel >= btnLvl5.getNumLevel());
				btnLvl6.setVisible(maxLevel >= btnLvl6.getNumLevel());
			}

			// Class LevelButton

			class LevelButton extends ActionButton {
				/**
				 * Passed to game_.goToLevel and compared with getLevelMaxAllowed in onEnter.
				 */
				int numLevel;

				public LevelButton(TextureRegion region, float x, float y, int numLevel) {
					super(region, x, y);
					this.numLevel = numLevel;
				}

				/**
				 * Acts on touch down, not on release like the FloatingButton handlers on this
				 * screen.
				 */
				@Override
				public void onTouchDown() {
					game_.goToLevel(numLevel);
				}

				public int getNumLevel() {
					return numLevel;
				}

			}

		};

		// Has no onEnter override, so entering it leaves the rejoin button's visibility as it was.
		subCongrats = new SubMenu(getTextureAsset("gfx/mainmenu/bkgCongrats.jpg")) {

			FloatingButton btnBackMain, fltRateUs;

			@Override
			public void onCreate() {
				fltRateUs = new FloatingButton(getTextureAsset("gfx/mainmenu/RateUs.png"), 347f, 226f) {
					@Override
					public void onReleaseButton() {
						game_.rateus();
					}
				};
				// The rate button bobs forever: 20 px up in 0.5 s, then 20 px down in 0.5 s. Each
				// one-second cycle ends where it started, so the button never drifts.
				fltRateUs.addAction(
						Actions.forever(new SequenceAction(Actions.moveBy(0f, 20f, 0.5f), Actions.moveBy(0f, -20f, 0.5f))));
				addActor(fltRateUs);

				btnBackMain = new FloatingButton(getAtlasRegion("btnBack"), 12, 466f) {
					@Override
					public void onReleaseButton() {

						setSubMenu(subMain);
					}
				};
				addActor(btnBackMain);

			}

		};

		// Holds only a back button and the team image.
		subCredits = new SubMenu(getTextureAsset("gfx/mainmenu/bkgCredits.jpg")) {// Creditos

			FloatingButton btnBackMain;
			RegionActor equipo;

			@Override
			public void onCreate() {
				btnBackMain = new FloatingButton(getAtlasRegion("btnBack"), 12, 466f) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				addActor(btnBackMain);
				equipo = new RegionActor(getTextureAsset("gfx/mainmenu/equipoNeopress.png"), 116, 97, 665f, 430f);
				addActor(equipo);
			}
		};

		// All six groups are added here but stay hidden until setSubMenu shows one. When more than
		// one is visible, groups added later draw over earlier ones.
		addActor(subMain);

		
		addActor(subOptions);
		addActor(subInfo);
		addActor(subSelectLvl);
		addActor(subCongrats);
		addActor(subCredits);
	}

	// /////////////////////////////////////////////////////////
	// REJOINING BUTTON (RETURNING)
	// /////////////////////////////////////////////////////////

	private void addReturningButton() {
		// Sits at the top right (753, 466) and resumes the level in progress through
		// game_.returnToCurrentLevel.
		fltLevelRejoining = new FloatingButton(getAtlasRegion("btnBack1"), 753f, 466f) {

			@Override
			public void onReleaseButton() {
				game_.returnToCurrentLevel();
			}
		};
		// Starts hidden; only the onEnter hooks of subOptions and subInfo can reveal it.
		fltLevelRejoining.setVisible(false);
		addActor(fltLevelRejoining);
	}

	// /////////////////////////////////////////////
	// INTERNAL CLASS SUBMENU
	// /////////////////////////////////////////////

	public class SubMenu extends Group {
		/**
		 * The background is added first in the constructor, so every actor that onCreate adds
		 * draws above it.
		 */
		RegionActor fondo;

		public SubMenu(Texture texture) {
			fondo = new RegionActor(texture);
			addActor(fondo);
			setVisible(false);
			// onCreate is called last, after the background exists and the group is hidden, so
			// each submenu's content is built exactly once, at construction.
			onCreate();

		}

		public RegionActor getFondo() {
			return fondo;
		}

		public void onCreate() {

		}

		/**
		 * Run from the transition's onStart on the submenu being entered. It is not run for the
		 * very first submenu shown.
		 */
		public void onEnter() {

		}

		/**
		 * Run from the transition's onFinish on the submenu being left.
		 */
		public void onExit() {

		}
	}

	// Metodos extra

	public void hideReturningButton() {
		// Needs onStartStage to have run first; before that, fltLevelRejoining is null.
		fltLevelRejoining.setVisible(false);
	}

	public SubMenu getMain() {
		return subMain;
	}

	public SubMenu getOptions() {
		return subOptions;
	}

	public SubMenu getInfo() {
		return subInfo;
	}

	public SubMenu getSelectLvl() {
		return subSelectLvl;
	}

	public SubMenu getCongrats() {
		return subCongrats;
	}

	/**
	 * Uses a 0.1 s transition.
	 */
	public void setSubMenu(final SubMenu enterSubMenu) {
		setSubMenu(enterSubMenu, 0.1f);
	}

	public void setSubMenu(final SubMenu enterSubMenu, float duration) {
		// Requests made while a transition is running are dropped, not queued.
		if (!inTransitionSubMenu) {
			if (currentSubMenu_ != null) {
				// Choosing the current submenu again does nothing, so its onEnter is not run
				// again.
				if (currentSubMenu_ == enterSubMenu) {
					return;
				} else {
					final SubMenu exitSubMenu = currentSubMenu_;
					// The transition runs as an action on the submenu being left, with the
					// entering submenu as its target. The flag and both hooks are driven from its
					// start and finish callbacks.
					exitSubMenu.addAction(new TransitionToActor(duration, enterSubMenu) {

						@Override
						public void onStart() {
							inTransitionSubMenu = true;
							enterSubMenu.onEnter();
						}

						@Override
						public void onFinish() {
							inTransitionSubMenu = false;
							exitSubMenu.onExit();
						}
					});
				}
			} else {
				// Only on the first call: there is nothing to move away from, so the submenu is
				// shown directly, without onEnter.
				enterSubMenu.setVisible(true);
			}
			// Set right away, before the transition action has started.
			currentSubMenu_ = enterSubMenu;
		}
	}

	/**
	 * Running x positions for the star rows. Names starting with p begin at 4 and grow by 37.5 per
	 * star; names starting with posc begin at 867 and shrink. Every row in every submenu has its
	 * own counter, so each row starts at its edge. The counters are never reset: after one run of
	 * 24 stars they sit at 904 or -33, and a second run would continue from there.
	 */
	private float pMainSeq = 4, pMain = 4, poscMain = 867, poscMainSeq = 867, pMainSeq2 = 4, poscMainSeq2 = 867, pLvl = 4, poscLvl = 867, pLvlSeq = 4,
			poscLvlSeq = 867, pLvlSeq2 = 4, poscLvlSeq2 = 867, pInf = 4, poscInf = 867, pInfSeq = 4, poscInfSeq = 867, pInfSeq2 = 4,
			poscInfSeq2 = 867;

}
