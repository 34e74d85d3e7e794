/*
 * Holds one picture or video picked for an evaluation; the helpers read fixed codes from type and
 * uploadState.
 */
package com.ch999.order.model.bean

data class PicSelectEvaluateBean(
    var image:String = "", //图片
    var type:Int = 0, //2 视频
    var video:String = "", //视频
    var duration:Float = 0f, //视频时长
    var fid:String = "",
    var source:Int = 0,
    var uploadState:Int = 0 //上传状态  1正在上传  -1 上传失败
){
    fun isVideo():Boolean{
        return type == 2
    }

    fun isUploading():Boolean{
        return uploadState == 1
    }

    fun isUploadFailed():Boolean{
        return uploadState == -1
    }

    /**
     * Success sets 0, which is neither uploading nor failed.
     */
    fun uploadState(isSuccess:Boolean){
        uploadState = if(isSuccess) 0 else -1
    }
}
