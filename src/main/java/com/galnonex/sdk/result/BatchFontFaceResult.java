package com.galnonex.sdk.result;

import java.util.List;

/**
 * 批量内嵌字体返回结果项
 * 
 *
 */
public class BatchFontFaceResult
{
    /**
     * The capitalised field names are kept as they stand. Renaming them would change any mapping
     * that is done by field name.
     */
    private String Code;

    private String ErrorMessage;

    /**
     * This list stays null until setFontfaceList is called. Each element may be a FontFaceResult
     * subclass carrying its own Code.
     */
    private List<ResponseItemResult> FontfaceList;

    /**
     * @return the code
     */
    public String getCode()
    {
        return Code;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage()
    {
        return ErrorMessage;
    }

    /**
     * @return the fontfaceList
     */
    public List<ResponseItemResult> getFontfaceList()
    {
        return FontfaceList;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(String code)
    {
        Code = code;
    }

    /**
     * @param errorMessage
     *            the errorMessage to set
     */
    public void setErrorMessage(String errorMessage)
    {
        ErrorMessage = errorMessage;
    }

    /**
     * @param fontfaceList
     *            the fontfaceList to set
     */
    public void setFontfaceList(List<ResponseItemResult> fontfaceList)
    {
        // Stores the caller's list reference directly, without copying it.
        FontfaceList = fontfaceList;
    }
}
