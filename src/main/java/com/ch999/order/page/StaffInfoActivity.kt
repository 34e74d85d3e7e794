/*
 * Shows one staff member's card for an order, a paged evaluation ranking and a reward ranking.
 * onCreate reads the extras, wires both lists and starts three requests; each answer fills only
 * its own part of the screen through the shared response wrapper. The ranking shares the page
 * field with showRank: each answer records its page, and the more button asks for the page after
 * it.
 */
package com.ch999.order.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.toast.ToastUtil
import com.ch999.order.R
import com.ch999.order.adapter.StaffRankAdapter
import com.ch999.order.adapter.StaffRewardAdapter
import com.ch999.order.model.bean.RewardData
import com.ch999.order.model.bean.StaffData
import com.ch999.order.model.bean.StaffListData
import com.ch999.order.model.request.OrderApi
import com.scorpio.mylib.http.iface.DataResponse
import com.scorpio.mylib.utils.ImageLoader
import app.annotation.ParamTransfer

/**
 * An order's service staff member (extras "staffId", "job", "orderId", from the order detail's
 * staff card): their info, the evaluation ranking (30 a page, 查看更多 asks the next page while the
 * answer has one) and the reward ranking.
 */
@ParamTransfer(intParams = ["staffId", "job", "orderId"], value = [StaffInfoActivity.ROUTE])
class StaffInfoActivity : AppCompatActivity() {

    private val api = OrderApi()
    private val rankAdapter = StaffRankAdapter()
    private val rewardAdapter = StaffRewardAdapter()
    /**
     * The staff id and job are kept because the ranking and reward requests send them again;
     * missing extras become 0.
     */
    private var staffId = 0
    private var job = 0
    /**
     * The last ranking page shown, which the more button adds one to.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_info)
        staffId = intent.getIntExtra("staffId", 0)
        job = intent.getIntExtra("job", 0)
        findViewById<RecyclerView>(R.id.rv_staff_rank).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rankAdapter
        }
        findViewById<RecyclerView>(R.id.rv_staff_reward).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rewardAdapter
        }
        findViewById<View>(R.id.tv_staff_rank_more).setOnClickListener { loadRank(page + 1) }
        // The order id is read only here, for the info request, and is not kept.
        api.getStaffInfo(this, intent.getIntExtra("orderId", 0), staffId, job, response { showStaff(it as StaffData) })
        // The first ranking page replaces the list; later pages append to it.
        loadRank(1)
        api.getRewardRank(this, staffId, job, response { data ->
            @Suppress("UNCHECKED_CAST")
            rewardAdapter.setList(data as List<RewardData>)
        })
    }

    /**
     * A page's answer reaches showRank, which sets the page field, so the field follows answers
     * rather than requests.
     */
    private fun loadRank(page: Int) = api.getStaffRank(this, staffId, job, SHOW_TYPE, page, response { showRank(it as StaffListData) })

    private fun showStaff(staff: StaffData) {
        ImageLoader.loadImageWithDefault(staff.avatar, findViewById<ImageView>(R.id.iv_staff_info_avatar), R.mipmap.default_log)
        findViewById<TextView>(R.id.tv_staff_info_name).text = staff.name
        findViewById<TextView>(R.id.tv_staff_info_job).text = staff.jobName
        findViewById<TextView>(R.id.tv_staff_info_score).text = "评分 ${staff.score.orEmpty()}"
    }

    private fun showRank(data: StaffListData) {
        // A current page of 0 or below counts as the first page, so that answer replaces the list
        // instead of appending.
        page = maxOf(data.currentPage, 1)
        if (page == 1) rankAdapter.setList(data.list) else rankAdapter.addData(data.list.orEmpty())
        // For example, with totalPage 3, current page 2 keeps the button and page 3 hides it; a
        // single-page answer hides it at once.
        findViewById<View>(R.id.tv_staff_rank_more).visibility = if (page < data.totalPage) View.VISIBLE else View.GONE
    }

    /**
     * Null successes are dropped and failures only toast their message, so the related view keeps
     * what it had.
     */
    private fun response(show: (Any) -> Unit) = object : DataResponse {
        override fun onSucc(response: Any?) {
            if (response != null) show(response)
        }

        override fun onFail(error: String?) = ToastUtil.show(error)
    }

    companion object {
        const val ROUTE = "app/native/staff"
        /** The ranking's showType; 1 here (the code names no value). */
        private const val SHOW_TYPE = 1
    }
}
