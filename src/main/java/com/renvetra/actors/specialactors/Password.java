package com.renvetra.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

/**
 * Digitos que se cambian tocandolos y se comparan con una clave.
 */
public abstract class Password extends Group {

    private Label.LabelStyle style;
    private float scale;
    private ArrayList<Code> arrCodes = new ArrayList<Code>();

    /**
     * Guarda el estilo y la escala antes de llamar a toCreatePassword, que crea los digitos.
     */
    public Password(Label.LabelStyle style, float scale) {
        this.style = style;
        this.scale = scale;
        toCreatePassword();
    }

    public abstract void toCreatePassword();

    public abstract void onChangeCode();

    public void addCodeToPass(Code code) {
        arrCodes.add(code);
        addActor(code);
    }

    /**
     * Compara los digitos en el orden en que se agregaron.
     */
    public boolean isPassword(String password) {
        StringBuilder digits = new StringBuilder();
        for (Code code : arrCodes) digits.append(code.digit);
        return digits.toString().equals(password);
    }

    /**
     * Un digito: cada toque lo avanza de 0 a 9 y vuelve a 0.
     */
    public class Code extends Label {
        int digit;

        public Code(float x, float y) {
            super("0", style);
            setFontScale(scale);
            setSize(getPrefWidth(), getPrefHeight());
            setPosition(x, y);
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    digit = (digit + 1) % 10;
                    setText(String.valueOf(digit));
                    onChangeCode();
                    return true;
                }
            });
        }
    }
}
