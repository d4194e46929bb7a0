/*
 * Empty splash view model whose constructor can be injected.
 */
package com.ixvolix.listenandwriteenglish.ui.splash

import app.base.BaseViewModel
import javax.inject.Inject

class SplashViewModel @Inject constructor(

) : BaseViewModel()
