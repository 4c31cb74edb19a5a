/*
 * Builds a code-entry pad out of push buttons: each button appends its own code string to one
 * shared passcode when pushed and calls the abstract onNewTouch when released. Subclasses create
 * and register their buttons in toCreatePassTouch, check the entry with isCodeTouch after each
 * release, and clear it with reset.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

public abstract class CodeTouch extends Group {

    private ArrayList<CodeButton> arrTouchs = new ArrayList<CodeButton>();
    private String passcode = "";

    public CodeTouch() {
        // The subclass override runs here, before the subclass's own field initializers, so it can
        // only rely on fields of this class, such as arrTouchs, which are already initialized.
        toCreatePassTouch();
    }

    public abstract void toCreatePassTouch();

    public void addButtonToCodeTouch( CodeButton touch ) {
        arrTouchs.add(touch);
        addActor(touch);
    }

    public abstract void onNewTouch();

    public String getCodeTouch() { return passcode; }

    public boolean isCodeTouch( String codeTouch ) {
        // Compares the whole accumulated entry: after pushing buttons coded "1" then "2", only
        // "12" matches. A null argument throws NullPointerException.
        return codeTouch.equals(getCodeTouch());
    }
    public void reset() {
        // Only the entered text is cleared; the registered buttons stay in place.
        passcode = "";
    }

    public class CodeButton extends PushButton {
        String code;
        public CodeButton(String code, Texture buttonUp, float position_x, float position_y) {
            this(code, new TextureRegion(buttonUp), position_x, position_y);
        }

        public CodeButton(String code, TextureRegion buttonUp, float position_x, float position_y) {
            super(buttonUp, position_x, position_y);
            this.code = code;
        }

        public CodeButton(String code, Texture buttonUp, Texture buttonDown,
                                              float position_x, float position_y) {
            this(code, new TextureRegion(buttonUp), new TextureRegion(buttonDown),
            position_x, position_y);
        }
        public CodeButton(String code, TextureRegion buttonUp, TextureRegion buttonDown,
                          float position_x, float position_y) {
            super(buttonUp, buttonDown, position_x, position_y);
            this.code = code;
        }

        @Override
        public void onPush() {
            // Appends on push rather than on release, so the passcode already holds this button's
            // code by the time onRelease calls onNewTouch.
            passcode += code;
        }
        @Override
        public void onRelease() {
            onNewTouch();
        }


        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

    }
}
