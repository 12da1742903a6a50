package com.torrerix.component.data

import unnamed.StringDecoder

data class SignBoomStateData(
    val url: String,
    val text: String,
    val sort: Int = 0,
    var state: ItemState = ItemState.NORMAL
){
    override fun toString(): String {
        return StringDecoder.huren("")+url+
                StringDecoder.huren("")+text+
                StringDecoder.huren("")+sort+
                StringDecoder.huren("")+state+")"
    }
}
