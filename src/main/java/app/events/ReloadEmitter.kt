/*
 * Posts a reload-star event map onto the app-wide event bus.
 */
package app.events

import com.ixvolix.listenandwriteenglish.app.App

object ReloadEmitter {
    fun postReloadStarEvent(){
        App.eventBus.onNext(hashMapOf("RELOAD_STAR_EVENT" to ""))
    }
}
