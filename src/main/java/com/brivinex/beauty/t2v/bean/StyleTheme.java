/*
 * Serializable theme holding a name, a color string and a font string, set only by the constructor
 * and read through getters.
 */
package com.brivinex.beauty.t2v.bean;

import java.io.Serializable;

public class StyleTheme implements Serializable {

    String name;
    String color;
    String font;

    public StyleTheme(String name, String color, String font) {
        this.name = name;
        this.color = color;
        this.font = font;

    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getFont() {
        return font;
    }
}
