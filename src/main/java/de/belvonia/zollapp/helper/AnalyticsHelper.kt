/*
 * Keeps one lazily built Matomo tracker and a user opt-out flag stored in the default shared
 * preferences. setAnalyticsDisabled stores the flag and then pushes it to the tracker. The track
 * methods cap and trim their text before they send events or site searches. Every tracking call
 * goes through getTracker, which builds the tracker on first use from the configured base URL and
 * site id.
 */
package de.belvonia.zollapp.helper

import android.content.SharedPreferences
import android.preference.PreferenceManager

import de.belvonia.zollapp.App
import de.belvonia.zollapp.BuildConfig
import de.belvonia.zollapp.Constants

import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder
import org.matomo.sdk.extra.TrackHelper

import timber.log.Timber

object AnalyticsHelper {
    
    private var tracker: Tracker? = null

    /**
     * This is read when the object is first used, so App's context must already be available by
     * then.
     */
    private val defaultSharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(
                    App.getAppContext()
            )!!
    
    fun isAnalyticsDisabled(): Boolean {
        return defaultSharedPreferences.getBoolean("is_analytics_disabled", false)
    }
    
    fun setAnalyticsDisabled(value: Boolean) {
        defaultSharedPreferences.edit().putBoolean("is_analytics_disabled", value).apply()
        // Pushes the new flag to the tracker at once, which builds the tracker if none exists yet.
        updateAnalyticsConfiguration()
    }
    
    fun updateAnalyticsConfiguration() {
        getTracker()?.setOptOut(isAnalyticsDisabled())
        Timber.i("updateAnalyticsConfiguration-> isAnalyticsDisabled: " + isAnalyticsDisabled())
    }
    
    fun trackEvent(event: String, value: String = "") {
        
        
        // The value becomes the event action when it is not blank, and the event name is used
        // otherwise. For example, trackEvent("open") sends "open" as both category and action.
        // Text is cut to 100 characters before trimming, so the result can be shorter than 100.
        var trackedEvent = value.ifBlank {
            event 
        }

        if (trackedEvent.length > 100) {
            trackedEvent = trackedEvent.substring(0, 100)
        }
        trackedEvent = trackedEvent.trim()
        
        
        Timber.i("AnalyticsHelper -> trackEvent -> event: " + event +
                "  value: $value" + " isOptOut = " + getTracker()?.isOptOut)
        getTracker()?.let {
            TrackHelper.track()
                    .event(event, trackedEvent)
                    .with(it)
        }
    }
    
    fun trackSearch(identifier: String = "default", query: String = "Suchbegriff", category: String, resultCount: Int) {
        
        // A blank category records no search at all.
        if(category.isBlank()){
            return
        }

        var keyword = category.ifBlank { query }

        if (keyword.length > 100) {
            keyword = keyword.substring(0, 100)
        }
        keyword = keyword.trim()
        
        
        Timber.i("AnalyticsHelper -> trackSearch identifier: " + identifier + " -> query: " + query +
                "  category / keyword : " + category + " resultCount " + resultCount + " ----" +
                "  isOptOut = " + getTracker()?.isOptOut)
        // The user's text (capped and trimmed) is the search keyword; query names the kind of search.
        getTracker()?.let {
            TrackHelper.track()
                    .search(keyword)
                    .category(query)
                    .count(resultCount)
                    .with(it)
        }
    }
    
    /**
     * Synchronized so that concurrent first calls build only one tracker.
     */
    @Synchronized
    fun getTracker(): Tracker? {
        if(tracker == null) {
            tracker = TrackerBuilder.createDefault(BuildConfig.MATOMO_BASE_URL, Constants.MATOMO_SITE_ID)
                    .build(Matomo.getInstance(App.getAppContext()))
        }
        return tracker
    }
    
}
