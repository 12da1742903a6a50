package com.torrerix.component.data

import unnamed.StringDecoder

data class SignBoomStateData(
    val url: String,
    val text: String,
    val sort: Int = 0,
    var state: ItemState = ItemState.NORMAL
){
    override fun toString(): String {
        return StringDecoder.decode("")+url+
                StringDecoder.decode("")+text+
                StringDecoder.decode("")+sort+
                StringDecoder.decode("")+state+")"
    }
}
