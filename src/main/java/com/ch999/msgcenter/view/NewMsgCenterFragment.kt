package com.ch999.msgcenter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.commit
import com.ch999.baseres.BaseFragment
import com.ch999.commonUI.ToastUtils2
import com.ch999.msgcenter.R
import com.ch999.msgcenter.databinding.MsgListItemLayoutBinding
import com.ch999.msgcenter.databinding.NewFragmentMsgcenterBinding
import com.ch999.msgcenter.model.bean.MsgCenterNewData
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData
import com.ch999.msgcenter.model.request.MsgCenterRequest
import com.ch999.msgcenter.model.request.MsgResponseCallback
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader
import okhttp3.Call

/**
 * The message centre's front page: the message types with their latest message and unread count;
 * a row opens its type's link.
 */
class NewMsgCenterFragment : BaseFragment() {
    private var _binding: NewFragmentMsgcenterBinding? = null
    private val binding get() = _binding!!
    private val request = MsgCenterRequest()
    private val adapter = MsgTypeAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NewFragmentMsgcenterBinding.inflate(inflater, container, false)
        binding.msgTypeListView.layoutManager = LinearLayoutManager(context)
        binding.msgTypeListView.adapter = adapter
        binding.ivClose.setOnClickListener { activity?.finish() }
        binding.tvClearMsg.setOnClickListener { clearMessages() }
        binding.msgListRefreshLayout.setOnRefreshListener { loadData() }
        loadData()
        return binding.root
    }

    override fun loadData() {
        request.getMsgListV3(context, object : MsgResponseCallback<MsgCenterNewData>(context, DefaultResultParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                _binding ?: return
                binding.msgListRefreshLayout.finishRefresh()
                ToastUtils2.showError(context, e.message)
                showList(null)
            }

            override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                _binding ?: return
                binding.msgListRefreshLayout.finishRefresh()
                showList((response as MsgCenterNewData).list)
            }
        })
    }

    private fun clearMessages() {
        progressDialog.show()
        request.clearMsg(object : MsgResponseCallback<NewEditionMsgCenterData>(context, DefaultResultParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                progressDialog.dismiss()
                ToastUtils2.showError(context, e.message)
            }

            override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                progressDialog.dismiss()
                loadData()
            }
        })
    }

    private fun showList(list: List<MsgCenterNewData.MsgTypeData>?) {
        adapter.items = list ?: emptyList()
        adapter.notifyDataSetChanged()
        binding.emptyMsgHintLayout.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openType(item: MsgCenterNewData.MsgTypeData) {
        // 评论与点赞 (type 6, the type the received-replies list asks for) opens in the centre.
        if (item.link.isNullOrEmpty() && item.type == 6) {
            parentFragmentManager.commit {
                replace(R.id.fragment_container_view, ReceivedMessageFragment())
                addToBackStack(null)
            }
        } else if (!item.link.isNullOrEmpty()) {
            Router.RouterBuilder().url(item.link).context(context).navigate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    inner class MsgTypeAdapter : RecyclerView.Adapter<MsgTypeAdapter.Holder>() {
        var items: List<MsgCenterNewData.MsgTypeData> = emptyList()

        inner class Holder(val itemBinding: MsgListItemLayoutBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(MsgListItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val itemBinding = holder.itemBinding
            ImageLoader.loadImage(item.img, itemBinding.msgItemImg, R.mipmap.default_log)
            itemBinding.msgTitle.text = item.title
            itemBinding.msgContent.text = item.content
            itemBinding.msgTime.text = item.time
            itemBinding.newMsgNumber.text = item.unreadCount.toString()
            itemBinding.newMsgNumber.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            itemBinding.root.setOnClickListener { openType(item) }
        }
    }
}
