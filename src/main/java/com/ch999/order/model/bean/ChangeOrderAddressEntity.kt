/*
 * Holds an express contact and candidate order addresses, with address entries reading blank text
 * fields back as empty strings so the display helpers can concatenate them without producing null
 * text.
 */
package com.ch999.order.model.bean

class ChangeOrderAddressEntity {
    var express: ExpressBean? = null
    var orderAddressList: List<OrderAddressListBean>? = null

    class ExpressBean {
        var address: String? = null
        var consignee: String? = null
        var phone: String? = null
    }

    class OrderAddressListBean {
        /**
         * A null or empty value reads back as an empty string, never as null.
         */
        var address: String? = null
            get() = if (field.isNullOrEmpty()) ""  else field
        var cityName: String? = null
            get() = if (field.isNullOrEmpty()) ""  else field
        var streetName: String? = null
            get() = if (field.isNullOrEmpty()) ""  else field
        var id: Int? = null
        var name: String? = null
            get() = if (field.isNullOrEmpty()) ""  else field
        var phone: String? = null
            get() = if (field.isNullOrEmpty()) ""  else field
        var cityId: Int? = null
        var isDefault: Boolean? = null
        var payId: MutableList<Int>? = null
        var errorTip: String? = null
        var position: String? = null
        var roomNum: String? = null





        var selected: Boolean = false
        val canSelect: Boolean = true


        /**
         * With name unset and phone 123, this yields two spaces followed by 123.
         */
        fun getContactPersonInfo(): String {
            return "$name  $phone"
        }

        /**
         * The parts are joined with no separator, so city A, street B and address C give ABC.
         */
        fun getDetialAddress(): String {
           return "$cityName$streetName$address"
        }
    }
}
