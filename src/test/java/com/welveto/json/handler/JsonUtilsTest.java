/*
 * Checks the JsonUtils conversions between JSON and Jsonable beans: string to bean, array to list,
 * and list or bean back to JSON. Person reads and writes its name under the key found on its
 * @JsonField, so both directions use user_name. isEmpty treats a missing key and an explicit null
 * alike. An array element that is not an object must raise JSONException.
 */
package com.welveto.json.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    /** A bean whose JSON key comes from its @JsonField; the @JsonTransparent field is not written. */
    public static class Person implements Jsonable {
        @JsonField("user_name")
        String name;
        /**
         * Neither Jsonable method touches cache. The test only checks that the annotation is
         * present.
         */
        @JsonTransparent
        String cache = "local";

        @Override
        public void createFromJson(JSONObject json) throws JSONException {
            name = json.getString(key("name"));
        }

        @Override
        public void writeToJson(JSONObject json) throws JSONException {
            json.put(key("name"), name);
        }

        /**
         * The key is read from the field's annotation by reflection, so reading and writing share
         * one key. A renamed field raises AssertionError instead of using a wrong key.
         */
        private static String key(String field) {
            try {
                return Person.class.getDeclaredField(field).getAnnotation(JsonField.class).value();
            } catch (NoSuchFieldException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Test
    public void objectsArraysAndBeansRoundTrip() throws Exception {
        Person p = JsonUtils.changeJsonObject("{\"user_name\":\"张三\"}", Person.class);
        assertEquals("张三", p.name);

        List<Person> list = JsonUtils.changeJsonArray(new JSONArray("[{\"user_name\":\"a\"},{\"user_name\":\"b\"}]"), Person.class);
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).name);

        JSONArray back = JsonUtils.changeList(list);
        // Only user_name is written back, so the cache field never reaches the JSON.
        assertEquals("{\"user_name\":\"a\"}", back.getJSONObject(0).toString());
        JSONObject bean = JsonUtils.changeBean(p);
        assertEquals("{\"user_name\":\"张三\"}", bean.toString());
        assertNotNull(Person.class.getDeclaredField("cache").getAnnotation(JsonTransparent.class));

        // A key holding JSON null and an absent key both count as empty.
        assertTrue(JsonUtils.isEmpty(new JSONObject("{\"a\":null}"), "a"));
        assertTrue(JsonUtils.isEmpty(new JSONObject("{}"), "a"));
        assertFalse(JsonUtils.isEmpty(new JSONObject("{\"a\":1}"), "a"));
    }

    @Test(expected = JSONException.class)
    public void nonObjectElementFails() throws Exception {
        // The element 1 is a number, not an object, so the conversion throws.
        JsonUtils.changeJsonArray(new JSONArray("[1]"), Person.class);
    }
}
