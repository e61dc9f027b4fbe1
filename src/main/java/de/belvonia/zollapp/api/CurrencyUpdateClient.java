/*
 * Downloads currency exchange rates with Retrofit and Gson and reports them through a
 * CurrencyCallback. getCurrencyRates builds a fresh client on each call, enqueues one asynchronous
 * GET, and passes the callback either the parsed list or an error, never both.
 */
package de.belvonia.zollapp.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.belvonia.zollapp.domain.Currency;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

class CurrencyUpdateClient {

    private String baseUrl;

    public CurrencyUpdateClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }


    void getCurrencyRates(final CurrencyCallback callback) {

        // Maps Java field names to JSON keys: a field named title reads the key name,
        // exchange_value reads kurswert, and other fields use their own names.
        Gson gson = new GsonBuilder().setFieldNamingStrategy(f -> {
            String fieldName = f.getName();

            switch (fieldName) {
                case "title":
                    return "name";
                case "exchange_value":
                    return "kurswert";
                default:
                    return f.getName();
            }
        }).create();

        // A new Retrofit instance is built for every call; an invalid baseUrl makes the builder
        // throw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();


        final CurrencyApi api = retrofit.create(CurrencyApi.class);
        api.getCurrencyUpdate().enqueue(new Callback<CurrencyApi.CurrencyApiResponse>() {
            @Override
            public void onResponse(Call<CurrencyApi.CurrencyApiResponse> call, Response<CurrencyApi.CurrencyApiResponse> response) {
                // The body is null for non-2xx responses, so both checks lead to the error path. A
                // body without kurse reaches the callback with null currencies and a null error.
                CurrencyApi.CurrencyApiResponse res = response.body();
                if (response.isSuccessful() && res != null) {
                    handleNewRates(callback, res.kurse);
                } else {
                    // The error body's text becomes the exception message; if reading it fails,
                    // that IOException is reported instead.
                    Exception ex;
                    try {
                        String errorContent;
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            errorContent = errorBody.string();
                        } else {
                            errorContent = "Could not read error body from response.";
                        }

                        ex = new IllegalStateException(errorContent);
                    } catch (IOException e) {
                        ex = e;
                    }
                    handleResponseError(callback, ex);
                }

            }

            @Override
            public void onFailure(Call<CurrencyApi.CurrencyApiResponse> call, Throwable t) {
                handleResponseError(callback, t);
            }
        });
    }


    private void handleResponseError(CurrencyCallback callback, Throwable throwable) {
        callback.onResponse(null, throwable);
    }

    private void handleNewRates(CurrencyCallback callback, List<Currency> newRates) {
        callback.onResponse(newRates, null);
    }

    interface CurrencyCallback {
        /**
         * Called with the newest set of currencies or with an error.
         *
         * @param currencies     null on error. Else list of available currencies.
         * @param errorThrowable null on success. Else containing the occurred error.
         */
        void onResponse(List<Currency> currencies, Throwable errorThrowable);
    }

    private interface CurrencyApi {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, dropping any path
         * in baseUrl.
         */
        @GET("/SiteGlobals/Functions/Kurse/App/KursExport.txt?view=jsonexportkurse")
        Call<CurrencyApiResponse> getCurrencyUpdate();

        /**
         * Gson fills kurse from the JSON key of the same name.
         */
        class CurrencyApiResponse {
            List<Currency> kurse;
        }
    }
}
