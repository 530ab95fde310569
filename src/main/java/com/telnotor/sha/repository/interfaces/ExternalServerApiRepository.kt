/*
 * Declares a repository that looks up the device's public IP address.
 */
package com.telnotor.sha.repository.interfaces

import com.telnotor.sha.listener.OnCallServerListener

interface ExternalServerApiRepository {
    fun getPublicIpAddress(onCallServerListener: () -> OnCallServerListener)
}
