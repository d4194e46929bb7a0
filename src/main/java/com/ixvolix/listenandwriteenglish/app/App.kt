package com.ixvolix.listenandwriteenglish.app

import com.ixvolix.listenandwriteenglish.billingrepo.BillingClientLifecycle

import io.reactivex.rxjava3.subjects.PublishSubject as a_2

import app.injection.HiltBaseApplication as g_2

import java.util.HashMap

class App : g_2() {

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
         * lazy is synchronized by default, so concurrent first reads still share one instance.
         */
        val eventBus: a_2<HashMap<String, Any>> by lazy {
            a_2.create()
        }
    }
}
