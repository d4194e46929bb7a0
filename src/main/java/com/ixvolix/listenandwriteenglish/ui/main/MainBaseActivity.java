package com.ixvolix.listenandwriteenglish.ui.main;

import android.content.Context;

import androidx.lifecycle.b0_2;

import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.di.main.MainActivityInjector;

public abstract class MainBaseActivity<VM extends BaseViewModel, VB extends f1.a_2> extends BaseActivity<VM, VB> implements q7.b_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    MainBaseActivity(x9.b_2<VM> factoryProducer) {
        super(factoryProducer);
        // This is registered in the constructor, before any context is attached, so the callback
        // is in place when it fires.
        registerInjectCallback();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerInjectCallback() {
        m(new b.b_2() {
            @Override
            public void a(Context context) {
                MainBaseActivity.this.injectActivity();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // The volatile field skips the lock once set. The second check inside the lock stops two
        // threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public final Object d() {
        // injectActivity casts this result to MainActivityInjector.
        return getComponentManager().d();
    }

    protected void injectActivity() {
        // The flag limits injection to once, even if the callback runs again. It is set before
        // injecting, so an injection that throws is not retried.
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) d()).injectMainActivity((MainActivity) q7.c_2.a(this));
        }
    }

    @Override
    public b0_2.b_2 o() {
        return k7.a_2.a(this, super.o());
    }
}
