/*
 * Hands out one shared Gson instance, created once when the class loads.
 */
package com.welveto.json;

import com.google.gson.Gson;

/**
 * The one Gson the parsers share.
 */
public class GsonFactory {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
