package com.galnonex.sdk.result;

/**
 * 批量返回结果项错误信息
 */
public class ResponseStateResult {
    /**
     * Shared base for batch state. Subclasses add no fields of their own.
     */
    private String Code;

    private String ErrorMessage;

    /**
     * @return the Code
     */
    public String getCode() {
        return Code;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage() {
        return ErrorMessage;
    }


    /**
     * @param Code the Code to set
     */
    public void setCode(String Code) {
        // this is needed here because the parameter shadows the field Code.
        this.Code = Code;
    }

    /**
     * @param errorMessage the errorMessage to set
     */
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
