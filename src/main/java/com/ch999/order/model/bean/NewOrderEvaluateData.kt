/*
 * Holds the state of an order evaluation form and can take over the user's input from an older
 * instance. copy(oldData) moves scores, remarks and chosen tags into this instance. It matches
 * entries by level, by staffId plus job, or by basketId, and keeps tags only where the same id
 * exists here. keyHistory and isCommented are derived from orderId and evaluationId.
 */
package com.ch999.order.model.bean

/**
 *建议所有变量给默认值
 */
data class NewOrderEvaluateData(
    var evaluationId:Int = 0,
    var experienceComment:String = "",
    var orderId:Int = 0,

    var type:String = "",
    var from:String = "",
    var anonymous:Boolean = false,
    var hasJishu:Boolean = false,
    var employees:MutableList<EmployeesBean> = mutableListOf(),
    var productComments:MutableList<ProductCommentBean> = mutableListOf(),
    var defaultComments:MutableList<DefaultCommentBean> = mutableListOf(),
    var recommend:ServiceRecommendBean = ServiceRecommendBean(),
    var areaComments:AreaCommentBean = AreaCommentBean(),
    var areaImg:String = "",
    var areaRemark:String = "",
    var productEvaluationPicture:String = "",
    var evaluationTopInfo:String = "",
    var areaName:String = "",
    var explain:ExplainBean = ExplainBean(),
    var evaluationPointsRule:EvaluationPointsRuleBean = EvaluationPointsRuleBean(),
    var delivery:Int = 0,
    var addNewVersionType:Int = 0,
    var guideStatus:Int = 0,
    var rewardTips:String = "",
    var standbyComment:StandbyCommentBean? = StandbyCommentBean(),
    var standbyFlag:Boolean? = false,
) {
    /**
     * Only adds selections: tags already selected here stay selected. If either list is null,
     * nothing happens. Example: old selected ids {3,5}, and new list has only id 3, so only 3
     * becomes selected.
     */
    private fun copyTags(oldTags: List<TagsBean>?, newTags: List<TagsBean>?) {
        if(oldTags == null || newTags == null)return
        val tags = oldTags.filter { it.select }
        for (tag in tags) {
            newTags.find { it.id == tag.id }?.run {
                select = true
            }
        }
    }
    fun copy(oldData:NewOrderEvaluateData?){
        if(oldData==null)return
        recommend.remark = oldData.recommend.remark
        recommend.score = oldData.recommend.score
        // Tags move over only for the level equal to the score just copied. If no level matches
        // that score, no tags are restored.
        recommend.recommendTags.find { it.level==recommend.score }?.run {
            copyTags(
                oldData.recommend.recommendTags.find { it.level == recommend.score }?.tags,
                this.tags
            )
        }
        areaRemark = oldData.areaRemark
        areaComments.score = oldData.areaComments.score
        areaComments.evaluateTags.find { it.level==areaComments.score }?.run {
            copyTags(
                oldData.areaComments.evaluateTags.find { it.level == areaComments.score }?.tags,
                this.tags
            )
        }
        // A null or false standbyFlag on the old data skips the standby comment entirely. If this
        // instance's standbyComment is null, the safe calls copy nothing.
        if(oldData.standbyFlag==true) {
            oldData.standbyComment?.run oldStandby@{
                // The score is captured first because the inner run's receiver is this instance's
                // level entry. The bare tags below resolve to that entry, while the label reaches
                // the old comment's tags.
                val oldScore = score
                standbyComment?.score = oldScore
                standbyComment?.used = used
                standbyComment?.evaluateTags?.find { it.level == oldScore }?.run {
                    copyTags(
                        this@oldStandby.evaluateTags.find { it.level == oldScore }?.tags,
                        tags
                    )
                }
            }
        }
        experienceComment = oldData.experienceComment
        //服务进度点评
        employees.forEach { oldEmployee ->
            oldData.employees.forEach {
                // Both staffId and job must match. Tags are restored only from the first scoreType
                // at index 0.
                if (oldEmployee.staffId == it.staffId && oldEmployee.job == it.job) {
                    oldEmployee.score = it.score
                    oldEmployee.notServiceMe = it.notServiceMe
                    oldEmployee.scoreTypes.getOrNull(0)?.let { oldType ->
                        oldType.evaluateTags?.find { it.level == oldEmployee.score }?.run {
                            val tags =
                                it.scoreTypes.getOrNull(0)?.evaluateTags?.find { it.level == oldEmployee.score }?.tags
                            copyTags(tags, this.tags)
                        }
                    }
                }
            }
        }
        //商品评价
        for (oldComment in productComments) {
            for(it in oldData.productComments){
                if(oldComment.basketId == it.basketId) {
                    oldComment.score = it.score
                    // The content text is cleared here; the old text comes back through
                    // localContent further down.
                    oldComment.content = ""
                    // Files are appended, not replaced, so any files already in this comment
                    // remain.
                    oldComment.files.addAll(it.files)
                    it.tags?.filter { it.isLocalSelected }?.forEach { newSelectedTag ->
                        oldComment.tags?.find { it.id == newSelectedTag.id }?.run {
                            isLocalSelected = true
                            localText = newSelectedTag.localText
                        }
                    }
                    // localContent is rebuilt from this comment's own tag objects, matched by id.
                    // Old tags with no id match here are dropped, and missing old content becomes
                    // "".
                    val localSelectedTags = ArrayList<ForecastTagData>()
                    it.localContent?.tags?.forEach { newSelectedTag ->
                        oldComment.tags?.find { newSelectedTag.id == it.id }?.let {
                            localSelectedTags.add(it)
                        }
                    }
                    oldComment.localContent = LocalContent(it.localContent?.content ?: "", localSelectedTags)
                }
            }
        }
    }

    /**
     * A per-order string, for example orderId 42 gives "OrderEvaluateHistory_42".
     */
    val keyHistory: String
        get() = "OrderEvaluateHistory_$orderId"

    /**
     * An evaluationId of 0 means no evaluation exists yet.
     */
    val isCommented: Boolean
        get() = evaluationId != 0

}
