package com.bugfender.sdk;

/** Stand-in for Bugfender's log levels: the six the app maps Android's priorities to. */
public enum LogLevel {
    Trace, Debug, Info, Warning, Error, Fatal
}
