/*
 * Declares an app-specific subclass of the AndroidX FileProvider.
 */
package com.telnotor.sha.provider

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
