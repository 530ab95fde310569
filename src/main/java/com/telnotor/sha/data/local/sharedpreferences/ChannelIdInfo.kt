/*
 * Persists the push channel id as a Kotpref string preference.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

object ChannelIdInfo : KotprefModel() {
    var channelId by stringPref()
}
