/*
 * Loads the read-book list from JSON saved in MMKV under KEY_BOOKS, or from the bundled asset when
 * nothing is saved yet. saveDataList writes a set of books back under the same key, and the set's
 * iteration order becomes the list order.
 */
package com.torrerix.component.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.SpProvider

/**
 * The read-book list: the books of the asset file [BOOK_ASSET] until a list is saved, then the
 * saved list (in its saved order).
 */
object ReadBookManager {
    private const val BOOK_ASSET = "read_book_list.json"
    private const val KEY_BOOKS = "read_book_list"

    private lateinit var appContext: Context

    fun setApplicationContext(context: Context) {
        appContext = context.applicationContext
    }

    fun requestData(): List<ReadBookData> {
        // appContext is used only on the asset path, so setApplicationContext must run before any
        // read made while nothing is saved.
        val json = SpProvider.mmkv().getString(KEY_BOOKS, null)
            ?: appContext.assets.open(BOOK_ASSET).bufferedReader().use { it.readText() }
        return Gson().fromJson(json, object : TypeToken<List<ReadBookData>>() {}.type)
    }

    fun saveDataList(books: MutableSet<ReadBookData>) {
        SpProvider.mmkv().putString(KEY_BOOKS, Gson().toJson(books))
    }
}
