/*
 * Extends Timber's debug tree so that each tag reads class|method|line, for example
 * "MainActivity|onCreate|42".
 */
package com.telnotor.sha.log

import timber.log.Timber

open class DebugTree : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String {
        return String.format("%s|%s|%s", super.createStackElementTag(element), element.methodName, element.lineNumber)
    }
}
