/*
 * Both methods default to doing nothing, so implementers override only the result they need.
 */
package com.ch999.topic.request

import com.ch999.jiujibase.data.StoreCustomerService

interface StoreCustomerServiceCallback {

    fun onServiceLoaded(service: StoreCustomerService?) = Unit

    fun onPhoneNumberLoaded(phoneNumber: String?) = Unit
}
