/*
 * Reply dialog with a single text input. Sending hands the typed text to the optional callback and
 * then closes the dialog. A debounced text stream watches the input and toggles the send button's
 * enabled state and colour. showWithHint sets the hint, shows the dialog and raises the keyboard
 * after a short delay. dismiss hides the keyboard before closing.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.ch999.commonUI.BaseDialog
import com.ch999.msgcenter.R
import com.ch999.msgcenter.databinding.DialogReceivedMessageReplayBinding
import com.jakewharton.rxbinding.widget.RxTextView
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import rx.android.schedulers.AndroidSchedulers

class ReplyDialog(
    context: Context,
    private val callback: ((String) -> Unit)?
) : BaseDialog(context) {

    private val binding =
        DialogReceivedMessageReplayBinding.inflate(LayoutInflater.from(context))

    /**
     * Nullable copy of the constructor context, read by focusInput and dismiss to reach the input
     * method service.
     */
    private var context: Context? = null

    init {
        // 提升上下文为实例变量
        this.context = context
        binding.tvCanel.setOnClickListener { view -> onCancelClicked(view) }
        binding.tvReplay.setOnClickListener { view -> onSendClicked(view) }
        // skip(1) drops the emission of the starting text, so only user edits count; debounce
        // waits for 500 ms without change before updating the button.
        RxTextView.textChanges(binding.input)
            .skip(1)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> onTextChanged(text) }

        val metrics = context.resources.displayMetrics
        setDialogWidth(metrics.widthPixels)
        // Height is 22% of the screen, e.g. 2000 px tall gives 440 px.
        setDialogHeight((metrics.heightPixels * 0.22f).roundToInt())
        setGravity(0)

        setCustomView(binding.root)
        // create runs last, once the custom view and size are in place.
        create()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private fun onSendClicked(v: View) {
        // Empty text is not filtered here; only the button's enabled state holds it back.
        callback?.invoke(binding.input.text.toString())
        dismiss()
    }

    private fun onTextChanged(text: CharSequence) {
        if (text.length > 0) {
            binding.tvReplay.isEnabled = true
            binding.tvReplay.setTextColor(ColorUtils.getColor(R.color.es_r))
        } else {
            binding.tvReplay.isEnabled = false
            binding.tvReplay.setTextColor(ColorUtils.getColor(R.color.color_999))
        }
    }

    fun showWithHint(hint: String) {
        binding.input.hint = hint
        show()
        // Request focus and show soft keyboard automatically
        binding.input.postDelayed({ focusInput() }, 300)
    }

    /**
     * Reached through postDelayed from showWithHint, 300 ms after show().
     */
    private fun focusInput() {
        binding.input.requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.input, 0)
    }

    override fun dismiss() {
        // 隐藏键盘
        val dialogView = getDialog()
        // The keyboard is hidden only when the focused view is a TextView, using its window token.
        val v: View? = dialogView?.currentFocus
        if (v is TextView) {
            val ibm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (ibm is InputMethodManager) {
                ibm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        super.dismiss()
    }


}
