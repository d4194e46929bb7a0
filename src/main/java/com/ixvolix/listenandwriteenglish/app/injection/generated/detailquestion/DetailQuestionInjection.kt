/*
 * Declares the hook through which an activity component fills DetailQuestionActivity's injected
 * fields, and the fixed map key, the view model's full class name, used to register and find its
 * view model.
 */
package com.ixvolix.listenandwriteenglish.app.injection.generated.detailquestion

import com.ixvolix.listenandwriteenglish.ui.detail_question.DetailQuestionActivity

/**
 * Entry point through which the activity component injects DetailQuestionActivity.
 */
interface DetailQuestionGeneratedInjector {
    fun injectDetailQuestionActivity(activity: DetailQuestionActivity)
}

/**
 * The key under which DetailQuestionViewModel stands in the view model map.
 */
object DetailQuestionViewModelKeys {
    @JvmStatic
    fun provide() = "com.ixvolix.listenandwriteenglish.ui.detail_question.DetailQuestionViewModel"
}
