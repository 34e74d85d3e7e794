/*
 * Fills one row of the schedule list for each StaffSchedule: the avatar image, then three lines of
 * text for name, role and time range.
 */
package com.ch999.topic.adapter

import com.ch999.topic.R
import com.ch999.topic.model.StaffSchedule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

/**
 * The staff on duty on one schedule day: avatar, name, role and working hours.
 */
class StoreAfterServiceScheduleAdapter :
    BaseQuickAdapter<StaffSchedule, BaseViewHolder>(R.layout.item_store_afterservice_schedule) {

    override fun convert(holder: BaseViewHolder, item: StaffSchedule) {
        ImageLoader.loadImageWithPlaceholder(item.avatar, holder.getView(R.id.iv_staff_avatar), R.mipmap.default_log)
        // orEmpty turns a null field into empty text, so a recycled row never keeps the previous
        // staff member's words.
        holder.setText(R.id.tv_staff_name, item.name.orEmpty())
            .setText(R.id.tv_staff_role, item.roleName.orEmpty())
            .setText(R.id.tv_staff_time, item.scheduleTimeRange.orEmpty())
    }
}
