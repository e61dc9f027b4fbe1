/*
 * Declares the HTTP endpoints that fetch content lists from the server, and builds one shared
 * Retrofit client for them. Every method hits the same retrieve path and differs only in its
 * default contentId path segment and its response type. Each method also sends lastModifiedDate
 * and client as query parameters. Calls return a Deferred for a coroutine to await, and Moshi
 * turns the body into the matching Json class.
 */
package de.belvonia.zollapp.api

import de.belvonia.zollapp.BuildConfig
import de.belvonia.zollapp.api.response.CategoryJson
import de.belvonia.zollapp.api.response.CountryJson
import de.belvonia.zollapp.api.response.ProductGroupJson
import de.belvonia.zollapp.api.response.ProductJson
import de.belvonia.zollapp.api.response.ProductTypeJson
import de.belvonia.zollapp.api.response.ProductUnitJson
import de.belvonia.zollapp.api.response.SliderJson

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations, and the
 * Response wrapper lets callers check the HTTP status before reading body().
 */
interface WebService {


    @GET("/SiteGlobals/Functions/Apps/retrieve/{contentId}?view=renderJson[App]")
    fun getCountriesAsync(@Path("contentId") contentId: String = "laender", @Query("lastModifiedDate") lastModifiedDate: String, @Query("client") client: String = "ZUR"): Deferred<Response<CountryJson>>

    @GET("/SiteGlobals/Functions/Apps/retrieve/{contentId}?view=renderJson[App]")
    fun getProductsAsync(@Path("contentId") contentId: String = "produkte", @Query("lastModifiedDate") lastModifiedDate: String, @Query("client") client: String = "ZUR"): Deferred<Response<ProductJson>>

    @GET("/SiteGlobals/Functions/Apps/retrieve/{contentId}?view=renderJson[App]")
    fun getProductTypeAsync(@Path("contentId") contentId: String = "produkttypen", @Query("lastModifiedDate") lastModifiedDate: String, @Query("client") client: String = "ZUR"): Deferred<Response<ProductTypeJson>>

    @GET("/SiteGlobals/Functions/Apps/retrieve/{contentId}?view=renderJson[App]")
    fun getProductGroupAsync(@Path("contentId") contentId: String = "produktgruppen", @Query("lastModifiedDate") lastModifiedDate: String, @Query("client") client: String = "ZUR"): Deferred<Response<ProductGroupJson>>

    @GET("/SiteGlobals/Functions/Apps/retrieve/{contentId}?view=renderJson[App]")
    fun getProductUnitAsync(@Path("contentId") contentId: String = "produkteinheiten", @Query("lastModifiedDate") lastModifiedDate: String, @Query("client") client: String = "ZUR"): Deferred<Response<ProductUnitJson>>

    /**
     * Of the seven methods, only this one gives lastModifiedDate a default, so callers may omit it
     * here.
     */
    @GET("/SiteGlobals/Functions/Apps/retrieve/{contentId}?view=renderJson[App]")
    fun getCategoresAsync(@Path("contentId") contentId: String = "kategorien", @Query("lastModifiedDate") lastModifiedDate: String = "", @Query("client") client: String = "ZUR"): Deferred<Response<CategoryJson>>

    @GET("/SiteGlobals/Functions/Apps/retrieve/{contentId}?view=renderJson[App]")
    fun getSliderAsync(@Path("contentId") contentId: String = "slider", @Query("lastModifiedDate") lastModifiedDate: String, @Query("client") client: String = "ZUR"): Deferred<Response<SliderJson>>

    companion object {

        // Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash, so this value
        // must keep that form.
        private val baseUrl = BuildConfig.BASE_URL

        // @JvmStatic lets Java callers reach the instance without going through Companion. lazy
        // builds the client on first access, synchronized by default, and reuses it afterwards.
        @JvmStatic
        val instance: WebService by lazy {
            // Without the coroutine call adapter, Retrofit could not create methods that return
            // Deferred. The Moshi converter maps response bodies onto the Json classes.
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .addCallAdapterFactory(CoroutineCallAdapterFactory())
                    .build()
                    .create(WebService::class.java)
        }
    }
}
