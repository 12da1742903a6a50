/*
 * A single-method callback. The alias lets both names refer to the same interface.
 */
package unnamed

import org.json.JSONObject

/**
 * Answer of a request to the business server: the whole response as JSON.
 */
interface RequestCallback {
    fun callback(jsonObject: JSONObject)
}

/** The same callback under the name the packet view model uses. */
typealias ResponseCallback = RequestCallback
