package com.ch999.lib.common.provider

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Holds the application context for code that has none at hand. The system creates this provider
 * (declared in the manifest) before the Application's onCreate, which is when the context is kept.
 * It serves no data.
 */
class JiujiContextProvider : ContentProvider() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var appContext: Context

        fun getContext(): Context = appContext
    }

    override fun onCreate(): Boolean {
        appContext = context!!.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
