/*
 * Application subclass that runs an empty setup after startup and exposes a billing lifecycle
 * helper plus a process-wide event bus of string-keyed maps.
 */
package com.ixvolix.listenandwriteenglish.app

import com.ixvolix.listenandwriteenglish.billingrepo.BillingClientLifecycle

import io.reactivex.rxjava3.subjects.PublishSubject

import app.injection.HiltBaseApplication

import java.util.HashMap

class App : HiltBaseApplication() {

    override fun onCreate() {
        super.onCreate()
        setup()
    }

    private fun setup() {

    }

    fun getBillingLifecycle(): BillingClientLifecycle {
        return BillingClientLifecycle.getInstance(this)
    }

    companion object {
        /**
         * Created on first access; subscribers receive only the events posted after they
         * subscribe.
         */
        val eventBus: PublishSubject<HashMap<String, Any>> by lazy {
            PublishSubject.create()
        }
    }
}
