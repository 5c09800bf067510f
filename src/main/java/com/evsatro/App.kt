/*
 * Publishes the running Application in a static field at startup; reading it before onCreate runs
 * throws UninitializedPropertyAccessException.
 */
package com.evsatro

import android.app.Application

/**
 * Holds the application context for the helpers that toast and read preferences.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Application
    }
}
