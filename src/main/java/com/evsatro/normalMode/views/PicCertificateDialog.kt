/*
 * Shows the photo-proof dialog, whose one button calls the registered IPicCertificate and then
 * dismisses. Build it through newInstance, so the Bundle becomes the fragment's arguments and the
 * "buttonName" label can be read from them.
 */
package com.evsatro.normalMode.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.evsatro.base.BaseDialogFragment
import com.kuaida.distributor.R

/**
 * The photo proof step before leaving or delivering, kept smallest: its one button (named by the
 * "buttonName" argument) reports success and closes.
 */
class PicCertificateDialog : BaseDialogFragment() {
    /**
     * Set through setIPicCertificate; while it is null, a tap only closes the dialog.
     */
    private var picCertificate: IPicCertificate? = null

    interface IPicCertificate {
        fun success()
    }

    fun setIPicCertificate(picCertificate: IPicCertificate) {
        this.picCertificate = picCertificate
    }

    override fun initVariables() {}

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        view = inflater.inflate(R.layout.dialog_pic_certificate, container, false)
        val tvPicConfirm = view.findViewById<TextView>(R.id.tvPicConfirm)
        tvPicConfirm.text = arguments?.getString("buttonName")
        // success runs before dismiss, so the caller handles the confirmation while the dialog is
        // still attached.
        tvPicConfirm.setOnClickListener {
            picCertificate?.success()
            dismiss()
        }
    }

    override fun fetchData() {}

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = PicCertificateDialog().apply { arguments = bundle }
    }
}
