/*
 * Hosts the message-center screen by placing a NewMsgCenterFragment in the layout's container and
 * passing it the KEY_IS_HISTORY flag from the launching intent as a fragment argument.
 */
package com.ch999.msgcenter.view

import android.os.Bundle
import androidx.fragment.app.commit
import app.annotation.ParamTransfer
import app.annotation.ResourceName
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.msgcenter.R

@ResourceName("msgcenter")
@ParamTransfer(
    value = ["msgCenter", "https://m.store.example/message"],
    booleanParams = [NewMsgCenterActivity.KEY_IS_HISTORY])
class NewMsgCenterActivity : JiujiBaseActivity() {

    companion object{
        const val KEY_IS_HISTORY = "KEY_IS_HISTORY"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_msg_center)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding it again would stack a duplicate.
        savedInstanceState ?: supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.fragment_container_view, NewMsgCenterFragment().apply {
                arguments = Bundle().apply {
                    // A missing extra gives false.
                    putBoolean(KEY_IS_HISTORY, intent.getBooleanExtra(KEY_IS_HISTORY, false))
                }
            })
        }
    }

    override fun setUp() {

    }

    override fun refreshView() {
    }
}
