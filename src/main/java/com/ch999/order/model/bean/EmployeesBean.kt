package com.ch999.order.model.bean

/**
 * @description 评价详情数据
 * */
data class EmployeesBean(

    /**
     * 员工id
     */
    var staffId: Int = 0,

    /**
     * 员工名称
     */
    var userName: String = "",

    /**
     * 员工jobid
     */
    var job: Int = 0,

    var jobs: String = "",

    /**
     * 员工工种
     */
    var jobName: String = "",

    /**
     * 工种名称
     */
    var jobNames: String? = null,

    /**
     * 头像
     */
    var avatar: String = "",

    var score: Int = 0,

    /**
     * 是否做出评价
     */
    var comment: Boolean = false,

    /**
     * 否评价过店长
     */
    var notServiceMe: Boolean = false,

    /**
     * 员工评论文字
     */
    var commentDesc: String = "",

    /**
     * 员工tags
     */
    var evaluateTags: MutableList<EvaluateTagsBean> = mutableListOf(),
    var scoreTypes: MutableList<ScoreTypesBean> = mutableListOf()
)
