/*
 * Converts between org.json values and Jsonable beans. Parsing creates a bean through its
 * no-argument constructor and lets createFromJson fill it. Arrays are parsed one element at a time
 * through the string overload. Writing hands each bean a fresh JSONObject through writeToJson.
 * Each parsed bean's toString is logged at error level.
 */
package com.welveto.json.handler;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static <V extends Jsonable> V changeJsonObject(JSONObject jsonObject ,Class<V> clazz) throws JSONException {
        Jsonable result;
        try {
            // Needs an accessible no-argument constructor; any failure is rethrown as a
            // RuntimeException whose message asks for one.
            result = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(clazz.getSimpleName() + "，请提供一个不带参数的构造方法", e);
        }
        result.createFromJson(jsonObject);

        Log.e("log", result.toString());
        // The unchecked cast holds because result was created from clazz.
        return (V) result;
    }
    public static <V extends Jsonable> V changeJsonObject(String result, Class<V> clazz) throws JSONException {
       JSONObject jsonObject = new JSONObject(result);
        return changeJsonObject(jsonObject,clazz);
    }

    public static <V extends Jsonable> List<V> changeJsonArray(JSONArray jsonArray ,Class<V> clazz) throws JSONException {
        List<V> list = new ArrayList<V>();

        for (int i =0;i<jsonArray.length();i++){
            // Each element is turned into text and parsed again, so an element that is not an
            // object makes the JSONObject constructor throw JSONException.
            V result = changeJsonObject(jsonArray.getString(i),clazz);
            list.add(result);
        }
        return list;
    }
    public static <V extends Jsonable> JSONArray changeList(List<V> list) throws JSONException {
        JSONArray jsonArray=new JSONArray();
        for(V ob:list){
            JSONObject object=new JSONObject();
            ob.writeToJson(object);
            jsonArray.put(object);
        }

        return jsonArray;
    }

    public static <V extends Jsonable> JSONObject changeBean(V bean) throws JSONException {
        JSONObject object=new JSONObject();
        bean.writeToJson(object);
        return  object;
    }

    /**
     * 判断字段是否不存在或为null
     * @param json
     * @param name
     * @return
     */
    public static boolean isEmpty(JSONObject json,String name){
        // True both for a missing key and for an explicit JSON null, e.g. {"a":null} gives true
        // for "a".
        if(!json.has(name) || json.isNull(name)){
            return true;
        }
        return false;
    }
}
