package com.renvetra;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renvetra.desktop.DesktopPlatform;
import java.nio.IntBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.mockito.stubbing.Answer;

/**
 * Runs the game as the desktop start joins it (the platform stand-in around MyGame) on the
 * headless backend, with a 900x600 window, a mocked GL and an input that the test drives.
 */
public class GameHarness {
    public static final float FRAME = 1 / 30f;
    public static final List<String> LOG = new CopyOnWriteArrayList<>();
    static InputProcessor processor;
    static int pointerX, pointerY;
    public static float accelerometerX, accelerometerY;
    private static float delta = FRAME;
    private static boolean ready;

    public final DesktopPlatform game = new DesktopPlatform();

    public static synchronized void init() {
        if (ready) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {}, config);
        app.setApplicationLogger(new ApplicationLogger() {
            public void log(String tag, String message) { LOG.add(tag + ": " + message); }
            public void log(String tag, String message, Throwable exception) { log(tag, message); }
            public void error(String tag, String message) { log(tag, message); }
            public void error(String tag, String message, Throwable exception) { log(tag, message); }
            public void debug(String tag, String message) {}
            public void debug(String tag, String message, Throwable exception) {}
        });
        Answer<Object> gl = call -> {
            String name = call.getMethod().getName();
            if (name.startsWith("glCreate") || name.startsWith("glGen")) return 1;
            if ((name.equals("glGetShaderiv") && (int) call.getArgument(1) == GL20.GL_COMPILE_STATUS)
                    || (name.equals("glGetProgramiv") && (int) call.getArgument(1) == GL20.GL_LINK_STATUS))
                ((IntBuffer) call.getArgument(2)).put(0, 1);
            return org.mockito.Mockito.RETURNS_DEFAULTS.answer(call);
        };
        Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().defaultAnswer(gl));
        Gdx.graphics = mock(Graphics.class, withSettings().defaultAnswer(call -> {
            switch (call.getMethod().getName()) {
                case "getWidth": case "getBackBufferWidth": return 900;
                case "getHeight": case "getBackBufferHeight": return 600;
                case "getDeltaTime": return delta;
                default: return org.mockito.Mockito.RETURNS_DEFAULTS.answer(call);
            }
        }));
        Gdx.input = mock(Input.class, withSettings().defaultAnswer(call -> {
            switch (call.getMethod().getName()) {
                case "setInputProcessor": processor = call.getArgument(0); return null;
                case "getInputProcessor": return processor;
                case "getX": return pointerX;
                case "getY": return pointerY;
                case "getAccelerometerX": return accelerometerX;
                case "getAccelerometerY": return accelerometerY;
                default: return org.mockito.Mockito.RETURNS_DEFAULTS.answer(call);
            }
        }));
        ready = true;
    }

    /** A fresh install holding the given highest level, started as a player starts it. */
    public GameHarness(int storedLevel) {
        init();
        accelerometerX = accelerometerY = 0;
        Gdx.app.getPreferences("preferencias_escape_floor_game").clear();
        new GamePreferences("preferencias_escape_floor_game").setLevelMaxAllowed(storedLevel);
        LOG.clear();
        MyGame.playingLevel = null; // as in a fresh process
        game.create();
    }

    public Screen screen() { return game.getScreen(); }

    public void step(float seconds) {
        for (float t = 0; t < seconds; t += FRAME) game.render();
    }

    /** Renders one frame that lasted the given seconds. */
    public void frame(float seconds) {
        delta = seconds;
        game.render();
        delta = FRAME;
    }

    /** Renders until the condition holds, failing after the given seconds. */
    public void until(BooleanSupplier condition, float seconds) {
        for (float t = 0; !condition.getAsBoolean(); t += FRAME) {
            if (t > seconds) throw new AssertionError("not reached in " + seconds + " s");
            game.render();
        }
    }

    /** Waits for the main menu, from the splash and the loading screen. */
    public void startToMainMenu() {
        until(() -> screen() instanceof com.renvetra.screens.ScreenMainMenu, 20);
        step(0.5f);
    }

    /** A touch of the window at stage point (x, y) through the current input processor. */
    public void tap(float x, float y) {
        press(x, y);
        release(x, y);
        step(0.4f);
    }

    public void press(float x, float y) {
        move(x, y);
        if (processor != null) processor.touchDown(pointerX, pointerY, 0, 0);
    }

    public void release(float x, float y) {
        move(x, y);
        if (processor != null) processor.touchUp(pointerX, pointerY, 0, 0);
    }

    /** Drags from one stage point to another in small moves, as a finger does. */
    public void drag(float x1, float y1, float x2, float y2) {
        press(x1, y1);
        for (int i = 1; i <= 10; i++) {
            move(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
            processor.touchDragged(pointerX, pointerY, 0);
        }
        release(x2, y2);
        step(0.5f);
    }

    private void move(float x, float y) {
        pointerX = Math.round(x);
        pointerY = Math.round(600 - y);
    }

    /** A 900x600 stage of its own, for a part tested outside a level; touches go to it. */
    public static Stage stage() {
        init();
        Stage stage = new Stage(new com.badlogic.gdx.utils.viewport.StretchViewport(900, 600),
                new com.badlogic.gdx.graphics.g2d.SpriteBatch());
        stage.getViewport().update(900, 600, true);
        processor = stage;
        return stage;
    }

    /** A touch at stage point (x, y) of a stage from {@link #stage()}. */
    public static void touch(float x, float y) {
        pointerX = Math.round(x);
        pointerY = Math.round(600 - y);
        processor.touchDown(pointerX, pointerY, 0, 0);
        processor.touchUp(pointerX, pointerY, 0, 0);
    }
}
