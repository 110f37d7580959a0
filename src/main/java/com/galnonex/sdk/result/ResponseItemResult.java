package com.galnonex.sdk.result;

/**
 * 内嵌字体返回结果项
 * 
 *
 */
public class ResponseItemResult
{
    /**
     * 字体FontFace地址
     */
    private String FontFace;

    /**
     * Its accessors come last in the class. Like the other fields, it stays null until set.
     */
    private String FontFamily;

    /**
     * 请求tag
     */
    private String Tag;

    /**
     * @return the fontFace
     */
    public String getFontFace()
    {
        return FontFace;
    }

    /**
     * @return the tag
     */
    public String getTag()
    {
        return Tag;
    }

    /**
     * @param fontFace
     *            the fontFace to set
     */
    public void setFontFace(String fontFace)
    {
        FontFace = fontFace;
    }

    /**
     * @param tag
     *            the tag to set
     */
    public void setTag(String tag)
    {
        Tag = tag;
    }

    /**
     * @return the fontFamily
     */
    public String getFontFamily()
    {
        return FontFamily;
    }

    /**
     * @param fontFamily
     *            the fontFamily to set
     */
    public void setFontFamily(String fontFamily)
    {
        FontFamily = fontFamily;
    }
}
