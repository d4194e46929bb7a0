/*
 * Hosts the lesson grid. initViews wires the adapter and the button listeners, then, when online,
 * asks MainViewModel for version info, default values and ad keys. Results come back through the
 * LiveData observers registered in observeViewModel. Each lessons update refills the adapter and
 * only then requests promoted apps, so showLessonPreviews inserts them into an already filled
 * list. A version result may open UpdateDialog, and being offline at start sends the user back to
 * the splash screen.
 */
package com.ixvolix.listenandwriteenglish.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.LessonAdapter
import app.dialog.MessageDialog
import app.dialog.UpdateDialog
import app.model.VersionInfo
import app.ui.binding.ActivityMainBinding
import app.util.KeyboardUtils
import app.util.hide
import com.ixvolix.listenandwrite.english.R
import com.ixvolix.listenandwriteenglish.model.lesson.LessonEnglish
import com.ixvolix.listenandwriteenglish.ui.detail_question.DetailQuestionActivity
import com.ixvolix.listenandwriteenglish.ui.splash.SplashActivity
import com.ixvolix.listenandwriteenglish.utils.AppStoreHelper
import ads.model.AmbApp
import kotlin.jvm.internal.Ref

class MainActivity : MainBaseActivity<MainViewModel, ActivityMainBinding>(MainViewModel::class) {
    /**
     * Null until setupLessonList runs. Every later use goes through ?., so calls made before that
     * do nothing.
     */
    private var adapter: LessonAdapter? = null

    private fun setupLessonList() {
        adapter = LessonAdapter()
        // Tapping a promoted tile passes its packageAds to AppStoreHelper.openAppDetail.
        adapter?.setOnStoreClick {
            AppStoreHelper.openAppDetail(this, it.packageAds)
        }
        adapter?.setOnLessonClick { item, i ->
            val intent = Intent(this, DetailQuestionActivity::class.java)
            intent.putExtra("LESSON_EXTRA", item)
            // The title counts positions from 1, so position 0 of a lesson named Basics gives
            // "Basics 1".
            intent.putExtra("TITLE_EXTRA", item.name + " " + (i + 1))
            startActivity(intent)
        }
        val layoutManager = GridLayoutManager(this, 2)
        binding.rvLessons.isNestedScrollingEnabled = false
        binding.rvLessons.layoutManager = layoutManager
        binding.rvLessons.adapter = adapter
    }

    private fun onLessonsChanged(list: MutableList<LessonEnglish>?) {
        binding.tvCoins.text = (viewModel.versionCode .toString())
        // Clearing first means a repeated emission replaces the grid rather than appending to it.
        // A null list leaves the grid empty.
        adapter?.clearData()
        list?.let { adapter?.updateData(it) }
        adapter?.notifyDataSetChanged()

        binding.progressLoading.hide()
        // Requested only after lessons are loaded, so ad tiles are placed against positions in the
        // current lesson list.
        viewModel.loadAmbAds()
    }

    private fun onAmbAdsChanged(ambAds: MutableList<AmbApp>?) {
        showLessonPreviews(ambAds)
    }

    private fun onVersionChecked(info: VersionInfo) {
        // The !! throws if the result carries no versionName.
        val remoteVersion = info.versionName!!
        // The dialog appears only when the remote name differs from 1.0 and forceUpdate is set. An
        // optional update shows nothing.
        if (!"1.0".equals(remoteVersion) && info.forceUpdate) {
            UpdateDialog(this, "1.0", remoteVersion).show()
        }
    }

    private fun onLoadingChanged(isLoading: Boolean?) {
    }

    private fun onAttemptsChanged(attempts: Int?) {
    }

    // Mixes promoted apps into the lesson grid at fixed positions
    private fun showLessonPreviews(ambAds: MutableList<AmbApp>?) {
        // Only lists of exactly two or three apps are placed. One app, or four or more, inserts
        // nothing.
        if (ambAds.isNullOrEmpty()) return
        if (ambAds.size == 2) {
            adapter?.insertItem(
                LessonEnglish(
                    name = ambAds[0].name,
                    image = ambAds[0].url,
                    packageAds = ambAds[0].packageName
                ), 1
            )
            // Index 5 counts the tile already inserted at 1. For example, lessons L0..L5 become
            // L0,A0,L1,L2,L3,A1,L4,L5.
            adapter?.insertItem(
                LessonEnglish(
                    name = ambAds[1].name,
                    image = ambAds[1].url,
                    packageAds = ambAds[1].packageName
                ), 5
            )
        }
        if (ambAds.size == 3) {
            adapter?.insertItem(
                LessonEnglish(
                    name = ambAds[0].name,
                    image = ambAds[0].url,
                    packageAds = ambAds[0].packageName
                ), 1
            )
            adapter?.insertItem(
                LessonEnglish(
                    name = ambAds[1].name,
                    image = ambAds[1].url,
                    packageAds = ambAds[1].packageName
                ), 4
            )
            // The third app is appended at the end of the list instead of at a fixed index.
            adapter?.addItem(
                LessonEnglish(
                    name = ambAds[2].name,
                    image = ambAds[2].url,
                    packageAds = ambAds[2].packageName
                )
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners() {
        binding.root.setOnTouchListener { v, ev -> hideKeyboardOnTouch(ev) }
        // Each button gets its own LongRef, so throttling is per button and a click on one never
        // blocks another.
        binding.lnStar.setOnClickListener(ShopClickListener(Ref.LongRef(), 1000, this))
        binding.lnMoreApp.setOnClickListener(MoreAppClickListener(Ref.LongRef(), 1000, this))
        binding.lnRateApp.setOnClickListener(RateAppClickListener(Ref.LongRef(), 1000, this))
        binding.lnContactUs.setOnClickListener(ContactUsClickListener(Ref.LongRef(), 1000, this))
    }

    private fun hideKeyboardOnTouch(ev: MotionEvent?): Boolean {
        KeyboardUtils.hideKeyboard(this, binding.root)
        // Returning false leaves the touch unconsumed, so normal touch handling still runs after
        // the keyboard is hidden.
        return false
    }


    override fun initViews() {
        setupLessonList()
        setupClickListeners()
        if (AppStoreHelper.isOnline(this)) {
            viewModel.loadVersionApp()
            viewModel.loadDefaultValue()
            viewModel.loadKeyAds()
        } else {
            val dialog = MessageDialog(
                this,
                getString(R.string.msg_error_no_internet)
            )
            // Offline, no loads start. Pressing OK restarts from SplashActivity and closes this
            // screen.
            dialog.okCallback = {
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            }
            dialog.show()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.lessons.observe(this, this::onLessonsChanged)
        viewModel.loading.observe(this,this::onLoadingChanged)
        viewModel.attempts.observe(this,::onAttemptsChanged)
        viewModel.versionInfo.observe(this,this::onVersionChecked)
        viewModel.ads.observe(this,this::onAmbAdsChanged)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun onResume() {
        // Set again on every resume, before super.onResume, so the label reflects
        // viewModel.versionCode after returning from another screen.
        binding.tvCoins.text = (viewModel.versionCode .toString())
        super.onResume()
    }

}
