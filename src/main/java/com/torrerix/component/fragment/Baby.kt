package com.torrerix.component.fragment

import com.torrerix.component.activity.BabyRecordActivity

data class Baby(
    var name:String,
    var date:String,
    var image:String,
    var recordList:ArrayList<BabyRecordActivity.Record>,
    var heightMap:Map<Int,ArrayList<Height>>,
    var weightMap:Map<Int,ArrayList<Height>>
)
