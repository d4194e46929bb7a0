/*
 * Shows the splash screen for two seconds, then opens MainActivity and finishes itself so it is
 * left off the back stack. SplashBaseActivity supplies the view model and the binding from
 * inflateBinding, and it calls the overridden initViews and observeViewModel hooks.
 */
package com.ixvolix.listenandwriteenglish.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import databinding.ActivitySplashBinding
import com.ixvolix.listenandwriteenglish.ui.main.MainActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashBaseActivity<SplashViewModel, ActivitySplashBinding>(SplashViewModel::class) {



    override fun initViews(){

        Handler(mainLooper).postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 2000)
    }

    override fun observeViewModel(){
        super.observeViewModel()
        viewModel.apply {

        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(inflater)
    }






}
