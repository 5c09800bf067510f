/*
 * Sets the binding's root as content before BaseActivity.onCreate, so initView, initVariables and
 * fetchData all find the views already in place. getViewBinding therefore runs before
 * super.onCreate.
 */
package com.evsatro.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * A screen whose content is a view binding. The binding is made on first use, so a subclass may
 * reach it before super.onCreate.
 */
abstract class BaseViewBindActivity<VB : ViewBinding> : BaseActivity() {
    val binding: VB by lazy { getViewBinding(layoutInflater) }

    abstract fun getViewBinding(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }
}
