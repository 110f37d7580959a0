/*
 * Turns a result string of the form key={value};key={value} into a key-to-value map. A fallback
 * map with resultStatus, memo and an empty result is built first from fields of the CANCELED
 * constant. That fallback is returned only when parsing throws, after the error is passed to
 * ErrorReporter.
 */
package android;

import java.util.HashMap;
import java.util.Map;

/**
 * 结果解析
 */
public final class ResultParser
{
    public static Map<String, String> parse(String result)
    {
        com.alipay.sdk.app.j resultStatus =
                com.alipay.sdk.app.j.O000000o(com.alipay.sdk.app.j.CANCELED.O0000OOo);

        Map<String, String> resultMap = new HashMap<String, String>();
        resultMap.put("resultStatus",
                Integer.toString(resultStatus.O0000OOo));
        resultMap.put("memo", resultStatus.O0000Oo0);
        resultMap.put("result", "");

        try
        {
            // Any Throwable is caught here, so a null input, which throws NullPointerException, or
            // a segment without "={" ends in the fallback map and is not thrown to the caller.
            return parseKeyValues(result);
        }
        catch (Throwable e)
        {
            ErrorReporter.report("biz", "FormatResultEx", e);
            return resultMap;
        }
    }

    private static Map<String, String> parseKeyValues(String result)
    {
        String[] mapArray = result.split(";");

        Map<String, String> map = new HashMap<String, String>();

        for (String value : mapArray)
        {
            // The key is the text before the first "={". A segment lacking it gives index -1,
            // substring throws, and parse falls back.
            String curKey = value.substring(0, value.indexOf("={"));
            // The value runs from just after "key={" to the last "}". For example, "memo={}" gives
            // memo mapped to "", and "result={ok}" gives result mapped to "ok". A repeated key
            // keeps its last value.
            String curValue =
                    value.substring(value.indexOf(curKey + "={")
                            + (curKey + "={").length(), value.lastIndexOf("}"));
            map.put(curKey, curValue);
        }

        return map;
    }

}
