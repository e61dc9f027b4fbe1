/*
 * Reads a JSON file from the json folder of the app assets and turns it into a typed list with
 * Gson, expecting dates in the builder's pattern. A missing or unreadable file is logged and gives
 * an empty list instead of an exception.
 */
package com.pririnia.android.internal.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.belvonia.zollapp.App;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * helps to import json (datamodels) from the assets
 */
public final class JSONImportHelper {

    private JSONImportHelper() {
        // prevent instantiation
    }

    public static <T> List<T> importJson(final Type typeToken, final String filename) {
        List<T> importList = new ArrayList<>();

        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("MMM dd, yyyy HH:mm:ss");
            Gson gson = gsonBuilder.create();

            // the json files are read from the "json" dir of the assets
            InputStream fis = App.getAppContext().getAssets().open("json/" + filename);
            // The buffer is sized by available() and filled by one read, then decoded as UTF-8.
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            String json = new String(buffer, "UTF-8");
            // A null type skips parsing, so the caller gets the empty list.
            if (typeToken != null) {
                importList = gson.fromJson(json, typeToken);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Timber.e("file not found: JSON not found: %s", String.valueOf(e));
        } catch (IOException e) {
            e.printStackTrace();
            Timber.e("IO: JSON not found: %s", String.valueOf(e));
        }

        return importList;
    }
}
