package com.torrerix.component.util

import android.content.Context

object FileReadUtils {

    /** The text of the asset file [fileName]. */
    fun readFile(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
