/*
 * Carries a shop's name, address, code and coordinates, with latitude and longitude kept as
 * nullable strings.
 */
package com.ch999.topic.model

data class ShopLocationInfoBean(
    val name: String? = null,
    val address: String? = null,
    val lat: String? = null,
    val lng: String? = null,
    val code: String? = null
)
