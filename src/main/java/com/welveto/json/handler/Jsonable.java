/*
 * Contract for beans that fill themselves from a JSONObject and write themselves into one.
 */
package com.welveto.json.handler;

import org.json.JSONException;
import org.json.JSONObject;

public interface Jsonable {
    void createFromJson(JSONObject jSonObject) throws JSONException;
    void writeToJson(JSONObject jSonObject) throws JSONException;
}
