/*
 * Shows a paged list of received reply messages with pull-to-refresh, load-more, reply and like
 * actions. initView registers observers on three view-model LiveData streams, then requests page
 * 1. The refresh and load-more listeners set loadingMore and call requestMessages, which sets
 * pageNum and asks the view model for that page. The list observer then either replaces or appends
 * the items. The inner ListAdapter binds each message, and its reply and like clicks call the view
 * model, whose results return through replyLiveData and statusLiveData. Liked reply ids are kept
 * in SharedPreferences, which the adapter reads to pick the like icon and refuse repeat likes.
 */
package com.ch999.msgcenter.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ColorUtils
import com.ch999.baseres.BaseFragment
import com.ch999.commonUI.ToastUtils2
import com.ch999.imjiuji.databinding.LayoutEmptyOrderBinding
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.msgcenter.R
import com.ch999.msgcenter.databinding.ItemReceivedMessageListBinding
import com.ch999.msgcenter.databinding.ItemReceivedMessagePageBinding
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData
import com.ch999.msgcenter.viewmodel.ReceivedMessageListViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader
import app.dialog.ReplyDialog

class ReceivedMessageListFragment : BaseFragment() {
    private var binding: ItemReceivedMessagePageBinding? = null
    private var adapter: ReceivedMessageListFragment.ListAdapter? =  null
    /**
     * Read from the arguments. The value 1 sends item clicks to the comment detail page and likes
     * to upVoteReview, while any other value uses the item link and likeAskEveryone.
     */
    private var subType: Int = 0
    /**
     * Set by the listeners before each request. The list observer reads it to choose between
     * append and replace, and to undo the page step when a request fails.
     */
    private var loadingMore = false
    private val viewModel: ReceivedMessageListViewModel by viewModels()
    // Records the replies the user has already liked
    private lateinit  var praiseSP: SharedPreferences
    /**
     * Sent unchanged with every page request.
     */
    private var msgType = "6"
    /**
     * Page numbers start at 1. Example: on page 2, load-more requests page 3; if that fails, the
     * observer drops pageNum back to 2, so the next load-more asks for page 3 again.
     */
    private var pageNum = 1

    private fun initView() {
        subType = arguments?.getInt("subType") ?: 0
        // Keys are reply ids and the value is true once that reply has been liked, so liked
        // replies stay marked across sessions.
        praiseSP = context.getSharedPreferences("user_praise_record", Context.MODE_PRIVATE);
        viewModel.statusLiveData.observe(viewLifecycleOwner, { data ->
            progressDialog.dismiss()
            if (data.isSucc) {
                ToastUtils2.show(context, "点赞成功")
                // The success payload is used as the liked reply's id. commit writes
                // synchronously, so the rebind that follows already sees the new key and draws the
                // liked icon.
                praiseSP.edit().putBoolean(data.data as String, true)
                    .commit()
                adapter?.notifyDataSetChanged()
            } else {
                ToastUtils2.show(context, data.msg)
            }
        })
        viewModel.replyLiveData.observe(viewLifecycleOwner, { data ->
            progressDialog.dismiss()
            if (data.isSucc) {
                // On success the payload text is shown as the toast, and the list is not reloaded.
                ToastUtils2.show(context, data.data as String)
            } else {
                ToastUtils2.show(context, data.msg)
            }
        })
        viewModel.messageListLiveData.observe(viewLifecycleOwner, { data ->
            progressDialog.dismiss()
            // Both indicators are stopped whichever gesture started the request, so neither is
            // left spinning.
            binding!!.swipeLoadLayout.finishRefresh()
            binding!!.swipeLoadLayout.finishLoadMore()
            // The adapter is built on the first response only, together with an empty view
            // carrying 100dp of bottom padding and its action views hidden.
            if (adapter == null) {
                adapter = ListAdapter()
                val emptyBinding = LayoutEmptyOrderBinding.inflate(LayoutInflater.from(context))
                emptyBinding.root.setPadding(0,0,0,com.ch999.commonUI.DensityUtils.dip2px(context,100f) )
                emptyBinding.emptyImage.setImageResource(R.mipmap.icon_empty_evaluate)
                emptyBinding.emptyText.setText("暂无评论")
                emptyBinding.emptyText.setTextColor(ColorUtils.getColor(R.color.es_gr))
                emptyBinding.emptyActionView.visibility = View.GONE
                emptyBinding.emptyExtraView.visibility = View.GONE
                adapter!!.setEmptyView(emptyBinding.root)
            }
            // The identity check attaches the adapter once instead of resetting the RecyclerView
            // on every response.
            if (binding!!.messageRecyclerView.adapter !== adapter) binding!!.messageRecyclerView.adapter = adapter
            if (data.isSucc) {
                if (loadingMore) {
                    var list = (data.data as NewEditionMsgCenterData).msgList
                    // On load-more a null msgList leaves the current items as they are, while a
                    // refresh passes msgList straight to setList, which replaces the whole list.
                    if (null != list) {
                        adapter!!.addData(list)
                    }
                } else {
                    adapter!!.setList((data.data as NewEditionMsgCenterData).msgList)
                }
            } else {
                ToastUtils2.showError(context, data.msg)
                // A failed refresh empties the list so the empty view appears. A failed load-more
                // keeps the shown items and undoes the pageNum step made in requestMessages.
                if (!loadingMore) {
                    adapter!!.setList(null)
                } else {
                    pageNum--
                }
            }
        })
        // The observers above dismiss this dialog when the response arrives.
        progressDialog.show()
        requestMessages()
        binding!!.swipeLoadLayout.setOnRefreshListener { refreshLayout ->
            loadingMore = false
            requestMessages()
        }
        binding!!.swipeLoadLayout.setOnLoadMoreListener { refreshLayout ->
            loadingMore = true
            requestMessages()
        }
    }

    /**
     * Must run after loadingMore is set: load-more advances pageNum by one and refresh resets it
     * to 1 before the request goes out.
     */
    private fun requestMessages() {
        if (loadingMore) {
            pageNum++
        } else {
            pageNum = 1
        }
        viewModel.loadMessages(context, msgType, pageNum, subType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before initView because initView dereferences binding when it sets up the
        // refresh listeners.
        binding = ItemReceivedMessagePageBinding.inflate(inflater)
        initView()
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Inner, so it can use the fragment's praiseSP, subType, viewModel and progressDialog.
     */
    inner class ListAdapter :
        BaseQuickAdapter<NewEditionMsgCenterData.MsgItemData, BaseViewHolder>(R.layout.item_received_message_list) {
        override fun convert(holder: BaseViewHolder, item: NewEditionMsgCenterData.MsgItemData) {
            val binding = ItemReceivedMessageListBinding.bind(holder.itemView)
            if (null != binding) {
                // The product image opens item.url whether or not commentMsg is present.
                ImageLoader.loadImage(item.productImg, binding.image, R.mipmap.default_log)
                binding.image.setOnClickListener { v ->
                    Router.RouterBuilder().url(item.url).context(context).navigate()
                }
                val commentMsg = item.commentMsg
                // When commentMsg is null, only the product image and its click are bound for this
                // row.
                if (null != commentMsg) {
                    binding.nameText.text = commentMsg.userName
                    ImageLoader.loadImage(commentMsg.userAvatar, binding.avatar, R.mipmap.default_log)
                    binding.contentText.text = commentMsg.replyContent
                    binding.contentReplay.text = commentMsg.beReplyContent
                    binding.hintText.text = commentMsg.commentTitle
                    binding.timeText.text = commentMsg.replyTime
                    // The liked or unliked icon is chosen by looking up replyId in praiseSP, and
                    // the drawable is sized to 14 through getSizedDrawable.
                    binding.likeButton.setCompoundDrawables(
                        DialogUtils.getSizedDrawable(
                            context,
                            if (isPraised(
                                    commentMsg.replyId
                                )
                            ) R.mipmap.icon_message_like else R.mipmap.icon_message_nolike,
                            14
                        ), null, null, null
                    )
                    binding.replyOwnerButton.visibility =
                        if (commentMsg.replyOwner) View.VISIBLE else View.GONE
                    // Only levels 5 and 6 get a badge. Every other level hides it, so a recycled
                    // row does not keep a badge from an earlier item.
                    when (commentMsg.userLevel) {
                        5 -> {
                            binding.levelIcon.visibility = View.VISIBLE
                            binding.levelIcon.setImageResource(R.mipmap.icon_member_level_5)
                        }
                        6 -> {
                            binding.levelIcon.visibility = View.VISIBLE
                            binding.levelIcon.setImageResource(R.mipmap.icon_member_level_6)
                        }
                        else -> {
                            binding.levelIcon.visibility = View.GONE
                        }
                    }
                    // For subType 1 the detail page opens only after checkLogin emits true, with
                    // commentId and ppid passed as strings. Any other subType follows
                    // commentMsg.link directly.
                    binding.root.setOnClickListener(View.OnClickListener { v ->
                        if (subType == 1) {
                            BaseInfo.getInstance(context).checkLogin().subscribe { aBoolean: Boolean? ->
                                if (!aBoolean!!) {
                                    return@subscribe
                                }
                                val bundle = Bundle()
                                bundle.putString("id", commentMsg.commentId)
                                bundle.putString("ppid", commentMsg.ppid.toString())
                                Router.RouterBuilder().url("CommentDetail").bundle(bundle).context(context)
                                    .navigate()
                            }
                        } else {
                            Router.RouterBuilder().url(commentMsg.link).context(context).navigate()
                        }
                    })
                    // The dialog hands back the typed content, which is sent as a reply to
                    // replyId. The outcome arrives through replyLiveData, which dismisses the
                    // progress dialog.
                    binding.replyButton.setOnClickListener { v ->
                        ReplyDialog(
                            context
                        ) { content ->
                            progressDialog.show()
                            viewModel.replyToMessage(context, commentMsg.replyId, content)
                        }.showWithHint("回复：@" + commentMsg.userName)
                    }
                    // The local record blocks a second like. The id is stored only when
                    // statusLiveData reports success, so a failed like can be tried again.
                    binding.likeButton.setOnClickListener { v ->
                        if (isPraised(commentMsg.replyId)) {
                            ToastUtils2.show(context, "您已经点过赞了~")
                        } else {
                            if (subType == 1) {
                                progressDialog.show()
                                viewModel.upVoteReview(context, commentMsg.replyId)
                            } else {
                                progressDialog.show()
                                viewModel.likeAskEveryone(context, commentMsg.replyId)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Ids that have never been stored count as not liked.
         */
        private fun isPraised(id: String): Boolean {
            return praiseSP.getBoolean(id, false)
        }
    }
}
