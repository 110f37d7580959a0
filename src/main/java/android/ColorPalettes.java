/*
 * Three preset color tables for text, text stroke and text fill, each a static array of twenty hex
 * strings in #rrggbb form. The array references are public and final, so they cannot be
 * reassigned, though their entries can still be changed in place.
 */
package android;

/**
 * All three arrays have the same length, so one index stays in range for each of them; some colors
 * repeat within an array and across arrays, so entries are not unique.
 */
public class ColorPalettes {

    // 文字颜色

    public final static String[] presetTextColors=new String[]{
            "#000000",
            "#000000",
            "#ffffff",
            "#5e6afc",
            "#ffffff",
            "#a261f9",
            "#5e6afc",
            "#00ccfe",
            "#c7d6fd",
            "#fb5794",
            "#018023",
            "#68fbad",
            "#fee4cd",
            "#ff9f15",
            "#febd1b",
            "#faec05",
            "#dfbe71",
            "#fc7a46",
            "#0b0b0b",
            "#6a4028",

    };

    //文字描边颜色

    public final static String[] presetStrokeColors=new String[]{
            "#ff0000",
            "#fb5794",
            "#ff9f15",
            "#1eedf7",
            "#fb5794",
            "#febd1b",
            "#68fbad",
            "#5f6afc",
            "#a362fa",
            "#fee4cd",
            "#febd1b",
            "#018023",
            "#6a4028",
            "#6a4028",
            "#f74b23",
            "#fb5794",
            "#5e6afc",
            "#fbec04",
            "#f74b23",
            "#68fbad",

    };


    // 文字填充颜色

    public final static String[] presetFillColors=new String[]{
            "#ffffff",
            "#00ccfe",
            "#018023",
            "#ffffff",
            "#a261f9",
            "#fee4cd",
            "#faec05",
            "#ffffff",
            "#0ea6fc",
            "#ffffff",
            "#1eedf7",
            "#5e6afc",
            "#df08a3",
            "#fee4cd",
            "#5d6afc",
            "#5e6afc",
            "#a25e47",
            "#6a4028",
            "#dfbe71",
            "#dfbe71",

    };

}
