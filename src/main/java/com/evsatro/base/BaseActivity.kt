/*
 * Gives every screen a fixed start sequence and one shared loading dialog. After the platform's
 * onCreate, initView runs first, then initVariables, then fetchData. So views cannot depend on
 * extras read in initVariables, while fetchData can rely on both.
 */
package com.evsatro.base

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject

/**
 * Screens build their views in initView, read their extras in initVariables and load in fetchData.
 */
open class BaseActivity : AppCompatActivity() {
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initVariables()
        fetchData()
    }

    protected open fun initView() {}

    protected open fun initVariables() {}

    protected open fun fetchData() {}

    /**
     * Shared answer handler for requests that name a flag.
     */
    open fun onHttpRequest(flag: Int, res: JSONObject?) {}

    fun showProgressDialog() {
        if (progressDialog == null) {
            // Made on first use and kept, so repeated calls show and dismiss the same dialog.
            progressDialog = ProgressDialog(this).apply { setMessage("加载中...") }
        }
        // Skipped while the activity is finishing, since a dialog cannot be shown on a closing
        // window.
        if (!isFinishing) progressDialog!!.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }
}
