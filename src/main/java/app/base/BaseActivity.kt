/*
 * Base for screens that pair a view model of type VM with a view binding of type VB. onCreate
 * inflates the binding through the subclass and sets its root as content. It then calls initViews,
 * observeViewModel and subscribeEvents in that order. Loading events from the view model show or
 * dismiss one reused dialog, and error events go to showError. Event bus subscriptions are
 * collected in a CompositeDisposable that onDestroy clears.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import com.ixvolix.listenandwriteenglish.app.App
import app.dialog.InfoDialog
import app.rx.addTo
import app.util.showError
import event.EventObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.reflect.KClass

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding>(classViewModel: KClass<VM>) :
    ComponentActivity() {
    /**
     * Resolves the view model class given to the constructor against this activity's store,
     * default factory and creation extras, and builds it only on the first read of viewModel.
     */
    private val viewModelLazy = ViewModelLazy(
        classViewModel,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    protected val viewModel: VM by viewModelLazy

    private val disposables = CompositeDisposable()

    protected lateinit var binding: VB

    private var loadingDialog: InfoDialog? = null

    open fun onEventReceive(it: Map<String, Any>) {}
    open fun subscribeEvents() {
        App.eventBus.subscribe {
            onEventReceive(it)
        }.addTo(disposables)
    }

    open fun observeViewModel() {
        viewModel.loadingState.observe(this, EventObserver { loading ->
            if (loading) {
                // The dialog is built on the first true event and then kept; a false event only
                // dismisses it, so later loads reuse the same instance.
                if (loadingDialog == null) {
                    loadingDialog = InfoDialog(this@BaseActivity)
                }
                loadingDialog?.show()
            } else loadingDialog?.dismiss()
        })

        viewModel.errorState.observe(this, EventObserver { error ->
            showError(this@BaseActivity, error)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView and initViews, which read binding; reading the
        // lateinit earlier throws.
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initViews()
        observeViewModel()
        subscribeEvents()
    }

    override fun onDestroy() {
        // Disposes the event bus subscription so onEventReceive is no longer called once the
        // activity is destroyed, and closes a showing loading dialog.
        disposables.clear()
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): VB
    protected abstract fun initViews()
}
