package com.torrerix.component.data

import java.io.Serializable
import unnamed.StringDecoder

data class SearchQuestionsViewData(
    val photoSearchImgUrl: String,
    val textSearchImgUrl: String,
    val moreImgUrl: String,
    val bgImgUrl: String? = "",
    val bgColorStart: String? = StringDecoder.decode(""),
    val bgColorEnd: String? = StringDecoder.decode(""),
    val takePhotoCount: Int? = 0,
    val themeColor: String? = StringDecoder.decode(""),
) : Serializable{

    override fun toString(): String {
        return StringDecoder.decode("")+
                photoSearchImgUrl+
                StringDecoder.decode("") +
                textSearchImgUrl+
                StringDecoder.decode("") +
                moreImgUrl+
                StringDecoder.decode("") +
                bgImgUrl+
                StringDecoder.decode("") +
                bgColorStart+
                StringDecoder.decode("") +
                bgColorEnd+
                StringDecoder.decode("") +
                takePhotoCount+
                StringDecoder.decode("") +
                themeColor+
                ")"
    }
}
