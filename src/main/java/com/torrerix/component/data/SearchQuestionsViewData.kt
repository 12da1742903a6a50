package com.torrerix.component.data

import java.io.Serializable
import unnamed.StringDecoder

data class SearchQuestionsViewData(
    val photoSearchImgUrl: String,
    val textSearchImgUrl: String,
    val moreImgUrl: String,
    val bgImgUrl: String? = "",
    val bgColorStart: String? = StringDecoder.huren(""),
    val bgColorEnd: String? = StringDecoder.huren(""),
    val takePhotoCount: Int? = 0,
    val themeColor: String? = StringDecoder.huren(""),
) : Serializable{

    override fun toString(): String {
        return StringDecoder.huren("")+
                photoSearchImgUrl+
                StringDecoder.huren("") +
                textSearchImgUrl+
                StringDecoder.huren("") +
                moreImgUrl+
                StringDecoder.huren("") +
                bgImgUrl+
                StringDecoder.huren("") +
                bgColorStart+
                StringDecoder.huren("") +
                bgColorEnd+
                StringDecoder.huren("") +
                takePhotoCount+
                StringDecoder.huren("") +
                themeColor+
                ")"
    }
}
