/*
 * Shows the receive-code dialog. The confirm button trims the entry and passes it to
 * IReceiptCodeClick.onConfirm, and the voice button calls onSendVoice. Neither button closes the
 * dialog, so the screen decides when to dismiss it. Build it through newInstance so the Bundle
 * becomes the fragment's arguments.
 */
package com.evsatro.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evsatro.base.BaseDialogFragment
import com.evsatro.util.CommonUtils
import com.kuaida.distributor.R

/**
 * Asks for the customer's receive code to finish a delivery, or for the code to be sent to the
 * customer by voice. The screen handles both and shows a refusal with setErrorMessage.
 */
class ReceiptCodeDialog : BaseDialogFragment() {
    private var receiptClick: IReceiptCodeClick? = null
    /**
     * Filled in by initViews, so calling setErrorMessage before then does nothing.
     */
    private var tvReceiptError: TextView? = null

    interface IReceiptCodeClick {
        fun onConfirm(receiveCode: String)
        fun onSendVoice()
    }

    fun setIReceiptClick(receiptClick: IReceiptCodeClick) {
        this.receiptClick = receiptClick
    }

    fun setErrorMessage(message: String) {
        // Once shown, the error stays visible; a later message only replaces its text.
        tvReceiptError?.text = message
        tvReceiptError?.visibility = View.VISIBLE
    }

    override fun initVariables() {}

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        view = inflater.inflate(R.layout.dialog_receipt_code, container, false)
        val etReceiveCode = view.findViewById<EditText>(R.id.etReceiveCode)
        tvReceiptError = view.findViewById(R.id.tvReceiptError)
        view.findViewById<View>(R.id.tvSendVoice).setOnClickListener { receiptClick?.onSendVoice() }
        view.findViewById<View>(R.id.tvReceiptConfirm).setOnClickListener {
            val code = etReceiveCode.text.toString().trim()
            // Example: an entry of three spaces trims to empty, so only the prompt toast shows and
            // no callback runs.
            if (code.isEmpty()) {
                CommonUtils.toast("请输入收货码")
            } else {
                receiptClick?.onConfirm(code)
            }
        }
    }

    override fun fetchData() {}

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = ReceiptCodeDialog().apply { arguments = bundle }
    }
}
