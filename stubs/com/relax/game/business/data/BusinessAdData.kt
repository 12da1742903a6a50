// Stand-in for the host app's ad service: one ad position (kind, position id, scene), as the page's
// configuration lists it.
package com.relax.game.business.data

class BusinessAdData(val adType: Int, val positionId: String, val scene: Int)
