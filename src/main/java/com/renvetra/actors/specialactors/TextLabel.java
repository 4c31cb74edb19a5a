/*
 * A Label built from text and style, adding nothing else.
 */
package com.renvetra.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TextLabel extends Label {

    public TextLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
