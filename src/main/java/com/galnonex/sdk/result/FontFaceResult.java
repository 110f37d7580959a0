package com.galnonex.sdk.result;

/**
 * 内嵌字体返回结果项
 * 
 *
 */
public class FontFaceResult extends ResponseItemResult
{
    /**
     * Declares its own Code and ErrorMessage. These sit alongside FontFace, FontFamily and Tag,
     * which are inherited from ResponseItemResult.
     */
    private String Code;

    /**
     * This field is independent of any ErrorMessage in a batch-level result. Both should be
     * checked.
     */
    private String ErrorMessage;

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

}
