/*
 * Exposes the push API key as a compile-time constant for static access.
 */
package com.telnotor.sha.baidu

class UtlBaidu {
    companion object {
        const val BAIDU_PUSH_PUBLIC_KEY="YOUR_BAIDU_PUSH_API_KEY"
    }
}
