/*
 * Base activity that injects dependencies into DetailQuestionActivity when its context becomes
 * available. The constructor registers the listener. The listener calls injectActivity, which
 * takes the component from a lazily created ActivityComponentManager, casts it to the injector and
 * injects this activity. The injected flag limits injection to once per instance. The default view
 * model factory is the Hilt activity factory built around the superclass factory.
 */
package com.ixvolix.listenandwriteenglish.ui.detail_question;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.base.BaseViewModel;
import com.ixvolix.listenandwriteenglish.app.injection.generated.detailquestion.DetailQuestionGeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.reflect.KClass;

public abstract class DetailQuestionBaseActivity<VM extends BaseViewModel, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by double-checked locking on componentLock; volatile so other threads see the
     * finished manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The listener is registered here so it is in place before the activity's context becomes
     * available.
     */
    DetailQuestionBaseActivity(KClass<VM> factoryProducer) {
        super(factoryProducer);
        registerInjectCallback();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerInjectCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                DetailQuestionBaseActivity.this.injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // createComponentManager runs at most once per instance, inside the lock.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // injectActivity casts this result to DetailQuestionGeneratedInjector.
        return getComponentManager().generatedComponent();
    }

    protected void injectActivity() {
        // Set before injecting so a second listener call or direct call does nothing; injection
        // requires this object to be a DetailQuestionActivity at runtime.
        if (!this.injected) {
            this.injected = true;
            ((DetailQuestionGeneratedInjector) generatedComponent()).injectDetailQuestionActivity((DetailQuestionActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the one to fall back on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
