/*
 * Turns a callback-style server call into a coroutine result. Invoking the factory yields an
 * OnCallServerListener whose terminal callbacks resume the captured continuation with a parsed
 * CalculatePaymentMethodEntity, or with null on failure or error.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.CalculatePaymentMethodEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * 生成计算支付方式金额的监听器，结果通过协程返回，失败或出错时返回 null
 **/
internal class CalculatePaymentMethodListenerFactory(private val continuation:CancellableContinuation<CalculatePaymentMethodEntity?>):()-> OnCallServerListener{
    /**
     * Every listener built here shares one continuation, and a continuation can be resumed only
     * once, so at most one terminal callback may fire per factory.
     */
    override fun invoke(): OnCallServerListener{
        return object : OnCallServerListener {
            override fun onStart() {}
            override fun onSuccessful(result: JSONObject) {
                // 解析返回的数据
                val data = CalculatePaymentMethodEntity(result)
                // 返回数据
                continuation.resume(data)
            }
            override fun onFailed(message: String, statusCode: StatusCode) {
                continuation.resume(null)
            }
            override fun onError(message: String) {
                continuation.resume(null)
            }
            override fun onFinish() {}
        }
    }
}
