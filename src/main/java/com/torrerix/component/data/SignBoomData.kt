package com.torrerix.component.data

import java.io.Serializable
import unnamed.StringDecoder

data class SignBoomData(
    val dataList: List<SmallData>
):Serializable {
    override fun toString(): String {
        return StringDecoder.decode("")+dataList+")"
    }
}
