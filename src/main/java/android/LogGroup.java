/*
 * Collects log items and serializes them as one JSON object. The object holds the source, the
 * topic and an array built from each item's content map, in the order the items were added.
 */
package android;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogGroup {
    private String topic = "";
    private String source = "";
    protected List<LogItem> logs = new ArrayList<>();

    public LogGroup() {
    }

    public String toJsonString() {
        JSONObject object = new JSONObject();

        object.put("__source__", source);
        object.put("__topic__", topic);
        JSONArray array = new JSONArray();
        for (LogItem logItem : logs) {
            Map<String, Object> map = logItem.getContents();
            array.add(new JSONObject(map));
        }
        object.put("__logs__", array);
        return object.toJSONString();
    }


    /**
     * Keeps a reference to the item, so changes made to it before toJsonString are serialized.
     */
    public void addLog(LogItem logItem) {
        logs.add(logItem);
    }
}
