/*
 * Builds the message centre's first page from two sources: the IM conversation list, fetched only
 * when logged in, and the server's message-type list. showList merges them into one adapter list
 * with the sessions first. Each answer is kept in a field (sessions, types), so whichever arrives
 * second redraws with both, and every async callback that touches views first returns if the
 * binding is gone. Pin, delete and clear requests reload the page on success. The inner adapter
 * binds either kind of row and sends clicks and long presses back to the fragment's open and
 * action methods.
 */
package com.ch999.msgcenter.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.commit
import com.ch999.baseres.BaseFragment
import com.ch999.commonUI.ToastUtils2
import com.ch999.imjiuji.helper.ImApiClient
import com.ch999.imjiuji.model.IMMyConversation
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.msgcenter.R
import com.ch999.msgcenter.databinding.MsgListItemLayoutBinding
import com.ch999.msgcenter.databinding.NewFragmentMsgcenterBinding
import com.ch999.msgcenter.model.bean.MsgCenterNewData
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData
import com.ch999.msgcenter.model.request.MsgCenterRequest
import com.ch999.msgcenter.model.request.MsgResponseCallback
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.Tools.LogUtils
import com.scorpio.mylib.utils.ImageLoader
import okhttp3.Call

/**
 * The message centre's front page: the user's exclusive customer-service sessions (IM conversation
 * list), then the message types with their latest message and unread count; a row opens its chat or
 * its type's link, a long press pins or deletes it (and sets a type's no-disturb). The title bar's
 * customer-service button opens the chat.
 */
class NewMsgCenterFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that window, which
     * is why the callbacks check _binding first.
     */
    private var _binding: NewFragmentMsgcenterBinding? = null
    private val binding get() = _binding!!
    private val request = MsgCenterRequest()
    private val adapter = MsgTypeAdapter()
    /**
     * Kept so that a late type answer can still put the sessions ahead of it, and a late session
     * answer can reuse the last types.
     */
    private var sessions: List<IMMyConversation> = emptyList()
    private var types: List<MsgCenterNewData.MsgTypeData> = emptyList()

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
        binding.imCustomService.setOnClickListener {
            Router.RouterBuilder().url("app/native/imChat").context(context).navigate()
        }
        // Pull-to-refresh runs both loads again, but only the type-list answer calls
        // finishRefresh.
        binding.msgListRefreshLayout.setOnRefreshListener { loadData() }
        loadData()
        return binding.root
    }

    override fun loadData() {
        // When logged out no session request goes out, and the sessions field keeps whatever it
        // held before.
        if (AppPrefs.isLogin()) {
            loadSessions()
        }
        request.getMsgListV3(context, object : MsgResponseCallback<MsgCenterNewData>(context, DefaultResultParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                _binding ?: return
                binding.msgListRefreshLayout.finishRefresh()
                ToastUtils2.showError(context, e.message)
                // An error still redraws with no types, so sessions already fetched stay visible
                // and the empty hint reflects the total.
                showList(null)
            }

            override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                _binding ?: return
                binding.msgListRefreshLayout.finishRefresh()
                // The cast expects the parser to have produced MsgCenterNewData; a null list
                // becomes an empty one in showList.
                showList((response as MsgCenterNewData).list)
            }
        })
    }

    private fun loadSessions() {
        ImApiClient(context).getConversationList(object : ResultCallback<List<IMMyConversation>>(context, DefaultResultParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // The types still show; only the sessions are left out.
                LogUtils.log("getConversationListFail:" + e.message)
            }

            override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                _binding ?: return
                @Suppress("UNCHECKED_CAST")
                sessions = response as List<IMMyConversation>
                // Redraws with the last types kept, so a session answer that arrives before the
                // type answer shows the sessions alone until the types arrive.
                showList(types)
            }
        })
    }

    /** After a pin or delete the page is loaded again; a failure shows its message. */
    private fun reloadAfter(): MsgResponseCallback<String> =
        object : MsgResponseCallback<String>(context, DefaultResultParser()) {
            // A failure does not reload, so the list stays as it was.
            override fun onError(call: Call, e: Exception, id: Int) {
                ToastUtils2.showError(context, e.message)
            }

            override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                // This guard stops a reload after the view is gone.
                _binding ?: return
                loadData()
            }
        }

    private fun showSessionActions(session: IMMyConversation) {
        // The first item's label follows the current pin state; which is 0 for it and 1 for
        // delete.
        val pin = getString(if (session.top) R.string.msghome_unpin else R.string.msghome_pin)
        AlertDialog.Builder(context)
            .setItems(arrayOf(pin, getString(R.string.msghome_delete))) { _, which ->
                if (which == 0) {
                    // Sends 0 to unpin and 1 to pin, always the opposite of the current state.
                    request.topExclusiveSession(session.sessionId, if (session.top) 0 else 1, reloadAfter())
                } else {
                    request.deleteExclusiveSession(session.sessionId, reloadAfter())
                }
            }
            .show()
    }

    /**
     * Type rows have a third item, no-disturb, which opens the settings screen with the row's
     * fields instead of sending a request.
     */
    private fun showTypeActions(item: MsgCenterNewData.MsgTypeData) {
        val pin = getString(if (item.top) R.string.msghome_unpin else R.string.msghome_pin)
        AlertDialog.Builder(context)
            .setItems(arrayOf(pin, getString(R.string.msghome_delete), getString(R.string.msghome_no_disturb))) { _, which ->
                when (which) {
                    0 -> request.saveTopSetting(item.type, if (item.top) 0 else 1, reloadAfter())
                    1 -> request.deleteMsgType(item.type, reloadAfter())
                    else -> startActivity(Intent(context, NoDisturbSettingActivity::class.java)
                        .putExtra(NoDisturbSettingActivity.KEY_TYPE, item.type)
                        .putExtra(NoDisturbSettingActivity.KEY_TITLE, item.title)
                        .putExtra(NoDisturbSettingActivity.KEY_CONTENT, item.content)
                        .putExtra(NoDisturbSettingActivity.KEY_IMG, item.img)
                        .putExtra(NoDisturbSettingActivity.KEY_NO_DISTURB, item.noDisturb))
                }
            }
            .show()
    }

    private fun clearMessages() {
        // The progress dialog is dismissed in both callbacks; on success the whole page loads
        // again.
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
        // A null list from the error path becomes empty.
        types = list ?: emptyList()
        // Sessions always come first; for example, 2 sessions and 3 types give 5 rows, with the
        // types at positions 2 to 4.
        adapter.items = sessions + types
        adapter.notifyDataSetChanged()
        // The empty hint shows only when both parts are empty.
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
        // Dropping the binding lets callbacks that arrive later see that the view is gone.
        _binding = null
    }

    inner class MsgTypeAdapter : RecyclerView.Adapter<MsgTypeAdapter.Holder>() {
        /**
         * Holds IMMyConversation and MsgTypeData objects mixed together; row count and binding
         * both follow this list.
         */
        var items: List<Any> = emptyList()

        inner class Holder(val itemBinding: MsgListItemLayoutBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(MsgListItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val itemBinding = holder.itemBinding
            // The session check comes first, and every other item is cast to MsgTypeData.
            val session = items[position] as? IMMyConversation
            if (session != null) {
                ImageLoader.loadImage(session.avatar, itemBinding.msgItemImg, R.mipmap.default_log)
                itemBinding.msgTitle.text = session.name
                itemBinding.msgContent.text = session.lastMsg
                itemBinding.msgTime.text = session.time
                itemBinding.newMsgNumber.text = session.unreadCount.toString()
                // The unread badge is hidden at 0 or below.
                itemBinding.newMsgNumber.visibility = if (session.unreadCount > 0) View.VISIBLE else View.GONE
                itemBinding.root.setOnClickListener {
                    // The chat route carries the session id as targetId, together with the host's
                    // staff id.
                    Router.RouterBuilder().url("app/native/imChat?targetId=${session.sessionId}&staffId=${session.staffId}")
                        .context(context).navigate()
                }
                itemBinding.root.setOnLongClickListener { showSessionActions(session); true }
                // Returning here keeps the type branch from running on a session row.
                return
            }
            val item = items[position] as MsgCenterNewData.MsgTypeData
            ImageLoader.loadImage(item.img, itemBinding.msgItemImg, R.mipmap.default_log)
            itemBinding.msgTitle.text = item.title
            itemBinding.msgContent.text = item.content
            itemBinding.msgTime.text = item.time
            itemBinding.newMsgNumber.text = item.unreadCount.toString()
            itemBinding.newMsgNumber.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            // Both branches set both listeners, so a recycled holder never keeps the handlers of
            // its previous row.
            itemBinding.root.setOnClickListener { openType(item) }
            itemBinding.root.setOnLongClickListener { showTypeActions(item); true }
        }
    }
}
