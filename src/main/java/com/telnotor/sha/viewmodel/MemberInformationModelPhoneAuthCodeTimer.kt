/*
 * Counts down 180 seconds in one-second ticks. Each tick posts PhoneAuthCodeState(false, seconds
 * left), and the end posts (true, 0).
 */
package com.telnotor.sha.viewmodel

import android.os.CountDownTimer

class MemberInformationModelPhoneAuthCodeTimer(private val model: MemberInformationModel) : CountDownTimer(180000, 1000){
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2999 ms left becomes 2.
        val seconds = (millisUntilFinished/1000).toInt()
        model.phoneAuthCodeState.postValue(MemberRegisterViewModel.PhoneAuthCodeState(false, seconds))

    }

    override fun onFinish() {
        model.phoneAuthCodeState.postValue(MemberRegisterViewModel.PhoneAuthCodeState(true, 0))
    }
}
