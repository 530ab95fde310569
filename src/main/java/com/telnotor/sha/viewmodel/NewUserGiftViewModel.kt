/*
 * Runs a ten-second close countdown for a new-user gift display, publishing the remaining whole
 * seconds each second and a close flag at the end. The lifecycle owner's onCreate clears the
 * LiveData and starts the timer, and onDestroy cancels it so no further ticks are posted.
 */
package com.telnotor.sha.viewmodel

import android.os.CountDownTimer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.concurrent.TimeUnit

class NewUserGiftViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val DISPLAY_INTERVAL_TIME_MILLISECOND = 1000L
        private const val DISPLAY_TIME_MILLISECOND = 10000L
    }

    val closeCountDownData = MutableLiveData<CloseCountDownData>()

    private val closeCountDownTimer = object : CountDownTimer(
        DISPLAY_TIME_MILLISECOND,
        DISPLAY_INTERVAL_TIME_MILLISECOND
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // The seconds conversion truncates, so adding 1 rounds up: 9,400 ms left gives 9 + 1 =
            // 10 seconds shown.
            val timer = TimeUnit.SECONDS.convert(millisUntilFinished, TimeUnit.MILLISECONDS) + 1L
            closeCountDownData.postValue(CloseCountDownData(false, timer))
        }

        override fun onFinish() {
            closeCountDownData.postValue(CloseCountDownData(true, 0))
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        closeCountDownData.value = null
        closeCountDownTimer.start() // 關閉倒數計時開始
    }
    override fun onDestroy(owner: LifecycleOwner) {
        closeCountDownTimer.cancel()
    }

    data class CloseCountDownData(
        val isClose: Boolean,
        val countDownTimerOfSecond: Long
    )
}
