/*
 * Collects JSON data for seven entity tables into a map keyed by table name, either from content
 * bundled with the app or from the web service. Both paths walk the same ordered list of table
 * names and use a when over each name to pick that table's source, so the map's insertion order
 * follows the list. The local path returns an entry for every table, or throws at the first table
 * with no content. The remote path runs on the IO dispatcher and sends one request per table in
 * sequence, each with that table's stored last-modified value. If any response is unsuccessful,
 * the remote path discards everything gathered so far.
 */
package de.belvonia.zollapp.api

import com.pririnia.android.internal.helper.SharedPreferencesHelper
import de.belvonia.zollapp.App
import de.belvonia.zollapp.api.response.CategoryJson
import de.belvonia.zollapp.api.response.CountryJson
import de.belvonia.zollapp.api.response.JsonData
import de.belvonia.zollapp.api.response.ProductGroupJson
import de.belvonia.zollapp.api.response.ProductJson
import de.belvonia.zollapp.api.response.ProductTypeJson
import de.belvonia.zollapp.api.response.ProductUnitJson
import de.belvonia.zollapp.api.response.SliderJson
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds no state besides the injected service and the fixed table list, and each call builds a
 * fresh map.
 */
class SynchManager(private val webService: WebService){

    /**
     * Both methods visit tables in this order, so Category is handled first and Country last, and
     * a remote failure stops before the tables after it. Each name must match a when branch in
     * both methods and is also the key for its last-modified preference; a name without a matching
     * branch only logs an error.
     */
    private val allDynamicEntitiesToSynch: List<String> = listOf("Category", "ProductGroup",
            "ProductType", "ProductUnit", "Product",
            "Slider", "Country")


    /**
     * Returns a map with exactly the seven listed keys, because each branch either stores non-null
     * content or throws FileNotFoundException, so there is no partial result. The exception
     * propagates to the caller, and entries stored before it are lost.
     */
    fun syncLocalDynamicJsonData() : Map<String, JsonData<*>>{

        // mutableMapOf keeps insertion order, so iterating the result yields tables in list order.
        val receivedDataEntities = mutableMapOf<String, JsonData<*>>()
        //read the bundled content of all the entities here
       for(tableName in allDynamicEntitiesToSynch){
           when(tableName){

               "Slider" ->{

                   // A null from the bundled reader is treated as absent content for this table.
                   val jsonContent = SliderJson.getLocalJsonContent()
                   // The safe calls make the log show null as the size when either the content or
                   // its inserted list is null; this runs before the null check below.
                   Timber.d( "slider data list size ${jsonContent?.inserted?.size}")
                   if(jsonContent != null){
                       receivedDataEntities[tableName] = jsonContent
                   }else{
                       // Slider is sixth in the list, so throwing here means Country is never
                       // read.
                       throw FileNotFoundException("no local content found for $tableName")
                   }

               }

               "Country" ->{

                   val jsonContent = CountryJson.getLocalJsonContent()
                   Timber.d( "country list size ${jsonContent?.inserted?.size}")
                   if(jsonContent != null){
                       receivedDataEntities[tableName] = jsonContent
                   }else{
                       throw FileNotFoundException("no local content found for $tableName")
                   }


               }

               "Category" ->{

                   val jsonContent = CategoryJson.getLocalJsonContent()
                   Timber.d( "category list size ${jsonContent?.inserted?.size}")
                   if(jsonContent != null){
                       receivedDataEntities[tableName] = jsonContent
                   }else{
                       throw FileNotFoundException("no local content found for $tableName")
                   }


               }

               "ProductType" ->{

                   val jsonContent = ProductTypeJson.getLocalJsonContent()
                   Timber.d( "product type list size ${jsonContent?.inserted?.size}")
                   if(jsonContent != null){
                       receivedDataEntities[tableName] = jsonContent
                   }else{
                       throw FileNotFoundException("no local content found for $tableName")
                   }

               }


               "ProductUnit" ->{

                   val jsonContent = ProductUnitJson.getLocalJsonContent()
                   Timber.d( "product unit list size ${jsonContent?.inserted?.size}")
                   if(jsonContent != null){
                       receivedDataEntities[tableName] = jsonContent
                   }else{
                       throw FileNotFoundException("no local content found for $tableName")
                   }

               }

               "ProductGroup" ->{

                   val jsonContent = ProductGroupJson.getLocalJsonContent()
                   Timber.d( "product group list size ${jsonContent?.inserted?.size}")
                   if(jsonContent != null){
                       receivedDataEntities[tableName] = jsonContent
                   }else{
                       throw FileNotFoundException("no local content found for $tableName")
                   }

               }


               "Product" ->{

                   val jsonContent = ProductJson.getLocalJsonContent()
                   Timber.d( "product list size ${jsonContent?.inserted?.size}")
                   if(jsonContent != null){
                       receivedDataEntities[tableName] = jsonContent
                   }else{
                       throw FileNotFoundException("no local content found for $tableName")
                   }

               }

               else ->{
                   Timber.e("Nothing matched for entity :$tableName")
               }
           }
        }
        return receivedDataEntities
    }

    // returns null as soon as one of the requests fails
    suspend fun syncRemoteDynamicJsonData(): Map<String, JsonData<*>>?{
        // Switches to Dispatchers.IO for the whole loop, and the suspending caller receives the
        // result on its own dispatcher.
        return withContext(Dispatchers.IO){
            // A table gets an entry only if its response was successful and carried non-null data.
            val receivedDataEntities = mutableMapOf<String, JsonData<*>>()
            //download all the entities here
            for(tableName in allDynamicEntitiesToSynch){
                when(tableName){

                    "Slider" ->{

                        // Each request passes the table's stored last-modified value, read with
                        // the table name as key and a pattern whose T and Z are literal text. The
                        // requests run one after another because each await completes before the
                        // next table starts.
                        val response = webService.getSliderAsync(lastModifiedDate = SharedPreferencesHelper.getLastModifiedForDbTable(App.getAppContext(), "Slider", "yyyy-MM-dd'T'HH:mm:ss'Z'")).await()
                        if(response.isSuccessful){
                            // A successful response with a null body or null data leaves the table
                            // out of the map without failing the sync. A missing key in the result
                            // therefore means no data arrived for that table, not that its request
                            // failed.
                            val jsonContent  = response.body()?.data
                            if(jsonContent != null){
                                receivedDataEntities[tableName] = jsonContent
                            }
                        }else{
                            // Example: if Category and ProductGroup succeed and ProductType fails,
                            // the method returns null, both stored results are discarded, and
                            // ProductUnit, Product, Slider and Country are never requested.
                            return@withContext null
                        }

                    }

                    "Country" ->{

                        val response = webService.getCountriesAsync(lastModifiedDate = SharedPreferencesHelper.getLastModifiedForDbTable(App.getAppContext(), "Country", "yyyy-MM-dd'T'HH:mm:ss'Z'")).await()
                        if(response.isSuccessful){
                            val jsonContent  = response.body()?.data
                            if(jsonContent != null){
                                receivedDataEntities[tableName] = jsonContent
                            }
                        }else{
                            return@withContext null
                        }

                    }

                    "Category" ->{

                        val response = webService.getCategoresAsync(lastModifiedDate = SharedPreferencesHelper.getLastModifiedForDbTable(App.getAppContext(), "Category", "yyyy-MM-dd'T'HH:mm:ss'Z'")).await()
                        if(response.isSuccessful){
                            val jsonContent  = response.body()?.data
                            if(jsonContent != null){
                                receivedDataEntities[tableName] = jsonContent
                            }
                        }else{
                            return@withContext null
                        }

                    }

                    "ProductType" ->{

                        val response = webService.getProductTypeAsync(lastModifiedDate = SharedPreferencesHelper.getLastModifiedForDbTable(App.getAppContext(), "ProductType", "yyyy-MM-dd'T'HH:mm:ss'Z'")).await()
                        if(response.isSuccessful){
                            val jsonContent  = response.body()?.data
                            if(jsonContent != null){
                                receivedDataEntities[tableName] = jsonContent
                            }
                        }else{
                            return@withContext null
                        }

                    }

                    "ProductUnit" ->{

                        val response = webService.getProductUnitAsync(lastModifiedDate = SharedPreferencesHelper.getLastModifiedForDbTable(App.getAppContext(), "ProductUnit", "yyyy-MM-dd'T'HH:mm:ss'Z'")).await()
                        if(response.isSuccessful){
                            val jsonContent  = response.body()?.data
                            if(jsonContent != null){
                                receivedDataEntities[tableName] = jsonContent
                            }
                        }else{
                            return@withContext null
                        }

                    }

                    "ProductGroup" ->{

                        val response = webService.getProductGroupAsync(lastModifiedDate = SharedPreferencesHelper.getLastModifiedForDbTable(App.getAppContext(), "ProductGroup", "yyyy-MM-dd'T'HH:mm:ss'Z'")).await()
                        if(response.isSuccessful){
                            val jsonContent  = response.body()?.data
                            if(jsonContent != null){
                                receivedDataEntities[tableName] = jsonContent
                            }
                        }else{
                            return@withContext null
                        }

                    }


                    "Product" ->{

                        // Product is requested after the four lookup tables and before Slider and
                        // Country, matching the list order.
                        val response = webService.getProductsAsync(lastModifiedDate = SharedPreferencesHelper.getLastModifiedForDbTable(App.getAppContext(), "Product", "yyyy-MM-dd'T'HH:mm:ss'Z'")).await()
                        if(response.isSuccessful){
                            val jsonContent  = response.body()?.data
                            if(jsonContent != null){
                                receivedDataEntities[tableName] = jsonContent
                            }
                        }else{
                            return@withContext null
                        }

                    }

                    else ->{
                        Timber.e("Nothing matched for entity :$tableName")
                    }
                }
            }

            // Reached only when every request succeeded, though the map may still hold fewer than
            // seven entries.
            return@withContext receivedDataEntities
        }

    }






}
