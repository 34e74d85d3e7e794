/*
 * Holds the points rule for each part of a review. The product part uses ProductRuleBean, and the
 * other four parts share StarContentRuleBean. Every constructor default builds a zero-valued
 * object, so no part is null when the class is built without arguments.
 */
package com.ch999.order.model.bean

/**
 * The points each part of a review earns.
 */
data class EvaluationPointsRuleBean(
    var product: ProductRuleBean = ProductRuleBean(),
    var service: StarContentRuleBean = StarContentRuleBean(),
    var area: StarContentRuleBean = StarContentRuleBean(),
    var standby: StarContentRuleBean = StarContentRuleBean(),
    var recommend: StarContentRuleBean = StarContentRuleBean()
) {
    /**
     * Text earns its points from numberOfWords characters on.
     */
    data class ContentRuleBean(var points: Int = 0, var numberOfWords: Int = 0)

    data class PointsBean(var points: Int = 0)

    /**
     * Unlike the other parts, the product part carries points for files.
     */
    data class ProductRuleBean(
        var content: ContentRuleBean = ContentRuleBean(),
        var file: PointsBean = PointsBean()
    )

    data class StarContentRuleBean(
        var star: PointsBean = PointsBean(),
        var content: PointsBean = PointsBean()
    )
}
