/*
 * onCreateView returns a scroll view wrapping one vertical column, and onViewCreated parses the
 * page asset and fills the column. Each created view is kept in views, so the fragment's resume,
 * pause and destroy-view callbacks are passed on to them in page order.
 */
package com.torrerix.component.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.torrerix.component.view.JsonBaseView

/**
 * The component page: builds the [JsonBaseView]s that the JSON page in assets lists, in order. Each
 * entry names the view's class ("className") and may carry its "view", "data" and "dataList" JSON.
 */
class ComponentPageFragment : Fragment() {

    private val views = ArrayList<JsonBaseView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(inflater.context)
        column.orientation = LinearLayout.VERTICAL
        return NestedScrollView(inflater.context).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on the tree from onCreateView, where the scroll view's only child is the column.
        val column = (view as ViewGroup).getChildAt(0) as LinearLayout
        val page = requireContext().assets.open(PAGE_ASSET).bufferedReader().use { it.readText() }
        // The page must be a JSON array at the top level, otherwise asJsonArray throws
        // IllegalStateException.
        for (element in JsonParser.parseString(page).asJsonArray) {
            val entry = element.asJsonObject
            // className is required. A missing key throws NullPointerException, an unknown class
            // ClassNotFoundException, a class without a public Context constructor
            // NoSuchMethodException, and one that is not a JsonBaseView ClassCastException.
            val componentView = Class.forName(entry.get("className").asString)
                .getConstructor(Context::class.java)
                .newInstance(requireContext()) as JsonBaseView
            // toString passes each element on as JSON text, so a string value keeps its quotes; an
            // absent key becomes the empty string.
            componentView.setViewJson(entry.get("view")?.toString() ?: "")
            componentView.setDataJson(entry.get("data")?.toString() ?: "")
            componentView.setDataListJson(entry.get("dataList")?.toString() ?: "")
            column.addView(componentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            views.add(componentView)
            // performCreate runs after the JSON setters and after the view joins the column.
            componentView.performCreate()
        }
    }

    override fun onResume() {
        super.onResume()
        views.forEach { it.performResume() }
    }

    override fun onPause() {
        views.forEach { it.performPause() }
        super.onPause()
    }

    // The views die with the fragment's view, so their onDestroy is passed on here.
    override fun onDestroyView() {
        views.forEach { it.performDestroy() }
        // Cleared so a recreated view does not keep or resume views from the old one.
        views.clear()
        super.onDestroyView()
    }

    companion object {
        const val PAGE_ASSET = "component_page.json"
    }
}
